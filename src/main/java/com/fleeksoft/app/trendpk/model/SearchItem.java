/*
 * Bean for one trending search entry: its text and an int order, each with a getter and setter; no
 * sorting happens here.
 */
package com.fleeksoft.app.trendpk.model;

/**
 * A trending search term (trendSearches/trending/list), shown in the order of its order field.
 */
public class SearchItem {

    private String title;
    private int order;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
