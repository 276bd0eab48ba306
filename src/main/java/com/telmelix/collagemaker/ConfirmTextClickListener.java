/*
 * Commits the text sticker being edited. A sticker opened for re-editing is dropped from the
 * sticker layer, and if text was typed the editor's preview sticker takes its place there.
 */
package com.telmelix.collagemaker;

import android.view.View;

class ConfirmTextClickListener implements View.OnClickListener {
    final EditorFragment owner;

    ConfirmTextClickListener(EditorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (CollageState.activeSticker != null) {
            CollageState.stickerLayer.removeView(CollageState.activeSticker);
        }
        // Empty text adds nothing, so confirming an emptied re-edit deletes that sticker. The view
        // leaves its editor container first because a view can have only one parent.
        if (owner.textInput.getText().toString().length() > 0) {
            owner.stickerContainer.removeView(owner.stickerView);
            CollageState.stickerLayer.addView(owner.stickerView);
            owner.stickerView.setTouchable(true);
            owner.stickerView.setActive(true);
        }
        owner.setEditing(false);

        try {
            CollageState.mainActivity.showHomeScreen();
        } catch (Exception e) {
        }
    }

}
