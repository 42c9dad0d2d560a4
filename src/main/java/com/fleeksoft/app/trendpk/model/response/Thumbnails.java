/*
 * Groups a video's thumbnail images by size, each a Thumbnail holding only a URL; Gson fills the
 * fields by their names.
 */
package com.fleeksoft.app.trendpk.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * A video's thumbnails by size; any of them may be missing.
 */
public class Thumbnails {

    /**
     * The JSON key default is a Java keyword, so the field is named _default and mapped back to
     * that key with SerializedName.
     */
    @SerializedName("default")
    private Thumbnail _default;
    private Thumbnail high;
    private Thumbnail standard;

    public Thumbnail getDefault() {
        return _default;
    }

    public Thumbnail getHigh() {
        return high;
    }

    public Thumbnail getStandard() {
        return standard;
    }

    public static class Thumbnail {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
