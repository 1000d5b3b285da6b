/*
 * SparseArray of ENavItem that ignores append, put, delete and removeAt while isLocked is true.
 */
package sk.fenvitix.medusa.ui.customview;

import android.util.SparseArray;

final class CNavItemSparseArray extends
		SparseArray<ENavItem> {
	/**
	 * Protected so code in this package can lock it; blocked writes are dropped silently, with no
	 * error.
	 */
	protected boolean isLocked = false;

	@Override
	public void append(int key, ENavItem item) {
		if (isLocked)
			return;
		super.append(key, item);
	}

	@Override
	public void delete(int key) {
		if (isLocked)
			return;
		super.delete(key);
	}

	@Override
	public void removeAt(int index) {
		if (isLocked)
			return;
		super.removeAt(index);
	}

	@Override
	public void put(int key, ENavItem item) {
		if (isLocked)
			return;
		super.put(key, item);
	}
}
