package com.fleeksoft.app.trendpk.event;

/**
 * Posted on EventBus by LockReceiver when the user unlocks the device (ACTION_USER_PRESENT).
 */
public class UserPresentEvent {
}
