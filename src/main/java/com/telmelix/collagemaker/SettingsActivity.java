/*
 * Shows the settings layout and wires its about and feedback entries to listeners that open
 * managed dialogs 2 and 3. onCreateDialog then builds each dialog with ThemedDialog's builder the
 * first time its id is shown.
 */
package com.telmelix.collagemaker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.telmelix.commonlib.dialog.ThemedDialog;

/**
 * Settings screen with two entries: the about dialog (2) and the feedback dialog (3).
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.settings_about).setOnClickListener(new ShowDialogTwoClickListener(this));
        findViewById(R.id.settings_feedback).setOnClickListener(new ShowDialogThreeClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Any id other than 2 or 3 leaves the dialog null, so no dialog is made for that id.
        switch (id) {
            case 2:
                // The about dialog has a single OK button with no listener attached.
                dialog = new ThemedDialog.Builder(this)
                        .setMessage(R.string.common_lang_about_message)
                        .setDefaultButton(0)
                        .setPositiveButton(R.string.common_lang_ok, null)
                        .create();
                break;
            case 3:
                // Send passes the click to FeedbackMailClickListener; Cancel has no listener of
                // its own.
                dialog = new ThemedDialog.Builder(this)
                        .setMessage(R.string.common_lang_feedback_msg)
                        .setDefaultButton(0)
                        .setPositiveButton(R.string.common_lang_send, new FeedbackMailClickListener(this))
                        .setNegativeButton(R.string.common_lang_cancel, null)
                        .create();
                break;
        }
        return dialog;
    }
}
