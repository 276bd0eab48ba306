/*
 * Colours the preview sticker's text from user drags on the text colour slider, using the same
 * seven-band mapping as ColorSeekListener. The colour goes only to the sticker, not to
 * CollageState.
 */
package com.telmelix.collagemaker;

import android.graphics.Color;
import android.widget.SeekBar;

class TextColorSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditorFragment owner;

    TextColorSeekListener(EditorFragment owner) {
        this.owner = owner;
    }

    public void onProgressChanged(SeekBar seekBar,
                                  int progress, boolean fromUser) {
        if (fromUser) {
            int r, g, b;
            // Each band is 256 steps. Progress 1100 falls in the red to magenta band: 1100 % 256 =
            // 76, so the colour is r 255, g 0, b 76. These band boundaries must stay in step with
            // ColorSeekListener and with the 1791 maximum from setColorBands.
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
            // Alpha is fixed at 0xff, so every colour from the slider is fully opaque.
            int color = Color.argb(0xff, r, g, b);
            owner.stickerView.setTextColor(color);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
