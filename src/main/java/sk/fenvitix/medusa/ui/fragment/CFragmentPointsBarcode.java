package sk.fenvitix.medusa.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.FormatException;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.utils.CCustomEAN13Writer;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CFontUtils.EFontType;
import sk.fenvitix.medusa.utils.CViewUtils;

/**
 * The fragment used for entering the card number of the recipient of points
 */
public class CFragmentPointsBarcode extends AFragmentPoints {

	/**
	 * The class logger tag
	 */
	public static final String TAG = CFragmentPointsBarcode.class.getSimpleName();

	/**
	 * Count of digits of a card number (EAN-13)
	 */
	private static final int BARCODE_LENGTH = 13;

	/**
	 * desc
	 */
	private TextView mTextDesc;

	/**
	 * points
	 */
	private TextView mTextPoints;

	/**
	 * card number of the recipient
	 */
	private EditText mEditBarcode;

	/**
	 * btn confirm
	 */
	private Button mBtnConfirm;

	/**
	 * The instantiating method
	 *
	 * @param points the points to send
	 *
	 * @return a new instance according to {@link AFragmentPoints}
	 */
	public static CFragmentPointsBarcode newInstance(int points) {
		CFragmentPointsBarcode fragment = new CFragmentPointsBarcode();
		// The points travel in the arguments so they survive recreation of the fragment.
		fragment.setArguments(getBundlePoints(points));
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		mTextDesc = (TextView) view.findViewById(R.id.frag_points_barcode_text_desc);
		mTextPoints = (TextView) view.findViewById(R.id.frag_points_barcode_text_points);
		mEditBarcode = (EditText) view.findViewById(R.id.frag_points_barcode_edit_barcode);
		mBtnConfirm = (Button) view.findViewById(R.id.frag_points_barcode_btn_confirm);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setTitle(R.string.fragment_points_card);

		// The format string takes the point count as its only argument.
		mTextPoints.setText(String.format(getString(R.string.fragment_points_send_points), mPoints));

		// apply font
		CFontUtils.overrideFont(mTextDesc, EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mTextPoints, EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mEditBarcode, EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mBtnConfirm, EFontType.OSWALD_REGULAR);

		mBtnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmBarcode();
			}
		});

		mEditBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int id, KeyEvent keyEvent) {
				// Done or a hardware Enter key press confirms the number like the button does.
				if (id == EditorInfo.IME_ACTION_DONE
					|| keyEvent != null
						&& keyEvent.getAction() == KeyEvent.ACTION_DOWN
						&& keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					// The Enter key counts only on ACTION_DOWN, so a press that also delivers
					// ACTION_UP does not confirm twice.
					confirmBarcode();
					// Returning true consumes the action, so the keyboard's default handling does
					// not also run.
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Validate the entered card number and continue to the confirmation of the transfer.
	 */
	private void confirmBarcode() {
		Editable text = mEditBarcode.getText();
		// Surrounding spaces are ignored. Missing text becomes "", which then fails the length
		// check.
		String barcode = text != null ? text.toString().trim() : "";

		if (!isValidBarcode(barcode)) {
			// The user stays on this screen with the entered text kept, so it can be corrected.
			showCroutonError(R.string.fragment_points_barcode_edit_error);
			return;
		}

		CViewUtils.hideKeyboard(getActivity(), mEditBarcode);

		// Added to the back stack, so "no" in the confirmation returns to this screen.
		switchContent(CFragmentPointsSend.newInstance(barcode, null, mPoints), CFragmentPointsSend.TAG, true);
	}

	/**
	 * Card number must have 13 digits with a valid EAN-13 check digit.
	 *
	 * @param barcode the entered card number
	 * @return true if valid
	 */
	private static boolean isValidBarcode(String barcode) {
		// The length is checked first. For example, a 12-digit number is rejected even if its
		// digits alone would pass a checksum.
		if (barcode.length() != BARCODE_LENGTH) {
			return false;
		}

		try {
			// The 13th digit must match the check digit computed from the first 12 with weights
			// 1,3,1,3,... For example, 4006381333931: the weighted sum is 89, so the check digit
			// is (10 - 9) % 10 = 1.
			return CCustomEAN13Writer.checkStandardUPCEANChecksum(barcode);
		} catch (FormatException e) {
			// a character other than a digit
			return false;
		}
	}

	/**
	 * Nothing is injected into this fragment, so both injection hooks are empty.
	 */
	@Override
	protected void injectComponent(AActivityDefault activity) {
	}

	@Override
	protected void clearInjectedComponent() {
	}

	@Override
	public void onPause() {
		super.onPause();

		// cancel old croutons
		cancelCrouton(R.string.fragment_points_barcode_edit_error);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_points_barcode;
	}
}
