/*
 * Maps user drags on the corner slider to CollageState.cornerRadius and applies that radius to the
 * collage view.
 */
package com.telmelix.collagemaker;

import android.widget.SeekBar;

class CornerSeekListener implements SeekBar.OnSeekBarChangeListener {
    final StyleFragment owner;

    CornerSeekListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser) {
            // Progress is read as a percentage of 360, so 50 gives 180. StyleFragment and reset
            // invert this with radius / 360 * 100.
            CollageState.cornerRadius = (float) progress / 100 * 360;
            CollageState.collageView
                    .setCornerRadius(CollageState.cornerRadius);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
