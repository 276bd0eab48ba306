/*
 * Passes the tapped view's Integer tag unchanged to the preview sticker as its text background. It
 * does no checking and tracks no selection.
 */
package com.telmelix.collagemaker;

import android.view.View;

class TextBackgroundClickListener implements View.OnClickListener {
    final EditorFragment owner;

    TextBackgroundClickListener(EditorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        int res = ((Integer) v.getTag()).intValue();
        owner.stickerView.setTextBackground(res);
    }

}
