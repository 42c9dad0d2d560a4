// Stand-in for Glide's RequestBuilder: loads one URL into an ImageView or a Target and tells the listener.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> {
    private static final ExecutorService FETCHER = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "glide-fetch");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final boolean asBitmap;
    private String url;
    private RequestListener<T> listener;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * No cache, and an earlier load into the same view is not cancelled, so the last to finish
     * wins; Glide caches and cancels it.
     */
    public void into(ImageView view) {
        fetch(null, resource -> {
            if (resource instanceof Bitmap) view.setImageBitmap((Bitmap) resource);
            else view.setImageDrawable((BitmapDrawable) resource);
        }, null);
    }

    public <Y extends Target<T>> Y into(Y target) {
        // The size the target asks for is never used: the picture is decoded at full size, where
        // Glide scales it down to that size.
        target.onLoadStarted(null);
        // The load starts once the target tells the size it wants.
        target.getSize((width, height) ->
                fetch(target, resource -> target.onResourceReady(resource, null), () -> target.onLoadFailed(null)));
        return target;
    }

    private interface Delivery<T> {
        void deliver(T resource);
    }

    @SuppressWarnings("unchecked")
    private void fetch(Target<T> target, Delivery<T> onReady, Runnable onFailed) {
        String source = url;
        FETCHER.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                if (source == null || source.isEmpty()) throw new IllegalArgumentException("No URL to load");
                URLConnection connection = new URL(source).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                    byte[] data = bytes.toByteArray();
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                if (bitmap == null) throw new IllegalStateException("Could not decode " + source);
            } catch (Exception e) {
                error = e;
            }
            Bitmap loaded = bitmap;
            Exception failure = error;
            MAIN.post(() -> {
                if (loaded == null) {
                    GlideException glideException = new GlideException("Failed to load resource", failure);
                    if (listener == null || !listener.onLoadFailed(glideException, source, target, true)) {
                        if (onFailed != null) onFailed.run();
                    }
                    return;
                }
                T resource = (T) (asBitmap ? loaded : new BitmapDrawable(context.getResources(), loaded));
                // Always reported as REMOTE and first resource, even where Glide would say it came
                // from a cache.
                if (listener == null || !listener.onResourceReady(resource, source, target, DataSource.REMOTE, true)) {
                    onReady.deliver(resource);
                }
            });
        });
    }
}
