/*
 * Fills the mDbHelper field of CFragmentTourMap. It first runs the injector for the
 * SupportMapFragment supertype and then assigns the value taken from the database helper provider.
 * A null instance is rejected with NullPointerException, and create builds the same injector as
 * the constructor.
 */
package sk.fenvitix.medusa.ui.fragment;

import com.google.android.gms.maps.SupportMapFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

public final class CFragmentTourMap_MembersInjector implements MembersInjector<CFragmentTourMap>
{
	private final MembersInjector<SupportMapFragment> supertypeInjector;
	private final Provider<CDatabaseHelper> mDbHelperProvider;

	public CFragmentTourMap_MembersInjector(
			MembersInjector<SupportMapFragment> supertypeInjector,
			Provider<CDatabaseHelper> mDbHelperProvider)
	{
		this.supertypeInjector = supertypeInjector;
		this.mDbHelperProvider = mDbHelperProvider;
	}

	@Override
	public void injectMembers(CFragmentTourMap instance)
	{
		if (instance == null)
		{
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// Supertype members are injected before the fragment's own field.
		supertypeInjector.injectMembers(instance);
		instance.mDbHelper = mDbHelperProvider.get();
	}

	public static MembersInjector<CFragmentTourMap> create(
			MembersInjector<SupportMapFragment> supertypeInjector,
			Provider<CDatabaseHelper> mDbHelperProvider)
	{
		return new CFragmentTourMap_MembersInjector(supertypeInjector,
				mDbHelperProvider);
	}
}
