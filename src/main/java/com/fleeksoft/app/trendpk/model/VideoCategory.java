/*
 * Holds one video category's id, sort order, title, image and active flag, and writes them to a
 * Parcel and reads them back, so the list can be passed between screens.
 */
package com.fleeksoft.app.trendpk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video category (youtubeCategories), with its image; active marks the one shown. Parcelable, as
 * the reorder screen gets the list in an intent.
 */
public class VideoCategory implements Parcelable {

    /**
     * Public and also exposed through getId and setId, so code can change it directly without the
     * setter.
     */
    public int id;
    private int order;
    private String title;
    private String categoryImg;
    private boolean active;

    public VideoCategory() {
    }

    /**
     * The field order here must match writeToParcel exactly: id, order, title, categoryImg,
     * active.
     */
    protected VideoCategory(Parcel in) {
        id = in.readInt();
        order = in.readInt();
        title = in.readString();
        categoryImg = in.readString();
        // The boolean travels as an int, written as 1 for true and 0 for false; on reading, any
        // nonzero value counts as true.
        active = in.readInt() != 0;
    }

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

    public String getCategoryImg() {
        return categoryImg;
    }

    public void setCategoryImg(String categoryImg) {
        this.categoryImg = categoryImg;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(order);
        dest.writeString(title);
        dest.writeString(categoryImg);
        dest.writeInt(active ? 1 : 0);
    }

    /**
     * Must be a public static field named CREATOR so the platform can rebuild categories from a
     * parcel.
     */
    public static final Creator<VideoCategory> CREATOR = new Creator<VideoCategory>() {
        @Override
        public VideoCategory createFromParcel(Parcel in) {
            return new VideoCategory(in);
        }

        @Override
        public VideoCategory[] newArray(int size) {
            return new VideoCategory[size];
        }
    };
}
