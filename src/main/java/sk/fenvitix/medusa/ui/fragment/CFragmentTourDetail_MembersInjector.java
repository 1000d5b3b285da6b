/*
 * Fills the injected fields of CFragmentTourDetail from Dagger providers. injectMembers rejects a
 * null instance, runs the supertype injector for the inherited AFragmentDefaultCallback members,
 * then sets mDbHelper and mRestAdapter from their providers. create is a static factory that
 * forwards its three arguments to the constructor.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackTour;

public final class CFragmentTourDetail_MembersInjector implements MembersInjector<CFragmentTourDetail> {
  private final MembersInjector<AFragmentDefaultCallback<IActivityCallbackTour>> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;

  public CFragmentTourDetail_MembersInjector(
      MembersInjector<AFragmentDefaultCallback<IActivityCallbackTour>> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mRestAdapterProvider = mRestAdapterProvider;
  }

  @Override
  public void injectMembers(CFragmentTourDetail instance) {
    // The null check comes before any provider is consulted, so a null instance leaves nothing
    // partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
    instance.mRestAdapter = mRestAdapterProvider.get();
  }

  /**
   * Only forwards its three arguments to the constructor.
   */
  public static MembersInjector<CFragmentTourDetail> create(
      MembersInjector<AFragmentDefaultCallback<IActivityCallbackTour>> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {  
    return new CFragmentTourDetail_MembersInjector(supertypeInjector, mDbHelperProvider, mRestAdapterProvider);
  }
}
