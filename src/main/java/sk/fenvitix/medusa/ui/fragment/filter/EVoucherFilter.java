package sk.fenvitix.medusa.ui.fragment.filter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.view.Menu;
import android.view.MenuItem;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.model.domain.CVoucher;
import sk.fenvitix.medusa.model.domain.EVoucherType;

/**
 * Voucher list filters, shown both as options menu items and as tabs. The ordinal is the tab
 * index. Each filter but ALL_BENEFITS keeps the vouchers of one {@link EVoucherType}.
 */
public enum EVoucherFilter
{
	/**
	 * The declaration order is the tab order, so reordering constants moves tabs. ALL_BENEFITS has
	 * no type and therefore adds no condition.
	 */
	ALL_BENEFITS(R.id.action_voucher_filter_all_benefits, R.string.voucher_filter_all_benefits, null),
	FOOD(R.id.action_voucher_filter_food, R.string.voucher_filter_food, EVoucherType.FOOD),
	DRINK(R.id.action_voucher_filter_drink, R.string.voucher_filter_drink, EVoucherType.DRINK),
	PARTY(R.id.action_voucher_filter_party, R.string.voucher_filter_party, EVoucherType.PARTY),
	GENERAL(R.id.action_voucher_filter_general, R.string.voucher_filter_general, EVoucherType.GENERAL),
	UNDEFINED(R.id.action_voucher_filter_undefined, R.string.voucher_filter_undefined, EVoucherType.UNDEFINED),
	UNKNOWN(R.id.action_voucher_filter_unknown, R.string.voucher_filter_unknown, EVoucherType.UNKNOWN);

	/**
	 * Condition on the voucher type; the type name is its only argument.
	 */
	private static final String SELECTION_TYPE = " AND " + CVoucher.TABLE_NAME + "." + CVoucher.COLUMN_TYPE + " = ?";

	private final int mMenuItemId;
	private final int mTitleId;
	private final EVoucherType mType;

	private EVoucherFilter(@IdRes int menuItemId, @StringRes int titleId, EVoucherType type)
	{
		mMenuItemId = menuItemId;
		mTitleId = titleId;
		mType = type;
	}

	/**
	 * Options menu holding one checkable item per filter.
	 */
	@MenuRes
	public static int getMenuLayoutId()
	{
		return R.menu.menu_voucher_filter;
	}

	/**
	 * Adds one tab per filter in ordinal order; each tab is tagged with its filter.
	 */
	public static void addTabs(TabLayout tabLayout)
	{
		for (EVoucherFilter filter : values())
		{
			// The tag holds the filter, so a selected tab yields its filter directly without
			// mapping the position.
			tabLayout.addTab(tabLayout.newTab().setText(filter.mTitleId).setTag(filter));
		}
	}

	/**
	 * Checks this filter's item in a menu inflated from {@link #getMenuLayoutId()}; a menu without
	 * it is left as it is.
	 */
	public void checkMenuItem(Menu menu, Context context)
	{
		if (menu == null)
		{
			return;
		}
		MenuItem item = menu.findItem(mMenuItemId);
		if (item != null)
		{
			item.setChecked(true);
		}
	}

	/**
	 * Selects the filter of a menu item.
	 *
	 * @param itemId id of the selected menu item
	 * @param callback owner of the current filter
	 * @return true when the item is a filter item
	 */
	public boolean selectMenuItem(int itemId, IVoucherFilterCallback callback)
	{
		for (EVoucherFilter filter : values())
		{
			if (filter.mMenuItemId == itemId)
			{
				// Choosing the filter already active does not call the callback. True is still
				// returned, so the menu click counts as handled.
				if (filter != this && callback != null)
				{
					callback.setFilter(filter, true);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * SQL condition appended to the voucher selection, "" or starting with " AND ".
	 */
	public String getSelection()
	{
		// The condition is appended to an existing WHERE clause, hence the leading " AND ".
		return mType == null ? "" : SELECTION_TYPE;
	}

	/**
	 * Arguments of {@link #getSelection()}; empty, never null, when it has none.
	 */
	public String[] getArgs()
	{
		// The column is compared with the enum name. For example, FOOD gives "FOOD", so stored
		// types must use these names.
		return mType == null ? new String[0] : new String[] { mType.name() };
	}
}
