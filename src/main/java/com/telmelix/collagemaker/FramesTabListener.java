/*
 * Switches the style screen to its frames tab. Only the frame thumbnails are shown, and mode
 * becomes 3, so the reset button then clears the frame.
 */
package com.telmelix.collagemaker;

import android.view.View;

class FramesTabListener implements View.OnClickListener {
    final StyleFragment owner;

    FramesTabListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.shapeControls.setVisibility(View.GONE);
        owner.backgroundControls.setVisibility(View.GONE);
        owner.frameControls.setVisibility(View.VISIBLE);
        owner.ratioControls.setVisibility(View.GONE);
        owner.mode = 3;
    }

}
