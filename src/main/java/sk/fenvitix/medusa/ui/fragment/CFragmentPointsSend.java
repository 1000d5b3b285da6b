/*
 * Shows a confirmation screen for transferring a number of points to a recipient identified by a
 * barcode and an optional display name. newInstance packs barcode, name and points into the
 * arguments, and onActivityCreated reads them back, fills the texts and wires the yes and no
 * buttons. Yes starts a manual sync carrying a CSyncCmdPostTransferPoints, and mMessageReceiver
 * handles the status broadcast while registered between onResume and onPause. Each result crouton
 * finishes the host activity once it is removed.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.LifecycleCallback;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdPostTransferPoints;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CFontUtils.EFontType;
import sk.fenvitix.medusacard.base.model.exception.EErrorResponse;

/**
 * The fragment used for send points to a needed recipient
 */
public class CFragmentPointsSend extends AFragmentPoints {

	/**
	 * The class logger tag
	 */
	public static final String TAG = CFragmentPointsSend.class.getSimpleName();

	/**
	 * btn no
	 */
	@InjectView(R.id.frag_points_send_btn_no)
	public Button mBtnNo;
	
	/**
	 * btn yes
	 */
	@InjectView(R.id.frag_points_send_btn_yes)
	public Button mBtnYes;
	
	/**
	 * barcode
	 */
	@InjectView(R.id.frag_points_send_text_barcode)
	public TextView mTextBarcode;
	
	/**
	 * card
	 */
	@InjectView(R.id.frag_points_send_text_card)
	public TextView mTextCard;
	
	/**
	 * desc
	 */
	@InjectView(R.id.frag_points_send_text_desc)
	public TextView mTextDesc;
	
	/**
	 * points
	 */
	@InjectView(R.id.frag_points_send_text_points)
	public TextView mTextPoints;

	/**
	 * The received barcode
	 */
	private String mBarcode;

	/**
	 * The name according to the received barcode
	 */
	private String mName;

	/**
	 * The instantiating method
	 * 
	 * @param barcode the needed barcode
	 * @param name the needed name 
	 * @param points the needed points
	 * 
	 * @return a new instance according to {@link AFragmentPoints}
	 */
	public static CFragmentPointsSend newInstance(String barcode, String name, int points) {
		// getBundlePoints supplies the bundle holding the points value; the barcode and name keys
		// added here must match the keys read in onActivityCreated.
		CFragmentPointsSend fragment = new CFragmentPointsSend();
		Bundle args = getBundlePoints(points);
		args.putString("sk.fenvitix.medusa.KEY_ARGUMENT_BARCODE", barcode);
		args.putString("sk.fenvitix.medusa.KEY_ARGUMENT_NAME", name);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * This receiver receive received messages by broadcast
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The success and error extras are checked independently, so an intent carrying both
			// would show both croutons; on success the activity is finished only after the crouton
			// is removed, and getActivity can be null by then if the fragment has detached.
			Bundle data = intent.getBundleExtra("KEY_BROADCAST_DATA");
			if (data != null) {
				final Crouton crouton = showCroutonInfo(R.string.fragment_points_send_sent);
				crouton.setLifecycleCallback(new LifecycleCallback()
				{
					@Override
					public void onRemoved()
					{
						Activity activity = getActivity();
						if (activity != null)
							activity.finish();
					}

					@Override
					public void onDisplayed()
					{
					}
				});
			}

			// The error bundle carries a response code string mapped through
			// EErrorResponse.getByCode; when the code is absent or getByCode returns null, no
			// crouton is shown and the activity stays open.
			data = intent.getBundleExtra("KEY_BROADCAST_ERROR");
			if (data != null) {
				String responseCode = data.getString("sk.fenvitix.medusa.KEY_BUNDLE_ERROR_RESPONSE", null);
				if (responseCode != null) {
					EErrorResponse response = EErrorResponse.getByCode(responseCode);
					if (response != null) {
						// INSUFFICIENT_POINTS_COUNT gets its own message, both recipient-lookup
						// codes share the unknown-recipient message, and every other mapped code
						// falls to the generic error; each branch finishes the activity when its
						// crouton is removed.
						switch (response) {
							case INSUFFICIENT_POINTS_COUNT:
								showCroutonError(R.string.fragment_points_send_insufficiency).setLifecycleCallback(new LifecycleCallback() {
									@Override
									public void onRemoved() {
										Activity activity = getActivity();
										if (activity != null)
											activity.finish();
									}

									@Override
									public void onDisplayed() {

									}
								});
								break;

							case RECIPIENT_CARD_NOT_FOUND:
							case RECIPIENT_NOT_FOUND:
								showCroutonError(R.string.fragment_points_send_unknown_recipient).setLifecycleCallback(new LifecycleCallback() {
							@Override
							public void onRemoved() {
								Activity activity = getActivity();
								if (activity != null)
									activity.finish();
							}

							@Override
							public void onDisplayed() {

							}
						});
								break;

							default:
								showCroutonError(R.string.fragment_points_send_unknown_error).setLifecycleCallback(new LifecycleCallback() {
							@Override
							public void onRemoved() {
								Activity activity = getActivity();
								if (activity != null)
									activity.finish();
							}

							@Override
							public void onDisplayed() {

							}
						});
								break;
						}
					}
				}
			}

			// Logged for every received intent, whatever it carried.
			Log.d("receiver", "Got message: " + intent);
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The points text is set before the arguments are validated, so it stays visible even when
		// the barcode turns out to be missing.
		mTextPoints.setText(String.format(getString(R.string.fragment_points_send_points), mPoints));

		// apply font
		CFontUtils.overrideFont(mTextDesc, EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mTextBarcode, EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextPoints, EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextCard, EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mBtnNo, EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mBtnYes, EFontType.OSWALD_REGULAR);

		// read arguments
		Bundle args = getArguments();
		// Missing arguments leave mBarcode null, and a missing key yields an empty string; both
		// cases fall into the validation error below.
		if (args != null) {
			mBarcode = args.getString("sk.fenvitix.medusa.KEY_ARGUMENT_BARCODE", "");
			mName = args.getString("sk.fenvitix.medusa.KEY_ARGUMENT_NAME", "");
		}

		// validate barcode
		if (mBarcode == null
			|| "".equals(mBarcode)) {
			showCroutonError(R.string.fragment_points_barcode_edit_error).setLifecycleCallback(new LifecycleCallback() {
				@Override
				public void onRemoved() {
					if (mCallBackActivity != null)
						mCallBackActivity.performBackPress();
				}

				@Override
				public void onDisplayed() {

				}
			});
			mTextBarcode.setText(String.format(getString(R.string.fragment_points_send_barcode), 0));
			return; 
		}

		// fill barcode holder
		if (mName != null
			&& !"".equals(mName)) {
			mTextCard.setText(R.string.fragment_points_send_user);
			mTextBarcode.setText(String.format(getString(R.string.fragment_points_send_barcode), mName));
		} else {
			mTextCard.setText(R.string.fragment_points_send_card);
			mTextBarcode.setText(String.format(getString(R.string.fragment_points_send_barcode), mBarcode));
		}

		// add listeners to buttons
		mBtnNo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				performBackPress();
			}
		});

		mBtnYes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Without a network, only a network-error broadcast is sent and the buttons stay
				// active, so the user can tap again.
				if (!CSyncHelperMedusa.isNetworkAvailable(getActivity())) {
					Intent intent = new Intent("sk.fenvitix.medusa.KEY_BROADCAST_NETWORK_ERROR");
					getActivity().sendBroadcast(intent);
					return;
				}

				// Both listeners are removed and both buttons disabled before the sync is
				// requested, so a second tap cannot submit the same transfer twice; nothing in
				// this class enables them again.
				mBtnYes.setOnClickListener(null);
				mBtnNo.setOnClickListener(null);
				mBtnYes.setEnabled(false);
				mBtnNo.setEnabled(false);

				// The application context is passed rather than the activity; the outcome is
				// handled by the receiver registered in onResume.
				CSyncHelperMedusa.requestManualSync(getActivity().getApplicationContext(),
					new CSyncCmdPostTransferPoints(mPoints, mBarcode));
			}
		});
	}

	/**
	 * This fragment takes no injected dependencies, so both injection hooks are empty.
	 */
	@Override
	protected void injectComponent(AActivityDefault activity) {
	}

	@Override
	protected void clearInjectedComponent() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// register the receiver
		if (getActivity() != null) {
			// Registration is paired with the unregister in onPause, so a status broadcast
			// arriving while the fragment is paused is not received.
			getActivity().registerReceiver(mMessageReceiver, new IntentFilter("sk.fenvitix.medusa.KEY_BROADCAST_TRANSFER_POINT_STATUS"));
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// cancel old croutons
		cancelCrouton(R.string.fragment_points_barcode_edit_error);
		cancelCrouton(R.string.fragment_points_send_sent);
		cancelCrouton(R.string.fragment_points_send_insufficiency);
		cancelCrouton(R.string.fragment_points_send_unknown_recipient);
		cancelCrouton(R.string.fragment_points_send_unknown_error);

		if (getActivity() != null) {
			getActivity().unregisterReceiver(mMessageReceiver);
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_points_send;
	}
}
