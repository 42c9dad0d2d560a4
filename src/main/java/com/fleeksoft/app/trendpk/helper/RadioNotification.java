/*
 * Builds and posts the media notification for RadioService, showing the track title, a play/pause
 * toggle and a stop button whose intents go back to the service. showNotification takes a playback
 * status string: only "PlaybackStatus_PAUSED" is shown as paused, and any other value is shown as
 * playing. The notification is posted through startForeground under id 555, so the service is in
 * the foreground while the notification is up. hideNotification reverses this. The service's media
 * session must exist, because its token ties the notification controls to it.
 */
package com.fleeksoft.app.trendpk.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.activity.HomeActivity;
import com.fleeksoft.app.trendpk.service.RadioService;

public class RadioNotification {
    private NotificationManagerCompat notificationManager;
    private String appName;
    private String description;
    private Resources resources;
    private RadioService radioService;

    /**
     * The channel is created with this id on Android O and later, and the builder uses the same
     * id; on those versions a notification whose channel id does not match is not shown.
     */
    private final String channelId = "PRIMARY_CHANNEL_ID";
    private final String channelName = "PRIMARY";


    /**
     * Caches the service's resources and the app name so that each showNotification call reuses
     * them.
     */
    public RadioNotification(RadioService radioService) {
        this.radioService = radioService;
        resources = radioService.getResources();
        appName = resources.getString(R.string.app_name);
        description = "Live Broadcast";

        notificationManager = NotificationManagerCompat.from(radioService);
    }

    /**
     * Rebuilds the whole notification on each call, with music as the title and the app name as
     * the text. For example, status "PlaybackStatus_PAUSED" gives a play icon and an ACTION_PLAY
     * intent, and any other status gives a pause icon and ACTION_PAUSE.
     */
    public void showNotification(String playbackStatus, String music) {

        //Image for the notification. Only set it when it is not null.
        Bitmap bitmap = BitmapFactory.decodeResource(
                resources, R.mipmap.ic_launcher
        );

        // Build a new notification according to the current state of the MediaPlayer

        //Sets play/pause icons for the notification.
        int notificationActionImage = R.drawable.ic_pause_white;

        // This is the intent for the PLAY/PAUSE button, handled by the RadioService.
        Intent pauseIntent = new Intent(radioService, RadioService.class);
        pauseIntent.setAction(RadioService.ACTION_PAUSE);
        // Each pending intent gets its own request code: 0 opens the activity, 1 pauses, 2 plays
        // and 3 stops. This keeps them from being treated as the same pending intent.
        PendingIntent playPauseAction = PendingIntent.getService(radioService, 1,
                pauseIntent, 0);

        // When paused, the same Intent object is switched to ACTION_PLAY and wrapped again under
        // request code 2, which replaces the pause action built above.
        if (playbackStatus.equals("PlaybackStatus_PAUSED")) {
            notificationActionImage = R.drawable.ic_play_white_24dp;
            pauseIntent.setAction(RadioService.ACTION_PLAY);
            playPauseAction = PendingIntent.getService(radioService, 2,
                    pauseIntent, 0);
        }

        //This is the stop intent.
        Intent stopIntent = new Intent(radioService, RadioService.class);
        stopIntent.setAction(RadioService.ACTION_STOP);
        PendingIntent stopAction = PendingIntent.getService(radioService, 3,
                stopIntent, 0);

        //This intent is used to open an activity via notification.
        Intent intent = new Intent(radioService, HomeActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Tapping the body of the notification opens HomeActivity the same way the launcher entry
        // does.
        PendingIntent pendingIntent = PendingIntent.getActivity(radioService, 0,
                intent, 0);

        // Remove the previous notification
        notificationManager.cancel(555);

        // Registering a channel whose id already exists does not create a duplicate, so this step
        // can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O requires a Notification Channel.
            NotificationManager mNotificationManager =
                    (NotificationManager) radioService.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);

            // Hides the contents of this channel's notifications on a secure lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // The indexes in setShowActionsInCompactView(0, 1) follow the order of the addAction
        // calls: 0 is play/pause and 1 is stop. The cancel button reuses the stop intent.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(radioService, channelId).setAutoCancel(false)
                .setContentTitle(music)
                .setContentText(appName)
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                //Play/pause button, depending on the playback state.
                .addAction(notificationActionImage,"pause",playPauseAction)
                //Stop button.
                .addAction(R.drawable.ic_stop_white,"stop", stopAction)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setStyle(new MediaStyle().setMediaSession(radioService.getMediaSession().getSessionToken())
                        .setShowActionsInCompactView(0, 1)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(stopAction)
                );


        // decodeResource returns null when the resource cannot be decoded as a bitmap, so the
        // large icon is set only when decoding succeeds.
        if (bitmap != null)
            notificationBuilder.setLargeIcon(bitmap);

        // Uses the same id 555 that was cancelled above, so the new notification replaces the
        // earlier one and the service is promoted to the foreground.
        radioService.startForeground(555, notificationBuilder.build());
    }

    /**
     * Passing true removes the notification along with the foreground state.
     */
    public void hideNotification() {
        radioService.stopForeground(true);
    }

}
