/*
 * Truncates the first dimension to gridSize * 9 / 16 and keeps gridSize as the second. So 900
 * gives 506 and 900.
 */
package com.telmelix.collagemaker;

import android.view.View;

class Ratio916ClickListener implements View.OnClickListener {
    final StyleFragment owner;

    Ratio916ClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        CollageState.collageView.setGridSize(CollageState.gridSize * 9
                / 16, CollageState.gridSize);
    }

}
