/*
 * Shows the shapes tab and hides the other three control groups. Mode becomes 1, so reset then
 * restores the line thickness and corner radius.
 */
package com.telmelix.collagemaker;

import android.view.View;

class ShapesTabListener implements View.OnClickListener {
    final StyleFragment owner;

    ShapesTabListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.shapeControls.setVisibility(View.VISIBLE);
        owner.backgroundControls.setVisibility(View.GONE);
        owner.frameControls.setVisibility(View.GONE);
        owner.ratioControls.setVisibility(View.GONE);
        owner.mode = 1;
    }

}
