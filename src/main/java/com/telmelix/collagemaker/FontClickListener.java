/*
 * Applies the font whose index is the tapped view's Integer tag to the preview sticker, and moves
 * the selection highlight to that view.
 */
package com.telmelix.collagemaker;

import android.view.View;

class FontClickListener implements View.OnClickListener {
    final EditorFragment owner;

    FontClickListener(EditorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        Integer index = (Integer) view.getTag();
        owner.stickerView.setFont(index);
        // Only the previous pick is cleared, so one font view stays selected at a time.
        if (owner.selectedFontView != null) {
            owner.selectedFontView.setSelected(false);
        }
        owner.selectedFontView = view;
        view.setSelected(true);
    }

}
