/*
 * Recycler adapter for the navigation drawer. Holder creation is delegated to ENavItemViewType and
 * binding to ENavItem, which also wires click callbacks to mListener. The item count depends on
 * the account type, and an optional profile photo is loaded with Glide into the header at position
 * 0. Changing either the account type or the photo rebinds every row.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.model.domain.EAccountType;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import sk.fenvitix.medusa.ui.customview.ENavItemViewType;

public class CAdapterNavigationDrawer extends RecyclerView.Adapter<CAdapterNavigationDrawer.CViewHolder>
{
	private OnItemClickListener mListener;

	private EAccountType mAccountType;

	private GlideUrl mPhotoUrl;

	public CAdapterNavigationDrawer(OnItemClickListener listener, EAccountType accountType)
	{
		super();

		mListener = listener;
		mAccountType = accountType;
	}

	public void setAccountType(EAccountType accountType)
	{
		// Rebinds only on a real change, so repeated calls with the same type do not refresh the
		// list.
		if (mAccountType != accountType)
		{
			mAccountType = accountType;
			notifyDataSetChanged();
		}
	}

	public void setPhotoUrl(GlideUrl photoUrl)
	{
		// Compared by reference, so a distinct but equal GlideUrl still triggers a full rebind.
		if (mPhotoUrl != photoUrl)
		{
			mPhotoUrl = photoUrl;
			notifyDataSetChanged();
		}
	}

	@Override
	public CViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return ENavItemViewType.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(CViewHolder holder, int position)
	{
		ENavItem.onBindViewHolder(holder, position, mListener);

		//preset photo if present
		if (mPhotoUrl != null && position == 0)
		{
			if (ENavItemViewType.IMAGE.equals(ENavItemViewType.parse(getItemViewType(position))))
			{
				CViewHolderIcon holderIcon = (CViewHolderIcon) holder;
				// The menuhead drawable is shown while loading and also replaces a failed load.
				Glide.with(holderIcon.itemView.getContext())
						.load(mPhotoUrl)
						.placeholder(R.drawable.menuhead)
						.error(R.drawable.menuhead)
						.into(holderIcon.mImageView);
			}
		}
	}

	@Override
	public int getItemCount()
	{
		switch (mAccountType)
		{
			// Business accounts see only the first three ENavItem entries; all other types see
			// every entry.
			case BUSINESS: return 3;
			default: return ENavItem.values().length;
		}
	}

	@Override
	public int getItemViewType(int position)
	{
		return ENavItem.getItemTypeView(position);
	}

	public interface OnItemClickListener
	{
		public void onClick(View view, int position);
	}

	/**
	 * Holds the view type so code working with the base class can tell which subclass it has.
	 */
	public static class CViewHolder extends RecyclerView.ViewHolder
	{
		public ENavItemViewType mType;

		public CViewHolder(View v, ENavItemViewType type)
		{
			super(v);
			mType = type;
		}
	}

	public static class CViewHolderText extends CViewHolder
	{
		public final TextView mTextView;

		public CViewHolderText(View v, TextView textView, ENavItemViewType type)
		{
			super(v, type);
			mTextView = textView;
		}
	}

	public static class CViewHolderIcon extends CViewHolder
	{
		public final ImageView mImageView;
		public final TextView mTextView;

		public CViewHolderIcon(View v, ImageView imageView, TextView textView, ENavItemViewType type)
		{
			super(v, type);
			mImageView = imageView;
			mTextView = textView;
		}
	}
}
