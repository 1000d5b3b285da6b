/*
 * Wraps one database operation: a context, a model class, a data object and a strategy are fixed
 * at construction. call() fetches a Dao for the class from CDaoFactory and hands it, with the
 * data, to the strategy, then keeps the status it returns. call() itself returns null, so callers
 * read the outcome through getStatusWrapper() after call() has run.
 */
package sk.fenvitix.sequoia.database.ormlite.utils;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import sk.fenvitix.sequoia.database.ormlite.dao.CDaoFactory;

public class CCallableObject<TDATA, TDAO, SW>
{
	private IStatusable<SW> mStatus;

	private final ICallableStrategy<TDATA, TDAO, SW> mStrategy;

	private final Context mContext;

	private final Class<TDAO> mDaoClass;

	private final TDATA mData;

	public CCallableObject(Context context, Class<TDAO> daoClass, TDATA data,
			ICallableStrategy<TDATA, TDAO, SW> strategy)
	{
		mContext = context;
		mData = data;
		mStrategy = strategy;
		mDaoClass = daoClass;
	}

	/**
	 * Does nothing when the data is null, leaving the status as it was; otherwise the strategy's
	 * status replaces any earlier one.
	 */
	public TDAO call() throws SQLException
	{
		if (mData != null)
		{
			Dao dao = CDaoFactory.getTypeDao(mContext, mDaoClass);

			mStatus = mStrategy.callStrategy(dao, mData);
		}
		return null;
	}

	/**
	 * Null until call() has run with non-null data.
	 */
	public IStatusable<SW> getStatusWrapper()
	{
		return mStatus;
	}

	/**
	 * Lists only the parts that are non-null, one per line, after a leading line break.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder("\n");
		
		if(mStrategy != null)
		{
			builder.append("strategy: ");
			builder.append(mStrategy.getClass().getName());
			builder.append("\n");
		}
		
		if(mContext != null)
		{
			builder.append("context: ");
			builder.append(mContext.getClass().getSimpleName());
			builder.append("\n");
		}
		
		if(mDaoClass != null)
		{
			builder.append("daoClass: ");
			builder.append(mDaoClass.getSimpleName());
			builder.append("\n");
		}
		
		if(mData != null)
		{
			builder.append("data: ");
			builder.append(mData.getClass().getSimpleName());
			builder.append("\n");
		}
		
		if(mStatus != null)
		{
			builder.append("status: ");
			builder.append(mStatus.getClass().getSimpleName());
			builder.append("\n");
		}
		
		return builder.toString();
	}

	public Context getContext()
	{
		return mContext;
	}
}
