package com.fleeksoft.app.trendpk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video category (youtubeCategories), with its image; active marks the one shown. Parcelable, as
 * the reorder screen gets the list in an intent.
 */
public class Category2 implements Parcelable {

    public int id;
    private int order;
    private String title;
    private String categoryImg;
    private boolean active;

    public Category2() {
    }

    protected Category2(Parcel in) {
        id = in.readInt();
        order = in.readInt();
        title = in.readString();
        categoryImg = in.readString();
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

    public static final Creator<Category2> CREATOR = new Creator<Category2>() {
        @Override
        public Category2 createFromParcel(Parcel in) {
            return new Category2(in);
        }

        @Override
        public Category2[] newArray(int size) {
            return new Category2[size];
        }
    };
}
