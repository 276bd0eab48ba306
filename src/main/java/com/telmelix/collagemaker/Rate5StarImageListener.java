package com.telmelix.collagemaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The 5-star dialog's star image: opens this package's store page, stops the rate prompt and
 * dismisses the dialog.
 */
class Rate5StarImageListener implements View.OnClickListener {
    final MainActivity activity;

    Rate5StarImageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The market: scheme targets the store app; the package name selects this app's page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
        // The prompt is turned off as soon as the store page opens, whether or not a rating is
        // left.
        PromptPrefs.setPromptRate(activity, false);
        activity.rateDialog.dismiss();
        // Cleared after dismiss, so the field never holds a dismissed dialog.
        activity.rateDialog = null;
    }
}
