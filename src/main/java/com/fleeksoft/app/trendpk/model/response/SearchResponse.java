/*
 * Pairs the page's items with the token that asks for the following page; both are read through
 * getters and nothing here sets them.
 */
package com.fleeksoft.app.trendpk.model.response;

import java.util.List;

/**
 * A page of public/app/search_videos or public/app/get_relevant_videos.
 */
public class SearchResponse {

    private String nextPageToken;
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }
}
