/*
 * Leaves the text editor without placing any sticker. Editing mode is switched off, then the main
 * activity returns to its home screen.
 */
package com.telmelix.collagemaker;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final EditorFragment owner;

    CloseClickListener(EditorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.setEditing(false);
        CollageState.mainActivity.showHomeScreen();
    }

}
