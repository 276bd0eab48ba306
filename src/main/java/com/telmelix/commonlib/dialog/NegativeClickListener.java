/*
 * Handles clicks on the negative button that ThemedDialog.Builder.create wires up. It calls the
 * builder's negativeListener, if one is set, with BUTTON_NEGATIVE, then always dismisses the
 * dialog.
 */
package com.telmelix.commonlib.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {

	final ThemedDialog.Builder builder;
	final ThemedDialog dialog;

	NegativeClickListener(ThemedDialog.Builder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (builder.negativeListener != null)
			builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
