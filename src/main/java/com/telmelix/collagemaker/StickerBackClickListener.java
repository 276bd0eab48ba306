/*
 * Back button handler for the sticker panel; it asks the shared main activity in CollageState to
 * show the home screen.
 */
package com.telmelix.collagemaker;

import android.view.View;

class StickerBackClickListener implements View.OnClickListener {
    final StickerFragment fragment;

    StickerBackClickListener(StickerFragment stickerFragment) {
        fragment = stickerFragment;
    }

    @Override
    public void onClick(View view) {
        CollageState.mainActivity.showHomeScreen();
    }
}
