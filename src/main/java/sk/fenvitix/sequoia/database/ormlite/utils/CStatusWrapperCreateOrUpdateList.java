/*
 * Status wrapper whose value is the per-item create-or-update wrappers of a list operation, in
 * list order.
 */
package sk.fenvitix.sequoia.database.ormlite.utils;

import java.util.List;

public class CStatusWrapperCreateOrUpdateList<T>
extends
	CStatusWrapper<List<CStatusWrapperCreateOrUpdate<T>>>
{

	public CStatusWrapperCreateOrUpdateList(List<CStatusWrapperCreateOrUpdate<T>> status)
	{
		super(status);
	}
}
