package sk.fenvitix.sequoia.utils;

import android.text.Editable;
import android.widget.EditText;

/**
 * Input validation helpers.
 */
public final class CValidationUtils
{
	private CValidationUtils()
	{
	}

	/**
	 * @param editText the field
	 * @return true if the field has no text or only white space
	 */
	public static boolean isEmpty(EditText editText)
	{
		Editable text = editText.getText();
		// trim() drops spaces and control characters, so a field of only spaces counts as empty.
		return text == null || text.toString().trim().length() == 0;
	}
}
