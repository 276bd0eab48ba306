/*
 * Truncates the first dimension to gridSize * 2 / 3 and keeps gridSize as the second. So 900 gives
 * 600 and 900.
 */
package com.telmelix.collagemaker;

import android.view.View;

class Ratio23ClickListener implements View.OnClickListener {
    final StyleFragment owner;

    Ratio23ClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        CollageState.collageView.setGridSize(CollageState.gridSize * 2
                / 3, CollageState.gridSize);
    }

}
