/*
 * Click handler in the settings screen that asks SettingsActivity to show its managed dialog with
 * id 2 through showDialog.
 */
package com.telmelix.collagemaker;

import android.view.View;

class ShowDialogTwoClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ShowDialogTwoClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showDialog(2);
    }
}
