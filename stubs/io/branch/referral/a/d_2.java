// Stand-in for Branch's link properties (short names): b(channel) and a(feature) describe where a
// link is shared. They are for Branch's statistics, which the stand-in keeps none of, so the link
// does not carry them.
package io.branch.referral.a;

public class d_2 {

    public d_2 b(String channel) {
        return this;
    }

    public d_2 a(String feature) {
        return this;
    }
}
