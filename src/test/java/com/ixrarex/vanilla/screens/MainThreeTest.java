/*
 * Robolectric tests of the add-on install screen MainThree, which reads m1n flags from the same
 * preferences file that MainTwoTest checks. Without a flag, a button shows a toast and opens no
 * dialog. With the flag set, the dialog's action button reads "Install\nAddon" and leads through
 * progress to a result label. With m1n1 to m1n5 all set, addon e ends on "Open Mod". Open Mod
 * shows a toast while no app views application/mcaddon. Otherwise it copies asset
 * devapgame.mcaddon into the cache, starts VIEW on a content URI and clears the five flags.
 */
package com.ixrarex.vanilla.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import com.ixrarex.vanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainThreeTest {
    /**
     * Tests write flags here before or after building the screen to put it into each state.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("idatasyss22", Context.MODE_PRIVATE);

    private static void idle(long millis) {
        // idle(0) runs only tasks already due; larger values also run tasks posted up to that many
        // milliseconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks an add-on's button, then "Install Addon" in its dialog, and waits out the progress. */
    private static Button install(MainThree activity, int addonButtonId) {
        activity.findViewById(addonButtonId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Button action = dialog.findViewById(R.id.dbfui443);
        // The label is checked only after one second of looper time, so the screen must set it
        // within that wait.
        idle(1000);
        assertEquals("Install\nAddon", action.getText().toString());
        action.performClick();
        // 3600 ms must cover the whole progress; the returned button then carries the result
        // label.
        idle(3600);
        return action;
    }

    @Test
    public void installsOnlyDownloadedAddons() {
        MainThree activity = Robolectric.buildActivity(MainThree.class).setup().get();
        // With no flags stored, addon b is refused before any dialog is built.
        activity.findViewById(R.id.idbuttoninstalladdonb).performClick();
        assertEquals("The download was not completed on the previous screen", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The activity already exists here, so this test relies on the screen reading the flag at
        // click time.
        prefs.edit().putBoolean("m1n1", true).apply();
        assertEquals("Close", install(activity, R.id.idbuttoninstalladdona).getText().toString());
        // Both the dialog button and the grid button change when the install ends.
        assertEquals("Completed", ((Button) activity.findViewById(R.id.idbuttoninstalladdona)).getText().toString());
    }

    @Test
    public void installOfflineShowsToast() {
        prefs.edit().putBoolean("m1n1", true).apply();
        MainThree activity = Robolectric.buildActivity(MainThree.class).setup().get();
        // The flag is set, so the only reason left to refuse is the missing network.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        activity.findViewById(R.id.idbuttoninstalladdona).performClick();
        assertEquals("Internet signal lost", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void openModHandsTheAddonToMinecraft() throws Exception {
        for (int i = 1; i <= 5; i++) {
            prefs.edit().putBoolean("m1n" + i, true).apply();
        }
        MainThree activity = Robolectric.buildActivity(MainThree.class).setup().get();
        Button action = install(activity, R.id.idbuttoninstalladdone);
        assertEquals("Open Mod", action.getText().toString());

        action.performClick();
        // idle(0) runs whatever the click posted to the main looper before the toast is read.
        idle(0);
        assertEquals("Minecraft not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // When no handler is found the flags stay set, so the user can try again.
        assertTrue(prefs.getBoolean("m1n5", false));

        // an activity for VIEW of application/mcaddon stands for Minecraft being installed
        ComponentName minecraft = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        // An activity of another package with this filter makes the screen's handler lookup
        // succeed on the next click.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/mcaddon");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(minecraft);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(minecraft, filter);
        action.performClick();
        idle(0);

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URI path addonfile/devapgame.mcaddon maps to the cache file that is compared below.
        assertEquals("content://com.ixrarex.vanilla.htornadoweather.provider/addonfile/devapgame.mcaddon", view.getDataString());
        assertEquals("application/mcaddon", view.getType());
        byte[] addon;
        // The asset stream is closed by try-with-resources.
        try (InputStream asset = activity.getAssets().open("devapgame.mcaddon")) {
            addon = asset.readAllBytes();
        }
        File shared = new File(activity.getCacheDir(), "addonfile/devapgame.mcaddon");
        assertArrayEquals(addon, Files.readAllBytes(shared.toPath()));
        for (int i = 1; i <= 5; i++) {
            // The default is true, so each assertFalse proves the key was written false rather
            // than simply missing.
            assertFalse(prefs.getBoolean("m1n" + i, true));
        }

        // the cache is cleared while the copy in the files folder stays: the add-on is shared whole, not twice over
        shared.delete();
        // The folder can be deleted only once it is empty, hence the file is removed first; the
        // next click must rebuild both.
        shared.getParentFile().delete();
        action.performClick();
        idle(0);
        // The button still acts after the flags were cleared, and the rebuilt file must match the
        // asset byte for byte.
        assertArrayEquals(addon, Files.readAllBytes(shared.toPath()));
    }

    @Test
    public void backAndMoreApps() {
        MainThree activity = Robolectric.buildActivity(MainThree.class).setup().get();

        activity.findViewById(R.id.idbuttonmoreappsaddon3).performClick();
        // A getNextStartedActivity call consumes the intent, so the back check below sees only its
        // own intent.
        assertEquals("https://play.google.com/store/apps/developer?id=Devapp+Vanilla", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.idbuttongoback).performClick();
        assertEquals(MainOne.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
