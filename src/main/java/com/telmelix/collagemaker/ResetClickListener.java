package com.telmelix.collagemaker;

import android.graphics.Color;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final StyleFragment owner;

    ResetClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    /**
     * Restores only the settings of the tab currently shown.
     */
    public void onClick(View v) {
        switch (owner.mode) {
            case 1:
                // Each default is stored, applied to the collage, then mirrored into the slider,
                // in that order.
                CollageState.borderRatio = 0.02F;
                CollageState.photoFragment
                        .setLineThickness(CollageState.borderRatio);
                owner.lineSeekBar
                        .setProgress((int) (CollageState.borderRatio
                                / 0.25F * 100));
                CollageState.zoomLevel = 0;
                CollageState.photoFragment
                        .setCornerRadius(CollageState.zoomLevel);
                owner.cornerSeekBar
                        .setProgress((int) (CollageState.zoomLevel / 360 * 100));
                break;
            case 2:
                // Clears both the color and the image; -1 means no background image.
                CollageState.activeIndex = Color.TRANSPARENT;
                CollageState.photoFragment
                        .setBackgroundColor(CollageState.activeIndex);
                owner.colorSeekBar.setProgress(0);
                CollageState.photoFragment.setBackgroundImage(-1);
                break;
            case 3:
                // -1 removes the frame.
                CollageState.photoFragment.setBorderIndex(-1);
                break;
            case 4:
                // Equal sides restore the square layout, as the 1:1 button does.
                CollageState.photoFragment.setGridSize(
                        CollageState.gridType,
                        CollageState.gridType);
                break;
        }
    }

}
