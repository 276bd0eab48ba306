package com.telmelix.collagemaker;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final StyleFragment owner;

    BackClickListener2(StyleFragment owner) {
        this.owner = owner;
    }

    /**
     * Leaves the style screen without undoing any changes.
     */
    public void onClick(View v) {
        CollageState.mainActivity.showHomeScreen();
    }
}
