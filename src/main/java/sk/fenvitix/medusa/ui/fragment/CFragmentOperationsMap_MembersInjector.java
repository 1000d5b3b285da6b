/*
 * Fills the injected fields of the operations map fragment. injectMembers first runs the injector
 * for the SupportMapFragment superclass, then sets the database helper and the REST adapter from
 * their providers. The static create method only wraps these three collaborators in a new
 * injector, and each injection asks the providers again.
 */
package sk.fenvitix.medusa.ui.fragment;

import com.google.android.gms.maps.SupportMapFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;

public final class CFragmentOperationsMap_MembersInjector implements MembersInjector<CFragmentOperationsMap> {
  private final MembersInjector<SupportMapFragment> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;

  public CFragmentOperationsMap_MembersInjector(MembersInjector<SupportMapFragment> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider, Provider<CRestAdapterMc> mRestAdapterProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mRestAdapterProvider = mRestAdapterProvider;
  }

  @Override
  public void injectMembers(CFragmentOperationsMap instance) {
    // A null target fails at once with NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, so the two subclass fields below are assigned after
    // them.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
    instance.mRestAdapter = mRestAdapterProvider.get();
  }

  public static MembersInjector<CFragmentOperationsMap> create(MembersInjector<SupportMapFragment> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider, Provider<CRestAdapterMc> mRestAdapterProvider) {  
      return new CFragmentOperationsMap_MembersInjector(supertypeInjector, mDbHelperProvider, mRestAdapterProvider);
  }
}
