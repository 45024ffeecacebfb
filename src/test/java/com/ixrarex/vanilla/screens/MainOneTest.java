/*
 * Robolectric tests of the menu screen MainOne. Each of three buttons starts its own intent: two
 * start screens and one opens a store web page. An offline click shows a toast and starts nothing,
 * and back leads to SplashScreen.
 */
package com.ixrarex.vanilla.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixrarex.vanilla.R;
import com.ixrarex.vanilla.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainOneTest {

    /**
     * Builds a new activity on every call, so the only queued intent is the one this click
     * started. Explicit intents yield their class name and view intents their data string. A click
     * that starts nothing leaves started null, and the test fails.
     */
    private static String clickAndGetStarted(int buttonId) {
        MainOne activity = Robolectric.buildActivity(MainOne.class).setup().get();
        activity.findViewById(buttonId).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString();
    }

    @Test
    public void menuOpensScreensAfterAdAndStorePage() {
        assertEquals(MainTwo.class.getName(), clickAndGetStarted(R.id.bbbnmmmz));
        assertEquals(MainThree.class.getName(), clickAndGetStarted(R.id.nbvccx));
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", clickAndGetStarted(R.id.nxbcbn2));
    }

    @Test
    public void menuOfflineShowsToast() {
        MainOne activity = Robolectric.buildActivity(MainOne.class).setup().get();
        // The network is cleared after setup(), so only the click's connectivity check sees it.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        activity.findViewById(R.id.bbbnmmmz).performClick();
        assertEquals("Internet signal lost", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backOpensSplashScreen() {
        MainOne activity = Robolectric.buildActivity(MainOne.class).setup().get();

        // onBackPressed is called directly rather than through a key event.
        activity.onBackPressed();
        assertEquals(SplashScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
