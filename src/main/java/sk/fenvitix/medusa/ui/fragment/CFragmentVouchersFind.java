/*
 * A menu-reached screen that shows a search field above a vertical list of operations, filled by a
 * CRecyclerAdapterOperations built for the operation detail flow. The superclass creates the view
 * from getLayoutResource; the injected fields are then used to set up the list. During view
 * creation a handler message is queued that restyles the search field's inner text in a custom
 * font. Pending handler messages are dropped in onPause. The adapter is given the activity in
 * onResume and released in onPause. The options menu adds a map action that switches navigation to
 * the operations map.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOperations;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CHandler;

public class CFragmentVouchersFind extends AFragmentMain
{
	/*
	 * constants
	 */
	public static final String TAG = "CFragmentVouchersFind";

	/*
	 * members
	 */
	@InjectView(R.id.frag_pubs_search)
	SearchView mSearchView;
	@InjectView(R.id.frag_pubs_list)
	RecyclerView mRecyclerView;
	/**
	 * Null until onCreateView runs, which is why onResume and onPause check it before use.
	 */
	private CRecyclerAdapterOperations mAdapter;

	/**
	 * Created together with the fragment and kept across view recreations; its messages carry no
	 * data and only trigger the font override.
	 */
	private final CHandlerSearchView mHandler = new CHandlerSearchView(this);

	/*
	 * ctors
	 */
	public CFragmentVouchersFind()
	{
		//default ctor
		//keep it empty
	}

	/**
	 * Creates the fragment without an arguments Bundle, because the screen needs no input.
	 */
	public static CFragmentVouchersFind newInstance()
	{
		return new CFragmentVouchersFind();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Must run first: mRecyclerView and mSearchView are used below, so they have to be bound
		// by the time this call returns.
		View v = super.onCreateView(inflater, container, savedInstanceState);

		//need to set custom font to custom search view widget
		mHandler.sendMessageDelayed(mHandler.obtainMessage(), 1);

		//setup adapter
		mAdapter = new CRecyclerAdapterOperations(getActivity(), "operation_detail", CFragmentOperations.EOperationsCaller.FROM_MENU, null);

		//setup list view
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setAdapter(mAdapter);
		// Tells RecyclerView that adapter changes never change the list view's own size, so it can
		// skip a full relayout on item updates.
		mRecyclerView.setHasFixedSize(true);

		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
		// called.
		setHasOptionsMenu(true);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		//attach adapter to activity
		if(mAdapter != null)
		{
			// Pairs with onDetachActivity in onPause, so the adapter gets the current activity
			// again after every pause and resume.
			mAdapter.onAttachActivity(getActivity(), null);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		if(mHandler != null)
		{
			// Passing null removes every pending callback and message, so a font message queued
			// just before the pause is not handled afterwards.
			mHandler.removeCallbacksAndMessages(null);
		}

		//detach adapter from activity
		if(mAdapter != null)
		{
			mAdapter.onDetachActivity();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		// Adds the menu_pubs items, including the map action handled in onOptionsItemSelected.
		inflater.inflate(R.menu.menu_pubs, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case R.id.action_map_pubs:
				// Switches straight to the operations map; returning true marks the item as
				// handled, and any other id falls through to the superclass.
				selectItemImmediately(ENavItem.OPERATIONS_MAP);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void injectComponent(AActivityDefault activity)
	{
		//no injection needed
	}

	@Override
	protected int getLayoutResource()
	{
		// The layout that must contain frag_pubs_search and frag_pubs_list for the two injected
		// fields.
		return R.layout.fragment_pubs;
	}

	@Override
	protected void clearInjectedComponent()
	{
		//no injection needed
	}

	/**
	 * override custom font on search view
	 */
	private static final class CHandlerSearchView extends CHandler<CFragmentVouchersFind>
	{
		public CHandlerSearchView(CFragmentVouchersFind ref)
		{
			super(ref);
		}

		/**
		 * Handles the single message posted from onCreateView; msg itself is ignored and only the
		 * fragment reference is used.
		 */
		@Override
		public void handleMessage(Message msg, CFragmentVouchersFind reference)
		{
			// The inner text field is looked up by resource name at runtime; the cast below
			// assumes the lookup finds a SearchAutoComplete.
			int searchTextId = reference.mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
			SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) reference.mSearchView.findViewById(searchTextId);
			CFontUtils.overrideFont(searchText, CFontUtils.EFontType.OSWALD_BOLD);
		}
	}
}
