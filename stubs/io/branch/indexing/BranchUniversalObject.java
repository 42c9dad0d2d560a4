// Stand-in for Branch's shared content: setCanonicalIdentifier, setTitle, setContentDescription,
// setContentImageUrl, setContentMetadata, setContentIndexingMode, and generateShortUrl(context,
// linkProperties, callback), which makes the content's link on https://share.example:
// the canonical id ($canonical_id), title ($og_title), description ($og_description), image
// ($og_image_url) and each metadata entry are its query parameters (those without a value are left
// out). The callback gets the link on the main looper; io.branch.referral.Branch reads it back.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.LinkedHashMap;
import java.util.Map;

public class BranchUniversalObject {

    private final Map<String, String> params = new LinkedHashMap<>();
    private ContentMetadata metadata = new ContentMetadata();

    public BranchUniversalObject setCanonicalIdentifier(String canonicalId) {
        params.put(Branch.CANONICAL_ID, canonicalId);
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        params.put("$og_title", title);
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        params.put("$og_description", description);
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        params.put("$og_image_url", imageUrl);
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
        return this;
    }

    /** Search indexing is not part of a link, so the mode changes nothing here. */
    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexingMode) {
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        Uri.Builder link = new Uri.Builder().scheme("https").authority(Branch.LINK_HOST).path("/");
        Map<String, String> all = new LinkedHashMap<>(params);
        all.putAll(metadata.getCustomMetadata());
        for (Map.Entry<String, String> param : all.entrySet()) {
            if (param.getValue() != null) {
                link.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        String url = link.build().toString();
        // The callback never gets an error here. Branch passes a BranchError when the link cannot
        // be made, such as without a network connection.
        new Handler(Looper.getMainLooper()).post(() -> callback.onLinkCreate(url, null));
    }

    public enum CONTENT_INDEX_MODE {
        PUBLIC
    }
}
