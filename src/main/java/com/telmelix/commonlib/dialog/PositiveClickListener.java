/*
 * Handles clicks on the positive button that ThemedDialog.Builder.create wires up. It calls the
 * builder's positiveListener, if one is set, with BUTTON_POSITIVE, then always dismisses the
 * dialog.
 */
package com.telmelix.commonlib.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

	final ThemedDialog.Builder builder;
	final ThemedDialog dialog;

	PositiveClickListener(ThemedDialog.Builder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (builder.positiveListener != null)
			builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
