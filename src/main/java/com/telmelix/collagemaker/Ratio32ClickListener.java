package com.telmelix.collagemaker;

import android.view.View;

class Ratio32ClickListener implements View.OnClickListener {
    final StyleFragment owner;

    Ratio32ClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    /**
     * Landscape 3:2; 1000 gives 1000 x 666 after truncation.
     */
    public void onClick(View v) {
        CollageState.photoFragment.setGridSize(
                CollageState.gridType, CollageState.gridType * 2 / 3);
    }

}
