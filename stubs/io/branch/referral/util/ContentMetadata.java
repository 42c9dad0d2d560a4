// Stand-in for Branch's content metadata: addCustomMetadata(key, value) adds a custom entry, which
// the link carries as a query parameter (an entry without a value is left out).
package io.branch.referral.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContentMetadata {

    private final Map<String, String> custom = new LinkedHashMap<>();

    public ContentMetadata addCustomMetadata(String key, String value) {
        custom.put(key, value);
        return this;
    }

    public Map<String, String> getCustomMetadata() {
        return Collections.unmodifiableMap(custom);
    }
}
