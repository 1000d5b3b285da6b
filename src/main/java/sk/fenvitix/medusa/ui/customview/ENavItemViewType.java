/*
 * Two kinds of navigation drawer rows, text and image, each of which creates and binds its own
 * CAdapterNavigationDrawer view holder. The static onCreateViewHolder maps the adapter's integer
 * view type to a constant with parse. That constant then inflates the row with an inflater from
 * the parent's context. mType holds the integer each constant stands for, returned by getType.
 */
package sk.fenvitix.medusa.ui.customview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.adapter.CAdapterNavigationDrawer;
import sk.fenvitix.medusa.utils.CFontUtils;

public enum ENavItemViewType implements IOnCreateViewHolder {
	/**
	 * Text view holder.
	 */
	TEXT(0) {
		@Override
		public CAdapterNavigationDrawer.CViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
			// Inflated with attachToRoot false so the adapter attaches the row itself while the
			// parent's layout params still apply.
			final View view = inflater.inflate(R.layout.nav_drawer_item_text, parent, false);
			final TextView textView = (TextView)view.findViewById(R.id.nav_drawer_item_text);
			CFontUtils.overrideFont(textView, CFontUtils.EFontType.OSWALD_REGULAR);
			// The constant passes itself to the holder together with the text view.
			return new CAdapterNavigationDrawer.CViewHolderText(view, textView, this);
		}

		@Override
		public void onBindViewHolder(CAdapterNavigationDrawer.CViewHolder viewHolder, final ENavItem navItem, final CAdapterNavigationDrawer.OnItemClickListener onItemClickListener) {
			// The cast expects a holder built by TEXT; a holder of another class would throw
			// ClassCastException.
			CAdapterNavigationDrawer.CViewHolderText viewHolderText = (CAdapterNavigationDrawer.CViewHolderText) viewHolder;
			viewHolderText.mTextView.setText(navItem.getTitleId());
			viewHolderText.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The click reports the item's own position as given by getPosition, not an
					// adapter index.
					onItemClickListener.onClick(view, navItem.getPosition());
				}
			});
		}
	},
	/**
	 * Image view holder.
	 */
	IMAGE(1) {
		@Override
		public CAdapterNavigationDrawer.CViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
			final View view = inflater.inflate(R.layout.nav_drawer_item_icon, parent, false);
			final ImageView imageView = (ImageView)view.findViewById(R.id.nav_drawer_item_icon);
			final TextView textView = (TextView)view.findViewById(R.id.nav_drawer_item_text);
			// Image rows use the bold font, while text rows use the regular one.
			CFontUtils.overrideFont(textView, CFontUtils.EFontType.OSWALD_BOLD);
			return new CAdapterNavigationDrawer.CViewHolderIcon(view, imageView, textView, this);
		}

		@Override
		public void onBindViewHolder(CAdapterNavigationDrawer.CViewHolder viewHolder, final ENavItem navItem, final CAdapterNavigationDrawer.OnItemClickListener onItemClickListener) {
			CAdapterNavigationDrawer.CViewHolderIcon viewHolderIcon = (CAdapterNavigationDrawer.CViewHolderIcon) viewHolder;
			viewHolderIcon.mTextView.setText(navItem.getTitleId());
			// Unlike TEXT, no click listener is set here, so image rows do not report clicks
			// through onItemClickListener.
			viewHolderIcon.mImageView.setImageResource(navItem.getImageId());
		}
	};

	private final int mType;

	private ENavItemViewType(int type) {
		this.mType = type;
	}

	/**
	 * Get current type
	 * @return
	 */
	public int getType() { return mType; }

	/**
	 * Method for item position type
	 * @param viewType view type id
	 * @return View type for specific view type
	 */
	public static ENavItemViewType parse(int viewType){
		// Only 1 maps to IMAGE; 0 and any other value map to TEXT. Example: parse(5) gives TEXT.
		switch (viewType){
			case 1:{
				return IMAGE;
			}
			default: {
				return TEXT;
			}
		}
	}

	public static CAdapterNavigationDrawer.CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ENavItemViewType navItemViewType = ENavItemViewType.parse(viewType);
		if (navItemViewType != null) {
			return navItemViewType.onCreateViewHolder(parent, LayoutInflater.from(parent.getContext()), viewType);
		} else {
			return null;
		}
	}
}
