/*
 * Cursor-backed recycler adapter base that configures the animator in its empty-state view holder.
 * When the parent creates that holder, it sets the animator's height and its "no data" text.
 * mIsFullscreen picks the height. Subclasses can override getStringResNoData to swap the message.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.StringRes;
import android.view.ViewGroup;

import sk.fenvitix.medusa.R;
import sk.fenvitix.sequoia.ui.adapter.CAdapterCursorEmptyRecycler;
import sk.fenvitix.sequoia.ui.customview.CViewAnimatorManager;

public abstract class CAdapterCursorEmptyRecyclerFullMedusa extends CAdapterCursorEmptyRecycler
{
	/**
	 * Read only when an empty holder is created, so a change affects holders created afterwards,
	 * not ones already shown.
	 */
	public boolean mIsFullscreen = true;

	public CAdapterCursorEmptyRecyclerFullMedusa(Context context, Cursor c)
	{
		super(context, c);
	}

	@Override
	protected CViewHolderEmpty onCreateViewHolderEmpty(ViewGroup parent, int viewType)
	{
		// The parent may return null or a holder without an animator; both are passed through
		// unchanged.
		CViewHolderEmpty viewHolderEmpty = super.onCreateViewHolderEmpty(parent, viewType);
		if (viewHolderEmpty != null)
		{
			if (viewHolderEmpty.mViewAnimator != null)
			{
				CViewAnimatorManager.CConfig config = new CViewAnimatorManager.CConfig();
				// Fullscreen lets the empty view fill the list with MATCH_PARENT; otherwise the
				// height is 0.
				if (mIsFullscreen)
				{
					config.mLayoutParamsHeight = ViewGroup.LayoutParams.MATCH_PARENT;
				} else
				{
					config.mLayoutParamsHeight = 0;
				}
				config.mStringResNoData = getStringResNoData();
				viewHolderEmpty.mViewAnimator.setConfig(config);
			}
		}
		return viewHolderEmpty;
	}

	@StringRes
	protected int getStringResNoData()
	{
		return R.string.list_no_data;
	}
}
