package com.solrenor.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrenor.R;

/**
 * Dialog whose buttons and body come from a fixed layout, built through Builder.
 */
public class CustomDialogNew extends Dialog {

	public CustomDialogNew(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialogNew(Context context) {
		super(context);
	}

	/**
	 * Collects texts and listeners, then create() inflates the layout and shows only the parts
	 * that were set.
	 */
	public static class Builder {
		private Context context;
		private String message;
		private String title;
		private View contentView;
		DialogInterface.OnClickListener positiveButtonClickListener;
		private String positiveButtonText;
		DialogInterface.OnClickListener negativeButtonClickListener;
		private String negativeButtonText;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			// getString returns plain text, so any styling spans in the resource are dropped.
			this.message = context.getString(message);
			return this;
		}

		public Builder setTitle(int title) {
			this.title = context.getString(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = context
					.getString(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * A null title or button text hides that part; a message takes precedence over contentView, so
		 * contentView is used only when no message is set.
		 */
		public CustomDialogNew create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialogNew dialog = new CustomDialogNew(context,
					R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_normal_layout_new,
					null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the title
			if (title != null) {
				((TextView) layout.findViewById(R.id.title_new)).setText(title);
				layout.findViewById(R.id.title_new).setVisibility(View.VISIBLE);
			}
			// set the confirm button
			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.positiveButton_new))
						.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.positiveButton_new))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// -1 and -2 match DialogInterface.BUTTON_POSITIVE and
									// BUTTON_NEGATIVE, so shared listeners can tell the buttons
									// apart.
									positiveButtonClickListener.onClick(dialog,
											-1);
								}
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton_new).setVisibility(
						View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((Button) layout.findViewById(R.id.negativeButton_new))
						.setVisibility(View.VISIBLE);
				((Button) layout.findViewById(R.id.negativeButton_new))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((Button) layout.findViewById(R.id.negativeButton_new))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,
											-2);
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButton_new).setVisibility(
						View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.message_new))
						.setText(message);
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.content_new))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content_new))
						.addView(contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
			}
			// The layout was already added above; setting it again replaces the content with the
			// same view.
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Unlike the positive button, only a String overload exists here, so resource ids must be
		 * resolved by the caller.
		 */
		public Builder setNegativeButton(String string, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = string;
			this.negativeButtonClickListener = listener;
			return this;
		}
	}
}
