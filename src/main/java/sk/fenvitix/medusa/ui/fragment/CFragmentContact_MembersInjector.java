/*
 * Injects a CFragmentContact for Dagger: the AFragmentDefault injector fills the inherited fields
 * first, and then the public mDbHelper field is set from its provider. The supertype here is
 * AFragmentDefault rather than AFragmentMain, which matches the class that CFragmentContact
 * extends.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

public final class CFragmentContact_MembersInjector implements MembersInjector<CFragmentContact> {
  private final MembersInjector<AFragmentDefault> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CFragmentContact_MembersInjector(
      MembersInjector<AFragmentDefault> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CFragmentContact instance) {
    // A null target throws before the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CFragmentContact> create(
      MembersInjector<AFragmentDefault> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CFragmentContact_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
