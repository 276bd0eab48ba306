/*
 * Handles a dialog button in the settings activity by opening the mail composer with an
 * ACTION_SENDTO intent addressed to the support mailbox.
 */
package com.telmelix.collagemaker;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class FeedbackMailClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    FeedbackMailClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If starting the intent fails, for example because no app handles mailto, the exception
        // is swallowed and the click does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
