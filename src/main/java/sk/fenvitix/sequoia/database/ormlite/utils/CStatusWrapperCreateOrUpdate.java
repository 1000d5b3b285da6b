/*
 * Extends the status wrapper for ORMLite's createOrUpdate outcome with the saved object itself. A
 * caller then learns both whether a row was created or updated and which object was written.
 */
package sk.fenvitix.sequoia.database.ormlite.utils;

import com.j256.ormlite.dao.Dao;

public class CStatusWrapperCreateOrUpdate<T> extends CStatusWrapper<Dao.CreateOrUpdateStatus>
{
	private T result;

	public CStatusWrapperCreateOrUpdate(Dao.CreateOrUpdateStatus status)
	{
		super(status);
	}

	/**
	 * Null unless setResult was called; the plain create-or-update strategy sets it to the object
	 * it saved.
	 */
	public T getResult()
	{
		return result;
	}

	/**
	 * Used only in {@link ICallableStrategy#callStrategy(com.j256.ormlite.dao.Dao, Object)}
	 * @param result
	 */
	public void setResult(T result)
	{
		this.result = result;
	}
	

	/**
	 * Appends a Result<...> part right after the parent's text, in the same layout, or
	 * Result<null> when no result is set.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append(super.toString());
		
		builder.append("Result");
		builder.append("<");
		
		if(result != null)
		{
			String lineSeparator = System.getProperty("line.separator");
			
			builder.append(result.getClass().getSimpleName());
			builder.append(">");
			builder.append(lineSeparator);
			builder.append("[");
			builder.append(lineSeparator);
			builder.append(result.toString());
			builder.append(lineSeparator);
			builder.append("]");
		}
		else
		{
			builder.append("null");
			builder.append(">");
		}
		
		
		return builder.toString();
	}
}
