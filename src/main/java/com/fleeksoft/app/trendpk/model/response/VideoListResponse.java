/*
 * Pairs a list of VideoItem entries with the token used to request the following page.
 */
package com.fleeksoft.app.trendpk.model.response;

import java.util.List;

/**
 * A page of public/app/get_videos.
 */
public class VideoListResponse {

    private String nextPageToken;
    private List<VideoItem> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<VideoItem> getItems() {
        return items;
    }
}
