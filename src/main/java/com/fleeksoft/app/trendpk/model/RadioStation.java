/*
 * Holds one station's stream URL, logo, text and a status string, and can be passed between
 * components as a Parcelable.
 */
package com.fleeksoft.app.trendpk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A radio station (liveRadio); status is the player's state for this station in the list.
 */
public class RadioStation implements Parcelable {

    private String id;
    private String name;
    private String url;
    private String logo;
    private String description;
    private String status;

    /**
     * Public no-argument constructor, for creating an empty station and filling it through the
     * setters.
     */
    public RadioStation() {
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; adding or reordering a
     * field in one place without the other shifts every later value.
     */
    protected RadioStation(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
        logo = in.readString();
        description = in.readString();
        status = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString gives back null where null was written, so unset fields survive the round
        // trip.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(logo);
        dest.writeString(description);
        dest.writeString(status);
    }

    /**
     * Must be a public static field named CREATOR for the platform to rebuild stations from a
     * parcel.
     */
    public static final Creator<RadioStation> CREATOR = new Creator<RadioStation>() {
        @Override
        public RadioStation createFromParcel(Parcel in) {
            return new RadioStation(in);
        }

        @Override
        public RadioStation[] newArray(int size) {
            return new RadioStation[size];
        }
    };
}
