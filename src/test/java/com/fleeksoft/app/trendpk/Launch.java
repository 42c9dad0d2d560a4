/*
 * Drives one cold start for looking at, not for checking: a fresh process from the harness, a
 * launch that returns whichever activity ends on top, then that activity's class name, visible
 * texts and a screenshot, with no assertions.
 */
package com.fleeksoft.app.trendpk;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the app on the sample data and the local server, from the launcher icon until the
 * screen settles. Prints the texts of the top screen and writes target/screen.png.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Harness harness = new Harness().startProcess();
        // Stored state such as the intro flag decides which activity comes back here.
        Activity top = harness.launch();
        System.out.println("Screen: " + top.getClass().getSimpleName());
        for (String text : Harness.texts(top)) {
            System.out.println("  " + text);
        }
        Harness.screenshot(top, "target/screen.png");
        System.out.println("Wrote target/screen.png");
    }
}
