/*
 * Robolectric tests for the library's app list screen, its app-wall dialog and the ThemedDialog
 * builder, each driving a real activity and reading its views by resource id. The static
 * AppWallSettings.hideVoiceRecorder flag is state shared across tests: appListScreen sets it, and
 * the @After method clears it so every later test sees the full list again.
 */
package com.telmelix.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telmelix.commonlib.dialog.ThemedDialog;
import com.telmelix.commonlib.ui.AppWallDialog;
import com.telmelix.commonlib.ui.AppWallListActivity;
import com.telmelix.commonlib.ui.AppWallSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's app list screen, its app-wall dialog entries and the themed dialog's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWallTest {
    /**
     * One package name plays two roles: it is the expected store target of the list's first row,
     * and later it is installed so the dialog must skip it.
     */
    private static final String OFFERED = "com.telmelix.waterfallphoto.frames";

    /** Records the which-value of each click. */
    static class Recorder implements DialogInterface.OnClickListener {
        /**
         * Kept in call order, so index 0, 1 and 2 match the order the buttons are clicked in
         * themedDialogButtons.
         */
        final List<Integer> clicks = new ArrayList<Integer>();

        @Override
        public void onClick(DialogInterface dialog, int which) {
            clicks.add(which);
        }
    }

    @After
    public void showAll() {
        // Without this reset a test run later in the same JVM would count 5 apps instead of 6.
        AppWallSettings.hideVoiceRecorder = false;
    }

    private AppWallListActivity screen;

    /**
     * Each call builds a fresh activity and stores it in screen, so getNextStartedActivity reads
     * the activity the test just opened; setup() runs it through create, start and resume so the
     * list is filled before it is read.
     */
    private ListView openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWallListActivity.class);
        screen = Robolectric.buildActivity(AppWallListActivity.class, intent).setup().get();
        return (ListView) screen.findViewById(R.id.list_apps);
    }

    // Job 17: lists apps not hidden, an entry opens its store page, opening clears badge and hint.
    @Test
    public void appListScreen() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("app_wall_settings", 0);
        // Both flags start true so the assertFalse checks below prove that opening the screen
        // cleared them; commit() writes them synchronously before the activity starts.
        prefs.edit().putBoolean("show_app_wall_badge", true)
                .putBoolean("show_app_wall_hint", true).commit();
        ListView list = openList();
        assertEquals(6, list.getCount());
        assertFalse(prefs.getBoolean("show_app_wall_badge", true));
        assertFalse(prefs.getBoolean("show_app_wall_hint", true));
        // The row view is built straight from the adapter because Robolectric lays out no real
        // rows; a click on position 0 must start a market view intent.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + OFFERED, store.getDataString());

        // Hiding this one app drops the count from 6 to 5, so the flag removes exactly one entry.
        AppWallSettings.hideVoiceRecorder = true;
        assertEquals(5, openList().getCount());
    }

    // Rule: the app-wall dialog skips names that yield no entry and gives null when none is left.
    @Test
    public void appWallEntries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Of the names passed, only one yields a row; the expected label is read from resources,
        // so the check holds in any locale.
        Dialog dialog =
                new AppWallDialog(activity, null).showDialog("", "no.such.app", OFFERED, "Exit");
        ListView list = (ListView) dialog.findViewById(R.id.app_wall_dialog_list_apps);
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(activity.getString(R.string.common_appwall_honey_video),
                ((TextView) row.findViewById(R.id.app_name_text)).getText().toString());

        PackageInfo info = new PackageInfo();
        info.packageName = OFFERED;
        // Once the shadow package manager lists the package as installed, a call naming only it
        // and null has no entry left, and showDialog returns null instead of a dialog.
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertNull(new AppWallDialog(activity, null).showDialog(OFFERED, null, OFFERED, "Exit"));
    }

    // Rule: ThemedDialog buttons call their listener with their which and dismiss; hidden; green.
    @Test
    public void themedDialogButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        // With setDefaultButton(0), the positive button is expected in the green color and the
        // neutral one in white.
        Dialog dialog = new ThemedDialog.Builder(activity).setMessage("Message")
                .setDefaultButton(0)
                .setPositiveButton(R.string.common_lang_ok, recorder)
                .setNeutralButton(R.string.common_lang_rate, recorder)
                .setNegativeButton(R.string.common_lang_cancel, recorder)
                .create();
        Button positive = (Button) dialog.findViewById(R.id.positiveButton);
        assertEquals(activity.getResources().getColor(R.color.custom_dialog_green_button_color),
                positive.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.custom_dialog_white_button_color),
                ((Button) dialog.findViewById(R.id.neutralButton)).getCurrentTextColor());
        int[] ids = {R.id.positiveButton, R.id.neutralButton, R.id.negativeButton};
        for (int id : ids) {
            // Each click dismisses the dialog, so it is shown again first; otherwise isShowing
            // would already be false and the check would prove nothing.
            dialog.show();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        // The listener gets the standard DialogInterface constants: -1 positive, -3 neutral, -2
        // negative.
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) recorder.clicks.get(0));
        assertEquals(DialogInterface.BUTTON_NEUTRAL, (int) recorder.clicks.get(1));
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) recorder.clicks.get(2));

        Dialog single = new ThemedDialog.Builder(activity).setMessage("Message")
                .setPositiveButton(R.string.common_lang_ok, null).create();
        // A builder given only a positive button sets the other two to GONE, and a null listener
        // still lets a click dismiss the dialog.
        assertEquals(View.GONE, single.findViewById(R.id.neutralButton).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.negativeButton).getVisibility());
        single.show();
        single.findViewById(R.id.positiveButton).performClick();
        assertFalse(single.isShowing());
    }
}
