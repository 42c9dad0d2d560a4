/*
 * Turns incoming push data messages into system notifications for three kinds of content: a news
 * item fetched by id, a video described by hand-parsed JSON, or a generic item decoded with Gson.
 * onMessageReceived picks one kind by payload key and hands the model to the matching show method.
 * That method builds a tap intent, loads an optional image through Glide into a NoOpTarget, and
 * calls showNotification with the bitmap, or with null when there is no image or the load fails.
 * Channels come from ensureNotificationChannel. One static counter supplies both pending-intent
 * request codes and notification ids. Static helpers subscribe to and unsubscribe from topics.
 */
package com.fleeksoft.app.trendpk.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.activity.HomeActivity;
import com.fleeksoft.app.trendpk.activity.NewsDetailActivity;
import com.fleeksoft.app.trendpk.model.GenericItem;
import com.fleeksoft.app.trendpk.model.NewsItem;
import com.fleeksoft.app.trendpk.model.VideoItem;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    private int pendingRequestCode = 342;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Logs the whole RemoteMessage, including its payload, at debug level.
        Log.d(TAG, "onMessageReceived() called with: remoteMessage = [" + remoteMessage + "]");

        // Check if message contains a data payload.
        Map<String, String> map = remoteMessage.getData();
        // Keys are tested in the order doc_id, video_model, generic_model, and only the first one
        // present is handled. A payload carrying both doc_id and video_model therefore yields just
        // the news notification, and a payload with none of the keys yields nothing.
        if (map.containsKey("doc_id")) {
            String id = map.get("doc_id");
            if (!TextUtils.isEmpty(id)) {
                // The fetch is asynchronous, so the notification appears later from the callback,
                // and only when the response yields a non-null item. A doc_id that is empty or
                // null skips the request entirely.
                App.getApi().getNewsById(new ApiCallback<NewsItem>(NewsItem.class) {
                    @Override
                    public void onResponse(ApiResponse<NewsItem> response) {
                        NewsItem item = response.getDataSingleton();
                        if (item != null) {
                            showNewsNotification(item);
                        }
                    }
                }, id);
            }
        } else if (map.containsKey("video_model")) {
            String json = map.get("video_model");
            if (!TextUtils.isEmpty(json)) {
                VideoItem videoItem = null;
                // getString and getInt throw JSONException when a key is missing or has the wrong
                // type. So any one absent field leaves videoItem null and no notification is
                // shown.
                try {
                    JSONObject object = new JSONObject(json);
                    String videoId = object.getString("id");
                    String title = object.getString("title");
                    String link = object.getString("link");
                    String publishedAt = object.getString("publishedAt");
                    int categoryId = object.getInt("categoryId");
                    String viewCount = object.getString("viewCount");
                    String duration = object.getString("duration");
                    String uriHighThumbnail = object.getString("uriHighThumbnail");
                    String uriDefaultThumbnail = object.getString("uriDefaultThumbnail");

                    // The payload carries no values for the remaining constructor slots, so null
                    // is passed for them.
                    videoItem = new VideoItem(videoId, title, uriHighThumbnail,
                            uriDefaultThumbnail, publishedAt, categoryId, viewCount, null, duration, null,
                            link, null, null, null, null);
                } catch (JSONException e) {
                }
                if (videoItem != null) {
                    showVideoNotification(videoItem);
                }
            }
        }else if (map.containsKey("generic_model")) {
            String json = map.get("generic_model");
            if (!TextUtils.isEmpty(json)) {
                try {
                    // The try also wraps the show call. Malformed JSON, or any runtime exception
                    // raised while the notification is built synchronously, is caught and no
                    // notification appears.
                    GenericItem genericItem = new Gson().fromJson(json, GenericItem.class);
                    showGenericNotification(genericItem);
                }catch (Exception e){
                }
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    private void showVideoNotification(VideoItem videoItem) {
        // The video model and a fromNotification flag ride along as extras, so the tapped
        // notification opens HomeActivity with that video.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("model", videoItem);
        intent.putExtra("fromNotification", true);
        String imageUri = videoItem.getUriHighThumbnail();
        String imageUriBackup = videoItem.getUriDefaultThumbnail();
        // The default thumbnail is used only when the high one is empty. If both are empty, no
        // image is loaded and the text-style notification is shown at once.
        if (TextUtils.isEmpty(imageUri))
            imageUri = imageUriBackup;
        if (!TextUtils.isEmpty(imageUri)) {
            // Both Glide callbacks post a notification, so a failed download still notifies, just
            // without a picture. The video title is used as both the title and the body text.
            Glide.with(this).asBitmap().load(imageUri).into(new NoOpTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // PendingIntents that differ only in extras count as equal, so a fresh request
                    // code keeps FLAG_UPDATE_CURRENT from rewriting the extras of an earlier video
                    // notification still on screen.
                    PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, UniqueIdGenerator.nextId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotification(ensureNotificationChannel("video"), videoItem.getTitle(), videoItem.getTitle(),
                            pendingIntent, resource);
                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                    PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, UniqueIdGenerator.nextId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotification(ensureNotificationChannel("video"), videoItem.getTitle(), videoItem.getTitle(),
                            pendingIntent, null);
                }
            });
        } else {
            PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, UniqueIdGenerator.nextId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification(ensureNotificationChannel("video"), videoItem.getTitle(), videoItem.getTitle(), pendingIntent,
                    null);
        }
    }

    private void showGenericNotification(final GenericItem genericItem) {
        // ACTION_VIEW lets the system pick an app for the link's URI, typically a browser for an
        // http link.
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        if (!TextUtils.isEmpty(genericItem.getLink()))
            webIntent.setData(Uri.parse(genericItem.getLink()));


        String imageUri = genericItem.getImage();
        if (!TextUtils.isEmpty(imageUri)) {
            Glide.with(this).asBitmap().load(imageUri).into(new NoOpTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    PendingIntent pendingIntent = null;
                    // Without a link the content intent stays null, so the notification shows but
                    // tapping it launches nothing.
                    if(!TextUtils.isEmpty(genericItem.getLink())) {
                        pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, UniqueIdGenerator.nextId(), webIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    // Unlike the video case, the generic item supplies a separate title and body.
                    showNotification(ensureNotificationChannel("generic"), genericItem.getTitle(), genericItem.getBody(),
                            pendingIntent, resource);
                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                    PendingIntent pendingIntent = null;
                    if(!TextUtils.isEmpty(genericItem.getLink())) {
                        pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, UniqueIdGenerator.nextId(), webIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    showNotification(ensureNotificationChannel("generic"), genericItem.getTitle(), genericItem.getBody(),
                            pendingIntent, null);
                }
            });
        } else {
            PendingIntent pendingIntent = null;
            if(!TextUtils.isEmpty(genericItem.getLink())) {
                pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, UniqueIdGenerator.nextId(), webIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            showNotification(ensureNotificationChannel("generic"), genericItem.getTitle(), genericItem.getBody(), pendingIntent,
                    null);
        }
    }

    private void showNewsNotification(final NewsItem newsItem) {
        String imageUri = newsItem.getLargeImageUri();
        // The intent is built once, before the image load, and both callbacks capture it. Each
        // wrap still gets its own request code.
        final Intent intent = NewsDetailActivity.createIntent(this, newsItem, false, true);
        if (!TextUtils.isEmpty(imageUri)) {
            Glide.with(this).asBitmap().load(imageUri).into(new NoOpTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, UniqueIdGenerator.nextId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotification(ensureNotificationChannel("news"), newsItem.getTitle(), newsItem.getDescription(),
                            pendingIntent, resource);
                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                    PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, UniqueIdGenerator.nextId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotification(ensureNotificationChannel("news"), newsItem.getTitle(), newsItem.getDescription(),
                            pendingIntent, null);
                }
            });
        } else {
            PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, UniqueIdGenerator.nextId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification(ensureNotificationChannel("news"), newsItem.getTitle(), newsItem.getDescription(), pendingIntent,
                    null);
        }
    }

    /**
     * Spaces are stripped because FCM topic names may not contain them, so "Breaking News"
     * subscribes to "BreakingNews". Null or empty topics are ignored.
     */
    public static void subscribeToTopic(String topic) {
        if (!TextUtils.isEmpty(topic)) {
            String newTopic = topic.replace(" ", "");
            FirebaseMessaging.getInstance().subscribeToTopic(newTopic);
        }
    }

    public static void unsubscribeFromTopic(String topic) {
        if (!TextUtils.isEmpty(topic)) {
            // This applies the same normalisation as subscribeToTopic, so unsubscribing with the
            // original display name matches the subscribed topic.
            String newTopic = topic.replace(" ", "");
            FirebaseMessaging.getInstance().unsubscribeFromTopic(newTopic);
        }
    }

    /**
     * The channel id is the package name with the kind appended, for example the package name
     * followed by "video". Creating a channel whose id already exists does not change its
     * importance, so calling this before every notification is harmless. Below Android O no
     * channel is created and only the id is returned.
     */
    final String ensureNotificationChannel(String name) {
        String channelId = getPackageName() + name;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        return channelId;
    }


    // Hands out increasing ids for pending intents and notifications.
    static class UniqueIdGenerator {
        /**
         * The counter is static, so every service instance and both uses share one sequence. The
         * first id is 1, and the sequence restarts from 0 when the process restarts.
         */
        private static final AtomicInteger counter = new AtomicInteger(0);

        public static int nextId() {
            return counter.incrementAndGet();
        }
    }

    // Glide target with empty callbacks; callers override only what they need.
    public class NoOpTarget<T> implements Target<T> {
        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onLoadStarted(Drawable drawable) {

        }

        @Override
        public void onLoadCleared(Drawable drawable) {

        }

        @Override
        public void onResourceReady(T resource, Transition<? super T> transition) {

        }

        @Override
        public void onLoadFailed(Drawable drawable) {

        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            // Requesting SIZE_ORIGINAL makes Glide deliver the image at its full decoded size
            // rather than scaled to a view.
            cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);

        }

        @Override
        public void removeCallback(SizeReadyCallback cb) {

        }

        @Override
        public void setRequest(Request request) {

        }

        @Override
        public Request getRequest() {
            return null;
        }
    }

    /**
     * Callers pass either a downloaded bitmap or null. text must be non-null because its length is
     * read first.
     */
    public void showNotification(String channelId, String title, String text, PendingIntent pendingIntent, Bitmap bitmap) {
        // A body longer than 500 characters is cut to its first 499. A 600-character body becomes
        // 499 characters, while one of exactly 500 is kept whole.
        if (text.length() > 500) {
            text = text.substring(0, 499);
        }
        Bitmap iconLarge = bitmap;
        // The fallback icon is decoded here but used only by the big-text branch below, since the
        // picture branch uses the bitmap itself.
        if (bitmap == null) {
            iconLarge = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.notification_icon_white);
        }
        NotificationCompat.Builder mBuilder;
        // From Android O onward a notification without a channel is not shown, so the id from
        // ensureNotificationChannel is passed only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(App.getInstance(), channelId);
        } else {
            mBuilder = new NotificationCompat.Builder(App.getInstance());
        }
        // Both branches set the same small icon. Lollipop and newer also set a transparent accent
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.notification_icon_white);
            mBuilder.setColor(getResources().getColor(android.R.color.transparent));
        } else {
            mBuilder.setSmallIcon(R.drawable.notification_icon_white);
        }


        // With a picture, the bitmap serves as both the large icon and the expanded big picture.
        // Without one, a big-text style shows the full trimmed body next to the app icon.
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmap);
            bigPictureStyle.setBigContentTitle(title);
            // Html.fromHtml renders HTML markup in the body as styled text instead of showing the
            // tags.
            bigPictureStyle.setSummaryText(Html.fromHtml(text));

            mBuilder.setContentIntent(pendingIntent).setContentTitle(title).setAutoCancel(true).setContentText(Html.fromHtml(text))
                    .setLargeIcon(bitmap)
                    .setDefaults(NotificationCompat.DEFAULT_ALL).setOnlyAlertOnce(true)
                    .setStyle(bigPictureStyle)
                    .setLights(Color.BLUE, 500, 100);
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle
                    .setBigContentTitle(title)
                    .bigText(Html.fromHtml(text));

            mBuilder.setContentIntent(pendingIntent).setContentTitle(title).setAutoCancel(true).setOnlyAlertOnce(true).setContentText(Html.fromHtml(text))
                    .setDefaults(NotificationCompat.DEFAULT_ALL).setLargeIcon(iconLarge).setStyle(bigTextStyle)
                    .setLights(Color.BLUE, 500, 100);
        }
        Notification n = mBuilder.build();

        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        assert mNotificationManager != null;
        // Each call draws a new id, so every message adds its own notification instead of
        // replacing the previous one.
        mNotificationManager.notify(UniqueIdGenerator.nextId(), n);
    }

}
