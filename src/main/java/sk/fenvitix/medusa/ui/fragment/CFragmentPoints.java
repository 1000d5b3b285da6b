/*
 * Shows the points screen. The user types a number of points and taps one of two layouts, and the
 * fragment passes the parsed number and that layout's type to the points activity. Text that can't
 * be read as an int shows an error message instead. onActivityCreated dereferences the view fields
 * without null checks, so they must already be bound when it runs.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.CActivityPoints;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CViewUtils;

public class CFragmentPoints extends AFragmentMain {

	@InjectView(R.id.frag_points_layout_card)
	public RelativeLayout mLayoutCard;
	@InjectView(R.id.frag_points_layout_fb)
	public RelativeLayout mLayoutFb;
	@InjectView(R.id.frag_points_edit_points)
	public EditText mEditPoints;
	@InjectView(R.id.frag_points_text_card)
	public TextView mTextCard;
	@InjectView(R.id.frag_points_text_desc)
	public TextView mTextDesc;
	@InjectView(R.id.frag_points_text_fb)
	public TextView mTextFb;

	public static final String TAG = "CFragmentPoints";

	/**
	 * Create points fragment.
	 *
	 * @return fragment instance
	 */
	public static CFragmentPoints newInstance() {
		return new CFragmentPoints();
	}

	public CFragmentPoints() {
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_points;
	}

	@Override
	protected void injectComponent( AActivityDefault activity ) {

	}

	@Override
	protected void clearInjectedComponent() {

	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );
		// Fonts and the listeners below are set on the bound views directly, with no null checks.
		CFontUtils.overrideFont( mTextCard, CFontUtils.EFontType.OSWALD_REGULAR );
		CFontUtils.overrideFont( mTextFb, CFontUtils.EFontType.OSWALD_REGULAR );
		CFontUtils.overrideFont( mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT );
		CFontUtils.overrideFont( mEditPoints, CFontUtils.EFontType.OSWALD_REGULAR );

		// points type 1 - card
		mLayoutCard.setOnClickListener( new View.OnClickListener() {
			public void onClick( View view ) {
				startActivityPoints( CConstant.KEY_POINTS_SCREEN_CARD );
			}
		} );

		// points type 0 - facebook
		mLayoutFb.setOnClickListener( new View.OnClickListener() {
			public void onClick( View view ) {
				startActivityPoints( CConstant.KEY_POINTS_SCREEN_FB );
			}
		} );

		// Touching the left compound drawable of the edit field opens the keyboard.
		CViewUtils.setOnEditTouchDrawable( mEditPoints, new CViewUtils.IOnTouchDrawable() {
			@Override public void onTouch() {
				CViewUtils.showKeyboard( getActivity() );
			}

			@Override public CViewUtils.IOnTouchDrawable.EDrawablePos getDrawablePos() {
				return CViewUtils.IOnTouchDrawable.EDrawablePos.DRAWABLE_LEFT;
			}
		} );

		mEditPoints.setOnEditorActionListener( new TextView.OnEditorActionListener() {
			@Override public boolean onEditorAction( TextView v, int id, KeyEvent keyEvent ) {
				// Search or Done from the keyboard, or a hardware Enter key-down, counts as
				// submit. Because && binds tighter than ||, the keyEvent null check guards only
				// the Enter branch. Matching actions are consumed; others return false so default
				// handling still runs.
				if ( id == EditorInfo.IME_ACTION_SEARCH
					|| id == EditorInfo.IME_ACTION_DONE
					|| keyEvent != null
						&& keyEvent.getAction() == KeyEvent.ACTION_DOWN
						&& keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER ) {
					CViewUtils.showKeyboard( getActivity() );
					return true;
				}
				return false;
			}
		} );
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the drawer lock setting on every resume, not just once, so coming back from
		// another screen keeps the same state.
		setNavigationDrawerLock( true, false );
	}

	/**
	 * Get points entered by the user.
	 *
	 * @return entered points, or -1 if they can't be read
	 */
	private int getPoints() {
		// Starts at the invalid marker, so every failure path below returns it unchanged.
		int points = CConstant.KEY_POINTS_INVALID;

		try {
			if ( mEditPoints != null ) {
				Editable pointsStr = mEditPoints.getText();
				if ( pointsStr != null ) {
					// parseInt throws NumberFormatException for empty text, non-digits or values
					// outside int range, e.g. "3000000000". The catch logs it and the marker is
					// returned. "42" gives 42, and "-5" parses to -5.
					points = Integer.parseInt( pointsStr.toString() );
				}
			}
		}
		catch ( Exception ex ) {
			Log.e( TAG, String.valueOf( ex.getMessage() ), ex );
		}
		return points;
	}

	/**
	 * Start points activity with entered points.
	 *
	 * @param type points type
	 */
	private void startActivityPoints( int type ) {
		int points = getPoints();
		// E.g. "abc" gives the marker and an error crouton, while "25" after tapping the card
		// layout starts the points activity with 25 and KEY_POINTS_SCREEN_CARD.
		if ( points == CConstant.KEY_POINTS_INVALID ) {
			showCroutonError( R.string.fragment_points_edit_error );
		}
		else {
			CActivityPoints.startActivityPoints( getActivity(), points, type );
		}
	}
}
