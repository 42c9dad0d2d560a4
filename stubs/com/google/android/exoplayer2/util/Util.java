// Stand-in for ExoPlayer's Util: the content type that a URI's extension names.
package com.google.android.exoplayer2.util;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public final class Util {

    private Util() {
    }

    public static int inferContentType(Uri uri, String overrideExtension) {
        String path = TextUtils.isEmpty(overrideExtension) ? uri.getPath() : "." + overrideExtension;
        path = path == null ? "" : path.toLowerCase(Locale.ROOT);
        if (path.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (path.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        } else if (path.endsWith(".ism") || path.endsWith(".isml") || path.contains(".ism/")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }
}
