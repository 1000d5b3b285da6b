package sk.fenvitix.sequoia.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Wraps a DatePickerDialog with optional minimum and maximum dates. None of its fields are saved,
 * and it dismisses itself on pause, so it never survives the activity going to the background.
 */
public class CDialogDate extends DialogFragment {
	protected String dialogTag = "default_dialog";

	private DatePickerDialog.OnDateSetListener onDateSetListener;

	/**
	 * 111 is used as the marker for "no initial date", as in CDialogTime; a real year is never
	 * 111 here.
	 */
	private int day = 111;
	private int month = 111;
	private int year = 111;

	/**
	 * Limits in milliseconds, null when not set.
	 */
	private Long minDate = null;
	private Long maxDate = null;

	/**
	 * Creates a new instance of CDialogDate with the given dialog tag.
	 *
	 * @param dialogTag dialog tag
	 * @return fragment, it is dialog.
	 */
	public static CDialogDate newInstance(String dialogTag) {
		CDialogDate f = new CDialogDate();
		// Set as a field, not in the arguments, so the tag does not survive recreation of the
		// fragment.
		f.dialogTag = dialogTag;
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// If any value is still the marker, today in the same fixed time zone as CDialogTime is
		// used.
		if (day == 111 || month == 111 || year == 111) {
			//no initial date set, current date is used
			Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Bratislava"));
			day = now.get(Calendar.DAY_OF_MONTH);
			// Calendar.MONTH is zero-based, which DatePickerDialog expects as well.
			month = now.get(Calendar.MONTH);
			year = now.get(Calendar.YEAR);
		}

		// The marker fields now hold today's date, so a later onCreateDialog shows this same date
		// rather than the current one.
		DatePickerDialog dpd = new DatePickerDialog(getActivity(), onDateSetListener, year, month, day);

		// When both limits are null, the picker keeps its own default range.
		if (minDate != null) {
			dpd.getDatePicker().setMinDate(minDate);
		}
		if (maxDate != null) {
			dpd.getDatePicker().setMaxDate(maxDate);
		}

		return dpd;
	}

	public void setCallBack(DatePickerDialog.OnDateSetListener onDateSetListener) {
		this.onDateSetListener = onDateSetListener;
	}

	/**
	 * @param minDate minimum enabled date in milliseconds
	 */
	public void setMinDate(long minDate) {
		// Once set, a limit cannot be cleared back to null.
		this.minDate = minDate;
	}

	/**
	 * @param maxDate maximum enabled date in milliseconds
	 */
	public void setMaxDate(long maxDate) {
		this.maxDate = maxDate;
	}

	/**
	 * @param day   day of month
	 * @param month zero-based month, as Calendar.MONTH
	 * @param year  year
	 */
	public void setInitialDate(int day, int month, int year) {
		this.day = day;
		this.month = month;
		this.year = year;
	}

	/**
	 * Dismissing on pause also avoids restoring a picker whose callback would be null after
	 * recreation.
	 */
	@Override
	public void onPause() {
		super.onPause();
		this.dismiss();
	}
}
