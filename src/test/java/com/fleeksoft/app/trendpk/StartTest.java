/*
 * Starts the app from scratch through the harness and follows the first screens a user reaches. A
 * first run shows the intro slides, a run after the intro has been recorded goes to Home, and a
 * missing config document stops the app at the splash. Each test sets the stored state, the intro
 * flag or config/app, before startProcess so the start reads it.
 */
package com.fleeksoft.app.trendpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fleeksoft.app.trendpk.activity.FeedbackActivity;
import com.fleeksoft.app.trendpk.activity.HomeActivity;
import com.fleeksoft.app.trendpk.activity.SplashActivity;
import com.fleeksoft.app.trendpk.activity.StartUpActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The start, from the launcher icon, on the sample data and the local server. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsTheIntroAndDoneOpensTheVideosTab() throws Exception {
        Harness harness = new Harness().startProcess();
        Activity intro = harness.launch();
        assertEquals(StartUpActivity.class, intro.getClass());
        // Each slide's title must be on screen before moving on; the last slide is left with DONE
        // and the others with the arrow button.
        for (String slide : new String[]{"Trending Videos", "Live TV", "News", "Listen Radio"}) {
            assertTrue(Harness.texts(intro).contains(slide));
            harness.tap(slide.equals("Listen Radio") ? "DONE" : "NEXT \u2192");
        }

        Activity home = harness.top();
        assertEquals(HomeActivity.class, home.getClass());
        List<String> texts = Harness.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Music", "Comedy", "Cooking")));
        assertTrue(texts.toString(), texts.contains("Sample song one"));
        // Finishing the intro records it, which is what sends later starts straight to Home.
        assertTrue(App.preferences.isIntroShown());
    }

    @Test
    public void laterRunsGoStraightHome() throws Exception {
        App.preferences.setIntroShown(true);
        assertEquals(HomeActivity.class, new Harness().startProcess().launch().getClass());
    }

    @Test
    public void withoutConfigTheSplashOffersContactUs() throws Exception {
        // With config/app deleted, the start stays at the splash instead of moving on.
        FirebaseFirestore.getInstance().document("config/app").delete();
        Harness harness = new Harness().startProcess();
        Activity splash = harness.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        harness.tap("Contact Us");
        assertEquals(FeedbackActivity.class, harness.top().getClass());
    }
}
