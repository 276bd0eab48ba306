/*
 * Handles taps on a placed sticker. A double tap makes it CollageState.activeSticker and opens the
 * text editor through the main activity. ConfirmTextClickListener later removes that active
 * sticker when the edit is confirmed. Single taps keep the default handling.
 */
package com.telmelix.collagemaker;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final StickerView owner;

    GestureListener(StickerView owner) {
        this.owner = owner;
    }

    public boolean onDoubleTap(MotionEvent e) {
        CollageState.activeSticker = owner;
        CollageState.mainActivity.onButtonTextClicked(null);
        return super.onDoubleTap(e);
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        return super.onSingleTapConfirmed(e);
    }

}
