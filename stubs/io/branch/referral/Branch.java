// Stand-in for Branch's link sessions. A link made by the stand-in (see
// io.branch.indexing.BranchUniversalObject) is on https://share.example and carries the content's
// canonical id and metadata as query parameters; initSession on such a link hands them back, on the
// main looper, as the referring params, so a shared link opens what was shared. Any other link gets
// a BranchError. getAutoInstance(context) is the app's start call and getInstance(context) the
// instance for a session; both give the one instance.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Branch {

    public static final String LINK_HOST = "share.example";
    public static final String CANONICAL_ID = "$canonical_id";

    private static final Branch INSTANCE = new Branch();

    private Branch() {
    }

    public static Branch getInstance(Context context) {
        return getAutoInstance(context);
    }

    public static Branch getAutoInstance(Context context) {
        return INSTANCE;
    }

    public void initSession(BranchReferralInitListener listener, Uri link, Activity activity) {
        Map<String, String> params = new HashMap<>();
        BranchError error = null;
        if (link != null && LINK_HOST.equals(link.getAuthority()) && link.getQueryParameter(CANONICAL_ID) != null) {
            for (String name : link.getQueryParameterNames()) {
                params.put(name, link.getQueryParameter(name));
            }
        } else {
            // Branch itself answers a link it did not make without an error, with
            // +clicked_branch_link false in the params. Here such a link, or no link, gets a
            // BranchError and empty params.
            error = new BranchError("Not a link made for this app: " + link);
        }
        JSONObject referringParams = new JSONObject(params);
        BranchError sessionError = error;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(referringParams, sessionError));
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
