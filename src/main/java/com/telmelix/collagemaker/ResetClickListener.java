/*
 * Undoes the settings of whichever style tab is open, chosen by StyleFragment.mode: 1 for shapes,
 * 2 for background, 3 for frame and 4 for ratio. Any other mode does nothing.
 */
package com.telmelix.collagemaker;

import android.graphics.Color;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final StyleFragment owner;

    ResetClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        switch (owner.mode) {
            case 1:
                CollageState.borderRatio = 0.02F;
                CollageState.collageView
                        .setLineThickness(CollageState.borderRatio);
                // The slider is moved back with the inverse of LineSeekListener's mapping.
                // setProgress is not a user change, so the listener does not write the value
                // again.
                owner.lineSeekBar
                        .setProgress((int) (CollageState.borderRatio
                                / 0.25F * 100));
                CollageState.cornerRadius = 0;
                CollageState.collageView
                        .setCornerRadius(CollageState.cornerRadius);
                owner.cornerSeekBar
                        .setProgress((int) (CollageState.cornerRadius / 360 * 100));
                break;
            case 2:
                CollageState.backgroundColor = Color.TRANSPARENT;
                CollageState.collageView
                        .setBackgroundColor(CollageState.backgroundColor);
                // Programmatic progress skips ColorSeekListener, so the transparent colour set
                // above survives the slider moving to 0.
                owner.colorSeekBar.setProgress(0);
                CollageState.collageView.setBackgroundImage(-1);
                break;
            case 3:
                CollageState.collageView.setBorderIndex(-1);
                break;
            case 4:
                CollageState.collageView.setGridSize(
                        CollageState.gridSize,
                        CollageState.gridSize);
                break;
        }
    }

}
