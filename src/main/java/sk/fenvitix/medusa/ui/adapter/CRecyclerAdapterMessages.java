/*
 * Shows messages in a cursor-backed recycler list. CCursorAdapterMessages fills a
 * CRowHolderMessage per row and binds it, with the current filter text, into the
 * CViewHolderMessage stored in the view's tag. The holder shows the formatted update date and the
 * title, and remembers the message id. A click opens the message detail screen for that id, and an
 * empty list shows the list_no_messages text.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.CActivityMessageDetail;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderMessage;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.ui.adapter.CAdapterCursorEmptyRecycler;
import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public class CRecyclerAdapterMessages extends CAdapterCursorEmptyRecyclerFullMedusa
{
	public CRecyclerAdapterMessages(Activity activity)
	{
		super(activity, null);

		//call at the end constructor
		initCursorAdapter();
	}

	/**
	 * Stores the bound message id in mId, which the click listener reads when the row is tapped.
	 */
	public static class CViewHolderMessage extends CAdapterCursorEmptyRecycler.CViewHolderBase
	{
		@InjectView(R.id.item_message_text_title) public TextView mTextTitle;
		@InjectView(R.id.item_message_img_next) public ImageView mImgNext;
		@InjectView(R.id.item_message_text_date) public TextView mTextDate;

		public static final String EXTRA_LAYOUT = "EXTRA_LAYOUT";
		/**
		 * Holds the invalid id until bindData runs.
		 */
		public long mId = CConstant.KEY_INVALID_ID;

		/**
		 * hideNext true gives a white row with the arrow hidden and no click listener. False gives
		 * a gray, clickable row. newInstanceViewHolder always passes false.
		 */
		public CViewHolderMessage(View itemView, boolean hideNext)
		{
			super(itemView);
			ButterKnife.inject(this, itemView);

			if (hideNext)
			{
				itemView.setBackgroundResource(R.drawable.background_white);
				mImgNext.setVisibility(View.GONE);
			}
			else
			{
				itemView.setBackgroundResource(R.drawable.background_gray_message);
				itemView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						Context context = view.getContext();
						if (context != null && context instanceof AActivityDefault)
						{
							// mId is read at click time, so the detail screen opens for the
							// message bound most recently. The title view goes along with it.
							CActivityMessageDetail.startActivity((AActivityDefault) context, mId, mTextTitle);
						}
					}
				});
			}

			CFontUtils.overrideFont(mTextTitle, CFontUtils.EFontType.OSWALD_REGULAR);
			CFontUtils.overrideFont(mTextDate, CFontUtils.EFontType.OSWALD_REGULAR);
			// The transition name goes on the title, not on the whole row.
			ViewCompat.setTransitionName(mTextTitle, EXTRA_LAYOUT);
		}

		/**
		 * Stores the message id, then formats the update date with the month name in the current
		 * locale. The title is highlighted only when filterQuery is non-empty.
		 */
		public void bindData(CRowHolderMessage rowHolder, String filterQuery)
		{
			mId = rowHolder.mMessage.getId();
			mTextDate.setText(CUtils.formatDateWithMonthNameAccordingToLocale(rowHolder.mMessage.getDateUpdated()));

			//set title
			if (TextUtils.isEmpty(filterQuery))
			{
				mTextTitle.setText(rowHolder.mMessage.getTitle());
			}
			else
			{
				CFontUtils.setSpannableBoldLightByRegex(mTextTitle, rowHolder.mMessage.getTitle(), filterQuery);
			}
		}

		public static int getLayoutResource()
		{
			return R.layout.item_message;
		}
	}

	public static class CCursorAdapterMessages extends CCursorAdapterQuery<CRowHolderMessage>
	{

		public CCursorAdapterMessages(Context context, Cursor c, int flags, DataSetObserver observer)
		{
			super(context, c, flags, observer);
		}

		@Override
		protected CRowHolderMessage newRowHolder()
		{
			CRowHolderMessage h = new CRowHolderMessage();
			h.init(mContext);
			return h;
		}

		@Override
		protected void bindDataToView(View view)
		{
			// Expects the view's tag to hold the CViewHolderMessage made for this view.
			CViewHolderMessage holder = (CViewHolderMessage) view.getTag();
			holder.bindData(mRowHolder, getQueryString());
		}

		@Override
		protected int getItemLayoutResource(int viewType)
		{
			return CViewHolderMessage.getLayoutResource();
		}
	}

	@Override
	public CViewHolderMessage newInstanceViewHolder(View view, int viewType)
	{
		return new CViewHolderMessage(view, false);
	}

	@Override
	public CCursorAdapter<? extends CRowHolderBase> newInstanceCursorAdapter(Context context, Cursor c, int flags, DataSetObserver observer)
	{
		return new CCursorAdapterMessages(context, c, flags, observer);
	}

	/**
	 * Text shown instead of rows when the cursor has no messages.
	 */
	@Override
	protected int getStringResNoData()
	{
		return R.string.list_no_messages;
	}
}
