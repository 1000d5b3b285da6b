/*
 * Injects a CFragmentUserEdit: it rejects a null instance, runs the AFragmentDefault injector so
 * base fields are filled first, then sets mDbHelper from its provider. The static create factory
 * builds the same injector as the constructor.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

public final class CFragmentUserEdit_MembersInjector implements MembersInjector<CFragmentUserEdit> {
  private final MembersInjector<AFragmentDefault> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CFragmentUserEdit_MembersInjector(
      MembersInjector<AFragmentDefault> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CFragmentUserEdit instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injectMembers call; whether the same helper comes back each
    // time depends on how it is bound.
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CFragmentUserEdit> create(
      MembersInjector<AFragmentDefault> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CFragmentUserEdit_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
