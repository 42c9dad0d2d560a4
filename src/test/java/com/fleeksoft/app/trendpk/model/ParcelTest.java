/*
 * Checks NewsItem and VideoItem against Parcel round trips and against hash-set identity.
 * roundTrip writes an item into a fresh Parcel, rewinds it and reads it back through the item's
 * CREATOR, and each test then compares the copy field by field with what was set. The news test
 * shows that its timestamp is dropped on the way, while the video test shows that every
 * constructor argument, timestamp included, survives. A separate test shows that two VideoItems
 * with the same id count as one in a HashSet, whatever their titles.
 */
package com.fleeksoft.app.trendpk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The screens hand news and videos on to each other in intents, through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static <T extends Parcelable> T roundTrip(T item, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so without this rewind
        // createFromParcel would start reading where nothing was written.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // The Parcel goes back to the pool only after the copy has been fully read from it.
        parcel.recycle();
        return copy;
    }

    @Test
    public void videosWithOneIdAreOneVideoInAHashedSet() {
        // These share an id but differ in title. A set size of 1 shows that equals and hashCode
        // treat them as the same video, so the title plays no part.
        VideoItem stored = new VideoItem(), fetched = new VideoItem();
        stored.setId("sampleVid01");
        stored.setTitle("Sample song one");
        fetched.setId("sampleVid01");
        fetched.setTitle("Sample song one (live)");
        assertEquals(1, new java.util.HashSet<>(java.util.List.of(stored, fetched)).size());
    }

    @Test
    public void newsItemKeepsItsFieldsButNotItsTimestamp() {
        NewsItem news = new NewsItem();
        news.setNewsId("n1");
        news.setSmallImageUri("http://img/s.jpg");
        news.setLargeImageUri("http://img/l.jpg");
        news.setNewsDate("2024-03-05");
        news.setTitle("Title");
        news.setDescription("<p>Body</p>");
        news.setCategoryId(2);
        news.setNewsDocId("doc1");
        // This is set only so the assertNull at the end can show that the timestamp is not carried
        // through the Parcel.
        news.setTimestamp(new Date());

        NewsItem copy = roundTrip(news, NewsItem.CREATOR);

        assertEquals("n1", copy.getNewsId());
        assertEquals("http://img/s.jpg", copy.getSmallImageUri());
        assertEquals("http://img/l.jpg", copy.getLargeImageUri());
        assertEquals("2024-03-05", copy.getNewsDate());
        assertEquals("Title", copy.getTitle());
        assertEquals("<p>Body</p>", copy.getDescription());
        assertEquals(2, copy.getCategoryId());
        assertEquals("doc1", copy.getNewsDocId());
        assertNull(copy.getTimestamp());
    }

    @Test
    public void videoItemKeepsEveryField() {
        // A fixed instant, so the copied Date can be compared with equals against the same value.
        Date timestamp = new Date(1_700_000_000_000L);
        VideoItem video = new VideoItem("v1", "Video", "http://img/h.jpg", "http://img/d.jpg",
                "2024-03-05T10:00:00.000Z", 4, "1200", "token", "PT3M5S", timestamp,
                "http://media/v.m3u8", "ch1", "Channel", "agent", "http://ref/");

        VideoItem copy = roundTrip(video, VideoItem.CREATOR);

        assertEquals("v1", copy.getId());
        assertEquals("Video", copy.getTitle());
        assertEquals("http://img/h.jpg", copy.getUriHighThumbnail());
        assertEquals("http://img/d.jpg", copy.getUriDefaultThumbnail());
        assertEquals("2024-03-05T10:00:00.000Z", copy.getPublishedAt());
        assertEquals(4, copy.getCategoryId());
        assertEquals("1200", copy.getViewCount());
        assertEquals("token", copy.getNextPageToken());
        assertEquals("PT3M5S", copy.getDuration());
        // Unlike NewsItem, VideoItem carries its timestamp through the Parcel.
        assertEquals(timestamp, copy.getTimestamp());
        assertEquals("http://media/v.m3u8", copy.getLink());
        assertEquals("ch1", copy.getChannelId());
        assertEquals("Channel", copy.getChannelTitle());
        assertEquals("agent", copy.getUserAgent());
        assertEquals("http://ref/", copy.getReferer());
    }
}
