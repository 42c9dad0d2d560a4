/*
 * Shows a checklist of news or video categories and lets the user choose which ones send push
 * notifications. The mode comes from a boolean extra set by createIntent. onCreate reads it into
 * isVideo, titles the screen, and calls loadCategories, which fetches the matching list from
 * App.getApi(). Each fetched category is marked active when its id is among the ids saved in
 * App.preferences, and the list is handed to a CategoryChoiceAdapter. Toggling a row flips the
 * category's active flag, subscribes to or unsubscribes from the messaging topic, and adds or
 * removes the id in preferences, so the saved ids and the topic subscriptions change together.
 */
package com.fleeksoft.app.trendpk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.adapter.CategoryChoiceAdapter;
import com.fleeksoft.app.trendpk.fcm.MyFirebaseMessagingService;
import com.fleeksoft.app.trendpk.model.Category;
import com.fleeksoft.app.trendpk.model.VideoCategory;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;

import java.util.List;

public class CategoryChoiceActivity extends BaseActivity {

    /**
     * Intent key for the mode flag. A missing extra reads back as false, which opens the news
     * list.
     */
    private static final String EXTRA_SOURCE = "extra_source";

    private RecyclerView recyclerView;
    private boolean isVideo;

    /**
     * Builds the launch intent: true opens the video categories and false the news categories.
     */
    public static Intent createIntent(Context context, boolean isVideo) {
        Intent intent = new Intent(context, CategoryChoiceActivity.class);
        intent.putExtra(EXTRA_SOURCE, isVideo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_choice);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView tvHead = findViewById(R.id.text_head);
        // Must be read before loadCategories runs, because that method branches on isVideo to pick
        // the endpoint, the saved-id list and the topic prefix.
        isVideo = getIntent().getBooleanExtra(EXTRA_SOURCE, false);
        if (isVideo) {
            setupToolbar(toolbar, "Video Categories");
            tvHead.setText("Select Video categories for notification.");
        } else {
            setupToolbar(toolbar, "نیوز کیٹگریز");
            tvHead.setText(R.string.select_news_categories_for_notification);
        }
        loadCategories();
    }

    public void loadCategories() {
        recyclerView = findViewById(R.id.recycler_view_category_choice);
        if (isVideo) {
            App.getApi().getYoutubeCategories(new ApiCallback<VideoCategory>(VideoCategory.class) {
                @Override
                public void onResponse(ApiResponse<VideoCategory> response) {
                    // A result that arrives after the activity is finishing or destroyed is
                    // dropped, so no adapter is attached to a dead screen. A failed response also
                    // leaves the list empty.
                    if (response.isSuccessful() && !isFinishing() && !isDestroyed()) {

                        List<VideoCategory> categories = response.getData();
                        List<String> savedIds = App.preferences.getVideoCategories();
                        // Marks each category active only when its id is in the saved set. For
                        // example, saved ["2","5"] turns on ids 2 and 5 and leaves every other id
                        // off.
                        for (int i = 0; i < categories.size(); i++) {
                            boolean isActive = isVideoCategoryActive(savedIds, categories.get(i));
                            categories.get(i).setActive(isActive);
                        }
                        CategoryChoiceAdapter<VideoCategory> adapter = new CategoryChoiceAdapter<>(categories, CategoryChoiceActivity.this,
                                (position, category, isChecked) -> onVideoCategoryToggled(position, category, isChecked));
                        recyclerView.setLayoutManager(new LinearLayoutManager(CategoryChoiceActivity.this));
                        recyclerView.addItemDecoration(new DividerItemDecoration(CategoryChoiceActivity.this, LinearLayoutManager.VERTICAL));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(adapter);
                    }
                }

                private static void onVideoCategoryToggled(int position, VideoCategory category, boolean isChecked) {
                    category.setActive(isChecked);
                    if (isChecked) {
                        // The topic name is the prefix plus the numeric id, so id 5 gives
                        // "video_5". Unsubscribing uses the same string.
                        MyFirebaseMessagingService.subscribeToTopic("video_" + category.getId());
                        App.preferences.addVideoCategory(String.valueOf(category.getId()));
                    } else {
                        MyFirebaseMessagingService.unsubscribeFromTopic("video_" + category.getId());
                        App.preferences.removeVideoCategory(String.valueOf(category.getId()));
                    }
                }
            });
        } else {
            App.getApi().getNewsCategories(new ApiCallback<Category>(Category.class) {
                @Override
                public void onResponse(ApiResponse<Category> response) {
                    if (response.isSuccessful() && !isFinishing() && !isDestroyed()) {

                        List<Category> categories = response.getData();
                        List<String> savedIds = App.preferences.getNewsCategories();
                        for (int i = 0; i < categories.size(); i++) {
                            boolean isActive = isNewsCategoryActive(savedIds, categories.get(i));
                            categories.get(i).setActive(isActive);
                        }
                        CategoryChoiceAdapter<Category> adapter = new CategoryChoiceAdapter<>(categories, CategoryChoiceActivity.this,
                                (position, category, isChecked) -> onNewsCategoryToggled(position, category, isChecked));
                        recyclerView.setLayoutManager(new LinearLayoutManager(CategoryChoiceActivity.this));
                        recyclerView.addItemDecoration(new DividerItemDecoration(CategoryChoiceActivity.this, LinearLayoutManager.VERTICAL));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(adapter);
                    }
                }

                private static void onNewsCategoryToggled(int position, Category category, boolean isChecked) {
                    category.setActive(isChecked);
                    // The category with id 1 also sets the feature-notification-disabled
                    // preference to the opposite of its checkbox. This happens before the usual
                    // topic and saved-id update.
                    if (category.getId() == 1) {
                        App.preferences.setFeatureNotificationDisabled(!isChecked);
                    }
                    if (isChecked) {
                        MyFirebaseMessagingService.subscribeToTopic("news_" + category.getId());
                        App.preferences.addNewsCategory(String.valueOf(category.getId()));
                    } else {
                        MyFirebaseMessagingService.unsubscribeFromTopic("news_" + category.getId());
                        App.preferences.removeNewsCategory(String.valueOf(category.getId()));
                    }
                }

            });
        }
    }

    /**
     * Returns true when any saved id parses to the category's id. Entries that are not integers
     * are skipped and do not fail the check. For saved ["3","x","7"] and id 7, "3" does not match,
     * "x" throws and is ignored, and "7" matches. An empty list returns false.
     */
    private boolean isNewsCategoryActive(List<String> savedIds, Category category) {
        for (int i = 0; i < savedIds.size(); i++)
            try {
                if (Integer.parseInt(savedIds.get(i)) == category.getId()) {
                    return true;
                }
            } catch (NumberFormatException ignored) {
            }

        return false;
    }

    /**
     * Uses the same matching as isNewsCategoryActive, applied to the saved video ids, with
     * non-numeric entries skipped.
     */
    private boolean isVideoCategoryActive(List<String> savedIds, VideoCategory category) {
        for (int i = 0; i < savedIds.size(); i++)
            try {
                if (Integer.parseInt(savedIds.get(i)) == category.getId()) {
                    return true;
                }
            } catch (NumberFormatException ignored) {
            }

        return false;
    }

}
