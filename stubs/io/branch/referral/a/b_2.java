// Stand-in for Branch's content metadata (short names): a(key, value) adds a custom entry, which
// the link carries as a query parameter (an entry without a value is left out).
package io.branch.referral.a;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {

    private final Map<String, String> custom = new LinkedHashMap<>();

    public b_2 a(String key, String value) {
        custom.put(key, value);
        return this;
    }

    public Map<String, String> getCustomMetadata() {
        return Collections.unmodifiableMap(custom);
    }
}
