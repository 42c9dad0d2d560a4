package com.fleeksoft.app.trendpk.helper;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AesCipher;
import com.fleeksoft.app.trendpk.model.response.SearchResponse;
import com.fleeksoft.app.trendpk.model.response.VideoListResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.ac;
import okhttp3.ad;
import okhttp3.u;
import okhttp3.x;

import retrofit2.r;

public class ApiClient {
    private static AesCipher crypto;
    private final VideoService videoService;
    private final SearchService searchService;
    private final String baseUrl = "https://api.example/videos/";
    private final String suggestBaseUrl = "http://clients1.google.com/complete/";


    public ApiClient() {

        x okHttpClient = App.getInstance().getApiClient();
        r mRetrofit = new r.a_2()
                .a(okHttpClient)
                .a(baseUrl)
                .a(retrofit2.a.a.a_2.a())
                .a();
        videoService = mRetrofit.a(VideoService.class);

        x mediaClients = App.getInstance().getMediaClient();
        r searchRetrofit = new r.a_2()
                .a(mediaClients)
                .a(suggestBaseUrl)
                .a(retrofit2.a.a.a_2.a())
                .a();
        searchService = searchRetrofit.a(SearchService.class);
    }

    public VideoService getVideoService() {
        return videoService;
    }

    public SearchService getSearchService() {
        return searchService;
    }

    public static AesCipher getCrypto() {
        if (crypto == null)
            crypto = new AesCipher();
        return crypto;
    }

    public static class CryptoInterceptor implements u {
        @Override
        public ac a(u.a_2 chain) throws IOException {
            ac response = chain.a(chain.a());
            String body = response.g().e();
            String fixedBody = "";
            try {
                fixedBody = getCrypto().decrypt(body);
            } catch (Exception ignore) {
            }
            return response.h().a(ad.a(response.g().a(), fixedBody)).a();
        }
    }


    public interface VideoService {
        @retrofit2.b.f(a = "public/app/get_videos")
        retrofit2.b_2<VideoListResponse> a(@retrofit2.b.u Map<String, String> query);

        @retrofit2.b.f(a = "public/app/search_videos")
        retrofit2.b_2<SearchResponse> b(@retrofit2.b.u Map<String, String> query);

        @retrofit2.b.f(a = "public/app/get_relevant_videos")
        retrofit2.b_2<SearchResponse> c(@retrofit2.b.u Map<String, String> query);
    }


    public interface SearchService {
        @retrofit2.b.f(a = "search")
        retrofit2.b_2<ad> a(@retrofit2.b.u Map<String, String> query);
    }
}
