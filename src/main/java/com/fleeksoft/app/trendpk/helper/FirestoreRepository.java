/*
 * Serves as the app's data-access layer over one FirebaseFirestore instance. It covers per-user
 * favourites under "favourite/{uid}/…", the public catalogues of news, videos, live TV and radio,
 * issue reports, view counters, device referrals and the signed-in user's profile document. Reads
 * take two forms. One-shot gets hand the raw Task to a caller's OnCompleteListener. Snapshot
 * listeners turn each QuerySnapshot into an ApiResponse (added/updated/removed deltas, a full data
 * list, or both) and pass it to ApiCallback.onResponse. Counters run as transactions that read a
 * document and write back one more. loadUser fills App.userProfile, which saveReferLink and
 * extendSubscription later read.
 */
package com.fleeksoft.app.trendpk.helper;

import android.text.TextUtils;
import android.util.Log;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.model.Account;
import com.fleeksoft.app.trendpk.model.Category;
import com.fleeksoft.app.trendpk.model.Channel;
import com.fleeksoft.app.trendpk.model.NewsItem;
import com.fleeksoft.app.trendpk.model.RadioStation;
import com.fleeksoft.app.trendpk.model.SearchItem;
import com.fleeksoft.app.trendpk.model.VideoItem;
import com.fleeksoft.app.trendpk.model.VideoCategory;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every public method starts its request at once and returns before the server answers, so results
 * reach the caller only through the supplied listener or callback. The only state kept between
 * calls is the Firestore handle and three category listener registrations.
 */
public class FirestoreRepository {
    /**
     * Shared tag for every Log.d call in this class, including conversion errors swallowed inside
     * listeners.
     */
    public static final String TAG = "j";

    /**
     * Assigned once in the constructor; every collection and document path below is resolved
     * against this instance.
     */
    private final FirebaseFirestore firestore;
    /**
     * Holds the current news-category listener. A new getNewsCategories call removes it before
     * registering another, and the listener removes itself after its first non-null snapshot.
     */
    private ListenerRegistration newsCategoriesRegistration;
    /**
     * Same role as newsCategoriesRegistration, for getYoutubeCategories.
     */
    private ListenerRegistration youtubeCategoriesRegistration;
    /**
     * Same role as newsCategoriesRegistration, for getTvCategories.
     */
    private ListenerRegistration tvCategoriesRegistration;

    public FirestoreRepository() {
        firestore = FirebaseFirestore.getInstance();
    }

    public void submitFeedback(String type, String title, String description, OnCompleteListener<DocumentReference> task) {
        Map<String, Object> feedback = new HashMap<>();
        feedback.put("type", type);
        feedback.put("title", title);
        feedback.put("description", description);
        feedback.put("timestamp", Timestamp.now());
        // The uid field is written only for logged-in users, so anonymous feedback documents
        // simply lack it.
        if (App.isLoggedIn()) {
            feedback.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
        }
        this.firestore.collection("feedback").add(feedback).addOnCompleteListener(task);
    }

    /**
     * The video id is used as the document id, so adding the same video twice overwrites one
     * document instead of creating duplicates. The write is not observed: failures are not
     * reported, and when logged out nothing happens.
     */
    public void addFavouriteVideo(VideoItem videoItem) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                firestore.collection("favourite/" + currentUser.getUid() + "/videos")
                        .document(videoItem.getId())
                        .set(videoItem);
            }
        }
    }

    /**
     * Deletes the document at the same path addFavouriteVideo writes, keyed by the video id. No
     * completion is observed, and nothing happens when logged out.
     */
    public void removeFavouriteVideo(VideoItem videoItem) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                firestore.collection("favourite/" + currentUser.getUid() + "/videos")
                        .document(videoItem.getId())
                        .delete();
            }
        }
    }

    /**
     * The caller tells whether the video is a favourite by checking exists() on the returned
     * snapshot. When logged out or with no current user the listener is never invoked, so callers
     * must not wait on it in that state.
     */
    public void getFavouriteVideo(VideoItem videoItem, OnCompleteListener<DocumentSnapshot> task) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                this.firestore.collection("favourite/" + currentUser.getUid() + "/videos")
                        .document(videoItem.getId())
                        .get()
                        .addOnCompleteListener(task);
            }
        }
    }

    /**
     * Stores the whole Channel under "liveTv", keyed by the channel id; re-adding overwrites the
     * same document.
     */
    public void addFavouriteLiveTv(Channel channel) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                firestore.collection("favourite/" + currentUser.getUid() + "/liveTv")
                        .document(channel.getId())
                        .set(channel);
            }
        }
    }

    /**
     * Counterpart of addFavouriteLiveTv; deletes the same document path and does not observe the
     * result.
     */
    public void removeFavouriteLiveTv(Channel channel) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                firestore.collection("favourite/" + currentUser.getUid() + "/liveTv")
                        .document(channel.getId())
                        .delete();
            }
        }
    }

    /**
     * Stores the whole RadioStation under "liveRadio", keyed by the station id; re-adding
     * overwrites the same document.
     */
    public void addFavouriteRadio(RadioStation radioStation) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                firestore.collection("favourite/" + currentUser.getUid() + "/liveRadio")
                        .document(radioStation.getId())
                        .set(radioStation);
            }
        }
    }

    /**
     * Counterpart of addFavouriteRadio; deletes the same path and does not observe the result.
     */
    public void removeFavouriteRadio(RadioStation radioStation) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                firestore.collection("favourite/" + currentUser.getUid() + "/liveRadio")
                        .document(radioStation.getId())
                        .delete();
            }
        }
    }

    /**
     * An empty channel id is filtered out before it reaches document(). In that case, as when
     * logged out, the listener is never called at all.
     */
    public void getFavouriteLiveTv(Channel channel, OnCompleteListener<DocumentSnapshot> task) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null && !TextUtils.isEmpty(channel.getId())) {
                firestore.collection("favourite/" + currentUser.getUid() + "/liveTv")
                        .document(channel.getId())
                        .get()
                        .addOnCompleteListener(task);
            }
        }
    }

    /**
     * Additionally tolerates a null station; any failed guard means the listener is silently never
     * invoked.
     */
    public void getFavouriteRadio(RadioStation radioStation, OnCompleteListener<DocumentSnapshot> task) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null && radioStation != null && !TextUtils.isEmpty(radioStation.getId())) {
                firestore.collection("favourite/" + currentUser.getUid() + "/liveRadio")
                        .document(radioStation.getId())
                        .get()
                        .addOnCompleteListener(task);
            }
        }
    }

    /**
     * Fetches "admins/{uid}"; the caller judges admin status from the snapshot, typically by its
     * existence. No call is made when logged out.
     */
    public void getAdminStatus(OnCompleteListener<DocumentSnapshot> task) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                firestore.collection("admins/")
                        .document(currentUser.getUid())
                        .get()
                        .addOnCompleteListener(task);
            }
        }
    }

    /**
     * Opens a live listener on the user's favourite videos, newest timestamp first. Firestore's
     * orderBy leaves out documents without a "timestamp" field. The returned registration must be
     * removed by the caller; null is returned when logged out, after the callback gets a failure.
     */
    public ListenerRegistration getFavouriteVideos(ApiCallback<VideoItem> callback) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            Query query =
                    firestore.collection("favourite/" + currentUser.getUid() + "/videos")
                            .orderBy("timestamp", Query.Direction.DESCENDING);
            // The first snapshot reports every matching document as ADDED; later snapshots carry
            // only the changes since the previous one, so the caller must apply deltas to its own
            // list.
            return query.addSnapshotListener(
                    (value, error) -> {
                        if (error != null || value == null) {
                            ApiResponse<VideoItem> apiResponse = new ApiResponse<>();
                            apiResponse.setSuccessful(false);
                            apiResponse.setMsg(error.getMessage());
                            callback.onResponse(apiResponse);
                            return;
                        }

                        List<VideoItem> modelsAdded = new ArrayList<>();
                        List<VideoItem> modelsRemoved = new ArrayList<>();
                        List<VideoItem> modelsUpdated = new ArrayList<>();

                        // A conversion exception ends the loop early, but the items converted so
                        // far are still delivered and the response is still marked successful.
                        try {
                            for (DocumentChange dc : value.getDocumentChanges()) {
                                switch (dc.getType()) {
                                    case ADDED:
                                        modelsAdded.add(dc.getDocument().toObject(callback.gettClass()));
                                        break;
                                    case MODIFIED:
                                        modelsUpdated.add(dc.getDocument().toObject(callback.gettClass()));
                                        break;
                                    case REMOVED:
                                        modelsRemoved.add(dc.getDocument().toObject(callback.gettClass()));
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            Log.d(TAG, e.getMessage());
                        }
                        // Only delta lists are set here; unlike getFavouriteLiveTvs, no full data
                        // list is provided.
                        ApiResponse<VideoItem> apiResponse = new ApiResponse<>();
                        apiResponse.setAdded(modelsAdded);
                        apiResponse.setUpdated(modelsUpdated);
                        apiResponse.setRemoved(modelsRemoved);
                        apiResponse.setSuccessful(true);
                        callback.onResponse(apiResponse);
                    });
        } else {
            // The callback is null-checked only in this logged-out branch; the listener branch
            // above calls it unconditionally.
            if (callback != null) {
                ApiResponse<VideoItem> apiResponse = new ApiResponse<>();
                apiResponse.setSuccessful(false);
                apiResponse.setMsg("User not login!");
                callback.onResponse(apiResponse);
            }
        }
        return null;
    }

    /**
     * Works like getFavouriteVideos over the "liveTv" favourites, but each response carries both
     * the deltas and the complete current list.
     */
    public ListenerRegistration getFavouriteLiveTvs(ApiCallback<Channel> callback) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            Query query =
                    firestore.collection("favourite/" + currentUser.getUid() + "/liveTv")
                            .orderBy("timestamp", Query.Direction.DESCENDING);

            return query.addSnapshotListener(
                    (value, error) -> {
                        if (error != null || value == null) {
                            ApiResponse<Channel> apiResponse = new ApiResponse<>();
                            apiResponse.setSuccessful(false);
                            apiResponse.setMsg(error.getMessage());
                            callback.onResponse(apiResponse);
                            return;
                        }

                        List<Channel> modelsAdded = new ArrayList<>();
                        List<Channel> modelsRemoved = new ArrayList<>();
                        List<Channel> modelsUpdated = new ArrayList<>();

                        try {

                            for (DocumentChange dc : value.getDocumentChanges()) {
                                switch (dc.getType()) {
                                    case ADDED:
                                        modelsAdded.add(dc.getDocument().toObject(callback.gettClass()));
                                        break;
                                    case MODIFIED:
                                        modelsUpdated.add(dc.getDocument().toObject(callback.gettClass()));
                                        break;
                                    case REMOVED:
                                        modelsRemoved.add(dc.getDocument().toObject(callback.gettClass()));
                                        break;
                                }
                            }

                        } catch (Exception e) {
                            Log.d(TAG, e.getMessage());
                        }

                        ApiResponse<Channel> apiResponse = new ApiResponse<>();
                        apiResponse.setAdded(modelsAdded);
                        apiResponse.setUpdated(modelsUpdated);
                        apiResponse.setRemoved(modelsRemoved);
                        // The full result set, in descending timestamp order, is converted again
                        // on every snapshot. This call sits outside the try above.
                        apiResponse.setData(value.toObjects(callback.gettClass()));
                        apiResponse.setSuccessful(true);
                        callback.onResponse(apiResponse);
                    });
        } else {
            // Logged-out callers receive an empty data list with the failure, so list-based UIs
            // can clear themselves.
            ApiResponse<Channel> apiResponse = new ApiResponse<>();
            apiResponse.setData(new ArrayList<>());
            apiResponse.setSuccessful(false);
            apiResponse.setMsg("User Not Login");
            callback.onResponse(apiResponse);
        }
        return null;
    }

    /**
     * Reads the news categories once, sorted by ascending id, using a listener that unregisters
     * itself after the first usable snapshot. A repeated call first removes any earlier
     * registration so only one listener is ever active.
     */
    public void getNewsCategories(ApiCallback<Category> callback) {

        CollectionReference categories = firestore.collection("newsCategories");
        if (this.newsCategoriesRegistration != null) {
            this.newsCategoriesRegistration.remove();
        }

        // The lambda reads this field when it runs, so the self-removal inside it acts on whatever
        // registration is stored there at that time.
        newsCategoriesRegistration =
                categories.orderBy("id", Query.Direction.ASCENDING)
                        .addSnapshotListener(
                                (value, error) -> {
                                    // On error the callback gets a failure and the field keeps the
                                    // registration, which the next call will remove.
                                    if (error != null) {
                                        ApiResponse<Category> apiResponse = new ApiResponse<>();
                                        apiResponse.setSuccessful(false);
                                        apiResponse.setMsg(error.getMessage());
                                        callback.onResponse(apiResponse);
                                        return;
                                    }

                                    // If value is null without an error, the callback still
                                    // reports success with an empty list.
                                    List<Category> models = new ArrayList<>();
                                    if (value != null) {
                                        // Only the first snapshot is needed
                                        newsCategoriesRegistration.remove();
                                        try {
                                            // Read failures and conversion failures differ: a
                                            // conversion failure is only logged, leaving models
                                            // empty while the response is still successful.
                                            models = value.toObjects(callback.gettClass());
                                        } catch (Exception exception) {
                                            Log.d(TAG, exception.getMessage());
                                        }
                                    }

                                    ApiResponse<Category> apiResponse = new ApiResponse<>();
                                    apiResponse.setData(models);
                                    apiResponse.setSuccessful(true);
                                    callback.onResponse(apiResponse);
                                });
    }

    /**
     * Streams the news of one category, newest first, as a full list on every change. The
     * registration is neither stored nor returned, so this listener stays active for as long as
     * Firestore keeps it.
     */
    public void getNewsByCategory(ApiCallback<NewsItem> callback, int categoryId) {
        firestore.collection("news/")
                .whereEqualTo("categoryId", categoryId)
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .addSnapshotListener(
                        (value, error) -> {
                            // A null message from a missing error is replaced by a fixed fallback
                            // text.
                            if (error != null || value == null) {
                                ApiResponse<NewsItem> apiResponse = new ApiResponse<>();
                                apiResponse.setSuccessful(false);
                                apiResponse.setMsg(
                                        error != null
                                                ? error.getMessage()
                                                : "Error getting data from server");
                                callback.onResponse(apiResponse);
                                return;
                            }
                            // Every delivery rebuilds the entire list from the documents, not from
                            // deltas.
                            List<DocumentSnapshot> docs = value.getDocuments();
                            List<NewsItem> list = new ArrayList<>();
                            for (DocumentSnapshot doc : docs) {
                                // toObject can yield null; such documents are skipped instead of
                                // producing null entries.
                                NewsItem item = doc.toObject(callback.gettClass());
                                if (item != null) {
                                    // The Firestore document id is copied into the item so
                                    // getNewsById can later fetch the same document.
                                    item.setNewsDocId(doc.getId());
                                    list.add(item);
                                }
                            }
                            ApiResponse<NewsItem> apiResponse = new ApiResponse<>();
                            apiResponse.setData(list);
                            apiResponse.setSuccessful(true);
                            callback.onResponse(apiResponse);
                        });
    }

    /**
     * Streams radio stations whose "disabled" field equals false; documents missing the field do
     * not match the equality filter. Only deltas are delivered, and the caller removes the
     * returned registration.
     */
    public ListenerRegistration getLiveRadios(ApiCallback<RadioStation> callback) {
        return firestore.collection("liveRadio/")
                .whereEqualTo("disabled", false)
                .addSnapshotListener(
                        (value, error) -> {
                            // A null value without an error returns silently here, unlike the
                            // other listeners, which report a failure.
                            if (error != null || value == null) {
                                if (error != null) {
                                    ApiResponse<RadioStation> apiResponse = new ApiResponse<>();
                                    apiResponse.setSuccessful(false);
                                    apiResponse.setMsg(error.getMessage());
                                    callback.onResponse(apiResponse);
                                }
                                return;
                            }

                            List<RadioStation> list = new ArrayList<>();

                            List<RadioStation> modelsAdded = new ArrayList<>();
                            List<RadioStation> modelsRemoved = new ArrayList<>();
                            List<RadioStation> modelsUpdated = new ArrayList<>();
                            // An exception in any document's conversion stops processing of the
                            // remaining changes in this snapshot; the earlier ones are still
                            // delivered.
                            try {
                                for (DocumentChange dc : value.getDocumentChanges()) {
                                    // Converted before the switch and given the document id, so
                                    // every reported station carries the key used by favourites
                                    // and issue reports.
                                    RadioStation item = dc.getDocument().toObject(callback.gettClass());
                                    item.setId(dc.getDocument().getId());
                                    switch (dc.getType()) {
                                        case ADDED:
                                            modelsAdded.add(item);
                                            break;
                                        case MODIFIED:
                                            modelsUpdated.add(item);
                                            break;
                                        case REMOVED:
                                            modelsRemoved.add(item);
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                Log.d(TAG, e.getMessage());
                            }
                            ApiResponse<RadioStation> apiResponse = new ApiResponse<>();
                            apiResponse.setAdded(modelsAdded);
                            apiResponse.setUpdated(modelsUpdated);
                            apiResponse.setRemoved(modelsRemoved);
                            apiResponse.setSuccessful(true);
                            // Logs the delta sizes, for example 12 added on the first snapshot and
                            // then 0/1/0 after one station is edited.
                            Log.d(TAG, "getLiveRadio: modelsAdded:" + modelsAdded.size());
                            Log.d(TAG, "getLiveRadio: modelsUpdated:" + modelsUpdated.size());
                            Log.d(TAG, "getLiveRadio: modelsRemoved:" + modelsRemoved.size());
                            callback.onResponse(apiResponse);
                        });
    }

    /**
     * Streams the user's favourite radios without an orderBy, so documents lacking a timestamp are
     * included and arrive in Firestore's default document-id order. Each item's id is taken from
     * its document key.
     */
    public ListenerRegistration getFavouriteRadios(ApiCallback<RadioStation> callback) {
        if (App.isLoggedIn()) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            return firestore.collection("favourite/" + currentUser.getUid() + "/liveRadio")
                    .addSnapshotListener(
                            (value, error) -> {
                                if (error != null || value == null) {
                                    ApiResponse<RadioStation> apiResponse = new ApiResponse<>();
                                    apiResponse.setSuccessful(false);
                                    apiResponse.setMsg(
                                            error != null
                                                    ? error.getMessage()
                                                    : "Error getting data from server!");
                                    callback.onResponse(apiResponse);
                                    return;
                                }

                                List<RadioStation> modelsAdded = new ArrayList<>();
                                List<RadioStation> modelsRemoved = new ArrayList<>();
                                List<RadioStation> modelsUpdated = new ArrayList<>();
                                try {
                                    for (DocumentChange dc : value.getDocumentChanges()) {
                                        RadioStation item = dc.getDocument().toObject(callback.gettClass());
                                        item.setId(dc.getDocument().getId());
                                        switch (dc.getType()) {
                                            case ADDED:
                                                modelsAdded.add(item);
                                                break;
                                            case MODIFIED:
                                                modelsUpdated.add(item);
                                                break;
                                            case REMOVED:
                                                modelsRemoved.add(item);
                                                break;
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.d(TAG, e.getMessage());
                                }
                                ApiResponse<RadioStation> apiResponse = new ApiResponse<>();
                                apiResponse.setAdded(modelsAdded);
                                apiResponse.setUpdated(modelsUpdated);
                                apiResponse.setRemoved(modelsRemoved);
                                apiResponse.setSuccessful(true);
                                callback.onResponse(apiResponse);
                            });
        } else {
            // Unlike getFavouriteVideos, this branch calls the callback without a null check.
            ApiResponse<RadioStation> apiResponse = new ApiResponse<>();
            apiResponse.setSuccessful(false);
            apiResponse.setMsg("User not login!");
            callback.onResponse(apiResponse);
        }
        return null;
    }

    /**
     * Fetches one news document by id and reports exactly one response. The three failure messages
     * tell apart a failed task, a null result and a document that did not convert.
     */
    public void getNewsById(ApiCallback<NewsItem> callback, String newsId) {
        firestore.collection("news/")
                .document(newsId)
                .get()
                .addOnCompleteListener(
                        task -> {
                            if (task.isSuccessful()) {
                                DocumentSnapshot doc = task.getResult();

                                if (doc != null) {
                                    // For a document that does not exist, toObject returns null,
                                    // so that case lands in the "Null Pointer" branch, not in "No
                                    // Data.".
                                    NewsItem model = doc.toObject(callback.gettClass());
                                    ApiResponse<NewsItem> apiResponse = new ApiResponse<>();
                                    if (model != null) {
                                        // Copies the document id into the item, just as
                                        // getNewsByCategory does for list items.
                                        model.setNewsDocId(doc.getId());
                                        // A single-object response; the data list is left unset.
                                        apiResponse.setDataSingleton(model);
                                        apiResponse.setSuccessful(true);
                                    } else {
                                        apiResponse.setSuccessful(false);
                                        apiResponse.setMsg("Null Pointer");
                                    }
                                    callback.onResponse(apiResponse);

                                } else {
                                    ApiResponse<NewsItem> apiResponse = new ApiResponse<>();
                                    apiResponse.setSuccessful(false);
                                    apiResponse.setMsg("No Data.");
                                    callback.onResponse(apiResponse);
                                }

                            } else {
                                ApiResponse<NewsItem> apiResponse = new ApiResponse<>();
                                apiResponse.setSuccessful(false);
                                // An empty message is used when the task failed without an
                                // exception.
                                apiResponse.setMsg(
                                        task.getException() != null ? task.getException().getMessage() : "");
                                callback.onResponse(apiResponse);
                            }
                        });
    }

    /**
     * Reads the YouTube categories once, ordered by "order" descending, replacing any earlier
     * registration. Unlike the news and TV variants, the listener removes itself only after
     * conversion succeeds. If toObjects throws, the registration stays active and a later change
     * produces another response.
     */
    public void getYoutubeCategories(ApiCallback<VideoCategory> callback) {
        CollectionReference categories = firestore.collection("youtubeCategories");
        if (this.youtubeCategoriesRegistration != null) {
            this.youtubeCategoriesRegistration.remove();
        }
        youtubeCategoriesRegistration =
                categories.orderBy("order", Query.Direction.DESCENDING)
                        .addSnapshotListener(
                                (value, error) -> {
                                    if (error != null) {
                                        ApiResponse<VideoCategory> apiResponse = new ApiResponse<>();
                                        apiResponse.setSuccessful(false);
                                        apiResponse.setMsg(error.getMessage());
                                        callback.onResponse(apiResponse);
                                        return;
                                    }

                                    List<VideoCategory> models = new ArrayList<>();
                                    if (value != null) {

                                        try {
                                            models = value.toObjects(callback.gettClass());
                                            youtubeCategoriesRegistration.remove();
                                        } catch (Exception e) {
                                            Log.d(TAG, e.getMessage());
                                        }
                                    }

                                    ApiResponse<VideoCategory> apiResponse = new ApiResponse<>();
                                    apiResponse.setData(models);
                                    apiResponse.setSuccessful(true);
                                    callback.onResponse(apiResponse);
                                });
    }

    /**
     * Same one-shot pattern as getNewsCategories, but sorted by the "order" field descending. The
     * listener unregisters before conversion is attempted.
     */
    public void getTvCategories(ApiCallback<Category> callback) {

        CollectionReference categories = firestore.collection("tvCategories");
        if (this.tvCategoriesRegistration != null) {
            this.tvCategoriesRegistration.remove();
        }
        tvCategoriesRegistration =
                categories.orderBy("order", Query.Direction.DESCENDING)
                        .addSnapshotListener(
                                (value, error) -> {
                                    if (error != null) {
                                        ApiResponse<Category> apiResponse = new ApiResponse<>();
                                        apiResponse.setSuccessful(false);
                                        apiResponse.setMsg(error.getMessage());
                                        callback.onResponse(apiResponse);
                                        return;
                                    }

                                    List<Category> models = new ArrayList<>();
                                    if (value != null) {
                                        tvCategoriesRegistration.remove();

                                        try {
                                            models = value.toObjects(callback.gettClass());
                                        } catch (Exception e) {
                                            Log.d(TAG, e.getMessage());
                                        }
                                    }

                                    ApiResponse<Category> apiResponse = new ApiResponse<>();
                                    apiResponse.setData(models);
                                    apiResponse.setSuccessful(true);
                                    callback.onResponse(apiResponse);
                                });
    }

    /**
     * Streams enabled videos of one category as deltas, using an equality filter on categoryId and
     * disabled plus a descending timestamp sort. The caller owns and must remove the returned
     * registration.
     */
    public ListenerRegistration getYoutubeVideosByCategory(ApiCallback<VideoItem> callback, int categoryId) {
        return firestore.collection("youtubeVideos/")
                .whereEqualTo("categoryId", categoryId)
                .whereEqualTo("disabled", false)
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .addSnapshotListener(
                        (value, error) -> {
                            if (error != null || value == null) {
                                ApiResponse<VideoItem> apiResponse = new ApiResponse<>();
                                apiResponse.setSuccessful(false);
                                apiResponse.setMsg(error.getMessage());
                                callback.onResponse(apiResponse);
                                return;
                            }

                            List<VideoItem> listModelsAdded = new ArrayList<>();
                            List<VideoItem> listModelsRemoved = new ArrayList<>();
                            List<VideoItem> listModelsUpdated = new ArrayList<>();

                            try {

                                for (DocumentChange dc : value.getDocumentChanges()) {
                                    switch (dc.getType()) {
                                        case ADDED:
                                            listModelsAdded.add(
                                                    dc.getDocument().toObject(callback.gettClass()));
                                            break;
                                        case MODIFIED:
                                            listModelsUpdated.add(
                                                    dc.getDocument().toObject(callback.gettClass()));
                                            break;
                                        case REMOVED:
                                            listModelsRemoved.add(
                                                    dc.getDocument().toObject(callback.gettClass()));
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                Log.d(TAG, e.getMessage());
                            }
                            ApiResponse<VideoItem> apiResponse = new ApiResponse<>();
                            // Only the added list is reversed, so it runs oldest to newest. For
                            // example, timestamps 30, 20, 10 in query order become 10, 20, 30.
                            // Updated and removed lists keep query order.
                            Collections.reverse(listModelsAdded);
                            apiResponse.setAdded(listModelsAdded);
                            apiResponse.setUpdated(listModelsUpdated);
                            apiResponse.setRemoved(listModelsRemoved);
                            Log.d(
                                    TAG,
                                    "getYoutubeVideoByCategory: modelsAdded:"
                                            + listModelsAdded.size());
                            Log.d(
                                    TAG,
                                    "getYoutubeVideoByCategory: modelsUpdated:"
                                            + listModelsUpdated.size());
                            Log.d(
                                    TAG,
                                    "getYoutubeVideoByCategory: modelsRemoved:"
                                            + listModelsRemoved.size());
                            apiResponse.setSuccessful(true);
                            callback.onResponse(apiResponse);
                        });
    }

    /**
     * Streams enabled live-TV channels of one category, newest first, as deltas. Each item's id is
     * replaced by its document key.
     */
    public ListenerRegistration getLiveTvByCategory(ApiCallback<Channel> callback, int categoryId) {
        return firestore.collection("livetv/")
                .whereEqualTo("categoryId", categoryId)
                .whereEqualTo("disabled", false)
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .addSnapshotListener(
                        (value, error) -> {
                            if (error != null || value == null) {
                                ApiResponse<Channel> apiResponse = new ApiResponse<>();
                                apiResponse.setSuccessful(false);
                                apiResponse.setMsg(error.getMessage());
                                callback.onResponse(apiResponse);
                                return;
                            }

                            List<Channel> modelsAdded = new ArrayList<>();
                            List<Channel> modelsRemoved = new ArrayList<>();
                            List<Channel> modelsUpdated = new ArrayList<>();

                            try {

                                for (DocumentChange dc : value.getDocumentChanges()) {
                                    Channel item = dc.getDocument().toObject(callback.gettClass());
                                    switch (dc.getType()) {

                                        case ADDED:
                                            modelsAdded.add(item);
                                            // The id is set after the item is added to the list;
                                            // because the list holds the same object reference,
                                            // the stored item still carries the document id.
                                            item.setId(dc.getDocument().getId());
                                            break;
                                        case MODIFIED:
                                            modelsUpdated.add(item);
                                            item.setId(dc.getDocument().getId());
                                            break;
                                        case REMOVED:
                                            modelsRemoved.add(item);
                                            item.setId(dc.getDocument().getId());
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                Log.d(TAG, e.getMessage());
                            }
                            ApiResponse<Channel> apiResponse = new ApiResponse<>();
                            apiResponse.setAdded(modelsAdded);
                            apiResponse.setUpdated(modelsUpdated);
                            apiResponse.setRemoved(modelsRemoved);
                            apiResponse.setSuccessful(true);
                            Log.d(TAG, "getLiveTvByCategory: modelsAdded:" + modelsAdded.size());
                            Log.d(TAG, "getLiveTvByCategory: modelsUpdated:" + modelsUpdated.size());
                            Log.d(TAG, "getLiveTvByCategory: modelsRemoved:" + modelsRemoved.size());
                            callback.onResponse(apiResponse);
                        });
    }

    /**
     * Catalogue videos are keyed "categoryId:videoId", so category 5 and video "abc" delete
     * "youtubeVideos/5:abc". The block record is keyed by the video id alone and stores the
     * category. The delete and the set are two separate, unbatched writes, so one can succeed
     * without the other.
     */
    public void blockYoutubeVideo(int categoryId, String videoId) {
        String key = categoryId + ":" + videoId;
        firestore.document("youtubeVideos/" + key).delete();

        Map<String, Object> item = new HashMap<>();
        item.put("categoryId", categoryId);
        firestore.document("youtubeBlockedVideos/" + videoId).set(item);
    }

    /**
     * Deletes the same catalogue key as blockYoutubeVideo, then writes a record keyed by channel
     * id. That record is fully overwritten on each call, so it keeps only the most recent video
     * id.
     */
    public void blockYoutubeChannel(int categoryId, String videoId, String channelId) {
        String key = categoryId + ":" + videoId;
        firestore.document("youtubeVideos/" + key).delete();

        Map<String, Object> item = new HashMap<>();
        item.put("videoId", videoId);
        firestore.document("youtubeBlockedChannels/" + channelId).set(item);
    }

    /**
     * Writes with merge, so only the "disabled" flag changes and other channel fields are kept.
     * Active getLiveTvByCategory listeners then receive the channel as REMOVED, because it no
     * longer matches disabled == false.
     */
    public void disableLiveTv(Channel model) {
        Map<String, Object> item = new HashMap<>();
        item.put("disabled", true);
        firestore.document("livetv/" + model.getId()).set(item, SetOptions.merge());
    }

    /**
     * Starts the transaction without observing its result; failures are not reported to anyone.
     */
    public void reportBrokenRadio(RadioStation model) {
        firestore.runTransaction((transaction) -> incrementRadioErrorCount(model, transaction));
    }

    /**
     * Counts "not working" reports per radio station in "mediaIssue/error/radio/", keyed by
     * station name rather than id. The transaction reads and then writes, and Firestore reruns it
     * on contention, so concurrent reports are each counted once.
     */
    private Object incrementRadioErrorCount(RadioStation model, Transaction transaction)
            throws com.google.firebase.firestore.FirebaseFirestoreException {
        final DocumentReference reportIssueRef =
                firestore.document("mediaIssue/error/radio/" + model.getName());

        DocumentSnapshot reportIssueDoc = transaction.get(reportIssueRef);

        // An existing document without the field counts from 0, so the first report stores 1; a
        // stored 4 becomes 5.
        if (reportIssueDoc.exists()) {
            long notWorkingCount =
                    reportIssueDoc.contains("notWorkingCount") ? reportIssueDoc.getLong("notWorkingCount") : 0;
            notWorkingCount++;
            transaction.update(reportIssueDoc.getReference(), "notWorkingCount", notWorkingCount);
        } else {
            Map<String, Object> item = new HashMap<>();
            // A missing document is created with the count already at 1.
            item.put("notWorkingCount", 1);
            transaction.set(reportIssueRef, item);
        }
        // Nothing is returned because the transaction's result is unused.
        return null;
    }

    /**
     * TV counterpart of reportBrokenRadio; the transaction result is likewise ignored.
     */
    public void reportBrokenLiveTv(Channel model) {
        firestore.runTransaction((transaction) -> incrementTvErrorCount(model, transaction));
    }

    /**
     * Same read-increment-write logic as incrementRadioErrorCount, under "mediaIssue/error/tv/"
     * and keyed by channel name.
     */
    private Object incrementTvErrorCount(Channel model, Transaction transaction)
            throws com.google.firebase.firestore.FirebaseFirestoreException {
        final DocumentReference reportIssueRef = firestore.document("mediaIssue/error/tv/" + model.getName());

        DocumentSnapshot reportIssueDoc = transaction.get(reportIssueRef);

        if (reportIssueDoc.exists()) {
            long notWorkingCount =
                    reportIssueDoc.contains("notWorkingCount") ? reportIssueDoc.getLong("notWorkingCount") : 0;
            notWorkingCount++;
            transaction.update(reportIssueDoc.getReference(), "notWorkingCount", notWorkingCount);
        } else {
            Map<String, Object> item = new HashMap<>();
            item.put("notWorkingCount", 1);
            transaction.set(reportIssueRef, item);
        }
        return null;
    }

    /**
     * Records a user-chosen issue type for a channel; issueType becomes the field name in the
     * channel's report document.
     */
    public void reportTvIssue(Channel channelModel, String issueType) {
        firestore.runTransaction((transaction) -> incrementTvIssueCount(channelModel, issueType, transaction));
    }

    /**
     * Keeps one counter per issue type in a single document per channel name. Reporting "noSound"
     * twice and then "buffering" once yields {noSound: 2, buffering: 1}.
     */
    private Object incrementTvIssueCount(Channel channelModel, String issueType, Transaction transaction)
            throws com.google.firebase.firestore.FirebaseFirestoreException {
        final DocumentReference reportIssueRef =
                firestore.document("mediaIssue/report/tv/" + channelModel.getName());

        DocumentSnapshot reportIssueDoc = transaction.get(reportIssueRef);

        if (reportIssueDoc.exists()) {
            long notWorkingCount =
                    reportIssueDoc.contains(issueType) ? reportIssueDoc.getLong(issueType) : 0;
            notWorkingCount++;
            // update on an existing document adds the field when it is not there yet, so a new
            // issue type starts at 1.
            transaction.update(reportIssueDoc.getReference(), issueType, notWorkingCount);
        } else {
            Map<String, Object> item = new HashMap<>();
            item.put(issueType, 1);
            transaction.set(reportIssueRef, item);
        }
        return null;
    }

    /**
     * Video counterpart of reportTvIssue; the transaction result is ignored.
     */
    public void reportVideoIssue(VideoItem videoModel, String issueType) {
        firestore.runTransaction((transaction) -> incrementVideoIssueCount(videoModel, issueType, transaction));
    }

    /**
     * Same per-issue-type counters as incrementTvIssueCount, but under
     * "mediaIssue/report/videoModel/" and keyed by video id instead of name.
     */
    private Object incrementVideoIssueCount(VideoItem videoModel, String issueType, Transaction transaction)
            throws com.google.firebase.firestore.FirebaseFirestoreException {
        final DocumentReference reportIssueRef =
                firestore.document("mediaIssue/report/videoModel/" + videoModel.getId());

        DocumentSnapshot reportIssueDoc = transaction.get(reportIssueRef);

        if (reportIssueDoc.exists()) {
            long notWorkingCount =
                    reportIssueDoc.contains(issueType) ? reportIssueDoc.getLong(issueType) : 0;
            notWorkingCount++;
            transaction.update(reportIssueDoc.getReference(), issueType, notWorkingCount);
        } else {
            Map<String, Object> item = new HashMap<>();
            item.put(issueType, 1);
            transaction.set(reportIssueRef, item);
        }
        return null;
    }

    /**
     * Increments a view counter for a numeric video id inside a transaction, without observing the
     * outcome.
     */
    public void countVideoView(int id) {
        firestore.runTransaction((transaction) -> incrementVideoViewCount(id, transaction));
    }

    /**
     * No exists() branch is needed: a missing document's snapshot does not contain the field, so
     * the count starts at 0. The merged set then creates the document, so a first view stores 1
     * and a stored 41 becomes 42.
     */
    private Object incrementVideoViewCount(int id, Transaction transaction)
            throws com.google.firebase.firestore.FirebaseFirestoreException {
        final DocumentReference statsRef =
                firestore.document("videoStats/" + id);

        DocumentSnapshot snapshot = transaction.get(statsRef);

        long newViewCount =
                (snapshot.contains("viewCounts") ? snapshot.getLong("viewCounts") : 0);
        newViewCount++;

        // merge keeps any other fields already in the stats document.
        transaction.set(statsRef, Collections.singletonMap("viewCounts", newViewCount), SetOptions.merge());

        return null;
    }

    /**
     * Live-TV counterpart of countVideoView, writing "liveTvStats/{id}".
     */
    public void countLiveTvView(int id) {
        firestore.runTransaction((transaction) -> incrementLiveTvViewCount(id, transaction));
    }

    /**
     * Same read-increment-merge as incrementVideoViewCount, on the live-TV stats document.
     */
    private Object incrementLiveTvViewCount(int id, Transaction transaction)
            throws com.google.firebase.firestore.FirebaseFirestoreException {
        final DocumentReference statsRef =
                firestore.document("liveTvStats/" + id);

        DocumentSnapshot snapshot = transaction.get(statsRef);

        long newViewCount =
                (snapshot.contains("viewCounts") ? snapshot.getLong("viewCounts") : 0);
        newViewCount++;

        transaction.set(statsRef, Collections.singletonMap("viewCounts", newViewCount), SetOptions.merge());

        return null;
    }

    /**
     * News counterpart of countVideoView, writing "newsStats/{id}".
     */
    public void countNewsView(int id) {
        firestore.runTransaction((transaction) -> incrementNewsViewCount(id, transaction));
    }

    /**
     * Same read-increment-merge as incrementVideoViewCount, on the news stats document.
     */
    private Object incrementNewsViewCount(int id, Transaction transaction)
            throws com.google.firebase.firestore.FirebaseFirestoreException {
        final DocumentReference statsRef =
                firestore.document("newsStats/" + id);

        DocumentSnapshot snapshot = transaction.get(statsRef);

        long newViewCount =
                (snapshot.contains("viewCounts") ? snapshot.getLong("viewCounts") : 0);
        newViewCount++;

        transaction.set(statsRef, Collections.singletonMap("viewCounts", newViewCount), SetOptions.merge());

        return null;
    }

    /**
     * Streams the trending-search list as a full list on every change, in Firestore's default
     * order. The registration is neither stored nor returned.
     */
    public void getTrendSearches(ApiCallback<SearchItem> callback) {
        firestore.collection("trendSearches/trending/list")
                .addSnapshotListener(
                        (value, error) -> {
                            if (error != null || value == null) {
                                ApiResponse<SearchItem> apiResponse = new ApiResponse<>();
                                apiResponse.setSuccessful(false);
                                apiResponse.setMsg(
                                        error != null
                                                ? error.getMessage()
                                                : "Error getting data from server");
                                callback.onResponse(apiResponse);
                                return;
                            }

                            // Converts with SearchItem.class directly instead of the callback's
                            // class, and no try wraps this conversion.
                            List<SearchItem> models =
                                    value.toObjects(SearchItem.class);

                            ApiResponse<SearchItem> apiResponse = new ApiResponse<>();
                            apiResponse.setData(models);
                            apiResponse.setSuccessful(true);
                            callback.onResponse(apiResponse);
                        });
    }

    /**
     * A device is credited at most once: an empty device id is ignored, and the transaction writes
     * nothing once the device has a record.
     */
    public void trackReferral(String referFromUserId, String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        firestore.runTransaction((transaction) -> applyReferral(deviceId, referFromUserId, transaction));
    }

    /**
     * Firestore transactions require all reads before any write, so both snapshots are taken
     * first. When the device is new, a record with the referrer and a server timestamp is written
     * and the referrer's referralInstalls is incremented.
     */
    private Object applyReferral(String deviceId, String referFromUserId, Transaction transaction)
            throws com.google.firebase.firestore.FirebaseFirestoreException {
        final DocumentReference deviceInfo = firestore.document("deviceInfo/" + deviceId);

        final DocumentReference account = firestore.document("user/" + referFromUserId);

        DocumentSnapshot deviceInfoSnap = transaction.get(deviceInfo);
        DocumentSnapshot accountSnap = transaction.get(account);

        if (!deviceInfoSnap.exists()) {
            Map<String, Object> item = new HashMap<>();
            item.put("referFromUserId", referFromUserId);
            item.put("timestamp", FieldValue.serverTimestamp());
            transaction.set(deviceInfo, item);

            // A referrer without the field counts from 0, so the first referred install stores 1.
            long count =
                    accountSnap.contains("referralInstalls") ? accountSnap.getLong("referralInstalls") : 0L;

            count += 1;

            // update fails if the referrer's user document does not exist. The transaction then
            // fails as a whole, and the device record above is not written either.
            transaction.update(account, "referralInstalls", count);
        }
        return null;
    }

    /**
     * Writes only referLink into the user document with merge and updates the cached profile
     * immediately, without waiting for the write. This relies on App.userProfile having been set
     * by loadUser.
     */
    public void saveReferLink(String referLink) {
        if (App.isLoggedIn()) {
            String uid = FirebaseAuth.getInstance().getUid();
            DocumentReference account = firestore.document("user/" + uid);
            Map<String, Object> data = new HashMap<>();
            data.put("referLink", referLink);
            account.set(data, SetOptions.merge());
            App.userProfile.setReferLink(referLink);
        }
    }

    /**
     * Extends the cached expiry date by one calendar month and writes it back with paid = true. A
     * merged set combines nested map fields, so other entries inside "payment" are kept.
     */
    public void extendSubscription(ApiCallback<String> callback) {
        if (App.isLoggedIn()) {
            Date expireDate = App.userProfile.getPayment().getExpireDate();
            Calendar c = Calendar.getInstance();
            c.setTime(expireDate);
            // Calendar clamps to the month's end, so an expiry of 31 January becomes 28 or 29
            // February. The extension starts from the stored date even if it has already passed,
            // so an expiry of 1 March extended in May gives 1 April.
            c.add(Calendar.MONTH, 1);

            String uid = FirebaseAuth.getInstance().getUid();
            DocumentReference accountRef = firestore.document("user/" + uid);

            Map<String, Object> account = new HashMap<>();
            Map<String, Object> item = new HashMap<>();
            item.put("paid", true);
            item.put("expireDate", c.getTime());
            account.put("payment", item);
            // The callback reports success right after the write is issued, not after it
            // completes, and App.userProfile keeps the old expiry date.
            accountRef.set(account, SetOptions.merge());
            ApiResponse<String> apiResponse = new ApiResponse<>();
            apiResponse.setSuccessful(true);
            if (callback != null) callback.onResponse(apiResponse);
        }
    }

    /**
     * Loads the signed-in user's document into App.userProfile, creating a default profile on
     * first login. The callback fires once on success or failure; when logged out nothing happens
     * and it is never called.
     */
    public void loadUser(ApiCallback<String> callback) {
        if (App.isLoggedIn()) {

            DocumentReference accountRef =
                    firestore.document("user/" + FirebaseAuth.getInstance().getUid());
            accountRef
                    .get()
                    .addOnSuccessListener(
                            (value) -> {
                                Account account = null;
                                if (value.exists()) {
                                    account = value.toObject(Account.class);
                                } else {
                                    // First login: create a default, unpaid profile
                                    account = new Account();
                                    Account.Subscription subscription = new Account.Subscription();
                                    subscription.setPurchaseDate(new Date());
                                    subscription.setSubscriptionMethod(1);
                                    subscription.setSubscriptionType(1);
                                    subscription.setPaid(false);
                                    subscription.setExpireDate(new Date());
                                    account.setPayment(subscription);
                                    account.setReferLink("");
                                    account.setReferralInstalls(0L);
                                    // The new profile is written without waiting for completion;
                                    // the cached copy is used at once, whether or not this write
                                    // succeeds.
                                    value.getReference().set(account);
                                }

                                // Every later read of App.userProfile, including in saveReferLink
                                // and extendSubscription, sees this object.
                                App.userProfile = account;

                                ApiResponse<String> apiResponse = new ApiResponse<>();
                                apiResponse.setSuccessful(true);
                                if (callback != null) callback.onResponse(apiResponse);
                            })
                    .addOnFailureListener(
                            (e) -> {
                                // On failure App.userProfile is left as it was, and the response
                                // carries no message.
                                ApiResponse<String> apiResponse = new ApiResponse<>();
                                apiResponse.setSuccessful(false);
                                if (callback != null) callback.onResponse(apiResponse);
                            });
        }
    }
}
