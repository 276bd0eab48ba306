/*
 * Opens SettingsActivity from MainActivity when the settings button is tapped, using an explicit
 * intent with no extras.
 */
package com.telmelix.collagemaker;

import android.content.Intent;
import android.view.View;

/**
 * The settings button opens the settings screen.
 */
class SettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
