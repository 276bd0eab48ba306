/*
 * Handles clicks on the neutral button that ThemedDialog.Builder.create wires up. It calls the
 * builder's neutralListener, if one is set, with BUTTON_NEUTRAL, then always dismisses the dialog.
 */
package com.telmelix.commonlib.dialog;

import android.content.DialogInterface;
import android.view.View;

class NeutralClickListener implements View.OnClickListener {

	final ThemedDialog.Builder builder;
	final ThemedDialog dialog;

	NeutralClickListener(ThemedDialog.Builder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (builder.neutralListener != null)
			builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
		dialog.dismiss();
	}

}
