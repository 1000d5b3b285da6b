/*
 * Shows a tour's detail as a headered list whose header view holders are created and bound by the
 * superclass implementations. The tour cursor binds a row with the shared tour fields, a
 * description and a join button. That binding also copies the tour's status into mStatus.
 * getItemCount reads mStatus, so only a JOINED tour exposes the full count, and other statuses
 * stop at getItemCountHeader. A status change posts a delayed refresh so the new count takes
 * effect. Pressing join saves a join statistic, requests a manual sync and removes its own click
 * listener.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CStatisticTour;
import sk.fenvitix.medusa.model.domain.ETourStatus;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdPostJoinTour;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderTour;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveStatTour;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CHandler;
import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * Adapter for the tour detail list.
 */
public class CRecyclerAdapterTourDetail extends CRecyclerAdapterHeadered {
	/**
	 * tour status
	 */
	private ETourStatus mStatus = ETourStatus.AVAILABLE;
	/**
	 * handler used for refreshing view
	 */
	private final CHandlerRefresh mHandlerRefresh = new CHandlerRefresh(this);
	/**
	 * rest adapter
	 */
	private CRestAdapterMc mRestAdapter;
	/**
	 * db helper
	 */
	private CDatabaseHelper mDbHelper;


	public CRecyclerAdapterTourDetail(final FragmentActivity activity, final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
	                                  final CRestAdapterMc restAdapter, final CDatabaseHelper dbHelper) {
		super(activity, adapter);

		mRestAdapter = restAdapter;
		mDbHelper = dbHelper;

		// The rest adapter and db helper are stored first because the row binding created through
		// initCursorAdapter passes both to the base tour holder.
		initCursorAdapter();
	}

	@SuppressWarnings("unchecked")
	@Override
	public RecyclerView.ViewHolder onCreateViewHolderHeader(ViewGroup parent, int viewType) {
		return onCreateViewHolderSuper(parent, viewType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolderHeader(RecyclerView.ViewHolder holder, int position) {
		onBindViewHolderSuper(holder, position);
	}

	@Override
	public RecyclerView.ViewHolder newInstanceViewHolder(View view, int viewType) {
		return new CViewHolderTourDetail(view);
	}

	@Override
	public int getItemCount() {
		// mStatus starts as AVAILABLE, so until a bound row reports JOINED only getItemCountHeader
		// is returned.
		switch (mStatus) {
			case JOINED:
				return super.getItemCount();
			default:
				return getItemCountHeader();
		}
	}

	@Override
	public CCursorAdapter<? extends CRowHolderBase> newInstanceCursorAdapter(Context context, Cursor c, int flags, DataSetObserver observer) {
		return new CCursorAdapter<CRowHolderTour>(context, c, flags, observer) {
			@Override
			protected CRowHolderTour newRowHolder() {
				CRowHolderTour rowHolder = new CRowHolderTour();

				// The row holder is initialised with the adapter's context before it reads any
				// cursor row.
				rowHolder.init(mContext);

				return rowHolder;
			}

			@Override
			protected int getItemLayoutResource(int viewType) {
				return CViewHolderTourDetail.getLayoutResource();
			}

			@Override
			protected void bindDataToView(View view) {
				final CViewHolderTourDetail holderDetail = (CViewHolderTourDetail) view.getTag();

				// The embedded tour holder fills the fields shared with the tour list, from the
				// same itemView.
				holderDetail.mBaseHolder.bindData(mRowHolder.mTour, mRestAdapter, mDbHelper);
				holderDetail.mTextDesc.setText(mRowHolder.mTour.getDescription());

				final Long tourServerId = mRowHolder.mTour.getServerId();

				// The listener is set again on each bind, so re-binding restores join after an
				// earlier press removed it.
				holderDetail.mBtnJoin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// save the join statistic
						final CAsyncSaveStatTour taskTour = new CAsyncSaveStatTour(mContext.getApplicationContext());
						final CStatisticTour joinTour = new CStatisticTour();

						joinTour.setTourId(tourServerId);
						taskTour.execute(joinTour);

						// request sync of the join
						final CSyncCmdPostJoinTour syncTour = new CSyncCmdPostJoinTour(tourServerId);
						CSyncHelperMedusa.requestManualSync(mContext, syncTour);

						// avoid duplicate saving by removing the listener
						holderDetail.mBtnJoin.setOnClickListener(null);
					}
				});

				ETourStatus statusNew = mRowHolder.mTour.getStatus();

				if (mStatus != statusNew) {
					// Only a change posts a refresh, so re-binding with an unchanged status does
					// not loop. Example: a tour that becomes JOINED changes mStatus from AVAILABLE
					// to JOINED, and the refresh lets getItemCount grow from the header count to
					// the full count.
					mStatus = statusNew;
					mHandlerRefresh.sendMessageDelayed(mHandlerRefresh.obtainMessage(), 1);
				}

				switch (mStatus) {
					case JOINED: {
						// A joined tour hides the button. Every other status shows it again, which
						// also resets a recycled row.
						holderDetail.mBtnJoin.setVisibility(View.GONE);
						break;
					}
					default: {
						holderDetail.mBtnJoin.setVisibility(View.VISIBLE);
						break;
					}
				}
			}
		};
	}

	/**
	 * view holder
	 */
	static public class CViewHolderTourDetail extends RecyclerView.ViewHolder {
		/**
		 * base holder
		 */
		CRecyclerAdapterTours.CViewHolderTour mBaseHolder;
		/**
		 * tour description
		 */
		@InjectView(R.id.item_tour_detail_text_desc)
		public TextView mTextDesc;
		/**
		 * button for joining tour
		 */
		@InjectView(R.id.item_tour_detail_btn_join)
		public Button mBtnJoin;

		public CViewHolderTourDetail(View itemView) {
			super(itemView);

			// Built on the same itemView, so the detail layout has to contain the views the tour
			// holder looks up.
			mBaseHolder = new CRecyclerAdapterTours.CViewHolderTour(itemView);

			ButterKnife.inject(this, itemView);

			CFontUtils.overrideFont(mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT);
			CFontUtils.overrideFont(mBtnJoin, CFontUtils.EFontType.OSWALD_REGULAR);
		}

		/**
		 * get resource layout
		 */
		public static int getLayoutResource() {
			return R.layout.item_tour_detail;
		}
	}

	/**
	 * handler to refresh
	 */
	static private final class CHandlerRefresh extends CHandler<CRecyclerAdapterTourDetail> {
		public int mPosition;

		public CHandlerRefresh(final CRecyclerAdapterTourDetail adapter) {
			super(adapter);
		}

		@Override
		public void handleMessage(final Message msg, final CRecyclerAdapterTourDetail adapter) {
			// Re-reads getItemCount and re-binds all rows after a status change.
			adapter.notifyDataSetChanged();
		}
	}
}
