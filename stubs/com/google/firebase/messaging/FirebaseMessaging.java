// Stand-in for Firebase Cloud Messaging's topic subscriptions (subscribeToTopic and
// unsubscribeFromTopic), kept in a set per app process that whoever plays the push server reads with
// getSubscribedTopics().
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Application owner;
    private final Set<String> topics = new TreeSet<>();

    private FirebaseMessaging(Application owner) {
        this.owner = owner;
    }

    /** One instance per app process: a new Application (a new test) starts with no topics. */
    public static synchronized FirebaseMessaging getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.owner != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /**
     * Returns nothing and takes effect at once here, while Firebase's version returns a Task that
     * completes once the server has the subscription.
     */
    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }

    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new TreeSet<>(topics));
    }
}
