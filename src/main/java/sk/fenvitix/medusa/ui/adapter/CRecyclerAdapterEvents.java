/*
 * Shows events in a cursor-backed recycler list. The outer adapter builds a CCursorAdapterEvents,
 * which reads rows into CRowHolderEvent objects, and a CViewHolderEvent for each item view. On
 * bind, the cursor adapter passes the current event, the active filter text and the REST adapter
 * to the holder. The holder fills the day, month and title and loads the event picture into the
 * image button. Clicking a row opens the event detail screen for that event's server id.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.model.domain.CEvent;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.CActivityEventDetail;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderEvent;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.sequoia.ui.adapter.CAdapterCursorEmptyRecycler;
import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public class CRecyclerAdapterEvents extends CAdapterCursorEmptyRecyclerFullMedusa
{
	private CRestAdapterMc mRestAdapter;

	/**
	 * The activity goes up as the context with a null cursor. The REST adapter is stored before
	 * initCursorAdapter because newInstanceCursorAdapter copies mRestAdapter into the cursor
	 * adapter it builds.
	 */
	public CRecyclerAdapterEvents(Activity activity, CRestAdapterMc restAdapter)
	{
		super(activity, null);
		setListener(restAdapter);

		//call at the end constructor
		initCursorAdapter();
	}

	/**
	 * Only replaces the field. A CCursorAdapterEvents that already exists keeps its own final copy
	 * of the old adapter.
	 */
	public void setListener(CRestAdapterMc restAdapter)
	{
		mRestAdapter = restAdapter;
	}

	/**
	 * Holds the views of one event row. Fonts and the transition name are set once when the holder
	 * is created, and bindData refreshes the content on each bind.
	 */
	public static class CViewHolderEvent extends CAdapterCursorEmptyRecycler.CViewHolderBase
	{
		@InjectView(R.id.item_event_text_date_day) public TextView mTextDateDay;
		@InjectView(R.id.item_event_text_date_month) public TextView mTextDateMonth;
		@InjectView(R.id.item_event_text_title) public TextView mTextTitle;
		@InjectView(R.id.item_event_imgbtn) public ImageButton mBtnBonus;

		/**
		 * One Calendar per holder, reused by every setDate call instead of allocating one per
		 * bind.
		 */
		private Calendar mCal;

		public static final String EXTRA_LAYOUT = "EXTRA_LAYOUT";

		public CViewHolderEvent(View itemView)
		{
			super(itemView);
			ButterKnife.inject(this, itemView);

			CFontUtils.overrideFont(mTextTitle, CFontUtils.EFontType.OSWALD_REGULAR);
			CFontUtils.overrideFont(mTextDateDay, CFontUtils.EFontType.OSWALD_BOLD);
			CFontUtils.overrideFont(mTextDateMonth, CFontUtils.EFontType.OSWALD_REGULAR);
			// Every event row gets the same transition name, taken from EXTRA_LAYOUT.
			ViewCompat.setTransitionName(itemView, EXTRA_LAYOUT);

			mCal = Calendar.getInstance();
		}

		/**
		 * Splits the date into two labels. For the 5th of March in an English locale, the day
		 * label shows "5" and %tB gives the full month name, upper-cased with the same locale to
		 * "MARCH".
		 */
		private void setDate(Date date)
		{
			mCal.setTime(date);
			Locale locale = Locale.getDefault();
			mTextDateDay.setText(String.valueOf(mCal.get(Calendar.DAY_OF_MONTH)));
			mTextDateMonth.setText(String.format(locale, "%tB", mCal).toUpperCase(locale));
		}

		/**
		 * A null event returns before any view is touched, so the views keep whatever they showed
		 * before.
		 */
		public void bindData(CEvent event, String filterString, CRestAdapterMc restAdapter)
		{
			if (event == null)
			{
				return;
			}

			//set title
			if (TextUtils.isEmpty(filterString))
			{
				mTextTitle.setText(event.getTitle());
			}
			else
			{
				// A non-empty filter hands the title and the filter text to CFontUtils, which
				// styles the title by matching the filter as a regex.
				CFontUtils.setSpannableBoldLightByRegex(mTextTitle, event.getTitle(), filterString);
			}

			//set date
			setDate(event.getDateValidFrom());

			// The picture model comes from the REST adapter for the event's photo id. menu3 is
			// shown while loading and also on failure. dontTransform leaves the bitmap unscaled by
			// Glide.
			Glide.with(mBtnBonus.getContext())
					.load(restAdapter.getPictureEvent(event.getPhotoId()))
					.asBitmap()
					.dontAnimate()
					.dontTransform()
					.placeholder(R.drawable.menu3)
					.error(R.drawable.menu3)
					.into(mBtnBonus);
		}

		public static int getLayoutResource()
		{
			return R.layout.item_event;
		}

	}

	/**
	 * Turns cursor rows into CRowHolderEvent objects and binds them through the holder stored in
	 * each view's tag.
	 */
	public static class CCursorAdapterEvents extends CCursorAdapterQuery<CRowHolderEvent>
	{

		private final CRestAdapterMc mRestAdapter;

		public CCursorAdapterEvents(Context context, Cursor c, int flags, DataSetObserver observer, CRestAdapterMc restAdapter)
		{
			super(context, c, flags, observer);
			mRestAdapter = restAdapter;
		}

		@Override
		protected CRowHolderEvent newRowHolder()
		{
			CRowHolderEvent h = new CRowHolderEvent();
			h.init(mContext);
			return h;
		}

		@Override
		protected void bindDataToView(View view)
		{
			// Expects the view's tag to hold the CViewHolderEvent created for this view.
			final CViewHolderEvent holder = (CViewHolderEvent) view.getTag();
			holder.bindData(mRowHolder.mEvent, getQueryString(), mRestAdapter);
			// The id is copied into a final local at bind time. The listener therefore opens this
			// bind's event rather than reading mRowHolder when clicked.
			final long eventId = mRowHolder.mEvent.getServerId();

			// Each bind replaces the previous listener, so a recycled view never opens the event
			// it showed earlier.
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Context context = v.getContext();
					// Clicks do nothing unless the view's context is an AActivityDefault.
					if (context != null && context instanceof AActivityDefault)
					{
						CActivityEventDetail.startActivity((AActivityDefault) context, eventId, holder.itemView);
					}
				}
			});
		}

		@Override
		protected int getItemLayoutResource(int viewType)
		{
			return CViewHolderEvent.getLayoutResource();
		}

	}

	@Override
	public CCursorAdapter<? extends CRowHolderBase> newInstanceCursorAdapter(Context context, Cursor c, int flags, DataSetObserver observer)
	{
		return new CCursorAdapterEvents(context, c, flags, observer, mRestAdapter);
	}

	@Override
	public CViewHolderEvent newInstanceViewHolder(View view, int viewType)
	{
		return new CViewHolderEvent(view);
	}

}
