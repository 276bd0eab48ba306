/*
 * Sets the text opacity of the preview sticker from user drags, reading progress as a percentage:
 * 25 gives 0.25. Programmatic changes are ignored. ItemAlphaSeekListener sets the sticker's
 * whole-view alpha separately.
 */
package com.telmelix.collagemaker;

import android.widget.SeekBar;

class TextAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditorFragment owner;

    TextAlphaSeekListener(EditorFragment owner) {
        this.owner = owner;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser) {
            owner.stickerView.setTextAlpha((float) progress / 100);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
