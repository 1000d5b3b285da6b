/*
 * Injects a CFragmentCard for Dagger: the AFragmentMain injector fills the inherited fields first,
 * and then the fragment's database helper field is set from its provider. create is a static
 * factory over the same two arguments.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

public final class CFragmentCard_MembersInjector implements MembersInjector<CFragmentCard> {
  private final MembersInjector<AFragmentMain> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CFragmentCard_MembersInjector(
      MembersInjector<AFragmentMain> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CFragmentCard instance) {
    // A null target fails fast, before the supertype injector or the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CFragmentCard> create(
      MembersInjector<AFragmentMain> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CFragmentCard_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
