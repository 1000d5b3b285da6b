/*
 * Fills the injected members of a CRowHolderOperation. injectMembers first lets the supertype
 * injector set the CRowHolderBase members, then stores a CDatabaseHelper taken from the provider
 * in mDbHelper. The create factory only wraps both collaborators in a new injector.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * Dependency injector
 * 
 */
public final class CRowHolderOperation_MembersInjector implements MembersInjector<CRowHolderOperation>
{

	private final MembersInjector<CRowHolderBase> supertypeInjector;
	private final Provider<CDatabaseHelper> mDbHelperProvider;

	public CRowHolderOperation_MembersInjector(MembersInjector<CRowHolderBase> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider)
	{
		this.supertypeInjector = supertypeInjector;
		this.mDbHelperProvider = mDbHelperProvider;
	}

	@Override
	public void injectMembers(CRowHolderOperation instance)
	{
		// A null instance fails at once with NullPointerException, before the supertype injector
		// or the provider is touched.
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		supertypeInjector.injectMembers(instance);
		instance.mDbHelper = mDbHelperProvider.get();
	}

	public static MembersInjector<CRowHolderOperation> create(MembersInjector<CRowHolderBase> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider)
	{
		return new CRowHolderOperation_MembersInjector(supertypeInjector, mDbHelperProvider);
	}

}
