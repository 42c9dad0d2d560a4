/*
 * Carries the descriptive fields that Item and VideoItem share, each read through a getter with no
 * setters.
 */
package com.fleeksoft.app.trendpk.model.response;

/**
 * A video's title, date, channel and thumbnails.
 */
public class Snippet {

    private String title;
    /**
     * Kept as text; this class does no date parsing, so callers get the value exactly as it was
     * stored.
     */
    private String publishedAt;
    private String channelId;
    private String channelTitle;
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
