/*
 * Shows a text-entry dialog as a DialogFragment. Setters fill the fields before the fragment is
 * shown, and onCreateDialog copies them into an inflated layout and an AlertDialog. The OK button
 * gets its click handler in onShow, so onOkClick can validate the field and keep the dialog open
 * on failure; CANCEL calls the cancel listener and dismisses. Only dialogTag and labelTitle go
 * through the saved-state bundle, while the other values and the listeners live only in fields.
 */
package sk.fenvitix.sequoia.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import sk.fenvitix.sequoia.ui.R;
import sk.fenvitix.sequoia.utils.CValidationUtils;

public class CDialogInput<T> extends DialogFragment {

	public static final String TAG = "CDialogInput";

	//dialog tag identifies dialogs
	protected String dialogTag = "default_dialog";
	protected String labelTitle = "title";
	protected String labelOk = "OK";
	protected String labelCancel = "CANCEL";
	/**
	 * Receives the entered text on OK, or null when the field is empty and not required; the
	 * cancel listener always receives null.
	 */
	protected COnSubmitListener<String> onSubmitOK = null;
	protected COnSubmitListener<String> onSubmitCancel = null;
	private String value;
	private String content;
	private String hint;
	private int inputType = InputType.TYPE_CLASS_TEXT;
	/**
	 * When true and the field is empty, OK shows an error under the field instead of submitting.
	 */
	private boolean required = false;
	private TextInputLayout inputLayout;
	private TextView textViewContent;
	private EditText editText;
	private AlertDialog alert;


	/**
	 * Creates a new instance based on specific dialog tag.
	 * @param dialogTag dialog tag
	 * @return new dialog.
	 */
	public static <T>  CDialogInput<T> newInstance(String dialogTag) {
		CDialogInput<T> f = new CDialogInput<>();
		f.dialogTag = dialogTag;
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Runs first so a restored tag and title replace the defaults before labelTitle reaches
		// the builder.
		loadData(savedInstanceState);

		View view  = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_edittext, null);
		textViewContent = (TextView) view.findViewById(R.id.dialog_input_content);
		editText = (EditText) view.findViewById(R.id.dialog_input_value);
		inputLayout = (TextInputLayout) view.findViewById(R.id.dialog_input_layout);

		// Without content the text view is removed from the layout, leaving only the input.
		if (content != null) {
			textViewContent.setText(content);
		} else {
			textViewContent.setVisibility(View.GONE);
		}
		editText.setInputType(inputType);
		editText.setText(value);
		editText.setHint(hint);

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
				.setTitle(labelTitle)
				.setView(view)
				.setPositiveButton(labelOk, null)
				.setNegativeButton(labelCancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						onCancelClick();
						dismiss();
					}
				});
		alert = builder.create();
		// The positive button exists only once the dialog is shown; replacing its click listener
		// here skips AlertDialog's automatic dismiss, so the dialog closes only when onOkClick
		// returns true.
		alert.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				Button button_ok = alert.getButton(Dialog.BUTTON_POSITIVE);
				button_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onOkClick()) {
							dismiss();
						}
					}
				});
			}
		});

		return alert;
	}

	@Override
	public void onDestroyView() {
		// For a retained fragment, clearing the dismiss message stops the dialog from being
		// dismissed when its view is torn down on recreation.
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}

	/**
	 * Sets dialog title.
	 * @param title dialog title
	 */
	public void setTitleDialog(String title) {
		this.labelTitle = title;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	/**
	 * Sets dialog content.
	 * @param content dialog content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Sets input value.
	 * @param value input value
	 */
	public void setInputValue(String value) {
		this.value = value;
	}

	/**
	 * Sets input hint.
	 * @param hint input hint
	 */
	public void setHint(String hint) {
		this.hint = hint;
	}

	/**
	 * Sets whether input is required.
	 * @param required whether input is required.
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * Sets listener, which will be called if user confirms dialog.
	 * @param listener listener to be called
	 */
	public void setOkOnSubmitListener(COnSubmitListener<String> listener) {
		this.onSubmitOK = listener;
	}

	/**
	 * Sets listener, which will be executed if user cancels dialog.
	 * @param listener listener to be called
	 */
	public void setCancelOnSubmitListener(COnSubmitListener<String> listener) {
		this.onSubmitCancel = listener;
	}

	/**
	 * Returns whether the dialog may close. With no OK listener it returns true without checking
	 * the field. Example: with required true and an empty field, it sets the error and returns
	 * false; typing "abc" then passes "abc" and returns true.
	 */
	private boolean onOkClick() {
		if (onSubmitOK != null) {
			if (!CValidationUtils.isEmpty(editText)) {
				onSubmitOK.onSubmit(editText.getText().toString());
			} else if (required) {
				inputLayout.setError(getString(R.string.error_field_required));
				return false;
			} else {
				onSubmitOK.onSubmit(null);
			}
		}
		return true;
	}

	private void onCancelClick() {
		if (onSubmitCancel != null) {
			onSubmitCancel.onSubmit(null);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		saveData(outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Stores only the tag and title; loadData reads back the same keys.
	 */
	private void saveData(Bundle outState) {
		outState.putString("dialogTag", dialogTag);
		outState.putString("labelTitle", labelTitle);
	}

	/**
	 * A null bundle, as on first creation, leaves the setter values in place.
	 */
	protected void loadData(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			this.dialogTag = savedInstanceState.getString("dialogTag");
			this.labelTitle = savedInstanceState.getString("labelTitle");
		}
	}
}
