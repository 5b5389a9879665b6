package com.tellazo.alpha;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the app from its launcher as a
 * new user would, prints each screen it reaches with its visible texts, and writes a screenshot
 * of the last one to target/screens/start.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity current = AppRun.launch();
        print(current);
        Intent next;
        // Same walk as AppRun.follow, but each screen is printed as it is reached.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            current = AppRun.start(next);
            print(current);
        }
        // Relative to the working directory the test runs in.
        File png = new File("target/screens/start.png");
        AppRun.screenshot(current, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : AppRun.visibleTexts(activity)) {
            // Newlines are flattened so each text prints on one line.
            System.out.println("    " + text.replace('\n', ' '));
        }
    }
}
