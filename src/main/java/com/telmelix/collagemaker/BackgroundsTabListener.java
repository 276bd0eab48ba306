/*
 * Switches the style screen to its backgrounds tab. Only the background controls stay visible, and
 * mode becomes 2, which ResetClickListener reads to decide what to restore.
 */
package com.telmelix.collagemaker;

import android.view.View;

class BackgroundsTabListener implements View.OnClickListener {
    final StyleFragment owner;

    BackgroundsTabListener(StyleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.shapeControls.setVisibility(View.GONE);
        owner.backgroundControls.setVisibility(View.VISIBLE);
        owner.frameControls.setVisibility(View.GONE);
        owner.ratioControls.setVisibility(View.GONE);
        owner.mode = 2;
        // The slider setup is posted instead of called, so it runs after this click returns. The
        // flag limits it to the first opening of the tab.
        if (!owner.colorSliderPosted) {
            owner.handler.postDelayed(new BackgroundsTabRunnable(this), 1);
            owner.colorSliderPosted = true;
        }
    }

}
