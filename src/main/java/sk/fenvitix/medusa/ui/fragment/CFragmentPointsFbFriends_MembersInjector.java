/*
 * Fills the fragment's injected database helper and facebook manager. injectMembers first lets the
 * injector of AFragmentPoints fill the inherited members, then asks each provider for a value. The
 * providers are kept from the constructor or from create, and get is called again on every
 * injection.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;

public final class CFragmentPointsFbFriends_MembersInjector implements MembersInjector<CFragmentPointsFbFriends> {
  private final MembersInjector<AFragmentPoints> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CFacebookManager> mFbMgrProvider;

  public CFragmentPointsFbFriends_MembersInjector(
      MembersInjector<AFragmentPoints> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CFacebookManager> mFbMgrProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mFbMgrProvider = mFbMgrProvider;
  }

  @Override
  public void injectMembers(CFragmentPointsFbFriends instance) {
    // A null fragment fails here with a message, before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before this class's own two fields.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
    instance.mFbMgr = mFbMgrProvider.get();
  }

  public static MembersInjector<CFragmentPointsFbFriends> create(
      MembersInjector<AFragmentPoints> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CFacebookManager> mFbMgrProvider) {
    return new CFragmentPointsFbFriends_MembersInjector(supertypeInjector, mDbHelperProvider, mFbMgrProvider);
  }
}
