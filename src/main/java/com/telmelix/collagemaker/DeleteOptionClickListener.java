package com.telmelix.collagemaker;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Popup Delete: empties the pending slot, so its cell shows the grid colour again.
 */
class DeleteOptionClickListener implements View.OnClickListener {
    final MainActivity activity;

    DeleteOptionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupOptionLayout.setVisibility(View.GONE);
        // pendingSlot is read once, so the view, bitmap and URI are all cleared at the same index.
        int slot = CollageState.pendingSlot;
        Bitmap oldBitmap = CollageState.bitmaps[slot];
        // The cell lets go of the bitmap before it is recycled, so it never draws a recycled one.
        CollageState.collageView.setCellBitmap(null, slot);
        CollageState.bitmaps[slot] = null;
        CollageState.imageUris[slot] = null;
        // A slot that is already empty has no bitmap, so deleting it again skips the recycle.
        if (oldBitmap != null) {
            oldBitmap.recycle();
        }
    }
}
