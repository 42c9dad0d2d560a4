/*
 * Creates shareable short links for radio stations, news items, TV channels, videos and app
 * invites, and rebuilds those models from a link's data. Each share method fills a
 * BranchUniversalObject with a typed canonical identifier, an Open Graph title, description and
 * image, and custom metadata that includes a type tag. It then asks Branch for a short URL
 * asynchronously and passes the URL to the LinkCallback only when no error occurred. The is*
 * checks read the type tag so a caller can pick the matching parse* method, which reads back the
 * $og_ fields and custom keys the share methods wrote.
 */
package com.fleeksoft.app.trendpk.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.model.Channel;
import com.fleeksoft.app.trendpk.model.NewsItem;
import com.fleeksoft.app.trendpk.model.RadioStation;
import com.fleeksoft.app.trendpk.model.VideoItem;
import com.google.firebase.auth.FirebaseAuth;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("Convert2Lambda")
public class BranchLinkHelper {

    /**
     * The canonical identifier radio/<id> keys the content, and the station id and stream URL go
     * into metadata so parseRadio can rebuild the station from the link's data.
     */
    public static void shareRadio(Activity context, LinkCallback listener, RadioStation radioStation) {
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("radio/" + radioStation.getId())
                .setTitle(radioStation.getName())
                .setContentDescription(radioStation.getDescription())
                .setContentImageUrl(radioStation.getLogo())
                .setContentMetadata(new ContentMetadata()
                        .addCustomMetadata("radioDocId", radioStation.getId())
                        .addCustomMetadata("newsDate", radioStation.getName())
                        .addCustomMetadata("desc", radioStation.getDescription())
                        .addCustomMetadata("url", radioStation.getUrl())
                        .addCustomMetadata("type", "radio"))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        // Every share method tags its link with the same facebook channel and sharing feature.
        LinkProperties linkProperties = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing");
        // The URL arrives later through the lambda, so shareRadio returns before any link exists.
        buo.generateShortUrl(context, linkProperties, (url, error) -> onRadioLink(listener, url, error));

    }

    /**
     * When generation fails, the error is dropped and listener receives nothing.
     */
    private static void onRadioLink(LinkCallback listener, String url, BranchError error) {
        if (error == null) {
            listener.onLinkCreate(url);
        }
    }

    /**
     * News links carry newsDocId, newsDate and newsId as metadata. parseNews restores the document
     * id and date, and takes the title, description and image from the $og_ fields.
     */
    public static void shareNews(Activity context, LinkCallback listener, NewsItem newsItem) {
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("news/" + newsItem.getNewsDocId())
                .setTitle(newsItem.getTitle())
                .setContentDescription(newsItem.getDescription())
                .setContentImageUrl(newsItem.getLargeImageUri())
                .setContentMetadata(new ContentMetadata()
                        .addCustomMetadata("newsDocId", newsItem.getNewsDocId())
                        .addCustomMetadata("newsDate", newsItem.getNewsDate())
                        .addCustomMetadata("newsId", newsItem.getNewsId())
                        .addCustomMetadata("type", "news"))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        LinkProperties linkProperties = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing");
        buo.generateShortUrl(context, linkProperties, (url, error) -> onNewsLink(listener, url, error));
    }

    private static void onNewsLink(LinkCallback listener, String url, BranchError error) {
        if (error == null) {
            listener.onLinkCreate(url);
        }
    }

    /**
     * Needs a signed-in Firebase user, because getCurrentUser() is dereferenced for the uid that
     * forms appInvite/<uid>. The device id is stored so that isInvite can recognise the link.
     */
    public static void shareAppInvite(Activity context, LinkCallback listener) {
        String myUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        String myDeviceId = App.getAndroidId();
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("appInvite/" + myUserId)
                .setTitle("Trendpk App")
                .setContentDescription("TrendPk app watch live tv shows, trending videos, daily trending news, listen online radio and many more!")
                .setContentImageUrl("https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/share.jpg?alt=media&token=YOUR_TOKEN")
                .setContentMetadata(new ContentMetadata()
                        .addCustomMetadata("userId", myUserId)
                        .addCustomMetadata("deviceId", myDeviceId)
                        .addCustomMetadata("type", "invite"))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        LinkProperties linkProperties = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing");
        buo.generateShortUrl(context, linkProperties, (url, error) -> onInviteLink(listener, url, error));
    }

    private static void onInviteLink(LinkCallback listener, String url, BranchError error) {
        if (error == null) {
            listener.onLinkCreate(url);
        }
    }

    /**
     * TV links store the channel id, the category id as a string and the channel link. parseTv
     * reads categoryId back with getInt, which also accepts a numeric string such as "5".
     */
    public static void shareTv(Activity context, LinkCallback listener, Channel channel) {
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("tv/" + channel.getId())
                .setTitle(channel.getName())
                .setContentImageUrl(channel.getBannerImg())
                .setContentMetadata(new ContentMetadata()
                        .addCustomMetadata("tvId", channel.getId())
                        .addCustomMetadata("categoryId", String.valueOf(channel.getCategoryId()))
                        .addCustomMetadata("link", channel.getLink())
                        .addCustomMetadata("type", "tv"))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        LinkProperties linkProperties = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing");
        buo.generateShortUrl(context, linkProperties, (url, error) -> onTvLink(listener, url, error));

    }

    private static void onTvLink(LinkCallback listener, String url, BranchError error) {
        if (error == null) {
            listener.onLinkCreate(url);
        }
    }

    public static void shareVideo(Activity context, LinkCallback listener, VideoItem videoItem) {
        String highThumb = videoItem.getUriHighThumbnail();
        String defaultThumb = videoItem.getUriDefaultThumbnail();
        // Uses the high thumbnail unless it is null or empty; for example, a high thumbnail of ""
        // and a default of "d.jpg" gives "d.jpg".
        String thumb = TextUtils.isEmpty(highThumb) ? defaultThumb : highThumb;

        // The title doubles as the description, and both thumbnails are stored separately so
        // parseVideo can pass each one to VideoItem.
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("video/" + videoItem.getId())
                .setTitle(videoItem.getTitle())
                .setContentDescription(videoItem.getTitle())
                .setContentImageUrl(thumb)
                .setContentMetadata(new ContentMetadata()
                        .addCustomMetadata("videoId", videoItem.getId())
                        .addCustomMetadata("uriHighThumbnail", videoItem.getUriHighThumbnail())
                        .addCustomMetadata("uriDefaultThumbnail", videoItem.getUriDefaultThumbnail())
                        .addCustomMetadata("publishedAt", videoItem.getPublishedAt())
                        .addCustomMetadata("categoryId", String.valueOf(videoItem.getCategoryId()))
                        .addCustomMetadata("viewCount", videoItem.getViewCount())
                        .addCustomMetadata("duration", videoItem.getDuration())
                        .addCustomMetadata("type", "video"))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        LinkProperties linkProperties = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing");
        buo.generateShortUrl(context, linkProperties, (url, error) -> onVideoLink(listener, url, error));
    }

    private static void onVideoLink(LinkCallback listener, String url, BranchError error) {
        if (error == null) {
            listener.onLinkCreate(url);
        }
    }

    /**
     * Fields are read in order, and the first missing key stops parsing. The station keeps every
     * value set before that key, the rest stay at their defaults, and no exception reaches the
     * caller.
     */
    public static RadioStation parseRadio(JSONObject json) {
        RadioStation radioStation = new RadioStation();
        try {
            // The $og_ keys hold the title, description and image that the share methods set on
            // the object.
            radioStation.setName(json.getString("$og_title"));
            radioStation.setDescription(json.getString("$og_description"));
            radioStation.setLogo(json.getString("$og_image_url"));
            radioStation.setId(json.getString("radioDocId"));
            radioStation.setUrl(json.getString("url"));
        } catch (JSONException ignore) {
        }
        return radioStation;
    }

    /**
     * As in parseRadio, the first missing key stops reading and the partly filled item is still
     * returned.
     */
    public static NewsItem parseNews(JSONObject json) {
        NewsItem newsItem = new NewsItem();
        try {
            newsItem.setTitle(json.getString("$og_title"));
            newsItem.setDescription(json.getString("$og_description"));
            newsItem.setLargeImageUri(json.getString("$og_image_url"));
            newsItem.setNewsDocId(json.getString("newsDocId"));
            newsItem.setNewsDate(json.getString("newsDate"));
        } catch (JSONException ignore) {
        }
        return newsItem;
    }

    /**
     * categoryId must be an int or a numeric string; otherwise reading stops there and bannerImg
     * stays unset.
     */
    public static Channel parseTv(JSONObject json) {
        Channel channel = new Channel();
        try {
            channel.setLink(json.getString("link"));
            channel.setName(json.getString("$og_title"));
            channel.setId(json.getString("tvId"));
            channel.setCategoryId(json.getInt("categoryId"));
            channel.setBannerImg(json.getString("$og_image_url"));
        } catch (JSONException ignore) {
        }
        return channel;
    }

    /**
     * Unlike the other parsers, this returns null when any key it reads is missing or categoryId
     * is not numeric, so callers must check for null.
     */
    public static VideoItem parseVideo(JSONObject json) {
        try {
            return new VideoItem(
                    json.getString("videoId"),
                    json.getString("$og_title"),
                    json.getString("uriHighThumbnail"),
                    json.getString("uriDefaultThumbnail"),
                    json.getString("publishedAt"),
                    json.getInt("categoryId"),
                    json.getString("viewCount"),
                    null,
                    json.getString("duration"),
                    null,
                    "",
                    null,
                    null,
                    null,
                    null);
        } catch (JSONException ignore) {
        }
        return null;
    }

    /**
     * Returns false instead of throwing when type is absent, and isNews, isTv and isVideo behave
     * the same way.
     */
    public static boolean isRadio(JSONObject json) {
        try {
            return json.getString("type").equals("radio");
        } catch (JSONException ignore) {
        }
        return false;
    }

    public static boolean isNews(JSONObject json) {
        try {
            return json.getString("type").equals("news");
        } catch (JSONException ignore) {
        }
        return false;
    }

    public static boolean isTv(JSONObject json) {
        try {
            return json.getString("type").equals("tv");
        } catch (JSONException ignore) {
        }
        return false;
    }

    public static boolean isVideo(JSONObject json) {
        try {
            return json.getString("type").equals("video");
        } catch (JSONException ignore) {
        }
        return false;
    }

    /**
     * An invite needs both the invite type and a deviceId key, which matches what shareAppInvite
     * writes.
     */
    public static boolean isInvite(JSONObject json) {
        try {
            return json.getString("type").equals("invite") && json.has("deviceId");
        } catch (JSONException ignore) {
        }
        return false;
    }


    /**
     * Receives the generated short URL and is only called when generation succeeded.
     */
    public interface LinkCallback {
        void onLinkCreate(String link);
    }
}
