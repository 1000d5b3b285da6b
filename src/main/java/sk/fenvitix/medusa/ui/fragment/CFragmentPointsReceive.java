/*
 * Shows the user who sent points and how many, and leaves the screen when OK is pressed.
 * newInstance puts the sender name into the argument bundle of AFragmentPoints, next to the
 * points. onCreateView only finds the views. onActivityCreated, which needs those views, reads the
 * sender, sets the fonts and texts, and sets the OK listener. The points come from mPoints, which
 * is not declared in this class.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CFontUtils.EFontType;

/**
 * The fragment telling the user who sent him how many points
 */
public class CFragmentPointsReceive extends AFragmentPoints {

	/**
	 * The class logger tag
	 */
	public static final String TAG = CFragmentPointsReceive.class.getSimpleName();

	/**
	 * title
	 */
	private TextView mTextTitle;

	/**
	 * desc with the sender
	 */
	private TextView mTextDesc;

	/**
	 * points
	 */
	private TextView mTextPoints;

	/**
	 * btn ok
	 */
	private Button mBtnOk;

	/**
	 * The name of the sender
	 */
	private String mUserSender;

	/**
	 * The instantiating method
	 *
	 * @param userSender the name of the sender
	 * @param points the received points
	 *
	 * @return a new instance according to {@link AFragmentPoints}
	 */
	public static CFragmentPointsReceive newInstance(String userSender, int points) {
		CFragmentPointsReceive fragment = new CFragmentPointsReceive();
		Bundle args = getBundlePoints(points);
		// onActivityCreated reads the sender back under this same key. With a null or empty
		// sender, the screen shows the text without a sender.
		args.putString("sk.fenvitix.medusa.KEY_ARGUMENT_USER_SENDER", userSender);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		mTextTitle = (TextView) view.findViewById(R.id.frag_points_receive_text_title);
		mTextDesc = (TextView) view.findViewById(R.id.frag_points_receive_text_desc);
		mTextPoints = (TextView) view.findViewById(R.id.frag_points_receive_text_points);
		mBtnOk = (Button) view.findViewById(R.id.frag_points_receive_btn_ok);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// read arguments
		Bundle args = getArguments();
		// Without arguments, mUserSender keeps its value, which is null on a new instance. That
		// gives the text without a sender.
		if (args != null) {
			mUserSender = args.getString("sk.fenvitix.medusa.KEY_ARGUMENT_USER_SENDER", "");
		}

		// apply font
		CFontUtils.overrideFont(mTextTitle, EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextDesc, EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mTextPoints, EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mBtnOk, EFontType.OSWALD_REGULAR);

		// The getString default of "" and TextUtils.isEmpty both send a missing sender to this
		// branch. Only the other branch formats a string, with the name as its single argument.
		if (TextUtils.isEmpty(mUserSender)) {
			mTextDesc.setText(R.string.fragment_points_receive_desc_no_sender);
		} else {
			mTextDesc.setText(String.format(getString(R.string.fragment_points_receive_desc), mUserSender));
		}
		// The points text uses the same string resource as the barcode screen, formatted with the
		// int mPoints.
		mTextPoints.setText(String.format(getString(R.string.fragment_points_send_points), mPoints));

		mBtnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK works like the Back key, so this screen is left the same way a back press
				// would leave it.
				performBackPress();
			}
		});
	}

	@Override
	protected void injectComponent(AActivityDefault activity) {
	}

	@Override
	protected void clearInjectedComponent() {
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_points_receive;
	}
}
