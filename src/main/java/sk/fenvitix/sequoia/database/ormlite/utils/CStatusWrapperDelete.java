/*
 * Status wrapper holding the row count returned by one Dao delete call.
 */
package sk.fenvitix.sequoia.database.ormlite.utils;

public class CStatusWrapperDelete extends CStatusWrapper<Integer>
{
	public CStatusWrapperDelete(Integer status)
	{
		super(status);
	}
}
