package com.fleeksoft.app.trendpk.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.model.Channel;
import com.fleeksoft.app.trendpk.model.NewsItem;
import com.fleeksoft.app.trendpk.model.RadioStation;
import com.fleeksoft.app.trendpk.model.VideoItem;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("Convert2Lambda")
public class BranchLinkHelper {

    public static void shareRadio(Activity context, LinkCallback listener, RadioStation radioStation) {
        io.branch.a.a_2 buo = new io.branch.a.a_2()
                .a("radio/" + radioStation.getId())
                .b(radioStation.getName())
                .c(radioStation.getDescription())
                .d(radioStation.getLogo())
                .a(new io.branch.referral.a.b_2()
                        .a("radioDocId", radioStation.getId())
                        .a("newsDate", radioStation.getName())
                        .a("desc", radioStation.getDescription())
                        .a("url", radioStation.getUrl())
                        .a("type", "radio"))
                .a(io.branch.a.a_2.a_3.PUBLIC);
        io.branch.referral.a.d_2 linkProperties = new io.branch.referral.a.d_2()
                .b("facebook")
                .a("sharing");
        buo.a(context, linkProperties, (fnuLink, error) -> onRadioLink(listener, fnuLink, error));

    }

    private static void onRadioLink(LinkCallback listener, String fnuLink, io.branch.referral.e error) {
        if (error == null) {
            listener.onLinkCreate(fnuLink);
        }
    }

    public static void shareNews(Activity context, LinkCallback listener, NewsItem newsItem) {
        io.branch.a.a_2 buo = new io.branch.a.a_2()
                .a("news/" + newsItem.getNewsDocId())
                .b(newsItem.getTitle())
                .c(newsItem.getDescription())
                .d(newsItem.getLargeImageUri())
                .a(new io.branch.referral.a.b_2()
                        .a("newsDocId", newsItem.getNewsDocId())
                        .a("newsDate", newsItem.getNewsDate())
                        .a("newsId", newsItem.getNewsId())
                        .a("type", "news"))
                .a(io.branch.a.a_2.a_3.PUBLIC);
        io.branch.referral.a.d_2 linkProperties = new io.branch.referral.a.d_2()
                .b("facebook")
                .a("sharing");
        buo.a(context, linkProperties, (fnuLink, error) -> onNewsLink(listener, fnuLink, error));
    }

    private static void onNewsLink(LinkCallback listener, String fnuLink, io.branch.referral.e error) {
        if (error == null) {
            listener.onLinkCreate(fnuLink);
        }
    }

    public static void shareAppInvite(Activity context, LinkCallback listener) {
        String myUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        String myDeviceId = App.getAndroidId();
        io.branch.a.a_2 buo = new io.branch.a.a_2()
                .a("appInvite/" + myUserId)
                .b("Trendpk App")
                .c("TrendPk app watch live tv shows, trending videos, daily trending news, listen online radio and many more!")
                .d("https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/share.jpg?alt=media&token=YOUR_TOKEN")
                .a(new io.branch.referral.a.b_2()
                        .a("userId", myUserId)
                        .a("deviceId", myDeviceId)
                        .a("type", "invite"))
                .a(io.branch.a.a_2.a_3.PUBLIC);
        io.branch.referral.a.d_2 linkProperties = new io.branch.referral.a.d_2()
                .b("facebook")
                .a("sharing");
        buo.a(context, linkProperties, (fnuLink, error) -> onInviteLink(listener, fnuLink, error));
    }

    private static void onInviteLink(LinkCallback listener, String fnuLink, io.branch.referral.e error) {
        if (error == null) {
            listener.onLinkCreate(fnuLink);
        }
    }

    public static void shareTv(Activity context, LinkCallback listener, Channel channel) {
        io.branch.a.a_2 buo = new io.branch.a.a_2()
                .a("tv/" + channel.getId())
                .b(channel.getName())
                .d(channel.getBannerImg())
                .a(new io.branch.referral.a.b_2()
                        .a("tvId", channel.getId())
                        .a("categoryId", String.valueOf(channel.getCategoryId()))
                        .a("link", channel.getLink())
                        .a("type", "tv"))
                .a(io.branch.a.a_2.a_3.PUBLIC);
        io.branch.referral.a.d_2 linkProperties = new io.branch.referral.a.d_2()
                .b("facebook")
                .a("sharing");
        buo.a(context, linkProperties, (s, error) -> onTvLink(listener, s, error));

    }

    private static void onTvLink(LinkCallback listener, String fnuLink, io.branch.referral.e error) {
        if (error == null) {
            listener.onLinkCreate(fnuLink);
        }
    }

    public static void shareVideo(Activity context, LinkCallback listener, VideoItem videoItem) {
        String highThumb = videoItem.getUriHighThumbnail();
        String defaultThumb = videoItem.getUriDefaultThumbnail();
        String thumb = TextUtils.isEmpty(highThumb) ? defaultThumb : highThumb;

        io.branch.a.a_2 buo = new io.branch.a.a_2()
                .a("video/" + videoItem.getId())
                .b(videoItem.getTitle())
                .c(videoItem.getTitle())
                .d(thumb)
                .a(new io.branch.referral.a.b_2()
                        .a("videoId", videoItem.getId())
                        .a("uriHighThumbnail", videoItem.getUriHighThumbnail())
                        .a("uriDefaultThumbnail", videoItem.getUriDefaultThumbnail())
                        .a("publishedAt", videoItem.getPublishedAt())
                        .a("categoryId", String.valueOf(videoItem.getCategoryId()))
                        .a("viewCount", videoItem.getViewCount())
                        .a("duration", videoItem.getDuration())
                        .a("type", "video"))
                .a(io.branch.a.a_2.a_3.PUBLIC);
        io.branch.referral.a.d_2 linkProperties = new io.branch.referral.a.d_2()
                .b("facebook")
                .a("sharing");
        buo.a(context, linkProperties, (url, error) -> onVideoLink(listener, url, error));
    }

    private static void onVideoLink(LinkCallback listener, String url, io.branch.referral.e error) {
        if (error == null) {
            listener.onLinkCreate(url);
        }
    }

    public static RadioStation parseRadio(JSONObject json) {
        RadioStation radioStation = new RadioStation();
        try {
            radioStation.setName(json.getString("$og_title"));
            radioStation.setDescription(json.getString("$og_description"));
            radioStation.setLogo(json.getString("$og_image_url"));
            radioStation.setId(json.getString("radioDocId"));
            radioStation.setUrl(json.getString("url"));
        } catch (JSONException ignore) {
        }
        return radioStation;
    }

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

    public static boolean isInvite(JSONObject json) {
        try {
            return json.getString("type").equals("invite") && json.has("deviceId");
        } catch (JSONException ignore) {
        }
        return false;
    }


    public interface LinkCallback {
        void onLinkCreate(String link);
    }
}
