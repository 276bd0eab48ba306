/*
 * Applies a tapped background thumbnail. The clicked button's Integer tag indexes gridBackgrounds,
 * and that entry is handed to the shared collage view.
 */
package com.telmelix.collagemaker;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener {
    final StyleFragment owner;

    BackgroundClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        int id = ((Integer) v.getTag()).intValue();
        CollageState.collageView
                .setBackgroundImage(CollageState.gridBackgrounds[id]);
    }
}
