/*
 * Truncates the first dimension to gridSize * 3 / 4 and keeps gridSize as the second. So 900 gives
 * 675 and 900.
 */
package com.telmelix.collagemaker;

import android.view.View;

class Ratio34ClickListener implements View.OnClickListener {
    final StyleFragment owner;

    Ratio34ClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        CollageState.collageView.setGridSize(CollageState.gridSize * 3
                / 4, CollageState.gridSize);
    }

}
