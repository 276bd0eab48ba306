/*
 * Keeps gridSize as the first dimension and truncates the second to gridSize * 2 / 3. So 900 gives
 * 900 and 600.
 */
package com.telmelix.collagemaker;

import android.view.View;

class Ratio32ClickListener implements View.OnClickListener {
    final StyleFragment owner;

    Ratio32ClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        CollageState.collageView.setGridSize(
                CollageState.gridSize, CollageState.gridSize * 2 / 3);
    }

}
