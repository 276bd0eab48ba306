/*
 * Opens text entry. All three editor panels are hidden, editing mode is turned on, and the text
 * input takes focus so typing goes there.
 */
package com.telmelix.collagemaker;

import android.view.View;

class EditTextClickListener implements View.OnClickListener {
    final EditorFragment owner;

    EditTextClickListener(EditorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.firstPanel.setVisibility(View.GONE);
        owner.thirdPanel.setVisibility(View.GONE);
        owner.secondPanel.setVisibility(View.GONE);
        owner.setEditing(true);
        owner.textInput.requestFocus();
    }

}
