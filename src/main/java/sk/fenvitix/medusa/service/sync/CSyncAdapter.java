/*
 * Connects the base sync adapter to this app's command factory: both constructors build an
 * ESyncType.CFactorySyncCommand, and newInstanceFromBundle passes each sync request's extras to it
 * to rebuild the ASyncCommand.
 */
package sk.fenvitix.medusa.service.sync;

import android.content.Context;
import android.os.Bundle;

import sk.fenvitix.medusa.service.sync.command.ESyncType;
import sk.fenvitix.sequoia.integration.sync.ASyncCommand;

public class CSyncAdapter extends sk.fenvitix.sequoia.integration.sync.CSyncAdapter
{

	private ESyncType.CFactorySyncCommand mFactory;

	public CSyncAdapter(Context context, boolean autoInitialize)
	{
		super(context, autoInitialize);
		initFactory();
	}

	public CSyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs)
	{
		super(context, autoInitialize, allowParallelSyncs);
		initFactory();
	}

	private void initFactory()
	{
		mFactory = new ESyncType.CFactorySyncCommand();
	}

	@Override
	protected ASyncCommand newInstanceFromBundle(Bundle extras)
	{
		return mFactory.newInstanceFromBundle(extras);
	}

}
