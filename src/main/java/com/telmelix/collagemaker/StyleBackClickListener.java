/*
 * Returns from the style screen to the main activity's home screen and leaves every style setting
 * as it is.
 */
package com.telmelix.collagemaker;

import android.view.View;

class StyleBackClickListener implements View.OnClickListener {
    final StyleFragment owner;

    StyleBackClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        CollageState.mainActivity.showHomeScreen();
    }
}
