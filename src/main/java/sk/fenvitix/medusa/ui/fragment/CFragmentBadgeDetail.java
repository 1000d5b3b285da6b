/*
 * Shows the details of one badge. On every resume it starts a cursor loader on the
 * "badge_with_all" URI, filtered by the server ID that the host returns from getBadgeId(). It maps
 * the first row to a CBadge, binds the badge area through the badge list's view holder, and fills
 * in the title, description and achieved date. The host must implement IActivityCallbackBadge, and
 * the database helper and REST adapter must be injected from the activity component before the
 * loader is created.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CBadge;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackBadge;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterBadges;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CUtils;

/**
 * Badge detail fragment.
 *
 */
public class CFragmentBadgeDetail extends AFragmentDefaultCallback<IActivityCallbackBadge> implements LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * LOG TAG.
	 */
	public static final String TAG = "CFragmentBadgeDetail";

	/**
	 * Database helper.
	 */
	@Inject
	CDatabaseHelper mDbHelper;

	/**
	 * Rest adapter.
	 */
	@Inject
	CRestAdapterMc mRestAdapter;

	@InjectView(R.id.frag_badge_detail_layout)
	public View mLayoutBadge;

	@InjectView(R.id.item_badge_text)
	public TextView mTextViewBadgeName;

	@InjectView(R.id.frag_badge_detail_text_achieved)
	public TextView mTextAchieved;

	@InjectView(R.id.frag_badge_detail_text_desc)
	public TextView mTextDesc;

	@InjectView(R.id.frag_badge_detail_text_title)
	public TextView mTextTitle;

	/**
	 * Wraps the embedded badge layout so it is bound by the same holder code as list items; it is
	 * created in onViewCreated, and onLoadFinished depends on it existing.
	 */
	CRecyclerAdapterBadges.CViewHolderBadge mViewHolderBadge = null;


	/**
	 * Get a new fragment instance.
	 *
	 * @return new fragment instance
	 */
	public static CFragmentBadgeDetail newInstance()
	{
		return new CFragmentBadgeDetail();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// mLayoutBadge was already bound by ButterKnife in super.onCreateView, which runs before
		// onViewCreated.
		mViewHolderBadge = new CRecyclerAdapterBadges.CViewHolderBadge(mLayoutBadge);
		mViewHolderBadge.itemView.setPadding(0, 0, 0, 0);
		CRecyclerAdapterBadges.CViewHolderBadge.setupTransitionViews(mTextTitle, mViewHolderBadge.mBtnAchiev);
		CFontUtils.overrideFont(mTextTitle, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mTextAchieved, CFontUtils.EFontType.OSWALD_REGULAR);
		// badge name is not shown in detail
		mTextViewBadgeName.setVisibility(View.GONE);
	}

	/**
	 * Called from onAttach; the activity component fills mDbHelper and mRestAdapter.
	 */
	@Override
	protected void injectComponent(AActivityDefault activity)
	{
		activity.getActivityComponent().inject(this);
	}

	/**
	 * Called from onDetach, so a loader callback arriving after detach would find these fields
	 * null.
	 */
	@Override
	protected void clearInjectedComponent()
	{
		mDbHelper = null;
		mRestAdapter = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		// initLoader reuses an existing loader with the same ID and delivers its last result, so
		// repeated resumes do not start a new query.
		super.onResume();
		startLoader();
	}

	/**
	 * Start database loader.
	 */
	private void startLoader()
	{
		getLoaderManager().initLoader(CConstant.KEY_LOADER_BADGE_DETAIL, null, this);
	}

	/**
	 * Restart database loader.
	 */
	private void restartLoader()
	{
		getLoaderManager().restartLoader(CConstant.KEY_LOADER_BADGE_DETAIL, null, this);
	}

	/**
	 * Uses the badge ID as a bound argument; for example, ID 42 gives selection
	 * "t_badge.c_server_id = ? " with args {"42"}. A null projection and null sort order are
	 * passed through unchanged.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle)
	{
		final String selection = "t_badge.c_server_id = ? ";
		final String[] selectionArgs = {String.valueOf(getActivityCallback().getBadgeId())};
		return new CursorLoader(getActivity(), mDbHelper.getUriForPath("badge_with_all"), null, selection, selectionArgs, null);
	}

	/**
	 * Only the first row is mapped; a null cursor or a null badge leaves all views as they were.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor)
	{
		if (cursor != null)
		{
			CBadge badge = mDbHelper.mapCursorFirst("badge_with_all", cursor);
			if (badge != null) {
				String desc = badge.getDescription();
				mViewHolderBadge.bindData(badge, mRestAdapter);
				mTextTitle.setText(badge.getTitle());
				mTextDesc.setText(desc);
				mTextAchieved.setText(String.format(getText(R.string.fragment_badge_detail_achieved).toString(), CUtils.formatDateAccordingToLocale(getActivity(), badge.getAchievedDate())));

				// TextUtils.isEmpty already treats null as empty; a description of "" or null
				// hides the text view.
				if (desc == null || TextUtils.isEmpty(desc)) {
					mTextDesc.setVisibility(View.GONE);
				} else {
					mTextDesc.setVisibility(View.VISIBLE);
				}
				// The achieved line is shown only when getAchieved() is non-null and true; null or
				// false hides it.
				if (badge.getAchieved() == null || Boolean.FALSE.equals(badge.getAchieved())) {
					mTextAchieved.setVisibility(View.GONE);
				} else {
					mTextAchieved.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Nothing to release: the fragment copies values into views and keeps no reference to the
	 * cursor.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> cursorLoader)
	{
	}

	@Override
	protected int getLayoutResource()
	{
		return R.layout.fragment_badge_detail;
	}
}
