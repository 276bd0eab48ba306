package com.telmelix.collagemaker;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rate dialog's Rate button: opens this package's store page and stops the rate prompt. The
 * dialog dismisses itself after the click.
 */
class RateClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The market: scheme targets the store app; the package name selects this app's page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
        // Turned off when the store page opens, whatever the user does there.
        PromptPrefs.setPromptRate(activity, false);
    }
}
