/*
 * Fills the mDbHelper field of CFragmentTours. It first runs the AFragmentMain supertype injector
 * and then assigns the value taken from the database helper provider. A null instance is rejected
 * with NullPointerException, and the static create method simply calls the constructor.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

public final class CFragmentTours_MembersInjector implements MembersInjector<CFragmentTours>
{
	private final MembersInjector<AFragmentMain> supertypeInjector;
	private final Provider<CDatabaseHelper > mDbHelperProvider;

	public CFragmentTours_MembersInjector(
			MembersInjector<AFragmentMain> supertypeInjector,
			Provider<CDatabaseHelper > mDbHelperProvider)
	{
		this.supertypeInjector = supertypeInjector;
		this.mDbHelperProvider = mDbHelperProvider;
	}

	@Override
	public void injectMembers(CFragmentTours instance)
	{
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Base-class members are injected before the fragment's own helper field.
		supertypeInjector.injectMembers(instance);
		instance.mDbHelper = mDbHelperProvider.get();
	}

	public static MembersInjector<CFragmentTours> create(
			MembersInjector<AFragmentMain> supertypeInjector,
			Provider<CDatabaseHelper > mDbHelperProvider)
	{
		return new CFragmentTours_MembersInjector(supertypeInjector, mDbHelperProvider);
	}
}
