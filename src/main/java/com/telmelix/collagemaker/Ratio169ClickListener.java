/*
 * Keeps gridSize as the first dimension and truncates the second to gridSize * 9 / 16. So 900
 * gives 900 and 506.
 */
package com.telmelix.collagemaker;

import android.view.View;

class Ratio169ClickListener implements View.OnClickListener {
    final StyleFragment owner;

    Ratio169ClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        CollageState.collageView.setGridSize(
                CollageState.gridSize, CollageState.gridSize * 9 / 16);
    }

}
