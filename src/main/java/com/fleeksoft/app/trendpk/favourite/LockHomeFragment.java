/*
 * Builds the lock-screen home page: today's weekday and date, a vertical list of news rows, a
 * swipe control that unlocks, and a switch that can turn lock-screen news off. When the view is
 * created, the list is first filled from App.categories and then replaced if the getNewsByCategory
 * request for id 1 returns data. Swiping, or confirming the disable dialog, starts
 * UnlockTriggerActivity and finishes the host activity. Tapping the pulsing arrow moves the host
 * LockScreenActivity's pager to page 1, and tapping a row opens that item's detail screen with a
 * slide animation.
 */
package com.fleeksoft.app.trendpk.favourite;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.activity.LockScreenActivity;
import com.fleeksoft.app.trendpk.activity.NewsDetailActivity;
import com.fleeksoft.app.trendpk.activity.UnlockTriggerActivity;
import com.fleeksoft.app.trendpk.core.AppUtils;
import com.fleeksoft.app.trendpk.helper.DateHelper;
import com.fleeksoft.app.trendpk.model.NewsItem;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.fleeksoft.app.trendpk.view.SwipeButton.SwipeButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LockHomeFragment extends Fragment {

    TextView weekdayText;
    TextView dateText;
    private SwitchCompat menuSwitch;
    private View rootView;
    private LinearLayout mainLayout;

    SwipeButton swipeButton;
    ImageView arrowDown;
    private int displayWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lock_home, container, false);
        displayWidth = AppUtils.getDisplayWidth(
                getActivity());
        setupViews(rootView);
        return rootView;
    }

    private void setupViews(View rootView) {
        mainLayout = rootView.findViewById(R.id.main_layout);
        arrowDown = rootView.findViewById(R.id.arrow_down);
        // mainLayout must already be assigned here, because loadNews calls showNewsList at once
        // and that method clears and fills mainLayout.
        loadNews();
        menuSwitch = rootView.findViewById(R.id.image_menu);
        swipeButton = rootView.findViewById(R.id.swipe_btn);
        // A completed swipe unlocks through openUnlockTrigger, which also closes the lock screen.
        swipeButton.setOnActiveListener(() -> openUnlockTrigger());
        weekdayText = rootView.findViewById(R.id.text_today_weekday);
        dateText = rootView.findViewById(R.id.text_today_date);

        Time now = new Time(
                Time.getCurrentTimezone());
        now.setToNow();

        // The pattern "EE" gives the abbreviated weekday name in the device's default locale.
        String weekday = new SimpleDateFormat("EE",
                Locale.getDefault()).format(
                new Date());
        weekdayText.setText(weekday);
        // The pattern "MMM dd" gives the abbreviated month name followed by a two-digit day of the
        // month.
        String date = (String) DateFormat.format(
                "MMM dd", new Date());
        dateText.setText(date);

        // Only a switch to checked asks for confirmation; unchecking it does nothing.
        menuSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onLockNewsToggled(compoundButton, isChecked));

        // set arrow animation
        Animation animFill = AnimationUtils.loadAnimation(
                getActivity(),
                R.anim.alpha_scale_animation);
        // The hint arrow keeps pulsing while the view is shown.
        animFill.setRepeatCount(Animation.INFINITE);
        arrowDown.setAnimation(animFill);
        // The arrow shortcut opens the news page of the host's pager.
        arrowDown.setOnClickListener(v -> showNewsPage(v));


        // show the hint on the switch only once
        if (!App.preferences.isLockNewsTipShown()) {
            // The flag is saved before the tooltip is shown, so later views skip the tip even if
            // this one is dismissed early.
            App.preferences.setLockNewsTip(true);
            com.github.florent37.viewtooltip.ViewTooltip.on(this, menuSwitch).autoHide(false, 5000L)
                    .clickToHide(true)
                    .text("Disable lock screen news").show();
        }


    }

    /**
     * The list is shown at once from App.categories, then rebuilt from the category-1 response.
     * The callback touches views only while the fragment is still attached, because the reply can
     * arrive after it is gone. On failure or null data the first list stays on screen.
     */
    private void loadNews() {
        showNewsList(App.categories);
        App.getApi().getNewsByCategory(new ApiCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onResponse(ApiResponse<NewsItem> response) {
                if (getActivity() != null && isAdded() && response.isSuccessful() && response.getData() != null) {
                    showNewsList(response.getData());
                }
            }
        }, 1);
    }

    /**
     * UnlockTriggerActivity is started before the lock-screen activity finishes. Nothing happens
     * if the fragment is already detached.
     */
    private void openUnlockTrigger() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, UnlockTriggerActivity.class);
            startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Cancelling calls setChecked(false), which runs this listener again with false, so the dialog
     * does not reopen.
     */
    private void onLockNewsToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            confirmDisableNews(compoundButton);
        }
    }

    /**
     * The host must be LockScreenActivity, because its viewPager is reached through a direct cast.
     */
    private void showNewsPage(View v) {
        ((LockScreenActivity) getActivity()).viewPager.setCurrentItem(1);
    }

    private void confirmDisableNews(CompoundButton compoundButton) {
        new AlertDialog.Builder(getActivity())
                .setTitle("Disable LockScreen News?")
                .setMessage("Do you realy want to disable lock screen news?\nYou can enable lock screen news again from app settings.")
                .setPositiveButton("Yes,Disable", (dialogInterface, which) -> disableLockNews(dialogInterface, which))
                .setNegativeButton("No", (dialogInterface, which) -> cancelDisableNews(compoundButton, dialogInterface, which))
                .show();

    }

    private void disableLockNews(DialogInterface dialogInterface, int which) {
        // apply() writes the "lock_screen_news" flag asynchronously, so the following steps do not
        // wait for the disk.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("lock_screen_news", false).apply();
        startActivity(new Intent(getContext(), UnlockTriggerActivity.class));
        getActivity().finish();
        App.getInstance().disableLockScreen();
    }


    /**
     * Puts the switch back to unchecked so it matches the unchanged setting. The method is static
     * because it uses only its arguments.
     */
    private static void cancelDisableNews(CompoundButton compoundButton, DialogInterface dialogInterface, int which) {
        compoundButton.setChecked(false);
        dialogInterface.dismiss();
    }

    /**
     * Removing all views first means the second call, made with fetched news, replaces the cached
     * rows instead of appending to them. An empty list leaves the layout empty.
     */
    private void showNewsList(List<NewsItem> items) {
        mainLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View view = View.inflate(getActivity(),
                    R.layout.list_item_trending_light,
                    null);
            ((TextView) view.findViewById(
                    R.id.title_text)).setText(
                    items.get(i).getTitle());
            ((TextView) view.findViewById(
                    R.id.description_text)).setText(
                    Html.fromHtml(items.get(i)
                            .getDescription()));
            ((TextView) view.findViewById(
                    R.id.text_time)).setText(
                    DateHelper.formatDate(
                            items.get(i).getNewsDate()));

            // Glide loads each row's small image into its ImageView asynchronously.
            ImageView imageView = view.findViewById(
                    R.id.trending_image);
            Glide.with(getActivity())
                    .load(items.get(i).getSmallImageUri())
                    .into(imageView);

            // The row's position is stored as its tag so one click handler can find the matching
            // item.
            view.setTag(i);
            view.setOnClickListener(v -> openNewsDetail(items, v));
            mainLayout.addView(view);
        }
    }

    private void openNewsDetail(List<NewsItem> items, View v) {

        // The tag indexes into the same list that built the rows, because the lambda captured that
        // list. For example, the third row has tag 2 and opens items.get(2).
        int index = (int) v.getTag();
        Intent intent = NewsDetailActivity.createIntent(getActivity(), items.get(index), true);
        startActivity(intent,
                ActivityOptionsCompat.makeCustomAnimation(
                        getActivity(), R.anim.enter_from_right,
                        R.anim.exit_to_left).toBundle());
    }
}
