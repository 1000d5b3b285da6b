/*
 * Fills CActivityFacebook's injected fields: first those handled by the supertype injector for
 * AActivityToolbarWithBack, then mFbMgr from its provider. A null instance throws
 * NullPointerException before anything is set. create is a static factory that wraps the
 * constructor.
 */
package sk.fenvitix.medusa.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.service.facebook.CFacebookManager;

public final class CActivityFacebook_MembersInjector implements MembersInjector<CActivityFacebook> {
  private final MembersInjector<AActivityToolbarWithBack> supertypeInjector;
  private final Provider<CFacebookManager> mFbMgrProvider;

  public CActivityFacebook_MembersInjector(
      MembersInjector<AActivityToolbarWithBack> supertypeInjector,
      Provider<CFacebookManager> mFbMgrProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mFbMgrProvider = mFbMgrProvider;
  }

  @Override
  public void injectMembers(CActivityFacebook instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection; whether that yields a shared or new manager
    // depends on its binding.
    instance.mFbMgr = mFbMgrProvider.get();
  }

  public static MembersInjector<CActivityFacebook> create(
      MembersInjector<AActivityToolbarWithBack> supertypeInjector,
      Provider<CFacebookManager> mFbMgrProvider) {
    return new CActivityFacebook_MembersInjector(supertypeInjector, mFbMgrProvider);
  }
}
