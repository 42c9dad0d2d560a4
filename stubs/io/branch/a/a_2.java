// Stand-in for Branch's shared content (under the short names BranchLinkHelper uses):
// a(canonicalId), b(title), c(description), d(imageUrl), a(metadata), a(indexingMode), and
// a(activity, linkProperties, listener), which makes the content's link on https://share.example:
// the canonical id ($canonical_id), title ($og_title), description ($og_description), image
// ($og_image_url) and each metadata entry are its query parameters (those without a value are left
// out). The listener gets the link on the main looper; io.branch.referral.Branch reads it back.
package io.branch.a;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.branch.referral.Branch;
import io.branch.referral.a.b_2;
import io.branch.referral.a.d_2;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {

    private final Map<String, String> params = new LinkedHashMap<>();
    private b_2 metadata = new b_2();

    public a_2 a(String canonicalId) {
        params.put(Branch.CANONICAL_ID, canonicalId);
        return this;
    }

    public a_2 b(String title) {
        params.put("$og_title", title);
        return this;
    }

    public a_2 c(String description) {
        params.put("$og_description", description);
        return this;
    }

    public a_2 d(String imageUrl) {
        params.put("$og_image_url", imageUrl);
        return this;
    }

    public a_2 a(b_2 metadata) {
        this.metadata = metadata;
        return this;
    }

    /** Search indexing is not part of a link, so the mode changes nothing here. */
    public a_2 a(a_3 indexingMode) {
        return this;
    }

    public void a(Activity activity, d_2 linkProperties, Branch.BranchLinkCreateListener listener) {
        Uri.Builder link = new Uri.Builder().scheme("https").authority(Branch.LINK_HOST).path("/");
        Map<String, String> all = new LinkedHashMap<>(params);
        all.putAll(metadata.getCustomMetadata());
        for (Map.Entry<String, String> param : all.entrySet()) {
            if (param.getValue() != null) {
                link.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        String url = link.build().toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onLinkCreate(url, null));
    }

    public enum a_3 {
        PUBLIC
    }
}
