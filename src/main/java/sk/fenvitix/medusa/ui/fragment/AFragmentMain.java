/*
 * Base for fragments whose host implements IActivityCallbackMain, with the typed host supplied by
 * AFragmentDefaultCallback. Each method forwards the drawer lock, drawer item selection or segment
 * list to that host, and does nothing, or returns an empty list, when the host is not set.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.List;

import sk.fenvitix.medusa.model.domain.CSegment;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackMain;
import sk.fenvitix.medusa.ui.customview.ENavItem;

/**
 * Fragment with specific interface "implemented".
 *
 */
public abstract class AFragmentMain extends AFragmentDefaultCallback<IActivityCallbackMain> implements IActivityCallbackMain
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Lock navigation drawer.
	 */
	public void lockNavigationDrawer()
	{
		// Same effect as setNavigationDrawerLock(true, false), but it reads the field directly
		// instead of going through getActivityCallback().
		if (mCallBackActivity_ != null)
		{
			mCallBackActivity_.setNavigationDrawerLock(true, false);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void selectItemImmediately(ENavItem item)
	{
		IActivityCallbackMain act = getActivityCallback();
		if (act != null)
		{
			act.selectItemImmediately(item);
		}
		else
		{
			// Only a log entry; the selection is silently dropped while no host is set.
			Log.e(TAG, "IActivityMainCallback is not implemented in parent Activity");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNavigationDrawerLock(boolean lock, boolean lockEnabled)
	{
		IActivityCallbackMain act = getActivityCallback();
		if (act != null)
		{
			act.setNavigationDrawerLock(lock, lockEnabled);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<CSegment> getSegments()
	{
		IActivityCallbackMain act = getActivityCallback();
		if (act != null)
		{
			return act.getSegments();
		}
		// An immutable empty list while detached, so callers can iterate without a null check but
		// cannot add to the list.
		return Collections.emptyList();
	}
}
