/*
 * Hides the popup option layout when Cancel is tapped, leaving the pending slot, its photo and its
 * Uri as they are.
 */
package com.telmelix.collagemaker;

import android.view.View;

/**
 * Popup Cancel: only hides the popup.
 */
class CancelOptionClickListener implements View.OnClickListener {
    final MainActivity activity;

    CancelOptionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupOptionLayout.setVisibility(View.GONE);
    }
}
