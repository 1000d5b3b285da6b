/*
 * Supplies the injected members of a CRowHolderVoucherForOperation. The supertype injector first
 * fills the CRowHolderBase part, then mDbHelper receives the CDatabaseHelper from the provider.
 * The holder's init method triggers this through the activity component.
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
public final class CRowHolderVoucherForOperation_MembersInjector implements MembersInjector<CRowHolderVoucherForOperation>
{

	private final MembersInjector<CRowHolderBase> supertypeInjector;
	private final Provider<CDatabaseHelper> mDbHelperProvider;

	public CRowHolderVoucherForOperation_MembersInjector(MembersInjector<CRowHolderBase> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider)
	{
		this.supertypeInjector = supertypeInjector;
		this.mDbHelperProvider = mDbHelperProvider;
	}

	@Override
	public void injectMembers(CRowHolderVoucherForOperation instance)
	{
		// A null instance is rejected with NullPointerException, so neither injector step runs on
		// it.
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		supertypeInjector.injectMembers(instance);
		// Once this is set, the holder's loadDataFromCursor stops skipping rows, and later init
		// calls no longer inject again.
		instance.mDbHelper = mDbHelperProvider.get();
	}

	public static MembersInjector<CRowHolderVoucherForOperation> create(MembersInjector<CRowHolderBase> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider)
	{
		return new CRowHolderVoucherForOperation_MembersInjector(supertypeInjector, mDbHelperProvider);
	}

}
