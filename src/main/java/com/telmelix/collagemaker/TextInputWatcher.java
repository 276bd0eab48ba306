/*
 * Keeps the editor preview's text in step with the text input by copying the whole text after each
 * change; the before and during callbacks do nothing.
 */
package com.telmelix.collagemaker;

import android.text.Editable;
import android.text.TextWatcher;

class TextInputWatcher implements TextWatcher {
    final EditorFragment owner;

    TextInputWatcher(EditorFragment owner) {
        this.owner = owner;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The preview follows the typed text.
     */
    public void afterTextChanged(Editable s) {
        owner.stickerView.setText(s.toString());
    }
}
