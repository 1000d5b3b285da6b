/*
 * Injects the dependencies of a CFragmentVouchers instance. It first fills every field that
 * AFragmentMain declares by delegating to the supertype injector, then sets the database helper
 * and the REST adapter from their providers. The providers are queried again on each injectMembers
 * call, so whether instances are shared depends on how those providers are bound.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;

public final class CFragmentVouchers_MembersInjector implements MembersInjector<CFragmentVouchers> {
  private final MembersInjector<AFragmentMain> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;

  public CFragmentVouchers_MembersInjector(MembersInjector<AFragmentMain> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mRestAdapterProvider = mRestAdapterProvider;
  }

  @Override
  public void injectMembers(CFragmentVouchers instance) {
    // Rejects null before any field is touched, so no partly injected state is possible.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own fields, so the inherited members are
    // already set when the subclass fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
    instance.mRestAdapter = mRestAdapterProvider.get();
  }

  public static MembersInjector<CFragmentVouchers> create(
      MembersInjector<AFragmentMain> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    // Static factory with the same arguments as the constructor.
    return new CFragmentVouchers_MembersInjector(
        supertypeInjector, mDbHelperProvider, mRestAdapterProvider);
  }
}
