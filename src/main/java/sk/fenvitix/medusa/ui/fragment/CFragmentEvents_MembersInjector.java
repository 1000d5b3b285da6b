/*
 * Fills the dependency fields of a CFragmentEvents. The AFragmentMain supertype injector runs
 * first, then mRestAdapter and mDbHelper are taken from their providers. The constructor and
 * create only hold the three collaborators.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;

public final class CFragmentEvents_MembersInjector implements MembersInjector<CFragmentEvents> {
  private final MembersInjector<AFragmentMain> supertypeInjector;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CFragmentEvents_MembersInjector(
      MembersInjector<AFragmentMain> supertypeInjector, Provider<CRestAdapterMc> mRestAdapterProvider, Provider<CDatabaseHelper> mDbHelperProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mRestAdapterProvider = mRestAdapterProvider;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CFragmentEvents instance) {  
    // A null instance is rejected with a NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before this class's own fields, so the supertype's injection is
    // complete when the subclass fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.mRestAdapter = mRestAdapterProvider.get();
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CFragmentEvents> create(MembersInjector<AFragmentMain> supertypeInjector, Provider<CRestAdapterMc> mRestAdapterProvider, Provider<CDatabaseHelper> mDbHelperProvider) {  
      return new CFragmentEvents_MembersInjector(supertypeInjector, mRestAdapterProvider, mDbHelperProvider);
  }
}
