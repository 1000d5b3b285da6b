/*
 * Shows tours from a database cursor in a RecyclerView, one CViewHolderTour per row. The adapter
 * builds a CCursorAdapter whose row holder carries the current CTour. Its bindDataToView passes
 * that tour, the injected REST adapter and the database helper to the view holder, and sets a
 * click listener that opens the tour detail. Each view holder takes a number from a static counter
 * and uses it to key its own loader, which counts the active pubs for the bound tour. The
 * constructor resets that counter, so numbering starts again at 0 for each new adapter.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import java.util.Locale;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CTour;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.CActivityTourDetail;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderTour;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CTextUtils;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.ui.adapter.CAdapterCursorEmptyRecycler;
import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * Adapter pre recyclerView zobrazujúci zoznam úloh
 */
public class CRecyclerAdapterTours extends CAdapterCursorEmptyRecyclerFullMedusa
{
	//region //constructor

	/**
	 * Inicializácia Adaptéra
	 *
	 * @param context Kontext
	 */
	public CRecyclerAdapterTours(Activity context)
	{
		// initCursorAdapter runs before injection, but the row binder reads mRestAdapter and
		// mDbHelper only later, when rows are bound.
		super(context, null);
		initCursorAdapter();
		((CApplication) mContext.getApplicationContext()).getComponent().inject(this);
		// The numbering of holders, and so the loader keys they build, starts again from 0 for
		// this adapter.
		CViewHolderTour.resetPositionHolder();
	}

	//endregion

	//region //inject

	@Inject
	CRestAdapterMc mRestAdapter;
	@Inject
	CDatabaseHelper mDbHelper;

	//endregion

	@Override
	public CViewHolderTour newInstanceViewHolder(View view, int viewType)
	{
		return new CViewHolderTour(view);
	}

	@Override
	public CCursorAdapter<? extends CRowHolderBase> newInstanceCursorAdapter(Context context, Cursor c, int flags, DataSetObserver observer)
	{
		return new CCursorAdapter<CRowHolderTour>(context, c, flags, observer)
		{
			@Override
			protected CRowHolderTour newRowHolder()
			{
				// The row holder gets the adapter's context before it is handed to the cursor
				// adapter.
				CRowHolderTour rowHolder = new CRowHolderTour();
				rowHolder.init(mContext);
				return rowHolder;
			}

			@Override
			protected void bindDataToView(final View view)
			{
				// The item view's tag must hold a CViewHolderTour, otherwise this cast throws.
				final CViewHolderTour holder = (CViewHolderTour) view.getTag();
				holder.bindData(mRowHolder.mTour, mRestAdapter, mDbHelper);

				//uloženie si id, pre prechod do detailu
				final Long tourServerId = mRowHolder.mTour.getServerId();

				//listener pre prechod do detail aktivity
				holder.itemView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Context context = v.getContext();
						// The detail screen opens only from an AActivityDefault context; any other
						// context makes the click a no-op.
						if (context != null && context instanceof AActivityDefault)
						{
							// itemView is passed so the transition can use the EXTRA_LAYOUT name
							// that the holder's constructor set on it.
							CActivityTourDetail.startActivity((AActivityDefault) context, tourServerId, holder.itemView);
						}
					}
				});
			}

			@Override
			protected int getItemLayoutResource(int cursorPosition)
			{
				return CViewHolderTour.getLayoutResource();
			}
		};
	}

	@Override
	protected int getStringResNoData()
	{
		return R.string.list_no_tours;
	}

	/**
	 * holder pre jeden item
	 */
	public static class CViewHolderTour extends CAdapterCursorEmptyRecycler.CViewHolderBase
	{
		//region //view

		@InjectView(R.id.item_tour_layout)
		public RelativeLayout mLayout;
		@InjectView(R.id.item_tour_layout_point)
		public RelativeLayout mLayoutPoints;
		@InjectView(R.id.item_tour_button_bonuses)
		public ImageButton mBtnBonus;
		@InjectView(R.id.item_tour_text_title)
		public TextView mTextTitle;
		@InjectView(R.id.item_tour_text_desc)
		public TextView mTextDesc;
		@InjectView(R.id.item_tour_text_pubs)
		public TextView mTextPubs;
		@InjectView(R.id.part_bubble_text)
		public TextView mTextReward;
		@InjectView(R.id.part_points_text_label)
		public TextView mTextPointsLabel;
		@InjectView(R.id.part_points_text_value)
		public TextView mTextPointsValue;

		//endregion

		private static int POSITION_HOLDER = 0;
		/**
		 * Shared by all holders: the reward label is read from resources only once and then
		 * reused.
		 */
		private static String mRewardString;
		/**
		 * constant pre animácie (transition name)
		 */
		public final static String EXTRA_LAYOUT = "EXTRA_LAYOUT";

		/**
		 * The loader is created on the first bind and restarted on later binds.
		 */
		private CLoaderManager mLoaderPubCount;
		private Long mTourServerId;
		/**
		 * This holder's number from POSITION_HOLDER, which makes its loader key differ from the
		 * keys of the other holders.
		 */
		private int mPosition;

		static void resetPositionHolder()
		{
			POSITION_HOLDER = 0;
		}

		/**
		 * Konštruktor - butterknife
		 *
		 * @param view pre nastavenie tagu
		 */
		public CViewHolderTour(View view)
		{
			super(view);
			ButterKnife.inject(this, view);
			CFontUtils.overrideFont(mTextTitle, CFontUtils.EFontType.OSWALD_BOLD);
			CFontUtils.overrideFont(mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT);
			CFontUtils.overrideFont(mTextReward, CFontUtils.EFontType.OSWALD_LIGHT);
			CFontUtils.overrideFont(mTextPubs, CFontUtils.EFontType.OSWALD_LIGHT);
			CFontUtils.overrideFont(mTextPointsValue, CFontUtils.EFontType.OSWALD_BOLD);
			CFontUtils.overrideFont(mTextPointsLabel, CFontUtils.EFontType.OSWALD_LIGHT);

			ViewCompat.setTransitionName(view, EXTRA_LAYOUT);
			// For example, after a reset the first three holders get 0, 1 and 2; the log below
			// prints the counter after the increment.
			mPosition = POSITION_HOLDER++;
			Log.d(CAdapterCursorEmptyRecycler.TAG, "TOUR POSITION_HOLDER: " + POSITION_HOLDER);

			if(TextUtils.isEmpty(mRewardString))
			{
				mRewardString = (String) mTextReward.getContext().getResources().getText(R.string.fragment_reward);
			}
			mTextReward.setText(mRewardString);
		}

		/**
		 * Naplnenie view dátami
		 *
		 * @param tour         task pre spracovanie
		 * @param restAdapter
		 * @param databaseHelper
		 */
		public void bindData(CTour tour, CRestAdapterMc restAdapter, CDatabaseHelper databaseHelper)
		{
			mTextTitle.setText(tour.getTitle().toUpperCase(Locale.getDefault()));

			String dateStart = CUtils.formatDateAccordingToLocale(mTextDesc.getContext(), tour.getStartDate());

			String dateStop;
			// A missing stop date, or one at epoch 0, shows the infinity string, giving text such
			// as "start → ∞".
			if((tour.getStopDate() == null) || (tour.getStopDate().getTime() == 0))
			{
				dateStop = mTextTitle.getContext().getString(R.string.symbol_inifinity);
			}
			else
			{
				dateStop = CUtils.formatDateAccordingToLocale(mTextDesc.getContext(), tour.getStopDate());
			}

			mTextDesc.setText(dateStart + " " + '\u2192' + " " + dateStop);
			CTextUtils.setTextViewPoints(tour.getReward(), mTextPointsValue, mTextPointsLabel, mLayoutPoints);

			//zistenie počtu hospod
			mTextPubs.setText("");
			// The id is kept in a field because the selection-args callback reads it, so a restart
			// can query the newly bound tour.
			mTourServerId = tour.getServerId();
			if(mLoaderPubCount == null)
			{
				// The cast requires the item view's context to be a FragmentActivity, since its
				// support loader manager is needed.
				FragmentActivity c = (FragmentActivity) itemView.getContext();
				CLoaderManager.CLoaderManagerBuilder queryPubs = new CLoaderManager.CLoaderManagerBuilder(
						databaseHelper.getUriForPath("operations_for_tour_with_all"), CConstant.KEY_LOADER_OPERATIONS_FOR_TOUR_LIST + mPosition, c, c.getSupportLoaderManager(), new IOnLoadData<Cursor>()
				{
					@Override
					public void onLoadData(Cursor data)
					{
						// A null cursor clears the text, and otherwise the text shows the number
						// of rows returned as the pub count.
						if(data == null)
						{
							mTextPubs.setText("");
						}
						else
						{
							CTextUtils.setPubCount(mTextPubs, data.getCount(), false);
						}
					}
				}
				);
				// Counts only active operations of the tour whose server id fills the placeholder.
				queryPubs.setSelection("t_tour.c_server_id =?  AND t_operation.c_active = 1 ");
				// The args are supplied through a callback rather than fixed at build time, so
				// they can follow mTourServerId.
				queryPubs.setGetSelectionArgs(new CLoaderManager.IGetStrings()
				{
					@Override
					public String[] getStrings()
					{
						return new String[]{String.valueOf(mTourServerId)};
					}
				});

				mLoaderPubCount = queryPubs.build();
				mLoaderPubCount.startLoader();
			}
			else
			{
				// A recycled holder reuses its loader, because mTourServerId was already updated
				// above.
				mLoaderPubCount.restartLoader();
			}

			// The tour picture is loaded into the bonus button, and menu4 is shown both while it
			// loads and on error; tour.getPicture() must not be null.
			Glide.with(mBtnBonus.getContext())
					.load(restAdapter.getPictureTour(tour.getPicture().getName()))
					.asBitmap()
					.dontAnimate()
					.dontTransform()
					.placeholder(R.drawable.menu4)
					.error(R.drawable.menu4)
					.into(mBtnBonus);
		}

		/**
		 * Vráti hlavný layout pre recyclerView
		 *
		 * @return layout resource
		 */
		public static int getLayoutResource()
		{
			return R.layout.item_tour;
		}
	}
}
