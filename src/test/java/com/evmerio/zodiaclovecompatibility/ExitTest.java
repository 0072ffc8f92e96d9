/*
 * Drives the exit panel on the splash and its link with the main screen. Back on the splash swaps
 * the start button and title for the exit panel. The panel's no, rate and yes buttons hide it,
 * open the store, or finish the activity. Back on MainActivity finishes it, and the splash shows
 * its exit panel when it resumes. MainActivity's own exit layout stays visible, and its static
 * exitbool ends false.
 */
package com.evmerio.zodiaclovecompatibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The exit panels of the splash and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /**
     * Throws NullPointerException if the id is not in the activity's current layout.
     */
    private static int visibility(android.app.Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void backOnTheSplashShowsTheExitPanel() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.INVISIBLE, visibility(splash, R.id.exitlayout));
        splash.onBackPressed();
        assertEquals(View.VISIBLE, visibility(splash, R.id.exitlayout));
        // While the panel shows, the start button and title are INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, visibility(splash, R.id.startbtn));
        assertEquals(View.INVISIBLE, visibility(splash, R.id.title));

        splash.findViewById(R.id.nobtn).performClick();
        assertEquals(View.INVISIBLE, visibility(splash, R.id.exitlayout));
        assertEquals(View.VISIBLE, visibility(splash, R.id.startbtn));

        // Back reopens the panel. The rate button only starts the store intent and leaves the
        // splash running.
        splash.onBackPressed();
        splash.findViewById(R.id.ratebtn).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(MyApplication.appurl, store.getDataString());
        assertFalse(splash.isFinishing());

        // Of the three panel buttons, only yes finishes the splash.
        splash.findViewById(R.id.yesbtn).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheMainScreenReturnsToTheSplashExitWithTheExitInterstitial() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().findViewById(R.id.startbtn).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup().get();
        // Pausing and stopping the splash mirrors MainActivity covering it, so the restart and
        // resume below replay its return to the foreground.
        splash.pause().stop();

        main.onBackPressed();
        assertTrue(main.isFinishing());

        splash.restart().resume();
        assertEquals(View.VISIBLE, visibility(splash.get(), R.id.exitlayout));
        assertEquals(View.INVISIBLE, visibility(splash.get(), R.id.startbtn));
        assertEquals(View.VISIBLE, visibility(main, R.id.exitRelative));
        assertEquals(View.INVISIBLE, visibility(main, R.id.gridRelative));
        // exitbool is static, so its value is read from the class after both activities have gone
        // through their callbacks.
        assertFalse(MainActivity.exitbool);
    }
}
