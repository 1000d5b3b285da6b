/*
 * Injects a CFragmentDashboard for Dagger. The AFragmentMain injector runs first, and then a REST
 * adapter and a database helper are taken from their providers into the fragment's fields. Each
 * injectMembers call asks both providers again, so whether instances are shared across fragments
 * depends on how those providers are scoped.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;

public final class CFragmentDashboard_MembersInjector implements MembersInjector<CFragmentDashboard> {
  private final MembersInjector<AFragmentMain> supertypeInjector;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CFragmentDashboard_MembersInjector(
      MembersInjector<AFragmentMain> supertypeInjector,
      Provider<CRestAdapterMc> mRestAdapterProvider,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mRestAdapterProvider = mRestAdapterProvider;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CFragmentDashboard instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs before this class's own fields, so base-class members are set
    // first.
    supertypeInjector.injectMembers(instance);
    instance.mRestAdapter = mRestAdapterProvider.get();
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CFragmentDashboard> create(
      MembersInjector<AFragmentMain> supertypeInjector,
      Provider<CRestAdapterMc> mRestAdapterProvider,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CFragmentDashboard_MembersInjector(supertypeInjector, mRestAdapterProvider, mDbHelperProvider);
  }
}
