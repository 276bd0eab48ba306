/*
 * Save button handler for the sticker panel. It calls onSaveConfirmed on the shared main activity
 * and swallows any exception that call throws.
 */
package com.telmelix.collagemaker;

import android.view.View;

class StickerSaveClickListener implements View.OnClickListener {
    final StickerFragment fragment;

    StickerSaveClickListener(StickerFragment stickerFragment) {
        fragment = stickerFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            CollageState.mainActivity.onSaveConfirmed();
        } catch (Exception ignored) {
        }
    }
}
