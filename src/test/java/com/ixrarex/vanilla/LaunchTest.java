/*
 * Robolectric tests of app start-up. Each test launches the activity the manifest marks as
 * launcher and checks what happens next. When the device is online and ads start, SplashScreenDev
 * forwards to SplashScreen and finishes. When the device is offline or Unity Ads fails to
 * initialize, view zxcc is shown and nothing is started. SplashScreen's button dif94 appears once
 * the main looper clock passes four seconds, and it opens MainOne. goOffline clears the active
 * network, so any connectivity check made after it sees no network.
 */
package com.ixrarex.vanilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.ixrarex.vanilla.screens.MainOne;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * JUnit makes a new instance for each test and Robolectric gives each test a fresh
     * application, so the offline state from goOffline does not carry into other tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as Android does when its icon is tapped: the launcher activity of the manifest. */
    private Activity launch() throws Exception {
        // The intent is resolved from the merged manifest's MAIN/LAUNCHER entry; if there is none
        // it is null and the next line fails with a NullPointerException.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, postCreate, resume and visible, so any check the activity
        // makes in those callbacks has already run when this returns.
        return Robolectric.buildActivity(launcherClass, launcher).setup().get();
    }

    private void goOffline() {
        // A null active network is what getActiveNetworkInfo then returns, which code that tests
        // connectivity reads as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launcherOpensSplashScreen() throws Exception {
        Activity activity = launch();

        assertEquals(SplashScreenDev.class, activity.getClass());
        // getNextStartedActivity removes and returns the oldest queued intent, or null when the
        // activity started none.
        assertEquals(SplashScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherOfflineShowsRetry() throws Exception {
        // The network must be cleared before launch because the launcher makes its check during
        // setup().
        goOffline();
        Activity activity = launch();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.zxcc).getVisibility());
        assertEquals("Internet signal lost", ShadowToast.getTextOfLatestToast());
        // Null proves the offline path stops short of forwarding to SplashScreen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Unity Ads as it answers when it cannot start. */
    @Implements(UnityAds.class)
    public static class FailingUnityAds {
        /**
         * Matching the signature of UnityAds.initialize lets this method replace it while the
         * shadow is active.
         */
        @Implementation
        public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
            // The failure is reported synchronously inside initialize, so the failure branch has
            // already run when setup() returns.
            listener.onInitializationFailed(null, "initialization failed");
        }
    }

    @Test
    @Config(shadows = FailingUnityAds.class, instrumentedPackages = "com.unity3d.ads")
    public void launcherShowsRetryWhenAdsFailToStart() throws Exception {
        Activity activity = launch();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.zxcc).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void splashShowsContinueAfterFourSecondsAndOpensMenu() {
        SplashScreen activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        View continueButton = activity.findViewById(R.id.dif94);
        assertEquals(View.INVISIBLE, continueButton.getVisibility());

        // Robolectric's paused looper runs delayed tasks only when its clock is advanced;
        // advancing four seconds runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.dsfewfd).getVisibility());

        continueButton.performClick();
        assertEquals(MainOne.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashContinueOfflineShowsToast() {
        SplashScreen activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Going offline after setup() affects only the click's check, not the screen's creation.
        goOffline();

        activity.findViewById(R.id.dif94).performClick();
        assertEquals("Internet signal lost", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
