/*
 * Fills the dependency fields of a CFragmentBadges instance for Dagger. The AFragmentMain injector
 * runs first, and then a database helper and a REST adapter are taken from their providers and
 * written straight into the fragment's fields. The static create method builds the injector from
 * the same three arguments.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;

public final class CFragmentBadges_MembersInjector implements MembersInjector<CFragmentBadges> {
  private final MembersInjector<AFragmentMain> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;

  public CFragmentBadges_MembersInjector(
      MembersInjector<AFragmentMain> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mRestAdapterProvider = mRestAdapterProvider;
  }

  @Override
  public void injectMembers(CFragmentBadges instance) {
    // A null target is rejected before any provider is asked, so no dependency is created for a
    // missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before this class's own fields, so base-fragment state is
    // ready first.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
    instance.mRestAdapter = mRestAdapterProvider.get();
  }

  public static MembersInjector<CFragmentBadges> create(
      MembersInjector<AFragmentMain> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    return new CFragmentBadges_MembersInjector(supertypeInjector, mDbHelperProvider, mRestAdapterProvider);
  }
}
