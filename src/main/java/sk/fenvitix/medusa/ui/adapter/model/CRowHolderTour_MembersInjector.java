/*
 * Sets the injected members of a CRowHolderTour in two steps: the supertype injector handles the
 * CRowHolderBase members, then the provider supplies the CDatabaseHelper for mDbHelper. create is
 * a plain factory over the same two arguments.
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
public final class CRowHolderTour_MembersInjector implements MembersInjector<CRowHolderTour>
{

	private final MembersInjector<CRowHolderBase> supertypeInjector;
	private final Provider<CDatabaseHelper> mDbHelperProvider;

	public CRowHolderTour_MembersInjector(MembersInjector<CRowHolderBase> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider)
	{
		this.supertypeInjector = supertypeInjector;
		this.mDbHelperProvider = mDbHelperProvider;
	}

	@Override
	public void injectMembers(CRowHolderTour instance)
	{
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Base members are set before mDbHelper. mDbHelper is the field that CRowHolderTour.init
		// and loadDataFromCursor test for null to decide whether to inject or skip.
		supertypeInjector.injectMembers(instance);
		instance.mDbHelper = mDbHelperProvider.get();
	}

	public static MembersInjector<CRowHolderTour> create(MembersInjector<CRowHolderBase> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider)
	{
		return new CRowHolderTour_MembersInjector(supertypeInjector, mDbHelperProvider);
	}

}
