/*
 * Shows one operation (pub) as a RecyclerView with a map as its first item and the operation's
 * vouchers below it, plus a sticky voucher filter bar. onActivityCreated wires everything once: it
 * finds or creates the map fragment, wraps the vouchers adapter in a headered adapter, and builds
 * two loaders, one for the operation detail row and one for the filtered vouchers. Both loaders
 * read the pub id from the activity callback only when they query. The vouchers selection is
 * rebuilt from mSelectedFilter each time that loader restarts, which setFilter and the location
 * listener trigger. Child attach and detach events and adapter changes decide whether the sticky
 * filter is visible.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackOperation;
import sk.fenvitix.medusa.ui.adapter.CLocationGuard;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterHeadered;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOperationDetail;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterVouchers;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationDetail;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderVoucher;
import sk.fenvitix.medusa.ui.adapter.viewholder.CViewHolderVoucherFilter;
import sk.fenvitix.medusa.ui.fragment.filter.EVoucherFilter;
import sk.fenvitix.medusa.ui.fragment.filter.IVoucherFilterCallback;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * Implements IVoucherFilterCallback so that the filter view holder can read and change the filter
 * and the sticky visibility through this fragment.
 */
public class CFragmentOperationDetail extends AFragmentDefaultCallback<IActivityCallbackOperation> implements IVoucherFilterCallback
{

	/////////////////////////////////////////////////////////////////////////////////////
	// CONSTANTS ///////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////

	public static final String TAG = "CFragmentOperationDetail";


	/////////////////////////////////////////////////////////////////////////////////////
	// VIEWS ///////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////
	@Inject CDatabaseHelper mDbHelper;
	@Inject CRestAdapterMc mRestAdapter;

	/**
	 * Either found by tag or created in initMapFragment; it is handed to the headered adapter,
	 * which shows it as item 0.
	 */
	private CFragmentOperationsMap mFragmentMap;
	@InjectView(R.id.frag_pubs_detail_recycler) public RecyclerView mRecycler;
	@InjectView(R.id.item_voucher_filter_layout) public LinearLayout mLayoutFilter;
	private CViewHolderVoucherFilter mViewHolderVoucherFilter;

	/////////////////////////////////////////////////////////////////////////////////////
	// OTHER VARIABLES /////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////
	private CLoaderManager mLoaderMgrOperation;
	private CLoaderManager mLoaderMgrVouchers;
	private CRecyclerAdapterOperationDetail mAdapterHeadered;
	private CRecyclerAdapterVouchers mAdapterVouchers;
	private LinearLayoutManager mLinearLayoutManager;
	/**
	 * Read every time the vouchers loader builds its selection and arguments; it changes only
	 * through setFilter.
	 */
	private EVoucherFilter mSelectedFilter = EVoucherFilter.ALL_BENEFITS;

	public static CFragmentOperationDetail newInstance()
	{
		return new CFragmentOperationDetail();
	}

	/////////////////////////////////////////////////////////////////////////////////////
	// LIFECYCLE ///////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected int getLayoutResource()
	{
		return R.layout.fragment_pubs_detail;
	}

	@Override
	protected void injectComponent(AActivityDefault activity)
	{
		activity.getActivityComponent().inject(this);
	}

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

		setHasOptionsMenu(true);

		// Has to run before the headered adapter is built, because that adapter receives
		// mFragmentMap.
		initMapFragment(); //shared between Details and Map

		mViewHolderVoucherFilter = new CViewHolderVoucherFilter(mLayoutFilter);
		// Hands this fragment to the view holder as its filter callback; setFilter binds again so
		// the holder shows the new choice.
		mViewHolderVoucherFilter.bindData(this);
		mViewHolderVoucherFilter.setVisible(false); //default

		mAdapterVouchers = new CRecyclerAdapterVouchers(getActivity(), mRestAdapter, mDbHelper,
				"vouchers_for_operation_with_all", mListenerLoader, this);
		mAdapterVouchers.setHasStableIds(true);

		//headered
		mAdapterHeadered = new CRecyclerAdapterOperationDetail(mAdapterVouchers, getActivity(), mFragmentMap, mRestAdapter); //item 0 will be map
		mAdapterHeadered.setHasStableIds(true);

		mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener()
		{
			@Override
			public void onChildViewAttachedToWindow(View view)
			{
				// Every newly attached child triggers a new check of whether the sticky filter
				// should show, based on the recycler's current children.
				CViewHolderVoucherFilter.resolveStickyVisibility(mRecycler, CFragmentOperationDetail.this);
			}

			@Override
			public void onChildViewDetachedFromWindow(View view)
			{
				RecyclerView.ViewHolder holder = mRecycler.getChildViewHolder(view);

				// Only holders that still have an adapter position are considered, and only while
				// the vouchers adapter exists.
				if (mAdapterVouchers != null && holder != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
				{
						// Only the header type forces the filter visible here; hiding it again is
						// left to resolveStickyVisibility.
						if (holder.getItemViewType() == CRecyclerAdapterHeadered.VIEW_TYPE_HEADER) { //map being hidden
                            setStickyVisible(true);
                        }
				}
			}
		});

		mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mRecycler.setLayoutManager(mLinearLayoutManager);
		mRecycler.setAdapter(mAdapterHeadered);

		// After every full data change the sticky visibility is computed again; the null check
		// skips this once reset has cleared the recycler field.
		mAdapterHeadered.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
		{
			@Override
			public void onChanged()
			{
				super.onChanged();
				if (mRecycler != null)
				{
					CViewHolderVoucherFilter.resolveStickyVisibility(mRecycler, CFragmentOperationDetail.this);
				}
			}
		});

        String selection = "t_operation.c_server_id =?  AND t_operation.c_active = 1 ";

        mLoaderMgrOperation = new CLoaderManager.CLoaderManagerBuilder(CUriHolder.URI_OPERATION_DETAIL, CConstant.KEY_LOADER_OPERATION_DETAIL, getActivity(), getLoaderManager(), new IOnLoadData<Cursor>()
        {
            @Override
            public void onLoadData(Cursor data)
            {
                mAdapterHeadered.swapCursor(data);
            }
        }).setSelection(selection).setGetSelectionArgs(new CLoaderManager.IGetStrings()
        {
            @Override
            public String[] getStrings()
            {
                // Runs when the loader asks for its arguments, not when it is built, so the pub id
                // is taken from the activity callback at query time.
                return new String[]{String.valueOf(getActivityCallback().getPubId())};
            }
        }).setProjection(CRowHolderOperationDetail.projectionBaseWithDetail).build();

		// Started here and again on every onResume.
		mLoaderMgrOperation.startLoader();

		mLoaderMgrVouchers = new CLoaderManager.CLoaderManagerBuilder(mDbHelper.getUriForPath("vouchers_for_operation_with_all"), CConstant.KEY_LOADER_VOUCHERS_FOR_OPERATION, getActivity(), getLoaderManager(), new IOnLoadData<Cursor>()
		{
			@Override
			public void onLoadData(Cursor data)
			{
				mAdapterVouchers.swapCursor(data);
			}
		}).setProjection(CRowHolderVoucher.projectionLocation).setGetSelection(new CLoaderManager.IGetString()
		{
			@Override public String getString()
			{
				// Grouped as CFragmentVouchers does: the segment join gives a row per segment.
				return "t_operation.c_server_id =?  AND t_operation.c_active = 1 " + mSelectedFilter.getSelection() + " GROUP BY t_voucher._id";
			}
		}).setGetSelectionArgs(new CLoaderManager.IGetStrings()
		{
			@Override
			public String[] getStrings()
			{
				// The argument order must follow the placeholders: pub id first, then the filter's
				// arguments. For example, pub 42 with filter arguments {"a"} gives {"42", "a"}.
				return CUtils.concat(new String[]{String.valueOf(getActivityCallback().getPubId())}, mSelectedFilter.getArgs());
			}
		}).build();

		mLoaderMgrVouchers.startLoader();

	}

	@Override
	public void setFilter(EVoucherFilter filter, boolean scrollToStart)
	{
		mSelectedFilter = filter;
		mViewHolderVoucherFilter.bindData(this); //rebind to update
		// A restart is needed because the selection and arguments are only computed when the
		// loader queries; without it the list would keep the old filter.
		mLoaderMgrVouchers.restartLoader();
	}

	@Override
	public EVoucherFilter getFilter()
	{
		return mSelectedFilter;
	}

	@Override
	public void setStickyVisible(boolean visible)
	{
		mViewHolderVoucherFilter.setVisible(visible);
	}

	//map is stored separately
	private void initMapFragment()
	{
		FragmentManager fm = getActivity().getSupportFragmentManager();

		// The map fragment is looked up in the activity's fragment manager under TAG_NO_FULLSCREEN
		// and reused when found.
		mFragmentMap = (CFragmentOperationsMap) fm.findFragmentByTag(CFragmentOperationsMap.TAG_NO_FULLSCREEN);

		if (mFragmentMap == null) //create
		{
			// When none is registered, a new one is created for this pub id; this method does not
			// add it to the manager.
			mFragmentMap = CFragmentOperationsMap.newInstance(false, getActivityCallback().getPubId());
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_pubs_detail, menu);
		// The null check covers menu creation before onActivityCreated has built the adapter.
		if (mAdapterHeadered != null)
		{
			mAdapterHeadered.setToolbarMenu(menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.action_map_pubs_detail)
		{
			// The headered adapter handles the map toggle, but the item still goes to super, whose
			// result is returned.
			mAdapterHeadered.onSwitchToolbarItem(item);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Both loaders are started on every resume, in addition to their first start in
		// onActivityCreated.
		mLoaderMgrOperation.startLoader();
		mLoaderMgrVouchers.startLoader();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mLoaderMgrOperation.unbind();
		mLoaderMgrOperation = null;

		mLoaderMgrVouchers.unbind();
		mLoaderMgrVouchers = null;
	}

	private CLocationGuard.IListenerLoader mListenerLoader = new CLocationGuard.IListenerLoader()
	{
		@Override public void restartLoader()
		{
			// The location guard reloads only the vouchers; the operation loader is left alone,
			// and the null check covers calls after onDestroy.
			if (mLoaderMgrVouchers != null)
			{
				mLoaderMgrVouchers.restartLoader();
			}
		}
	};
}
