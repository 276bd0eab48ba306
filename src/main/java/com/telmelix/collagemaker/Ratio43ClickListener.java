/*
 * Keeps gridSize as the first dimension and truncates the second to gridSize * 3 / 4. So 900 gives
 * 900 and 675.
 */
package com.telmelix.collagemaker;

import android.view.View;

class Ratio43ClickListener implements View.OnClickListener {
    final StyleFragment owner;

    Ratio43ClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        CollageState.collageView.setGridSize(
                CollageState.gridSize, CollageState.gridSize * 3 / 4);
    }

}
