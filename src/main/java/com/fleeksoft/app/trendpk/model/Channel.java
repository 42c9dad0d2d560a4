/*
 * Holds one live TV channel's playback details (the link, plus an optional user agent and referer)
 * along with display and favourite state. Identity rests on id alone, so list lookups, removals
 * and hashed sets ignore every other field.
 */
package com.fleeksoft.app.trendpk.model;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;
import java.util.Objects;

/**
 * A live TV channel (livetv). Two channels are equal when their ids are, as the lists find and
 * remove channels by id.
 */
public class Channel {

    private String id;
    private String name;
    private String link;
    private String bannerImg;
    private int categoryId;
    /**
     * The getter isIsYoutube and setter setIsYoutube make the bean property name isYoutube;
     * renaming them changes the field name the mapper reads and writes.
     */
    private boolean isYoutube;
    private String userAgent;
    private String referer;
    private boolean favourite;

    /**
     * Firestore fills this with the server's time when the object is written while this field is
     * still null.
     */
    @ServerTimestamp
    private Date timestamp;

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isIsYoutube() {
        return isYoutube;
    }

    public void setIsYoutube(boolean isYoutube) {
        this.isYoutube = isYoutube;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        // Two channels with null ids are equal. Favourite and the other fields play no part, so
        // toggling favourite never changes how a list finds the channel.
        return o instanceof Channel && Objects.equals(id, ((Channel) o).id);
    }

    @Override
    public int hashCode() {
        // Derived from id alone, matching equals, so hashed collections agree with it.
        return Objects.hashCode(id);
    }
}
