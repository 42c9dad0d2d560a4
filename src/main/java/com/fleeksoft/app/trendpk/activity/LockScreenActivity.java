/*
 * Shows a two-page vertical pager over the lock screen: page 0 is a LockHomeFragment and page 1 is
 * a NewsFragment created with true. The window flags let it appear without the device being
 * unlocked. An EventBus subscription closes the screen when a UserPresentEvent arrives and the
 * keyguard is no longer locked. Pressing back on the news page returns to page 0 instead of
 * leaving.
 */
package com.fleeksoft.app.trendpk.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.event.UserPresentEvent;
import com.fleeksoft.app.trendpk.favourite.LockHomeFragment;
import com.fleeksoft.app.trendpk.favourite.NewsFragment;
import com.fleeksoft.app.trendpk.view.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockScreenActivity extends BaseActivity {
    public VerticalViewPager viewPager;
    private LockHomeFragment lockScreenFragment;
    private NewsFragment newsListFragment;
    private PowerManager powerManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registered check prevents a second registration of the same subscriber, which
        // EventBus rejects with an exception. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        setContentView(R.layout.activity_lock_screen);

        lockScreenFragment = new LockHomeFragment();
        newsListFragment = NewsFragment.newInstance(true);

        viewPager = findViewById(R.id.viewPager);
        // getItem returns the two instances created just above: position 0 gets the lock home page
        // and any other position gets the news list.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return lockScreenFragment;
                } else {
                    return newsListFragment;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back on page 1 only moves the pager to page 0. Only back on page 0 reaches the default
        // behaviour.
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs on the main thread. Because of the keyguard check, a user-present event that arrives
     * while the device is still locked leaves the screen up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPresentEvent(UserPresentEvent event) {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardLocked()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
