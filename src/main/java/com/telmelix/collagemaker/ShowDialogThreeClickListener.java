/*
 * Click handler in the settings screen that asks SettingsActivity to show its managed dialog with
 * id 3 through showDialog.
 */
package com.telmelix.collagemaker;

import android.view.View;

class ShowDialogThreeClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ShowDialogThreeClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showDialog(3);
    }
}
