/*
 * Exposes four message strings through getters only; no setter or constructor here assigns them,
 * so they stay null unless filled from outside.
 */
package com.fleeksoft.app.trendpk.model;

/**
 * The generic push message: a title, a body, an image and a link to open.
 */
public class GenericItem {

    private String title;
    private String body;
    private String image;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
