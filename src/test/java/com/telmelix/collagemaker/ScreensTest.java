package com.telmelix.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The screens around the picker: the splash and ad screen, the rate prompt, exit, settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Installing this package in exitWithAllInstalled leaves the exit dialog nothing to list.
     */
    private static final String OFFERED = "com.telmelix.waterfallphoto.frames";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Intent splash;

    @Before
    public void launch() {
        // The ad fields are static; clearing them keeps an ad from an earlier test out of this
        // one.
        StartActivity.clearAdResources();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Launching the picker starts the splash first; its intent is kept for the splash tests.
        splash = shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the clock run in 16 ms frames, so animations take their time as on a device. */
    private static void frames(long ms) {
        // With the choreographer paused, frame callbacks fire only as the looper clock moves.
        ShadowChoreographer.setPaused(true);
        // Steps of 16 ms round up: frames(3000) takes 188 steps, 3008 ms.
        for (long t = 0; t < ms; t += 16) {
            idle(16);
        }
    }

    private void back() {
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Sent straight to onKeyDown, where the activity handles Back.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, key);
    }

    private boolean resumeAfterShare() {
        // Set as returning from a share would set it; the check runs on the next resume.
        activity.pendingRateCheck = true;
        controller.pause().resume();
        // rateDialog stays null when a resume shows nothing.
        return activity.rateDialog != null && activity.rateDialog.isShowing();
    }

    // Job 1: the splash binds the ad, shows it with the ring after 3 s, closes when the ring ends.
    @Test
    public void splashShowsAd() {
        assertEquals(StartActivity.class.getName(), splash.getComponent().getClassName());
        // Reason 1 is the launch; the ad button sends 2.
        assertEquals(1, splash.getIntExtra("start_reason", 0));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, splash).setup().get();
        TextView title = (TextView) start.mAdLayout.findViewById(R.id.nativeAdTitle);
        assertEquals(StartActivity.mNativeAdFull.getAdTitle(), title.getText().toString());
        // The ad is bound but hidden until the 3 s wait ends.
        assertEquals(View.GONE, start.mAdLayout.getVisibility());
        frames(3000);
        assertEquals(View.VISIBLE, start.mAdLayout.getVisibility());
        assertEquals(View.VISIBLE, start.mCancelProgressView.getVisibility());
        // With the 16 ms rounding, the ring ends between 3904 and 4416 ms after the ad shows.
        frames(3900);
        assertFalse(start.isFinishing());
        frames(500);
        assertTrue(start.isFinishing());
        assertTrue(start.mIsFinished);
    }

    // Job 1: with no ad loaded in time the splash closes after its wait.
    @Test
    public void splashClosesWithoutAd() {
        // Only created; the ad is cleared after creation, so none is there when the wait ends.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, splash).create().get();
        StartActivity.clearAdResources();
        // The wait ends between 2.9 and 3.1 s.
        idle(2900);
        assertFalse(start.isFinishing());
        idle(200);
        assertTrue(start.isFinishing());
        assertEquals(View.GONE, start.mAdLayout.getVisibility());
    }

    // Job 15: the ad button opens the ad screen (reason 2), which frees the shared ad on closing.
    @Test
    public void adButtonFreesAd() {
        ((ViewGroup) activity.findViewById(R.id.layout_main_header)).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("start_reason", 0));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        frames(3000);
        // The shared ad is still held while the ad screen shows.
        assertNotNull(StartActivity.mNativeAdFull);
        frames(4400);
        assertTrue(start.isFinishing());
        // Closing the ad screen opened by the button releases the static ad.
        assertNull(StartActivity.mNativeAdFull);
    }

    // Job 10: rate dialog after a share; no thanks dismisses, rate opens the store and stops it.
    @Test
    public void ratePrompt() {
        assertTrue(resumeAfterShare());
        AlertDialog dialog = activity.rateDialog;
        dialog.findViewById(R.id.rate_5star_dialog_no_thanks).performClick();
        assertFalse(dialog.isShowing());
        // A resume with no pending check drops the dismissed dialog.
        controller.pause().resume();
        assertNull(activity.rateDialog);
        // Counts as in ratePromptCounts: at 1 nothing shows, at 2 it shows again.
        assertFalse(resumeAfterShare());
        assertTrue(resumeAfterShare());
        dialog = activity.rateDialog;
        dialog.findViewById(R.id.rate_5star_dialog_ok_sure).performClick();
        assertFalse(dialog.isShowing());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertFalse(PromptPrefs.isPromptRate(activity));
    }

    // Rule (job 10): resumes at counts 0..6 show the dialog at 0, 2 and 4; from 5 on it is off.
    @Test
    public void ratePromptCounts() {
        boolean[] shows = {true, false, true, false, true, false, false};
        for (int count = 0; count < shows.length; count++) {
            // Each round sets its own flag and count so rounds do not depend on one another.
            PromptPrefs.setPromptRate(activity, true);
            PromptPrefs.setRateChanceCount(activity, count);
            // A dialog still showing from the round before would make resumeAfterShare report
            // true.
            if (activity.rateDialog != null) {
                activity.rateDialog.dismiss();
            }
            assertEquals("count " + count, shows[count], resumeAfterShare());
            assertEquals("count " + count, count < 5, PromptPrefs.isPromptRate(activity));
            // Every resume after a share raises the count, whether or not the dialog shows.
            assertEquals(count + 1, PromptPrefs.getRateChanceCount(activity));
        }
        // The count keeps rising after the prompt is off: 6 becomes 7.
        resumeAfterShare();
        assertEquals(7, PromptPrefs.getRateChanceCount(activity));
    }

    // Job 13: Back on the picker lists apps not installed; an entry opens its store; button exits.
    @Test
    public void exitShowsAppWall() {
        back();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = (ListView) dialog.findViewById(R.id.app_wall_dialog_list_apps);
        assertEquals(2, list.getCount());
        // The row view comes from the adapter, as the list itself would pass it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + OFFERED, store.getDataString());
        // Opening a store entry leaves the picker open; only the dialog's button exits.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.app_wall_dialog_button).performClick();
        assertTrue(activity.isFinishing());
    }

    // Job 13: with the offered app installed there is nothing to list and Back closes at once.
    @Test
    public void exitWithAllInstalled() {
        PackageInfo info = new PackageInfo();
        info.packageName = OFFERED;
        shadowOf(activity.getPackageManager()).installPackage(info);
        back();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    // Job 14: settings opens from its button; entries open dialogs 2 and 3; send starts a mail.
    @Test
    public void settingsDialogs() {
        activity.findViewById(R.id.btn_settings).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SettingsActivity settings =
                Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settings.findViewById(R.id.settings_about).performClick();
        // The settings entries open managed dialogs with ids 2 (about) and 3 (feedback).
        assertTrue(shadowOf(settings).getDialogById(2).isShowing());
        settings.findViewById(R.id.settings_feedback).performClick();
        Dialog feedback = shadowOf(settings).getDialogById(3);
        assertTrue(feedback.isShowing());
        feedback.findViewById(R.id.positiveButton).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }
}
