/*
 * Switches the style screen to its ratio tab. Only the ratio buttons are shown, and mode becomes
 * 4, so the reset button then restores the square size.
 */
package com.telmelix.collagemaker;

import android.view.View;

class RatiosTabListener implements View.OnClickListener {
    final StyleFragment owner;

    RatiosTabListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.shapeControls.setVisibility(View.GONE);
        owner.backgroundControls.setVisibility(View.GONE);
        owner.frameControls.setVisibility(View.GONE);
        owner.ratioControls.setVisibility(View.VISIBLE);
        owner.mode = 4;
    }

}
