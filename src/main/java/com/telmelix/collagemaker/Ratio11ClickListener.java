/*
 * Makes the collage square, with gridSize for both dimensions. The reset button's ratio case sets
 * the same size.
 */
package com.telmelix.collagemaker;

import android.view.View;

class Ratio11ClickListener implements View.OnClickListener {
    final StyleFragment owner;

    Ratio11ClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    /**
     * Square: both sides equal to gridSize.
     */
    public void onClick(View v) {
        CollageState.collageView.setGridSize(
                CollageState.gridSize, CollageState.gridSize);
    }

}
