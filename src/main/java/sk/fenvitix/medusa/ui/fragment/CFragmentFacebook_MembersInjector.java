/*
 * Fills the mFbMgr field of a CFragmentFacebook from its provider, after the AFragmentDefault
 * supertype injector has filled the inherited fields. The constructor and create just keep both
 * collaborators.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.service.facebook.CFacebookManager;

public final class CFragmentFacebook_MembersInjector implements MembersInjector<CFragmentFacebook> {
  private final MembersInjector<AFragmentDefault> supertypeInjector;
  private final Provider<CFacebookManager> mFbMgrProvider;

  public CFragmentFacebook_MembersInjector(
      MembersInjector<AFragmentDefault> supertypeInjector, Provider<CFacebookManager> mFbMgrProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mFbMgrProvider = mFbMgrProvider;
  }

  @Override
  public void injectMembers(CFragmentFacebook instance) {  
    // A null instance is rejected before either injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mFbMgr = mFbMgrProvider.get();
  }

  public static MembersInjector<CFragmentFacebook> create(MembersInjector<AFragmentDefault> supertypeInjector, Provider<CFacebookManager> mFbMgrProvider) {  
      return new CFragmentFacebook_MembersInjector(supertypeInjector, mFbMgrProvider);
  }
}
