/*
 * Dagger members injector for CActivityMain. It first runs the parent class's injector, then sets
 * the database helper and REST adapter fields from their providers.
 */
package sk.fenvitix.medusa.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;

public final class CActivityMain_MembersInjector
    implements MembersInjector<CActivityMain> {
  private final MembersInjector<AActivityToolbar> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;

  public CActivityMain_MembersInjector(
      MembersInjector<AActivityToolbar> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mRestAdapterProvider = mRestAdapterProvider;
  }

  @Override
  public void injectMembers(CActivityMain instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again; whether the same object comes back depends on how
    // that provider is scoped.
    instance.mDbHelper = mDbHelperProvider.get();
    instance.mRestAdapter = mRestAdapterProvider.get();
  }

  /**
   * Static factory that builds the same injector as the constructor from the same three
   * collaborators.
   */
  public static MembersInjector<CActivityMain> create(
      MembersInjector<AActivityToolbar> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    return new CActivityMain_MembersInjector(
        supertypeInjector, mDbHelperProvider, mRestAdapterProvider);
  }
}
