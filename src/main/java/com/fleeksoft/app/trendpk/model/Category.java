/*
 * Bean for one category entry: a numeric id, a sort order, a title, an image reference and an
 * active flag, each with a getter and setter.
 */
package com.fleeksoft.app.trendpk.model;

/**
 * A news or live TV category (newsCategories, tvCategories); active marks the one shown.
 */
public class Category {

    private int id;
    /**
     * Only stored here; sorting by it is left to the code that reads the list.
     */
    private int order;
    private String title;
    private String catImg;
    private boolean active;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCatImg() {
        return catImg;
    }

    public void setCatImg(String catImg) {
        this.catImg = catImg;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
