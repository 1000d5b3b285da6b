/*
 * Holds one mutable status value of any type; the strategies return this as their default
 * IStatusable.
 */
package sk.fenvitix.sequoia.database.ormlite.utils;

public class CStatusWrapper<S> implements IStatusable<S>
{
	private S status;

	public CStatusWrapper(S status)
	{
		this.status = status;
	}

	@Override
	public S getStatus()
	{
		return status;
	}

	@Override
	public void setStatus(S status)
	{
		this.status = status;
	}

	/**
	 * Renders, for example, CStatusWrapper<Integer> followed by the status text in square brackets
	 * on separate lines, using the platform line separator, or CStatusWrapper<null> when no status
	 * is set.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append("CStatusWrapper");
		builder.append("<");
		
		if(status != null)
		{
			String lineSeparator = System.getProperty("line.separator");
			
			builder.append(status.getClass().getSimpleName());
			builder.append(">");
			builder.append(lineSeparator);
			builder.append("[");
			builder.append(lineSeparator);
			builder.append(status.toString());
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
