/*
 * Passes the tapped frame thumbnail's Integer tag to the collage view as its border index.
 * loadThumbnails sets these tags from 0 to 23.
 */
package com.telmelix.collagemaker;

import android.view.View;

class FrameClickListener implements View.OnClickListener {
    final StyleFragment owner;

    FrameClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        int id = ((Integer) v.getTag()).intValue();
        CollageState.collageView.setBorderIndex(id);
    }

}
