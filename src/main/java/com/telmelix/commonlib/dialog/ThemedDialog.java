/*
 * Builds a Dialog from the fixed custom_dialog layout with a message or a custom view and up to
 * three buttons. Builder setters collect the text, button labels and DialogInterface listeners.
 * create then inflates the layout, hides buttons that have no label, colors the default button,
 * and attaches a click handler to each button that reads its listener from the builder and
 * dismisses the dialog. create sets context to null at its end, so every ID-taking setter must be
 * called before create.
 */
package com.telmelix.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.telmelix.commonlib.ResourceIds;

public class ThemedDialog extends Dialog {

	public static class Builder {
		private Context context;
		private String message;
		private String positiveText;
		private String neutralText;
		private String negativeText;
		private View contentView;
		/**
		 * These listeners stay on the builder and are package-visible because the Positive,
		 * Neutral and NegativeClickListener handlers read them at click time, not at create time.
		 */
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener neutralListener;
		DialogInterface.OnClickListener negativeListener;
		/**
		 * Selects the default button: 0 is positive, 1 is neutral, 2 is negative. With -1, or any
		 * other value, no button gets the green or red look.
		 */
		int focusIndex = -1;
		/**
		 * Has no setter in Builder, so only code in this package can change it. When false, the
		 * default button gets the red drawable and text color instead of the green ones.
		 */
		boolean greenStyle = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(int resId) {
			// Resolves the ID at once through context, so this call, like every setter that takes
			// an ID, must come before create nulls context.
			this.message = (String) context.getText(resId);
			return this;
		}

		public Builder setPositiveButton(int textId, OnClickListener listener) {
			this.positiveText = (String) context.getText(textId);
			this.positiveListener = listener;
			return this;
		}

		public Builder setCustomView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public ThemedDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ThemedDialog dialog = new ThemedDialog(context, ResourceIds.Style.Custom_Dialog);
			View layout = inflater.inflate(ResourceIds.Layout.custom_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Each of the three button blocks compares focusIndex with its own index. For example,
			// with focusIndex 1 the neutral button gets the green (or red) look and the other two
			// get the white look.
			if (positiveText != null) {
				Button button = ((Button) layout.findViewById(ResourceIds.Id.positiveButton));
				button.setText(positiveText);
				styleButton(focusIndex == 0, button);
				button.setOnClickListener(new PositiveClickListener(this, dialog));
			} else {
				layout.findViewById(ResourceIds.Id.positiveButton).setVisibility(View.GONE);
			}

			if (neutralText != null) {
				Button button = ((Button) layout.findViewById(ResourceIds.Id.neutralButton));
				button.setText(neutralText);
				styleButton(focusIndex == 1, button);
				button.setOnClickListener(new NeutralClickListener(this, dialog));
			} else {
				layout.findViewById(ResourceIds.Id.neutralButton).setVisibility(View.GONE);
			}

			if (negativeText != null) {
				Button button = ((Button) layout.findViewById(ResourceIds.Id.negativeButton));
				button.setText(negativeText);
				styleButton(focusIndex == 2, button);
				button.setOnClickListener(new NegativeClickListener(this, dialog));
			} else {
				layout.findViewById(ResourceIds.Id.negativeButton).setVisibility(View.GONE);
			}

			// A message takes priority: if both a message and a custom view are set, the view is
			// never added. If neither is set, dlg_content keeps whatever the layout itself holds.
			if (message != null) {
				((TextView) layout.findViewById(ResourceIds.Id.dlg_msg)).setText(message);
			} else if (contentView != null) {
				((LinearLayout) layout.findViewById(ResourceIds.Id.dlg_content)).removeAllViews();
				((LinearLayout) layout.findViewById(ResourceIds.Id.dlg_content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
			}
			dialog.setContentView(layout);
			// A null window background drops the theme's background, so only what the inflated
			// layout draws is shown; RGBA_8888 gives the window surface an alpha channel.
			dialog.getWindow().setBackgroundDrawable(null);
			dialog.getWindow().setFormat(PixelFormat.RGBA_8888);
			// After these resets the builder has no context or labels left, so it cannot build a
			// second dialog with the same buttons. The listeners are kept because the click
			// handlers still read them.
			context = null;
			message = null;
			positiveText = null;
			neutralText = null;
			negativeText = null;
			contentView = null;
			return dialog;
		}

		/**
		 * Needs a non-null context for getResources, which holds only up to the point in create
		 * where context is cleared.
		 */
		void styleButton(boolean active, Button button) {
			if (active) {
				if (greenStyle) {
					button.setBackgroundResource(ResourceIds.Drawables.common_dlg_btn_green_sel);
					button.setTextColor(context.getResources().getColor(ResourceIds.Colors.custom_dialog_green_button_color));
				} else {
					button.setBackgroundResource(ResourceIds.Drawables.common_dlg_btn_red_sel);
					button.setTextColor(context.getResources().getColor(ResourceIds.Colors.custom_dialog_red_button_color));
				}
			} else {
				button.setBackgroundResource(ResourceIds.Drawables.common_dlg_btn_white_sel);
				button.setTextColor(context.getResources().getColor(ResourceIds.Colors.custom_dialog_white_button_color));
			}
		}

		/**
		 * The index is not range-checked; any value outside 0 to 2 leaves every shown button with
		 * the white look.
		 */
		public Builder setDefaultButton(int index) {
			focusIndex = index;
			return this;
		}

		public Builder setNeutralButton(int textId, OnClickListener listener) {
			this.neutralText = (String) context.getText(textId);
			this.neutralListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, OnClickListener listener) {
			this.negativeText = (String) context.getText(textId);
			this.negativeListener = listener;
			return this;
		}
	}

	/**
	 * theme is a style resource ID that is handed unchanged to Dialog(Context, int).
	 */
	public ThemedDialog(Context context, int theme) {
		super(context, theme);
	}
}
