/*
 * Shows voucher details from a cursor in a RecyclerView that has a header and a footer adapter.
 * The REST adapter and database helper come in through the constructor rather than through
 * injection, and the row binder uses them. Each row's CViewHolderVoucherDetail wraps a
 * CViewHolderVoucher built on the same view. Binding first fills that shared voucher part, then
 * sets the detail's description text from the voucher's description, points and price.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderVoucher;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CTextUtils;
import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * Adapter pre recyclerView zobrazujúci detail voucherov
 */
public class CRecyclerAdapterVoucherDetail extends CRecyclerAdapterHeadered
{

	/**
	 * These are final and assigned before initCursorAdapter, so they are already set when the row
	 * binder uses them.
	 */
	private final CRestAdapterMc mRestAdapter;
	private final CDatabaseHelper mDbHelper;

	//region //constructor

	/**
	 * Inicializácia Adaptéra
	 *
	 * @param context Kontext
	 */
	public CRecyclerAdapterVoucherDetail(FragmentActivity context, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapterFooter, CRestAdapterMc restAdapter, CDatabaseHelper dbHelper)
	{
		super(context, adapterFooter);
		mRestAdapter = restAdapter;
		mDbHelper = dbHelper;
		initCursorAdapter();
	}

	//endregion

	@Override
	public RecyclerView.ViewHolder onCreateViewHolderHeader(final ViewGroup parent, final int viewType)
	{
		// Header holders are created through the superclass's regular path, with no separate
		// header layout in this class.
		return onCreateViewHolderSuper(parent, viewType);
	}

	@Override
	public void onBindViewHolderHeader(final RecyclerView.ViewHolder holder, int position)
	{
		// Header binding is likewise delegated to the superclass's own bind.
		onBindViewHolderSuper(holder, position);
	}

	@Override
	public RecyclerView.ViewHolder newInstanceViewHolder(View view, int viewType)
	{
		return new CViewHolderVoucherDetail(view);
	}

	@Override
	public CCursorAdapter<? extends CRowHolderBase> newInstanceCursorAdapter(Context context, Cursor c, int flags, DataSetObserver observer)
	{
		return new CCursorAdapter<CRowHolderVoucher>(context, c, flags, observer)
		{
			@Override
			protected CRowHolderVoucher newRowHolder()
			{
				return new CRowHolderVoucher();
			}

			@Override
			protected void bindDataToView(final View view)
			{
				// The tag must hold a CViewHolderVoucherDetail. Its baseHolder fills the common
				// voucher widgets, and only the description text is set here.
				CViewHolderVoucherDetail holder = (CViewHolderVoucherDetail) view.getTag();
				// nastavenie z base viewholdera -------------------------------------------
				holder.baseHolder.bindData(mRowHolder.mVoucher, null, mRestAdapter, mDbHelper, false);

				// nastavenie description
				CTextUtils.setTextViewDescWithPoints(mRowHolder.mVoucher.getDescription(), mRowHolder.mVoucher.getPoints(), mRowHolder.mVoucher.getPrice(), holder.mTextDesc);
			}

			@Override
			protected int getItemLayoutResource(int cursorPosition)
			{
				return CViewHolderVoucherDetail.getLayoutResource();
			}
		};
	}

	/**
	 * holder pre jeden item
	 */
	public static class CViewHolderVoucherDetail extends RecyclerView.ViewHolder
	{
		//region //view
		@InjectView(R.id.item_voucher_detail_btn_info)
		public ImageButton mBtnInfo;
		@InjectView(R.id.item_voucher_detail_text_desc)
		public TextView mTextDesc;
		@InjectView(R.id.item_voucher_detail_text_pubs_accept)
		public TextView mTextPubsAccept;

		//endregion

		CRecyclerAdapterVouchers.CViewHolderVoucher baseHolder;

		/**
		 * Konštruktor - butterknife
		 *
		 * @param view pre nastavenie tagu
		 */
		public CViewHolderVoucherDetail(View view)
		{
			super(view);
			// The base voucher holder is built on the same item view, so item_voucher_detail must
			// also contain the views that this holder injects.
			baseHolder = new CRecyclerAdapterVouchers.CViewHolderVoucher(view);
			// This injects this holder's own three views after the base holder has injected its
			// views.
			ButterKnife.inject(this, view);

			CFontUtils.overrideFont(mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT);
			CFontUtils.overrideFont(mTextPubsAccept, CFontUtils.EFontType.OSWALD_REGULAR);
		}


		/**
		 * Vráti hlavný layout pre recyclerView
		 *
		 * @return layout resource
		 */
		public static int getLayoutResource()
		{
			return R.layout.item_voucher_detail;
		}
	}
}
