/*
 * Starts the app the way the launcher does and checks the path from the splash to the sign grid.
 * The application object must be MyApplication, and the launcher activity is looked up from the
 * manifest's launch intent. Clicking the start button must start MainActivity, whose grid adapter
 * holds 12 entries.
 */
package com.evmerio.zodiaclovecompatibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher entry of the manifest starts the splash, with MyApplication run first. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashAndStartOpensTheGrid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MyApplication);
        // Pins the banner ad unit constant to the value this build expects.
        assertEquals("YOUR_BANNER_AD_UNIT_ID", MyApplication.AD_UNIT_ID_BANNER);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolving the class from the launch intent, rather than naming SplashActivity, makes the
        // test fail if the manifest's launcher entry changes.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        TextView title = splash.findViewById(R.id.title);
        Button start = splash.findViewById(R.id.startbtn);
        assertEquals("Zodiac Love Compatibility", title.getText().toString());
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        // The intent recorded by the click is used to build MainActivity, so any extras the splash
        // puts on it reach the grid screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GridView grid = main.findViewById(R.id.gridview1);
        assertEquals(12, grid.getAdapter().getCount());
    }
}
