/*
 * Maps user drags on the line slider to CollageState.borderRatio and passes it to the collage view
 * as the line thickness.
 */
package com.telmelix.collagemaker;

import android.widget.SeekBar;

class LineSeekListener implements SeekBar.OnSeekBarChangeListener {
    final StyleFragment owner;

    LineSeekListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser) {
            // Progress is a percentage of 0.25. So 8 gives 0.02, the reset default, and 100 gives
            // 0.25.
            CollageState.borderRatio = (float) progress / 100 * 0.25F;
            CollageState.collageView
                    .setLineThickness(CollageState.borderRatio);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
