/*
 * Describes one video by its id, the shared Snippet, and nested Statistics and ContentDetails
 * objects.
 */
package com.fleeksoft.app.trendpk.model.response;

/**
 * One video of a get_videos page.
 */
public class VideoItem {

    private String id;
    private Snippet snippet;
    private Statistics statistics;
    private ContentDetails contentDetails;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public static class Statistics {

        /**
         * Held as a string, so a caller must parse it before comparing or adding counts.
         */
        private String viewCount;

        public String getViewCount() {
            return viewCount;
        }
    }

    public static class ContentDetails {

        /**
         * Kept as unparsed text; this class does not turn it into a time span.
         */
        private String duration;

        public String getDuration() {
            return duration;
        }
    }
}
