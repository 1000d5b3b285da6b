package sk.fenvitix.medusa.ui.customview;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.adapter.CAdapterNavigationDrawer;
import sk.fenvitix.medusa.ui.fragment.CFragmentBadges;
import sk.fenvitix.medusa.ui.fragment.CFragmentCard;
import sk.fenvitix.medusa.ui.fragment.CFragmentDashboard;
import sk.fenvitix.medusa.ui.fragment.CFragmentEvents;
import sk.fenvitix.medusa.ui.fragment.CFragmentMessages;
import sk.fenvitix.medusa.ui.fragment.CFragmentOffers;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperations;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperationsMap;
import sk.fenvitix.medusa.ui.fragment.CFragmentPoints;
import sk.fenvitix.medusa.ui.fragment.CFragmentTours;
import sk.fenvitix.medusa.ui.fragment.CFragmentVouchers;

/**
 * Items of the navigation drawer. The position is the drawer row, so positions run from 0 without
 * gaps; a BUSINESS account sees only rows 0 to 2 (header, dashboard and card).
 * The image is the drawer header picture for the header row and the dashboard tile placeholder
 * for the other rows.
 */
public enum ENavItem implements INavigable {
	/**
	 * Drawer header; not clickable and opens no content.
	 */
	HEADER(0, R.string.app_name, R.drawable.menuhead, null, false, ENavItemViewType.IMAGE),
	/**
	 * Positions must be unique. A duplicate would replace the earlier item in POSITIONS, and a gap
	 * would leave a drawer row without an item.
	 */
	DASHBOARD(1, R.string.nav_item_dashboard, R.drawable.logo_mg, CFragmentDashboard.class, true, ENavItemViewType.TEXT),
	MY_CARD(2, R.string.nav_item_my_card, R.drawable.icon_card, CFragmentCard.class, true, ENavItemViewType.TEXT),
	VOUCHERS(3, R.string.nav_item_vouchers, R.drawable.menu3, CFragmentVouchers.class, true, ENavItemViewType.TEXT),
	OFFERS(4, R.string.nav_item_offers, R.drawable.menu4, CFragmentOffers.class, true, ENavItemViewType.TEXT),
	OPERATIONS(5, R.string.nav_item_operations, R.drawable.menu5, CFragmentOperations.class, true, ENavItemViewType.TEXT),
	OPERATIONS_MAP(6, R.string.nav_item_operations_map, R.drawable.menu6, CFragmentOperationsMap.class, true, ENavItemViewType.TEXT),
	BADGES(7, R.string.nav_item_badges, R.drawable.menu7, CFragmentBadges.class, true, ENavItemViewType.TEXT),
	TOURS(8, R.string.nav_item_tours, R.drawable.menu8, CFragmentTours.class, true, ENavItemViewType.TEXT),
	EVENTS(9, R.string.nav_item_events, R.drawable.menu9, CFragmentEvents.class, true, ENavItemViewType.TEXT),
	MESSAGES(10, R.string.nav_item_messages, R.drawable.menu10, CFragmentMessages.class, true, ENavItemViewType.TEXT),
	POINTS(11, R.string.nav_item_points, R.drawable.menu11, CFragmentPoints.class, true, ENavItemViewType.TEXT);

	/**
	 * Position to item map, read-only once filled.
	 */
	private static final CNavItemSparseArray POSITIONS = new CNavItemSparseArray();

	static {
		// The static block runs after all constants exist, so values() is complete here.
		for (ENavItem item : values()) {
			POSITIONS.put(item.mPosition, item);
		}
		// The lock is set only after the loop; any later put is ignored.
		POSITIONS.isLocked = true;
	}

	private final int mPosition;
	private final int mTitleId;
	private final int mImageId;
	private final Class<?> mClazz;
	private final boolean mStorePosition;
	private final ENavItemViewType mViewType;

	private ENavItem(int position, @StringRes int titleId, @DrawableRes int imageId, Class<?> clazz, boolean storePosition, ENavItemViewType viewType) {
		mPosition = position;
		mTitleId = titleId;
		mImageId = imageId;
		mClazz = clazz;
		mStorePosition = storePosition;
		mViewType = viewType;
	}

	/**
	 * Drawer row of this item; also sent in notification intents.
	 */
	@Override
	public int getPosition() {
		return mPosition;
	}

	@Override
	@StringRes
	public int getTitleId() {
		return mTitleId;
	}

	@DrawableRes
	public int getImageId() {
		return mImageId;
	}

	/**
	 * Class of the content shown for this item; null when the item opens no content.
	 */
	public Class<?> getClazz() {
		return mClazz;
	}

	/**
	 * Whether selecting this item makes it the actual position of the main screen.
	 */
	public boolean getStorePosition() {
		return mStorePosition;
	}

	/**
	 * Fragment manager tag of this item's content. It differs from the fragments' own TAG
	 * constants, so content opened inside a section (e.g. the pub list of offers) is never taken
	 * for a drawer item.
	 */
	public String getFragmentTag() {
		// For example, MY_CARD gives "sk.fenvitix.medusa.TAG_NAV_ITEM_MY_CARD". The tag is built
		// from name(), so renaming a constant changes its tag.
		return "sk.fenvitix.medusa.TAG_NAV_ITEM_" + name();
	}

	/**
	 * Item of the given drawer row.
	 *
	 * @param position drawer row
	 * @return item or null when no item has this position
	 */
	public static ENavItem parse(int position) {
		// SparseArray.get returns null for a key it does not hold, for example -1 or 12.
		return POSITIONS.get(position);
	}

	/**
	 * View type of the given drawer row, see {@link ENavItemViewType#getType()}.
	 */
	public static int getItemTypeView(int position) {
		ENavItem item = parse(position);
		if (item != null) {
			return item.mViewType.getType();
		}
		// Rows with no item fall back to the TEXT view type.
		return ENavItemViewType.TEXT.getType();
	}

	/**
	 * Binds the item of the given drawer row to the holder by the holder's own view type.
	 */
	public static void onBindViewHolder(CAdapterNavigationDrawer.CViewHolder holder, int position, CAdapterNavigationDrawer.OnItemClickListener listener) {
		ENavItem item = parse(position);
		// Binding is skipped silently for an unknown row or a null holder. The holder's own type
		// decides how the item is bound, not the item's view type.
		if (item != null && holder != null) {
			holder.mType.onBindViewHolder(holder, item, listener);
		}
	}
}
