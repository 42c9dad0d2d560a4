/*
 * Checks that the download helper queues an HTTP(S) URL with its title in the system
 * DownloadManager, returning the request id and showing a start toast. A link with another scheme
 * is refused with an error toast and an id of -1.
 */
package com.fleeksoft.app.trendpk.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {
    @Test
    public void handsTheDownloadManagerTheUrlAndTitleAndRefusesAnInvalidLink() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadHelper helper = new DownloadHelper(app);

        // The returned id is the DownloadManager's own, so it looks up the queued request, whose
        // URI and title must match the arguments.
        long id = helper.startDownload("https://videos.example/clip.mp4", "Evening news");
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(
                (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id));
        assertEquals("https://videos.example/clip.mp4", request.getUri().toString());
        assertEquals("Evening news", request.getTitle().toString());
        assertEquals("Downloading Starts", ShadowToast.getTextOfLatestToast());

        // An ftp link never reaches the DownloadManager: the helper returns -1 and shows an error
        // toast.
        assertEquals(-1, helper.startDownload("ftp://videos.example/clip.mp4", "Old"));
        assertEquals("Invalid Link Specified", ShadowToast.getTextOfLatestToast());
    }
}
