/*
 * Applies the sticker panel's opacity slider to stickers on the shared sticker layer, changing
 * only the ones that are currently active.
 */
package com.telmelix.collagemaker;

import android.widget.SeekBar;

class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final StickerFragment fragment;

    OpacitySeekBarListener(StickerFragment stickerFragment) {
        fragment = stickerFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code, such as setProgress(100) in StickerFragment.onCreateView, are
        // skipped, so they never touch existing stickers.
        if (fromUser) {
            for (int i = 0; i < CollageState.stickerLayer.getChildCount(); i++) {
                // The cast holds only while every child of stickerLayer is a StickerView.
                StickerView stickerView = (StickerView) CollageState.stickerLayer.getChildAt(i);
                if (stickerView.isActive()) {
                    // Progress becomes alpha by dividing by 100, so 50 gives 0.5.
                    stickerView.setAlpha(progress / 100.0f);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
