/*
 * Picks a target for shared text. The two fixed app packages go through AppUtils' per-app share,
 * with its share-sheet fallback; SMS opens a messaging intent; and the app share builds a store
 * link from the package name.
 */
package com.fleeksoft.app.trendpk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fleeksoft.app.trendpk.R;

/**
 * Shares text to a chosen app: Twitter, Facebook, SMS, or the app's own store link.
 */
public class ShareHelper {

    public static void shareTwitter(Context context, String text) {
        AppUtils.shareTextToPackage(context, text, "com.twitter.android");
    }

    public static void shareFacebook(Context context, String text) {
        AppUtils.shareTextToPackage(context, text, "com.facebook.katana");
    }

    /** Opens the messaging app with the text as the message body. */
    public static void shareSms(Context context, String text) {
        // The smsto: URI has no number, so the user chooses the recipient. Unlike the per-app
        // shares, ActivityNotFoundException is not caught here.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        context.startActivity(intent);
    }

    /** Shares the app's store page. */
    public static void shareApp(Activity activity) {
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        AppUtils.shareText(activity, activity.getString(R.string.share_app_text, link));
    }
}
