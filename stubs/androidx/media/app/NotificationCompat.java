// Stand-in for androidx.media's notification styles: MediaStyle, handed on to the framework's
// Notification.MediaStyle (the session token, the actions of the compact view). The cancel button
// belongs to pre-Lollipop notifications, which the framework style does not draw, so its calls change nothing.
package androidx.media.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.media.session.MediaSession;

public class NotificationCompat {

    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {
        private final Notification.MediaStyle style = new Notification.MediaStyle();

        /**
         * Takes the framework MediaSession.Token, where the library method takes
         * MediaSessionCompat.Token.
         */
        public MediaStyle setMediaSession(MediaSession.Token token) {
            style.setMediaSession(token);
            return this;
        }

        public MediaStyle setShowActionsInCompactView(int... actions) {
            style.setShowActionsInCompactView(actions);
            return this;
        }

        public MediaStyle setShowCancelButton(boolean show) {
            return this;
        }

        public MediaStyle setCancelButtonIntent(PendingIntent pendingIntent) {
            return this;
        }

        @Override
        protected Notification.Style frameworkStyle() {
            return style;
        }
    }
}
