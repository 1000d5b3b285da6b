package sk.fenvitix.sequoia.ui.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.util.Log;
import android.widget.ArrayAdapter;

import java.util.Calendar;

/**
 * This class constructs all dialogs in the application.
 */
public class CDialogOpener {

	/**
	 * Builds and shows every dialog used by the app. Each dialog is added to the activity's
	 * fragment manager under the given tag, so the context passed in must be a FragmentActivity.
	 */
	private static String TAG = "CDialogOpener";

	/**
	 * Constructs Dialog without has CANCEL button.
	 *
	 * @param context   dialog's context
	 * @param tag       dialog's tag, identifying dialog
	 * @param title     dialog's title
	 * @param message   dialog's message.
	 * @param iconId    icon of dialog
	 * @param onSubmit  listener, which will perform action after pressing OK button
	 * @param disableBackButton whether the back button is disabled
	 * @param <T>       kind of object put back to the listener
	 */
	private static <T> void constructDialogWithHiddenCancelButton(Context context, String tag, String title, String message, int iconId, COnSubmitListener<T> onSubmit, boolean disableBackButton) {
		CDialogFragment df = CDialogFragment.newInstance(tag);
		df.setTitleDialog(title);
		df.setMessage(message);
		df.setTitleIcon(iconId);
		df.setOkOnSubmitListener(onSubmit);
		df.hideNegativeButton();
		df.disableBackButton(disableBackButton);

		showDialog(context, tag, df);
	}

	/**
	 * Constructs dialog with OK and CANCEL buttons.
	 *
	 * @param context  dialog's context
	 * @param tag      dialog's tag, identifying dialog
	 * @param title    dialog's title
	 * @param message  dialog's message
	 * @param iconId   icon of dialog
	 * @param onSubmit listener, which will perform action after pressing OK button
	 * @param <T>      kind of object put back to the listener
	 */
	private static <T> void constructDialog(Context context, String tag, String title, String message, int iconId, COnSubmitListener<T> onSubmit) {
		CDialogFragment df = CDialogFragment.newInstance(tag);
		df.setTitleDialog(title);
		df.setMessage(message);
		df.setTitleIcon(iconId);
		df.setOkOnSubmitListener(onSubmit);

		showDialog(context, tag, df);
	}

	/**
	 * Constructs dialog with OK and CANCEL buttons.
	 *
	 * @param context        dialog's context
	 * @param tag            dialog's tag, identifying dialog
	 * @param title          dialog's title
	 * @param message        dialog's message
	 * @param iconId         icon of dialog
	 * @param okOnSubmit     listener, which will perform action after pressing OK button
	 * @param cancelOnSubmit listener, which will perform action after pressing CANCEL button
	 * @param <T>            kind of object put back to the listener
	 */
	private static <T> void constructDialog(Context context, String tag, String title, String message, int iconId, COnSubmitListener<T> okOnSubmit, COnSubmitListener<T> cancelOnSubmit) {
		CDialogFragment df = CDialogFragment.newInstance(tag);
		df.setTitleDialog(title);
		df.setMessage(message);
		df.setTitleIcon(iconId);
		df.setOkOnSubmitListener(okOnSubmit);
		df.setCancelOnSubmitListener(cancelOnSubmit);

		showDialog(context, tag, df);
	}

	/**
	 * Constructs progress dialog.
	 *
	 * @param context dialog's context
	 * @param tag     dialog's tag, identifying dialog
	 * @param title   dialog's title
	 * @param message dialog's message
	 * @param iconId  icon of dialog
	 * @param <T>     unused
	 */
	private static <T> void constructProgressDialog(Context context, String tag, String title, String message, int iconId) {
		CDialogFragmentProgress df = CDialogFragmentProgress.newInstance(tag);
		df.setTitleDialog(title);
		df.setMessage(message);
		df.setTitleIcon(iconId);

		showDialog(context, tag, df);
	}


	/**
	 * Shows progress dialog.
	 *
	 * @param context dialog's context
	 * @param tag     dialog's tag, identifying dialog
	 * @param title   dialog's title
	 * @param message dialog's message
	 * @param <T>     unused
	 */
	public static <T> void showProgressDialog(Context context, String tag, String title, String message) {
		constructProgressDialog(context, tag, title, message, android.R.drawable.ic_dialog_alert);
	}


	/**
	 * Shows dialog without has CANCEL button.
	 *
	 * @param context dialog's context
	 * @param tag     dialog's tag, identifying dialog
	 * @param title   dialog's title
	 * @param message dialog's message.
	 */
	public static void showErrorDialogWithoutNegativeButton(Context context, String tag, String title, String message) {
		constructDialogWithHiddenCancelButton(context, tag, title, message, android.R.drawable.ic_dialog_alert, null, false);
	}


	/**
	 * Constructs dialog without has CANCEL button.
	 *
	 * @param context  dialog's context
	 * @param tag      dialog's tag, identifying dialog
	 * @param title    dialog's title
	 * @param message  dialog's message.
	 * @param listener listener, which will perform action after pressing OK button
	 * @param <T>      kind of object put back to the listener
	 */
	public static <T> void showErrorDialogWithoutNegativeButton(Context context, String tag, String title, String message, COnSubmitListener<T> listener) {
		constructDialogWithHiddenCancelButton(context, tag, title, message, android.R.drawable.ic_dialog_alert, listener, true);
	}


	/**
	 * Shows error dialog. It has OK and CANCEL button.
	 *
	 * @param context dialog's context
	 * @param tag     dialog's tag, identifying dialog
	 * @param title   dialog's title
	 * @param message dialog's message
	 */
	public static void showErrorDialog(Context context, String tag, String title, String message) {
		constructDialog(context, tag, title, message, android.R.drawable.ic_dialog_alert, null);
	}


	/**
	 * Constructs error dialog with OK and CANCEL buttons.
	 *
	 * @param context  dialog's context
	 * @param tag      dialog's tag, identifying dialog
	 * @param title    dialog's title
	 * @param message  dialog's message
	 * @param listener listener, which will perform action after pressing OK button
	 * @param <T>      kind of object put back to the listener
	 */
	public static <T> void showErrorDialog(Context context, String tag, String title, String message, COnSubmitListener<T> listener) {
		constructDialog(context, tag, title, message, android.R.drawable.ic_dialog_alert, listener);
	}


	/**
	 * Shows info dialog with OK and CANCEL buttons.
	 *
	 * @param context dialog's context
	 * @param tag     dialog's tag, identifying dialog
	 * @param title   dialog's title
	 * @param message dialog's message
	 */
	public static void showInfoDialog(Context context, String tag, String title, String message) {
		constructDialog(context, tag, title, message, android.R.drawable.ic_dialog_info, null);
	}

	/**
	 * Constructs info dialog with OK and CANCEL buttons.
	 *
	 * @param context  dialog's context
	 * @param tag      dialog's tag, identifying dialog
	 * @param title    dialog's title
	 * @param message  dialog's message
	 * @param listener listener, which will perform action after pressing OK button
	 * @param <T>      kind of object put back to the listener
	 */
	public static <T> void showInfoDialog(Context context, String tag, String title, String message, COnSubmitListener<T> listener) {
		constructDialog(context, tag, title, message, android.R.drawable.ic_dialog_info, listener);
	}

	/**
	 * Constructs info dialog with OK and CANCEL buttons.
	 *
	 * @param context        dialog's context
	 * @param tag            dialog's tag, identifying dialog
	 * @param title          dialog's title
	 * @param message        dialog's message
	 * @param okOnSubmit     listener, which will perform action after pressing OK button
	 * @param cancelOnSubmit listener, which will perform action after pressing CANCEL button
	 * @param <T>            kind of object put back to the listener
	 */
	public static <T> void showInfoDialog(Context context, String tag, String title, String message, COnSubmitListener<T> okOnSubmit, COnSubmitListener<T> cancelOnSubmit) {
		constructDialog(context, tag, title, message, android.R.drawable.ic_dialog_info, okOnSubmit, cancelOnSubmit);
	}

	/**
	 * Shows dialog with OK and CANCEL buttons.
	 *
	 * @param context        dialog's context
	 * @param tag            dialog's tag, identifying dialog
	 * @param title          dialog's title
	 * @param message        dialog's message
	 * @param okLabel        label of the acceptance button of the dialog
	 * @param okOnSubmit     listener, which will perform action after pressing OK button
	 * @param cancelLabel    label of the cancelation button of the dialog
	 * @param cancelOnSubmit listener, which will perform action after pressing CANCEL button
	 * @param <T>            Kind of object put back to the listener
	 */
	public static <T> void showChoiceDialog(Context context, String tag, String title, String message,
											String okLabel, COnSubmitListener<T> okOnSubmit, String cancelLabel, COnSubmitListener<T> cancelOnSubmit) {
		constructChoiceDialog(context, tag, title, message, android.R.drawable.ic_dialog_info, okLabel, okOnSubmit, cancelLabel, cancelOnSubmit);
	}

	/**
	 * Shows Dialog with single choice.
	 *
	 * @param context  dialog's context
	 * @param tag      dialog's tag, identifying dialog
	 * @param title    dialog's title
	 * @param adapter  adapter used by list view for construction
	 * @param listener listener called by user click in list
	 */
	public static <T> void showSingleChoiceDialog(Context context, String tag, String title, ArrayAdapter<T> adapter, COnSubmitListener<T> listener) {
		constructSingleChoiceDialog(context, tag, title, adapter, listener);
	}

	/**
	 * Shows dialog with single date.
	 *
	 * @param context      dialog's context
	 * @param tag          dialog's tag, identifying dialog
	 * @param initialDate  initial date
	 * @param minimum_date minimum enabled date
	 * @param maximum_date maximum enabled date
	 * @param listener     listener called when the user sets the date
	 */
	public static void showDateDialog(Context context, String tag, Calendar initialDate, Calendar minimum_date, Calendar maximum_date, DatePickerDialog.OnDateSetListener listener) {
		constructDateDialog(context, tag, initialDate, minimum_date, maximum_date, listener);
	}

	/**
	 * Shows dialog, in which user sets the time.
	 *
	 * @param context     dialog's context
	 * @param tag         dialog's tag, identifying dialog
	 * @param initialDate dialog's initial date
	 * @param neutralMsg  optional text on the bottom button, if null is given, no button is added
	 * @param neutralOCL  action set on that button on click
	 * @param callback    what will be called if the user selects the time
	 * @param <T>         anything
	 */
	public static <T> void showTimeDialog(Context context, String tag, Calendar initialDate, String neutralMsg, DialogInterface.OnClickListener neutralOCL, TimePickerDialog.OnTimeSetListener callback) {
		constructTimeDialog(context, tag, initialDate, neutralMsg, neutralOCL, callback);
	}

	/**
	 * Shows dialog, in  which user sets the time.
	 *
	 * @param context     dialog's context
	 * @param tag         dialog's tag, identifying dialog
	 * @param initialDate dialog's initial date
	 * @param <T>         anything
	 */
	public static <T> void showTimeDialog(Context context, String tag, Calendar initialDate, TimePickerDialog.OnTimeSetListener listener) {
		constructTimeDialog(context, tag, initialDate, null, null, listener);
	}

	/**
	 * The content is placed before the title in the call below, matching the parameter order of
	 * constructInputDialog; swapping the two would swap the text shown. required is a boxed
	 * Boolean, so a null value fails when setRequired unboxes it.
	 */
	public static <T> void showInputDialog(Context context, String tag, String title, String content, int inputType, String value, String hint, Boolean required,
										   COnSubmitListener<String> okOnSubmit, COnSubmitListener<String> cancelOnSubmit) {
		constructInputDialog(context, tag, content, title, inputType, value, hint, required, okOnSubmit, cancelOnSubmit);
	}

	public static <T> void showInputDialog(Context context, String tag, String title, String content, String value, String hint, Boolean required,
										   COnSubmitListener<String> okOnSubmit, COnSubmitListener<String> cancelOnSubmit) {
		constructInputDialog(context, tag, content, title, InputType.TYPE_CLASS_TEXT, value, hint, required, okOnSubmit, cancelOnSubmit);
	}


	/**
	 * Constructs dialog with OK and CANCEL button.
	 *
	 * @param context        dialog's context
	 * @param tag            dialog's tag, identifying dialog
	 * @param title          dialog's title
	 * @param message        dialog's message
	 * @param iconId         icon of dialog
	 * @param okLabel        label of the acceptance button of the dialog
	 * @param okOnSubmit     listener, which will perform action after pressing OK button
	 * @param cancelLabel    label of the cancelation button of the dialog
	 * @param cancelOnSubmit listener, which will perform action after pressing CANCEL button
	 */
	private static <T> void constructChoiceDialog(Context context, String tag, String title, String message, int iconId, String okLabel, COnSubmitListener<T> okOnSubmit, String cancelLabel, COnSubmitListener<T> cancelOnSubmit) {
		CDialogFragment df = CDialogFragment.newInstance(tag);
		df.setTitleDialog(title);
		df.setMessage(message);
		df.setButtonOK(okLabel);
		df.setButtonCancel(cancelLabel);
		df.setOkOnSubmitListener(okOnSubmit);
		df.setCancelOnSubmitListener(cancelOnSubmit);

		showDialog(context, tag, df);
	}

	/**
	 * Constructs dialog with single choice.
	 *
	 * @param context  dialog's context
	 * @param tag      dialog's tag, identifying dialog
	 * @param title    dialog's title
	 * @param adapter  adapter for choice list of dialog
	 * @param listener listener, which will perform action after the user's choice
	 */
	private static <T> void constructSingleChoiceDialog(Context context, String tag, String title, ArrayAdapter<T> adapter, COnSubmitListener<T> listener) {
		CDialogFragmentSingleChoice df = CDialogFragmentSingleChoice.newInstance(tag);
		df.setTitleDialog(title);
		df.setOkOnSubmitListener(listener);
		df.setAdapter(adapter);

		showDialog(context, tag, df);
	}

	/**
	 * Creates and shows DateDialog object.
	 *
	 * @param context      dialog's context
	 * @param tag          dialog's tag, identifying dialog
	 * @param initialDate  initial date
	 * @param minimum_date minimum enabled date
	 * @param maximum_date maximum enabled date
	 * @param listener     listener
	 */
	private static <T> void constructDateDialog(Context context, String tag, Calendar initialDate, Calendar minimum_date, Calendar maximum_date, DatePickerDialog.OnDateSetListener listener) {
		CDialogDate df = CDialogDate.newInstance(tag);
		df.setCallBack(listener);

		if (minimum_date != null) {
			df.setMinDate(minimum_date.getTimeInMillis());
		}

		if (maximum_date != null) {
			df.setMaxDate(maximum_date.getTimeInMillis());
		}

		if (initialDate != null) {
			// The initial date is passed as day, month, year. MONTH from Calendar is zero-based,
			// for example 0 for January, and is handed on unchanged.
			df.setInitialDate(initialDate.get(Calendar.DAY_OF_MONTH), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.YEAR));
		}

		showDialog(context, tag, df);
	}

	/**
	 * Creates dialog wht time picker.
	 *
	 * @param context     dialog's contextm
	 * @param tag         dialog's tag, identifying dialog
	 * @param initialDate dialog's initial date
	 * @param neutralMsg  optional text on the bottom button, if null is given, no button is added
	 * @param neutralOCL  action set on that button on click
	 * @param callback    what will be called if the user selects the time
	 * @param <T>         anything
	 */
	private static <T> void constructTimeDialog(Context context, String tag, Calendar initialDate, String neutralMsg, DialogInterface.OnClickListener neutralOCL, TimePickerDialog.OnTimeSetListener callback) {
		CDialogTime df = CDialogTime.newInstance(tag);
		df.setCallBack(callback);

		if (initialDate != null) {
			df.setInitialTime(initialDate.get(Calendar.HOUR_OF_DAY), initialDate.get(Calendar.MINUTE));
		}

		if (neutralMsg != null) {
			df.setNeutralButton(neutralMsg);
		}

		if (neutralOCL != null) {
			df.setNeutralListener(neutralOCL);
		}

		showDialog(context, tag, df);
	}

	private static <T> void constructInputDialog(Context context, String tag, String content, String title, int inputType, String value, String hint, Boolean required,
												 COnSubmitListener<String> okOnSubmit, COnSubmitListener<String> cancelOnSubmit) {
		CDialogInput<String> f = CDialogInput.newInstance(tag);

		f.setTitleDialog(title);
		f.setContent(content);
		f.setInputType(inputType);
		f.setInputValue(value);
		f.setHint(hint);
		f.setRequired(required);

		f.setCancelOnSubmitListener(cancelOnSubmit);
		//OK listener is set only after the dialog has been added
		showDialog(context, tag, f);
		f.setOkOnSubmitListener(okOnSubmit);
	}

	/**
	 * Gets Dialog fragment created by based on it's tag.
	 *
	 * @param activity  way to the manager
	 * @param dialogTag dialog's tag, identifying dialog
	 * @return Fragment represended as dialog, if exists DialogFragment added as Fragment otherway return null
	 */
	public static DialogFragment getDialog(FragmentActivity activity, String dialogTag) {
		// Returns null both when nothing is registered under the tag and when the fragment found
		// there is not a DialogFragment.
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(dialogTag);
		return (fragment != null && fragment instanceof DialogFragment) ? (DialogFragment) fragment : null;
	}

	/**
	 * Shows created dialog.
	 *
	 * @param context dialog's context
	 * @param tag     dialog's tag, identifying dialog
	 * @param dialog  showing dialog, created by constructDialog
	 */
	public static void showDialog(Context context, String tag, Fragment dialog) {
		FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		if (ft != null) {
			ft.add(dialog, tag);
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * The cast assumes the fragment under the tag is a CDialogFragment; any other fragment type
	 * raises ClassCastException, which the catch below does not handle. Only IllegalStateException
	 * is caught and logged.
	 */
	public static void dismissDialog(FragmentActivity activity, String dialogTag) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(dialogTag);
		if (fragment != null) {
			//hide error dialog
			try {
				((CDialogFragment) fragment).dismissAllowingStateLoss();
			} catch (IllegalStateException e) {
				Log.d(TAG, "dismissDialog() failed with exception " + e);
			}
		}
	}
}
