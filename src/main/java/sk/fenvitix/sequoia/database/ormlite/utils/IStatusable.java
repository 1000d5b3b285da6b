/*
 * Read-write access to a status value, the result type every strategy returns.
 */
package sk.fenvitix.sequoia.database.ormlite.utils;

public interface IStatusable<S>
{
	public S getStatus();

	public void setStatus(S status);
}
