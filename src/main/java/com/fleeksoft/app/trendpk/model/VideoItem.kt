/*
 * Video record that Firestore maps to and from documents and that Android passes between
 * components as a Parcelable. The no-argument constructor serves Firestore and sets the four
 * required strings to empty. IgnoreExtraProperties makes Firestore skip document fields that have
 * no matching property, and ServerTimestamp lets the server fill a null timestamp on write.
 * Equality and hashing use only id. writeToParcel and the private Parcel constructor must handle
 * the same fields in the same order, and CREATOR connects them.
 */
package com.fleeksoft.app.trendpk.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.ServerTimestamp

import java.util.Date

@IgnoreExtraProperties
class VideoItem : Parcelable {

    /**
     * id, title, publishedAt and link are non-null, so every constructor has to assign them.
     */
    var id: String
    var title: String
    var uriHighThumbnail: String? = null
    var uriDefaultThumbnail: String? = null
    var publishedAt: String
    /**
     * Written to a Parcel as an int; it defaults to 0 when not supplied.
     */
    var categoryId = 0
    var viewCount: String? = null
    var nextPageToken: String? = null
    var duration: String? = null

    @ServerTimestamp
    var timestamp: Date? = null
    var link: String

    var channelId: String? = null
    var channelTitle: String? = null
    var userAgent: String? = null
    var referer: String? = null

    /**
     * Firestore needs a no-argument constructor to build the object before filling in its
     * properties.
     */
    constructor() {
        id = ""
        title = ""
        publishedAt = ""
        link = ""
    }

    constructor(id: String, title: String, uriHighThumbnail: String? = null,
                uriDefaultThumbnail: String? = null, publishedAt: String, categoryId: Int = 0,
                viewCount: String? = null, nextPageToken: String? = null,
                duration: String? = null, timestamp: Date? = null, link: String, channelId: String? = null,
                channelTitle: String? = null, userAgent: String? = null, referer: String? = null) {
        this.id = id
        this.title = title
        this.uriHighThumbnail = uriHighThumbnail
        this.uriDefaultThumbnail = uriDefaultThumbnail
        this.publishedAt = publishedAt
        this.categoryId = categoryId
        this.viewCount = viewCount
        this.nextPageToken = nextPageToken
        this.duration = duration
        this.timestamp = timestamp
        this.link = link
        this.channelId = channelId
        this.channelTitle = channelTitle
        this.userAgent = userAgent
        this.referer = referer
    }

    /**
     * Items with the same id are equal even when other fields differ; an argument of any other
     * type falls back to Any.equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is VideoItem) {
            id == other.id
        } else super.equals(other)
    }

    // Equal items share an id, so the hash is the id's alone.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun describeContents(): Int {
        // Returns 0 because no field holds special contents such as a file descriptor.
        return 0
    }

    /**
     * The order of these writes is the contract with the Parcel constructor; moving or adding a
     * field here without the same change there shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(uriHighThumbnail)
        dest.writeString(uriDefaultThumbnail)
        dest.writeString(publishedAt)
        dest.writeInt(categoryId)
        dest.writeString(viewCount)
        dest.writeString(nextPageToken)
        dest.writeString(duration)
        // Date is Serializable, so it travels through writeSerializable, and a null value is
        // allowed.
        dest.writeSerializable(timestamp)
        dest.writeString(link)
        dest.writeString(channelId)
        dest.writeString(channelTitle)
        dest.writeString(userAgent)
        dest.writeString(referer)
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; the !! on required strings
     * throws if a null comes back for one of them.
     */
    private constructor(src: Parcel) {
        id = src.readString()!!
        title = src.readString()!!
        uriHighThumbnail = src.readString()
        uriDefaultThumbnail = src.readString()
        publishedAt = src.readString()!!
        categoryId = src.readInt()
        viewCount = src.readString()
        nextPageToken = src.readString()
        duration = src.readString()
        // Cast to a nullable Date, so a timestamp written as null reads back as null.
        timestamp = src.readSerializable() as Date?
        link = src.readString()!!
        channelId = src.readString()
        channelTitle = src.readString()
        userAgent = src.readString()
        referer = src.readString()
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoItem> = VideoItemCreator()
    }

    class VideoItemCreator : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(source: Parcel): VideoItem {
            return VideoItem(source)
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }
}
