/*
 * Turns a position on the background colour slider into an opaque colour. The colour is stored in
 * CollageState.backgroundColor and painted on the collage view. Only user drags count, so
 * programmatic setProgress calls, as in reset, leave the colour alone.
 */
package com.telmelix.collagemaker;

import android.graphics.Color;
import android.widget.SeekBar;

class ColorSeekListener implements SeekBar.OnSeekBarChangeListener {
    final StyleFragment owner;

    ColorSeekListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser) {
            int r, g, b;
            // Seven bands of 256 steps match the gradient stops set by
            // StyleFragment.setColorBands: black to blue, blue to green, green to cyan, cyan to
            // red, red to magenta, magenta to yellow, then yellow to white. For example, progress
            // 300 is in the second band: 300 % 256 = 44, so g is 44 and b is 211.
            if (progress < 256) {
                r = 0;
                g = 0;
                b = progress;
            } else if (progress < 512) {
                r = 0;
                g = progress % 256;
                b = 255 - progress % 256;
            } else if (progress < 768) {
                r = 0;
                g = 255;
                b = progress % 256;
            } else if (progress < 1024) {
                r = progress % 256;
                g = 255 - progress % 256;
                b = 255 - progress % 256;
            } else if (progress < 1280) {
                r = 255;
                g = 0;
                b = progress % 256;
            } else if (progress < 1536) {
                r = 255;
                g = progress % 256;
                b = 255 - progress % 256;
            } else if (progress < 1792) {
                r = 255;
                g = 255;
                b = progress % 256;
            } else {
                r = 0;
                g = 0;
                b = 0;
            }

            CollageState.backgroundColor = Color.argb(0xff, r, g, b);
            CollageState.collageView
                    .setBackgroundColor(CollageState.backgroundColor);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
