package com.telmelix.collagemaker;

import android.view.View;

class Ratio11ClickListener implements View.OnClickListener {
    final StyleFragment owner;

    Ratio11ClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    /**
     * Square: both sides equal to gridType.
     */
    public void onClick(View v) {
        CollageState.photoFragment.setGridSize(
                CollageState.gridType, CollageState.gridType);
    }

}
