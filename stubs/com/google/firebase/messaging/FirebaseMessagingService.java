// Stand-in for Firebase Cloud Messaging's service base class. Whoever plays the push server (the
// start harness, a test) hands a RemoteMessage to the app's service through onMessageReceived; a new
// registration token would come through onNewToken(token). Both do nothing here: the app's service
// overrides them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
