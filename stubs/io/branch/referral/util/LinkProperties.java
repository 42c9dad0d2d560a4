// Stand-in for Branch's link properties: setChannel(channel) and setFeature(feature) describe where
// a link is shared. They are for Branch's statistics, which the stand-in keeps none of, so the link
// does not carry them.
package io.branch.referral.util;

public class LinkProperties {

    public LinkProperties setChannel(String channel) {
        return this;
    }

    public LinkProperties setFeature(String feature) {
        return this;
    }
}
