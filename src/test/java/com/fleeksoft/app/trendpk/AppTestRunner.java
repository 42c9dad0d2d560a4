package com.fleeksoft.app.trendpk;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import localserver.LocalServer;

/**
 * Runs a test on the app as a user's device would see it: before the Application starts, the
 * local server serves the video API, the suggestions, the watch pages and the media, the settings
 * point the app at it, and Firestore starts with the sample data, its LOCAL_SERVER links pointing
 * at the server.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        // The app runs on Android's VM: libraries that look for it, such as Retrofit handing its
        // callbacks to the main thread, find it.
        System.setProperty("java.vm.name", "Dalvik");
        // The system creates the app's own services that the app binds (RadioService).
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            String base = new LocalServer(LocalServer.DEFAULT_DATA).start();
            System.setProperty("api.videos.url", base);
            System.setProperty("api.suggest.url", base + "complete/");
            System.setProperty("youtube.watch.url", base);
            String sample = new String(Files.readAllBytes(
                    Paths.get("stubs/com/google/firebase/firestore/seed.json")), StandardCharsets.UTF_8);
            Path seed = Paths.get("target", "sample-seed.json");
            Files.write(seed, sample.replace("LOCAL_SERVER/", base).getBytes(StandardCharsets.UTF_8));
            System.setProperty("firestore.seed", seed.toAbsolutePath().toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
