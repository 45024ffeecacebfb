/*
 * Robolectric tests of the download screen MainTwo, which writes m1n flags to preferences file
 * idatasyss22. Unless m1n0re is true, the screen shows a review prompt on creation; accepting it
 * sets m1n0re and opens a market URI. An add-on button opens a dialog that goes from "Get\nAddon"
 * through progress to "Close". Reaching "Close" sets that add-on's flag and marks the grid button
 * "Completed". Offline clicks show a toast and no dialog.
 */
package com.ixrarex.vanilla.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.ixrarex.vanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTwoTest {
    /**
     * MainThree reads the same file, so the flags set here are what unlock installs there.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("idatasyss22", Context.MODE_PRIVATE);

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks an add-on's button and walks its dialog: "Get Addon", progress, then "Close". */
    private void download(MainTwo activity, int addonButtonId, String pref) {
        Button addonButton = activity.findViewById(addonButtonId);
        addonButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Button action = dialog.findViewById(R.id.dbfui443);
        // ik78 stays GONE until the download finishes.
        View done = dialog.findViewById(R.id.ik78);
        idle(1000);
        assertEquals("Get\nAddon", action.getText().toString());
        assertEquals(View.GONE, done.getVisibility());

        action.performClick();
        // Progress must show synchronously on click, before any looper time passes.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dsfewfd).getVisibility());
        // 3600 ms of looper time must cover the whole download.
        idle(3600);
        assertEquals("Close", action.getText().toString());
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals("Completed", addonButton.getText().toString());
        // The default false means true here proves the flag was written.
        assertTrue(prefs.getBoolean(pref, false));

        action.performClick();
        // The same button, once it reads "Close", dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadsAddonWithAndWithoutAd() {
        // Presetting m1n0re keeps the review prompt from appearing, so the latest dialog is the
        // add-on's.
        prefs.edit().putBoolean("m1n0re", true).apply();
        MainTwo activity = Robolectric.buildActivity(MainTwo.class).setup().get();

        download(activity, R.id.idbuttongetaddona, "m1n1");
        download(activity, R.id.idbuttongetaddonc, "m1n3");
        // Only the clicked add-ons' flags are written; m1n2 stays unset.
        assertFalse(prefs.getBoolean("m1n2", false));
    }

    @Test
    public void downloadOfflineShowsToastAndNoDialog() {
        // Without this flag the review prompt would be the latest dialog, and the assertNull below
        // would fail.
        prefs.edit().putBoolean("m1n0re", true).apply();
        MainTwo activity = Robolectric.buildActivity(MainTwo.class).setup().get();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        activity.findViewById(R.id.idbuttongetaddona).performClick();
        assertEquals("Internet signal lost", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void reviewPromptUntilAccepted() {
        MainTwo activity = Robolectric.buildActivity(MainTwo.class).setup().get();
        // With m1n0re unset, the prompt is shown during setup().
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work posted by the positive button runs only once the looper is idled.
        idle(0);
        assertTrue(prefs.getBoolean("m1n0re", false));
        assertEquals("market://details?id=com.ixrarex.vanilla.htornadoweather", shadowOf(activity).getNextStartedActivity().getDataString());

        // A second screen, built after acceptance, must show no new dialog, so the latest is still
        // the first prompt.
        Robolectric.buildActivity(MainTwo.class).setup();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backAndMoreApps() {
        prefs.edit().putBoolean("m1n0re", true).apply();
        MainTwo activity = Robolectric.buildActivity(MainTwo.class).setup().get();

        activity.findViewById(R.id.idbuttonmoreappsaddon2).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.idbuttongoback).performClick();
        // The store page intent was consumed above, so this intent is the back button's.
        assertEquals(MainOne.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
