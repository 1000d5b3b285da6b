/*
 * Recycler adapter that shows badges from a cursor as a grid of icon-and-title items. The outer
 * adapter creates CViewHolderBadge holders with fixed transition names. An inner CCursorAdapter
 * turns each cursor row into a CRowHolderBadge, then binds its badge to the holder stored in the
 * view's tag. Binding loads the picture via the REST adapter, tints the icon and title by achieved
 * state, and makes the item open the badge detail screen.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.model.domain.CBadge;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.CActivityBadgeDetail;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderBadge;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.sequoia.ui.adapter.CAdapterCursorEmptyRecycler;
import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;
import sk.fenvitix.sequoia.ui.customview.CTintableImageButton;

public class CRecyclerAdapterBadges extends CAdapterCursorEmptyRecyclerFullMedusa
{
	private CRestAdapterMc mRestAdapter;

	public CRecyclerAdapterBadges(Activity activity, CRestAdapterMc restAdapter)
	{
		// Starts without a cursor; rows appear only once a cursor is supplied later.
		super(activity, null);

		// The stored REST adapter is what bindData uses on each bind to build picture URLs.
		setListener(restAdapter);
		initCursorAdapter();
	}

	public void setListener(CRestAdapterMc restAdapter)
	{
		mRestAdapter = restAdapter;
	}

	@Override
	public CCursorAdapter<? extends CRowHolderBase> newInstanceCursorAdapter(Context context, Cursor c, int flags, DataSetObserver observer)
	{
		return new CCursorAdapter<CRowHolderBadge>(context, c, flags, observer)
		{
			@Override
			protected int getItemLayoutResource(int position)
			{
				return CViewHolderBadge.getLayoutResource();
			}

			@Override
			protected CRowHolderBadge newRowHolder()
			{
				CRowHolderBadge result = new CRowHolderBadge();
				result.init(mContext);
				return result;
			}

			@Override
			protected void bindDataToView(View view)
			{
				//get view holder from the item
				CViewHolderBadge viewHolder = (CViewHolderBadge) view.getTag();
				// Views without a holder in their tag are left unbound.
				if (viewHolder != null)
				{
					//bind data to item layout
					viewHolder.bindData(mRowHolder.mBadge, mRestAdapter);

					viewHolder.mTextTitle.setText(mRowHolder.mBadge.getTitle());

					//set color achiev/unachiev badge
					Boolean isAchieved = mRowHolder.mBadge.getAchieved();
					// A null achieved flag counts as not achieved, so it gets the disabled gray
					// tint and dark gray title.
					if (isAchieved != null && isAchieved)
					{
						ColorStateList d = viewHolder.mBtnAchiev.getResources().getColorStateList(R.color.selector_img_btn);
						viewHolder.mBtnAchiev.setColorFilter(d);
						viewHolder.mTextTitle.setTextColor(viewHolder.mTextTitle.getResources().getColor(R.color.color_white));
					} else
					{
						ColorStateList disabledgray = viewHolder.mBtnAchiev.getResources().getColorStateList(R.color.selector_img_btn_disabled);
						viewHolder.mBtnAchiev.setColorFilter(disabledgray);
						viewHolder.mTextTitle.setTextColor(viewHolder.mTextTitle.getResources().getColor(R.color.color_gray_dark));
					}

					// Copied into a final local so the listener keeps this row's id even after
					// mRowHolder moves on to other rows.
					final long badgeServerId = mRowHolder.mBadge.getServerId();

					viewHolder.itemView.setClickable(true); //now we want item clickable..
					viewHolder.itemView.setEnabled(true);
					// A new listener replaces the old one on every bind, so a recycled view opens
					// the badge it currently shows.
					viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Context context = v.getContext();

							// Clicks from contexts that are not an AActivityDefault are ignored.
							if(context != null && context instanceof AActivityDefault){
								CActivityBadgeDetail.startActivity((AActivityDefault)context, badgeServerId, null);
							}
						}
					});
				}
			}
		};
	}

	@Override
	public CViewHolderBadge newInstanceViewHolder(View view, int viewType)
	{
		CViewHolderBadge viewHolder = new CViewHolderBadge(view);

		//set transiton names for text and icon
		viewHolder.setupTransitionViews();

		return viewHolder;
	}

	public static class CViewHolderBadge extends CAdapterCursorEmptyRecycler.CViewHolderBase
	{
		/**
		 * Every badge item gets these same two names; the detail screen can match its views to
		 * them for a shared-element transition.
		 */
		public static final String EXTRA_LAYOUT_TEXT = "EXTRA_LAYOUT_TEXT";
		public static final String EXTRA_LAYOUT = "EXTRA_LAYOUT";

		@InjectView(R.id.item_badge_button) public CTintableImageButton mBtnAchiev;
		@InjectView(R.id.item_badge_text) public TextView mTextTitle;

		public CViewHolderBadge(View view)
		{
			super(view);

			//link views by butterknife
			ButterKnife.inject(this, view);
			CFontUtils.overrideFont(mTextTitle, CFontUtils.EFontType.OSWALD_REGULAR);
		}

		/**
		 * Pairs the title and icon with their transition names, text first, in the form used to
		 * start a shared-element transition.
		 */
		public List<Pair<View, String>> getTransitionPairs()
		{
			Pair<View, String> pairText = new Pair<>((View) mTextTitle, EXTRA_LAYOUT_TEXT);
			Pair<View, String> pairImage = new Pair<>((View) mBtnAchiev, EXTRA_LAYOUT);
			List<Pair<View, String>> pairs = new ArrayList<>(2);
			pairs.add(pairText);
			pairs.add(pairImage);

			return pairs;
		}

		protected void setupTransitionViews()
		{
			setupTransitionViews(mTextTitle, mBtnAchiev);
		}

		public static void setupTransitionViews(View text, View layout)
		{
			ViewCompat.setTransitionName(text, EXTRA_LAYOUT_TEXT);
			ViewCompat.setTransitionName(layout, EXTRA_LAYOUT);
		}

		/**
		 * The image URL comes from the badge picture's name; Glide shows a transparent placeholder
		 * until it loads.
		 */
		public void bindData(CBadge badgeDTO, CRestAdapterMc restAdapter)
		{
			//load image by Glide
			Glide.with(mBtnAchiev.getContext())
					.load(restAdapter.getPicture(badgeDTO.getPicture().getName()))
					.placeholder(R.drawable.background_transparent)
					.into(mBtnAchiev);
		}

		public static int getLayoutResource()
		{
			return R.layout.item_badge;
		}
	}
}
