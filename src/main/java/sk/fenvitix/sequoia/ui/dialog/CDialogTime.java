/*
 * Wraps a 24-hour TimePickerDialog in a DialogFragment: setters store the callback, initial time
 * and optional neutral button before showing, and onCreateDialog builds the picker from them.
 */
package sk.fenvitix.sequoia.ui.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;
import java.util.TimeZone;

public class CDialogTime extends DialogFragment {
	protected String dialogTag = "default_dialog";

	private TimePickerDialog.OnTimeSetListener onTimeSetListener;

	/**
	 * 111 marks the time as unset, since no real hour or minute reaches it; setInitialTime
	 * replaces both.
	 */
	private int hour = 111;
	private int minute = 111;
	private String neutralButton = null;
	private DialogInterface.OnClickListener neutralListener = null;

	/**
	 * Creates a new instance of CDialogTime with the given dialog tag.
	 *
	 * @param dialogTag dialog tag
	 * @return fragment, it is dialog.
	 */
	public static <T> CDialogTime newInstance(String dialogTag) {
		CDialogTime f = new CDialogTime();
		f.dialogTag = dialogTag;
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Either field still at 111 falls back to the current hour and minute in a fixed time
		// zone.
		if (hour == 111 || minute == 111) {
			//no initial time set, current time is used
			Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Bratislava"));
			hour = now.get(Calendar.HOUR_OF_DAY);
			minute = now.get(Calendar.MINUTE);
		}

		TimePickerDialog tpd = new TimePickerDialog(getActivity(), onTimeSetListener, hour, minute, true);

		// The neutral label and listener may both be null when no neutral button was requested.
		tpd.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButton, neutralListener);

		return tpd;
	}

	public void setCallBack(TimePickerDialog.OnTimeSetListener onTimeSetListener) {
		this.onTimeSetListener = onTimeSetListener;
	}

	public void setInitialTime(int hour, int minute) {
		this.hour = hour;
		this.minute = minute;
	}

	public void setNeutralButton(String neutralButton) {
		this.neutralButton = neutralButton;
	}

	public void setNeutralListener(DialogInterface.OnClickListener neutralListener) {
		this.neutralListener = neutralListener;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismisses on every pause, so the picker does not reappear when the activity resumes or
		// is recreated.
		this.dismiss();
	}
}
