package com.telmelix.collagemaker;

import android.view.View;

/**
 * Popup Change: picks a new photo for the pending slot.
 */
class ChangeOptionClickListener implements View.OnClickListener {
    final MainActivity activity;

    ChangeOptionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupOptionLayout.setVisibility(View.GONE);
        // Goes the same way as a tap on that cell, with the slot the popup was opened for.
        activity.onCellTapped(CollageState.pendingSlot);
    }
}
