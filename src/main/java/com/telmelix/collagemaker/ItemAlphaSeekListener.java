/*
 * Sets the preview sticker's whole-view opacity from user drags on its slider, reading progress as
 * a percentage: 50 gives alpha 0.5 and 100 gives full opacity. Programmatic progress changes are
 * ignored.
 */
package com.telmelix.collagemaker;

import android.widget.SeekBar;

class ItemAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditorFragment owner;

    ItemAlphaSeekListener(EditorFragment owner) {
        this.owner = owner;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser) {
            owner.stickerView.setAlpha((float) progress / 100);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
