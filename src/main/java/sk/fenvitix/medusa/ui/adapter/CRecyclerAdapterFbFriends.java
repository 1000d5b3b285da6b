/*
 * Lists friends from a cursor, one row per friend with a name and a round profile photo. mPath
 * picks which cursor adapter and row holder type is built. Both variants bind through
 * CViewHolderFbFriend and pass the same IOnClickFbFriend. A row click hands the friend's number
 * and name to that callback.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.model.domain.CFbFriend;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderFbFriends;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderFbFriendsForOperation;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.glideutils.CCircleTransform;
import sk.fenvitix.sequoia.ui.adapter.CAdapterCursorEmptyRecycler;
import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public class CRecyclerAdapterFbFriends extends CAdapterCursorEmptyRecyclerFullMedusa
{
	private IOnClickFbFriend mClick;
	private final String mPath;

	/**
	 * mClick and mPath are assigned before initCursorAdapter because newInstanceCursorAdapter
	 * reads mPath to choose the adapter. The anonymous adapters it returns also read mClick.
	 */
	public CRecyclerAdapterFbFriends(Context context, Cursor c, IOnClickFbFriend click, String path)
	{
		super(context, c);
		mClick = click;
		mPath = path;

		//call at the end constructor
		initCursorAdapter();
	}

	public static class CViewHolderFbFriend extends CAdapterCursorEmptyRecycler.CViewHolderBase
	{
		@InjectView(R.id.item_points_fb_friend_text_name) public TextView textName;
		@InjectView(R.id.item_points_fb_friend_button) public ImageButton btnUser;
		@InjectView(R.id.item_points_fb_friend_layout) public RelativeLayout layout;

		public CViewHolderFbFriend(View itemView)
		{
			super(itemView);
			ButterKnife.inject(this, itemView);
			CFontUtils.overrideFont(textName, CFontUtils.EFontType.OSWALD_REGULAR);
		}

		/**
		 * Each bind sets the name, starts the photo load and replaces the click listener.
		 */
		public void bindData(final CFbFriend fbFriend, final IOnClickFbFriend click)
		{
			textName.setText(fbFriend.getName());

			//photo
			Glide.with(btnUser.getContext()).load(CFacebookManager.getUserPhoto(String.valueOf(fbFriend.getServerId()))).transform(new CCircleTransform(btnUser.getContext())).placeholder(R.drawable.he).into(btnUser);

			// Number and name are copied at bind time, and the listener reports these copies.
			final String fbFriendNumber = fbFriend.getNumber();
			final String fbFriendName = fbFriend.getName();
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// With a null callback, clicks on the row are ignored.
					if (click != null)
					{
						click.onClick(v, fbFriendNumber, fbFriendName);
					}
				}
			});
		}

		public static int getLayoutResource()
		{
			return R.layout.item_points_fb_friend;
		}
	}

	/**
	 * Receives the clicked view plus the number and name captured when the row was bound.
	 */
	public interface IOnClickFbFriend
	{
		void onClick(View view, String number, String name);
	}

	@Override
	public CViewHolderFbFriend newInstanceViewHolder(View view, int viewType)
	{
		return new CViewHolderFbFriend(view);
	}

	@Override
	public CCursorAdapter<? extends CRowHolderBase> newInstanceCursorAdapter(Context context, Cursor c, int flags, DataSetObserver observer)
	{
		// Only an exact match of this path selects the operation variant. Any other value, null
		// included, gets the plain variant.
		if ("fb_friends_for_operation_with_all".equals(mPath))
		{
			return new CCursorAdapter<CRowHolderFbFriendsForOperation>(context, c, flags, observer)
			{
				@Override
				protected CRowHolderFbFriendsForOperation newRowHolder()
				{
					// Only this variant calls init with the context on its row holder. The
					// CRowHolderFbFriends below is used without it.
					CRowHolderFbFriendsForOperation h = new CRowHolderFbFriendsForOperation();
					h.init(mContext);
					return h;
				}

				@Override
				protected void bindDataToView(View view)
				{
					CViewHolderFbFriend holder = (CViewHolderFbFriend) view.getTag();
					// mClick is the outer field read on each bind, so every row shares one
					// callback.
					holder.bindData(mRowHolder.mFbFriend, mClick);
				}

				@Override
				protected int getItemLayoutResource(int viewType)
				{
					return CViewHolderFbFriend.getLayoutResource();
				}
			};
		}
		else
		{
			return new CCursorAdapter<CRowHolderFbFriends>(context, c, flags, observer)
			{
				@Override
				protected CRowHolderFbFriends newRowHolder()
				{
					return new CRowHolderFbFriends();
				}

				@Override
				protected void bindDataToView(View view)
				{
					CViewHolderFbFriend holder = (CViewHolderFbFriend) view.getTag();
					holder.bindData(mRowHolder.mFbFriend, mClick);
				}

				@Override
				protected int getItemLayoutResource(int viewType)
				{
					return CViewHolderFbFriend.getLayoutResource();
				}
			};
		}
	}
}
