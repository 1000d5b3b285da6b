/*
 * Shows one voucher as a header row followed by the active operations where it applies, all in one
 * vertical RecyclerView. The header adapter wraps the operations adapter, and two loader managers
 * feed them: one queries the voucher row and the other its operations, both matching
 * t_voucher.c_server_id against the voucher id the host activity reports through its callback. The
 * loaders are built in onCreateView, started in onResume and unbound in onDestroy, so onCreateView
 * must run before either of the others.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackVoucher;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOperations;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterVoucherDetail;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForVoucher;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderVoucher;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

public class CFragmentVoucherDetail extends AFragmentDefaultCallback<IActivityCallbackVoucher> {

	public static final String TAG = CFragmentVoucherDetail.class.getSimpleName();

	private CLoaderManager mLoaderMgrVoucher;
	private CLoaderManager mLoaderMgrOperationsForVoucher;

	@Inject
	CDatabaseHelper mDbHelper;
	@Inject
	CRestAdapterMc mRestAdapter;

	@InjectView(R.id.frag_voucher_detail_recycler)
	public RecyclerView mRecycler;

	/**
	 * Operations adapter, which is also handed to the header adapter and supplies the user
	 * location used to order the operations.
	 */
	private CRecyclerAdapterOperations mAdapter;
	private CRecyclerAdapterVoucherDetail mAdapterHeader;

	public static CFragmentVoucherDetail newInstance() {
		return new CFragmentVoucherDetail();
	}

	@Override
	protected void injectComponent(AActivityDefault activity) {
		activity.getActivityComponent().inject(this);
	}

	@Override
	protected void clearInjectedComponent() {
		mDbHelper = null;
		mRestAdapter = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mRecycler is dereferenced below, so it must already be bound when this call returns.
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		mAdapter = new CRecyclerAdapterOperations(getActivity(), "operations_for_voucher_with_all", CFragmentOperations.EOperationsCaller.FROM_MENU, null);
		// The injected helpers are passed in here, so injection has to happen before the view is
		// created.
		mAdapterHeader = new CRecyclerAdapterVoucherDetail(getActivity(), mAdapter, mRestAdapter, mDbHelper);
		mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mRecycler.setAdapter(mAdapterHeader);

		// Voucher query feeding the header adapter; the selection argument comes through a
		// callback, so the voucher id is read when the loader asks for it rather than while it is
		// being built.
		mLoaderMgrVoucher = new CLoaderManager.CLoaderManagerBuilder(mDbHelper.getUriForPath("voucher_with_all"), CConstant.KEY_LOADER_VOUCHER_DETAIL, getActivity(), getLoaderManager(), new IOnLoadData<Cursor>() {

			@Override
			public void onLoadData(Cursor cursor) {
				mAdapterHeader.swapCursor(cursor);
			}

		}).setProjection(CRowHolderVoucher.projection).setSelection("t_voucher.c_server_id =? ").setGetSelectionArgs(new CLoaderManager.IGetStrings() {

			@Override
			public String[] getStrings() {
				return new String[]{String.valueOf(mCallBackActivity_.getVoucherId())};
			}
		}).build();

		// Operations query limited to active operations (c_active = 1) of the same voucher; its
		// cursor goes to the operations adapter shown below the header.
		mLoaderMgrOperationsForVoucher = new CLoaderManager.CLoaderManagerBuilder(mDbHelper.getUriForPath("operations_for_voucher_with_all"), CConstant.KEY_LOADER_OPERATIONS_FOR_VOUCHER, getActivity(), getLoaderManager(), new IOnLoadData<Cursor>() {

			@Override
			public void onLoadData(Cursor cursor) {
				mAdapter.swapCursor(cursor);
			}

		}).setSelection("t_voucher.c_server_id =?  AND t_operation.c_active = 1 ").setGetSelectionArgs(new CLoaderManager.IGetStrings() {

			@Override
			public String[] getStrings() {
				return new String[]{String.valueOf(mCallBackActivity_.getVoucherId())};
			}
		}).setGetOrderBy(new CLoaderManager.IGetString() {

			@Override
			public String getString() {
				// With a known user location the result is "<distance expression> DESC ,
				// t_operation.c_title_norm ASC ", and without one only the title sort; the comma
				// is added only when a distance term exists, and no MAX is needed because this
				// selection has no GROUP BY.
				String orderBy = "";

				Location locationUser = null;
				if (mAdapter != null) {
					locationUser = mAdapter.getLocationUser();
					if (locationUser != null) {
						orderBy = COperation.buildDistanceQuery(locationUser.getLatitude(), locationUser.getLongitude()) + " DESC";
					}
				}

				if (!TextUtils.isEmpty(orderBy))
				{
					orderBy = orderBy + " , ";
				}
				orderBy = orderBy + "t_operation.c_title_norm ASC ";

				return orderBy;
			}
		}).setProjection(CRowHolderOperationForVoucher.projection).build();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both loaders start on every resume, and the adapter is attached with a null loader
		// listener, unlike the vouchers list, which passes one.
		mLoaderMgrVoucher.startLoader();
		mLoaderMgrOperationsForVoucher.startLoader();
		if (mAdapter != null) {
			mAdapter.onAttachActivity(getActivity(), null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mAdapter != null) {
			mAdapter.onDetachActivity();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The loader managers exist only after onCreateView, so they are unbound and dropped here
		// on that assumption.
		mLoaderMgrVoucher.unbind();
		mLoaderMgrVoucher = null;
		mLoaderMgrOperationsForVoucher.unbind();
		mLoaderMgrOperationsForVoucher = null;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_voucher_detail;
	}
}
