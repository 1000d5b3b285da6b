/*
 * Injects a CFragmentUser in a fixed order. After the null check, the AFragmentDefault injector
 * fills the base fields, then mDbHelper and mFbMgr are each set from their own provider. All three
 * dependencies are fixed at construction, through the constructor or the static create factory.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;

public final class CFragmentUser_MembersInjector implements MembersInjector<CFragmentUser> {
  private final MembersInjector<AFragmentDefault> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CFacebookManager> mFbMgrProvider;

  public CFragmentUser_MembersInjector(
      MembersInjector<AFragmentDefault> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CFacebookManager> mFbMgrProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mFbMgrProvider = mFbMgrProvider;
  }

  @Override
  public void injectMembers(CFragmentUser instance) {
    // A null instance throws NullPointerException before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
    // mFbMgr is set after mDbHelper, and each provider is queried once per call, so repeated
    // injection fetches fresh values from both.
    instance.mFbMgr = mFbMgrProvider.get();
  }

  public static MembersInjector<CFragmentUser> create(
      MembersInjector<AFragmentDefault> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CFacebookManager> mFbMgrProvider) {
    return new CFragmentUser_MembersInjector(supertypeInjector, mDbHelperProvider, mFbMgrProvider);
  }
}
