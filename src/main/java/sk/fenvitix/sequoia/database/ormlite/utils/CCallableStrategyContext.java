/*
 * Base for strategies that need an Android context: the constructor stores it, getContext() hands
 * it back, and callStrategy is left to subclasses.
 */
package sk.fenvitix.sequoia.database.ormlite.utils;

import android.content.Context;

public abstract class CCallableStrategyContext<TDATA, TDAO, S>
implements
	ICallableStrategy<TDATA, TDAO, S>
{
	Context mContext;

	public CCallableStrategyContext(Context context)
	{
		mContext = context;
	}

	public Context getContext()
	{
		return mContext;
	}
}
