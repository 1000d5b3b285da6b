/*
 * Fills the injected fields of a CFragmentOffers. injectMembers throws NullPointerException for a
 * null instance, lets the AFragmentMain injector fill the inherited fields first, and then sets
 * mDbHelper from its provider; create is a static factory for this injector.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

public final class CFragmentOffers_MembersInjector implements MembersInjector<CFragmentOffers> {
  private final MembersInjector<AFragmentMain> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CFragmentOffers_MembersInjector(
      MembersInjector<AFragmentMain> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CFragmentOffers instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A separate get() runs for each injection; whether it returns a shared helper depends on the
    // provider's scope.
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CFragmentOffers> create(
      MembersInjector<AFragmentMain> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CFragmentOffers_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
