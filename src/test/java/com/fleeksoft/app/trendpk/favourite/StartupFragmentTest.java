/*
 * Adds an onboarding slide built with an image resource, a title and a description to a plain
 * activity. It then checks that the slide's views show exactly those three values.
 */
package com.fleeksoft.app.trendpk.favourite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fleeksoft.app.trendpk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartupFragmentTest {
    @Test
    public void showsTheImageTitleAndDescriptionItWasMadeWith() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StartupFragment slide = StartupFragment.newInstance(R.drawable.mobile_news, "News", "Latest news in Urdu");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, slide).commit();
        // The fragment commit is queued, so the main looper is idled before getView can return the
        // inflated slide.
        ShadowLooper.idleMainLooper();

        assertEquals("News", ((TextView) slide.getView().findViewById(R.id.text_title)).getText().toString());
        assertEquals("Latest news in Urdu", ((TextView) slide.getView().findViewById(R.id.text_description)).getText().toString());
        ImageView image = slide.getView().findViewById(R.id.image_head);
        // The image is checked by the drawable resource it was created from, which must equal the
        // id passed to newInstance.
        assertEquals(R.drawable.mobile_news, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
