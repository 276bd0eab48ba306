package com.telmelix.collagemaker;

import android.view.View;

/**
 * The workspace delete button asks before discarding everything (dialog 2).
 */
class DeleteButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    DeleteButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only shows dialog 2; this click changes no collage state.
        activity.showDialog(2);
    }
}
