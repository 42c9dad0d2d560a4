/*
 * Holds one entry of a video page as read-only values: the video's id sits in the nested
 * VideoRelatedId and its details in the Snippet.
 */
package com.fleeksoft.app.trendpk.model.response;

/**
 * One video of a search or related-videos page.
 */
public class Item {

    private VideoRelatedId videoRelatedId;
    private Snippet snippet;

    public VideoRelatedId getVideoRelatedId() {
        return videoRelatedId;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    /**
     * Only videoId is read from the nested id object.
     */
    public static class VideoRelatedId {

        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
