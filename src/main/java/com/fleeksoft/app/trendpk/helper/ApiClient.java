/*
 * Builds two Retrofit clients on OkHttp clients supplied by App: one for the video endpoints and
 * one for search suggestions, each exposed through a getter. Base URLs come from system properties
 * with built-in defaults and are read each time an ApiClient is constructed. CryptoInterceptor,
 * when it is added to an OkHttp client, replaces every response body with its decryption by a
 * single lazily created AesCipher shared by all callers.
 */
package com.fleeksoft.app.trendpk.helper;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AesCipher;
import com.fleeksoft.app.trendpk.model.response.SearchResponse;
import com.fleeksoft.app.trendpk.model.response.VideoListResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class ApiClient {
    private static AesCipher crypto;
    private final VideoService videoService;
    private final SearchService searchService;
    /**
     * Retrofit requires a base URL that ends with a slash, because endpoint paths such as
     * public/app/get_videos are resolved relative to it, so an overriding property must keep the
     * trailing slash.
     */
    private final String baseUrl = System.getProperty("api.videos.url", "https://api.example/videos/");
    private final String suggestBaseUrl = System.getProperty("api.suggest.url", "http://clients1.google.com/complete/");


    public ApiClient() {

        OkHttpClient okHttpClient = App.getInstance().getApiClient();
        Retrofit videoRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        videoService = videoRetrofit.create(VideoService.class);

        OkHttpClient mediaClient = App.getInstance().getMediaClient();
        Retrofit searchRetrofit = new Retrofit.Builder()
                .client(mediaClient)
                .baseUrl(suggestBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        searchService = searchRetrofit.create(SearchService.class);
    }

    public VideoService getVideoService() {
        return videoService;
    }

    public SearchService getSearchService() {
        return searchService;
    }

    /**
     * Creates the cipher on first use and returns that same instance on every later call,
     * including the calls from each CryptoInterceptor.
     */
    public static AesCipher getCrypto() {
        if (crypto == null)
            crypto = new AesCipher();
        return crypto;
    }

    public static class CryptoInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            // string() consumes the body, so the response cannot be passed on as it is and is
            // rebuilt with a new body below.
            String body = response.body().string();
            String fixedBody = "";
            // If decryption throws, fixedBody stays empty and the caller receives an empty body
            // that keeps the original status and content type.
            try {
                fixedBody = getCrypto().decrypt(body);
            } catch (Exception ignore) {
            }
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), fixedBody)).build();
        }
    }


    /**
     * Each method sends the given map as query parameters, and Gson maps the JSON reply onto the
     * response model.
     */
    public interface VideoService {
        @GET("public/app/get_videos")
        Call<VideoListResponse> getVideos(@QueryMap Map<String, String> query);

        @GET("public/app/search_videos")
        Call<SearchResponse> searchVideos(@QueryMap Map<String, String> query);

        @GET("public/app/get_relevant_videos")
        Call<SearchResponse> getRelatedVideos(@QueryMap Map<String, String> query);
    }


    /**
     * Returns the raw body, because the suggestion reply is not mapped to a model here.
     */
    public interface SearchService {
        @GET("search")
        Call<ResponseBody> getSuggestions(@QueryMap Map<String, String> query);
    }
}
