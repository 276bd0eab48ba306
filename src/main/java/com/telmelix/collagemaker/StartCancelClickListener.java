package com.telmelix.collagemaker;

import android.view.View;

/**
 * Tapping the countdown ring closes the start screen early.
 */
class StartCancelClickListener implements View.OnClickListener {
    final StartActivity activity;

    StartCancelClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        // Only cancelSelf runs; the tapped view is never looked at.
        activity.cancelSelf();
    }
}
