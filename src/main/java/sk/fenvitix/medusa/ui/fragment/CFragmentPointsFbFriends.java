package sk.fenvitix.medusa.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.model.domain.CFbFriend;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetFbFriends;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterFbFriends;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderFbFriends;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CFontUtils.EFontType;

/**
 * The fragment with the facebook friends having a card, used for choosing the recipient of points
 */
public class CFragmentPointsFbFriends extends AFragmentPoints implements LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * The class logger tag
	 */
	public static final String TAG = CFragmentPointsFbFriends.class.getSimpleName();

	/**
	 * Id of the friends loader
	 */
	private static final int LOADER_FB_FRIENDS = 40;

	/**
	 * Database helper
	 */
	@Inject
	CDatabaseHelper mDbHelper;

	/**
	 * Facebook manager
	 */
	@Inject
	CFacebookManager mFbMgr;

	/**
	 * list of friends
	 */
	private RecyclerView mRecyclerView;

	/**
	 * layout offering the facebook login
	 */
	private View mLayoutLogin;

	/**
	 * login desc
	 */
	private TextView mTextLogin;

	/**
	 * btn login
	 */
	private Button mBtnLogin;

	/**
	 * Recycler adapter for friends
	 */
	private CRecyclerAdapterFbFriends mAdapter;

	/**
	 * The instantiating method
	 *
	 * @param points the points to send
	 *
	 * @return a new instance according to {@link AFragmentPoints}
	 */
	public static CFragmentPointsFbFriends newInstance(int points) {
		CFragmentPointsFbFriends fragment = new CFragmentPointsFbFriends();
		fragment.setArguments(getBundlePoints(points));
		return fragment;
	}

	@Override
	protected void injectComponent(AActivityDefault activity) {
		activity.getActivityComponent().inject(this);
	}

	@Override
	protected void clearInjectedComponent() {
		// These fields are cleared on detach. A late login result can still reach showLoginState,
		// which therefore checks mFbMgr for null.
		mDbHelper = null;
		mFbMgr = null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The manager needs the fragment to start the login from it.
		mFbMgr.onAttach(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		mRecyclerView = (RecyclerView) view.findViewById(R.id.frag_points_fb_friends_list);
		mLayoutLogin = view.findViewById(R.id.frag_points_fb_friends_layout_login);
		mTextLogin = (TextView) view.findViewById(R.id.frag_points_fb_friends_text_login);
		mBtnLogin = (Button) view.findViewById(R.id.frag_points_fb_friends_btn_login);

		// Any path other than the operation one makes the adapter read plain t_fb_friend rows.
		mAdapter = new CRecyclerAdapterFbFriends(getActivity(), null, new CRecyclerAdapterFbFriends.IOnClickFbFriend() {
			@Override
			public void onClick(View v, String number, String name) {
				// Points can be sent only to a friend with a card.
				if (TextUtils.isEmpty(number)) {
					showCroutonError(R.string.fragment_points_send_unknown_recipient);
					return;
				}
				// The transfer confirmation is added to the back stack, so going back returns to
				// this list.
				switchContent(CFragmentPointsSend.newInstance(number, name, mPoints), CFragmentPointsSend.TAG, true);
			}
		}, CFbFriend.TABLE_NAME);
		// Stable ids let the list match rows across cursor swaps instead of treating every row as
		// new.
		mAdapter.setHasStableIds(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setTitle(R.string.fragment_points_fb);

		// apply font
		CFontUtils.overrideFont(mTextLogin, EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mBtnLogin, EFontType.OSWALD_BOLD);

		mFbMgr.registerCallback(new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				// The friends are synced after the token change, the loader then shows them.
				showLoginState();
			}

			@Override
			public void onError(FacebookException e) {
				// A failed login leaves the login offer visible.
				showCroutonError(R.string.crouton_fb_login_error);
				showLoginState();
			}

			@Override
			public void onCancel() {
				// A cancelled login is reported to the user with the same message as an error.
				showCroutonError(R.string.crouton_fb_login_error);
				showLoginState();
			}
		});

		mBtnLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mFbMgr.loginUser();
			}
		});
	}

	/**
	 * Show the friends for a logged facebook user, else the login offer.
	 */
	private void showLoginState() {
		// The views are null once the view is destroyed, and the manager is null once the fragment
		// is detached. A login callback may arrive in either state.
		if (mRecyclerView == null || mLayoutLogin == null || mFbMgr == null) {
			return;
		}

		if (mFbMgr.isLoggedUser()) {
			mRecyclerView.setVisibility(View.VISIBLE);
			mLayoutLogin.setVisibility(View.GONE);
		} else {
			mRecyclerView.setVisibility(View.GONE);
			mLayoutLogin.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mFbMgr.onResume();

		// Visibility is set before loading, so a logged-out user sees the login offer at once
		// instead of an empty list.
		showLoginState();

		// refresh friends from facebook if the user is logged
		if (mFbMgr.isLoggedUser()) {
			// The sync runs only for a logged-in user. Without a login there is nothing to fetch
			// the friends with.
			CSyncHelperMedusa.requestManualSync(getActivity(), new CSyncCmdGetFbFriends());
		}

		// load friends from database
		getLoaderManager().initLoader(LOADER_FB_FRIENDS, null, this);
	}

	@Override
	public void onPause() {
		super.onPause();
		mFbMgr.onPause();

		// cancel old croutons
		cancelCrouton(R.string.crouton_fb_login_error);
		cancelCrouton(R.string.fragment_points_send_unknown_recipient);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The login is started from this fragment, so its result must be forwarded for the login
		// to finish.
		mFbMgr.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mFbMgr.onDestroy();
	}

	@Override
	public void onDetach() {
		// Before super, which clears the injected manager.
		mFbMgr.onDetach();
		super.onDetach();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_points_fb_friends;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// only friends with a card can receive points
		String selection = "t_fb_friend.c_number <> ? ";
		// An empty-string argument excludes friends whose number is empty. Rows with a NULL number
		// are excluded too, because NULL <> '' is never true in SQL.
		String[] selectionArgs = new String[] { "" };
		String sortOrder = "t_fb_friend.c_name ASC ";

		return new CursorLoader(getActivity(), CUriHolder.getUriForClass(CFbFriend.class), CRowHolderFbFriends.projection,
			selection, selectionArgs, sortOrder);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		mAdapter.swapCursor(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// The loader is about to release the cursor, so the adapter must stop reading it.
		mAdapter.swapCursor(null);
	}
}
