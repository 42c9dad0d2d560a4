/*
 * Queues a file download through the system DownloadManager and saves it as an .mp4 in a
 * Trendpk/Vidoes folder under the public Movies directory, named after the title. Any failure
 * while building the request is reported with a short Toast and a return value of -1 instead of a
 * download id.
 */
package com.fleeksoft.app.trendpk.helper;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class DownloadHelper {

    private DownloadManager downloadManager;
    final Context context;

    public DownloadHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the id from enqueue, or -1 if the URL cannot form a request or the destination
     * cannot be set. For example, title "clip" is saved as Movies/Trendpk/Vidoes/clip.mp4.
     */
    public long startDownload(String url,String title)
    {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);

        DownloadManager.Request request;
        // The Request constructor throws for URIs it cannot download, such as non-HTTP schemes,
        // and that case ends here with -1.
        try {
            request = new DownloadManager.Request(uri);
        }
        catch (Exception e)
        {
            Toast.makeText(context, "Invalid Link Specified", Toast.LENGTH_SHORT).show();
            return -1;
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        request.setTitle(title);
        request.setDescription("Downloading...");

        // Creates the target folder ahead of time so the destination set below points into an
        // existing directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)+"/Trendpk/Vidoes/");
        if(!file.exists()) {
            file.mkdirs();
        }


        try {
            // The first argument is a public directory type, the second a path relative to it.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, "/Trendpk/Vidoes/" + title + ".mp4");
        }
        catch (Exception e)
        {
            Toast.makeText(context,e.getMessage(), Toast.LENGTH_SHORT).show();
            return -1;
        }


        Toast.makeText(context, "Downloading Starts", Toast.LENGTH_SHORT).show();
        return downloadManager.enqueue(request);
    }

}
