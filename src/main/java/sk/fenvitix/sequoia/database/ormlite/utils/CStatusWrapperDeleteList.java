/*
 * Holds the delete count of each item of a list delete, in order; size() counts the items and
 * treats a null list as 0.
 */
package sk.fenvitix.sequoia.database.ormlite.utils;

import java.util.List;

public class CStatusWrapperDeleteList extends CStatusWrapper<List<Integer>>
{
	public CStatusWrapperDeleteList(List<Integer> status)
	{
		super(status);
	}
	
	public int size()
	{
		List<Integer> list = getStatus();
		
		if(list != null)
		{
			return list.size();
		}
		else
		{
			return 0;
		}
	}
}
