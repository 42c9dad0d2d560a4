/*
 * Shows a first-run intro built with the AppIntro library, adding one slide per feature and hiding
 * Skip. On Done, it opens HomeActivity, records in App.preferences that the intro was shown so
 * that SplashActivity routes to HomeActivity on later launches, then finishes.
 */
package com.fleeksoft.app.trendpk.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.favourite.StartupFragment;
import com.github.paolorotolo.appintro.AppIntro;

public class StartUpActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addSlide(StartupFragment.newInstance(R.drawable.mobile_video, "Trending Videos",
                "TrendPk App let you update with top trending videos"));

        // The Live TV slide is left out when App.isAppRestricted(), the same rule MainTabsFragment
        // uses for its Live TV tab.
        if (!App.isAppRestricted()) {
            addSlide(StartupFragment.newInstance(R.drawable.mobile_livetv, "Live TV",
                    "View your most favourite News, Entertainment, Sports and other TV Channels"));
        }

        addSlide(StartupFragment.newInstance(R.drawable.mobile_news, "News",
                "Update yourself with top trending news from diverse categories on daily basis"));

        addSlide(StartupFragment.newInstance(R.drawable.mobile_radio, "Listen Radio",
                "Listen Live Radio from all over the Pakistan"));

        // Hide Skip button.
        showSkipButton(false);
        // A transparent separator hides the line above the bottom bar.
        setSeparatorColor(getResources().getColor(android.R.color.transparent));
        setBarColor(getResources().getColor(R.color.grayTransparent));
        setColorDoneText(getResources().getColor(R.color.white));
        setNextArrowColor(getResources().getColor(R.color.white));
        // The first color is for the current page's indicator dot, the second for the other dots.
        setIndicatorColor(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.white));


    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        startActivity(new Intent(this, HomeActivity.class));
        // Stored after starting HomeActivity but before finish; without it SplashActivity would
        // route here again on the next launch.
        App.preferences.setIntroShown(true);

        finish();
    }


}
