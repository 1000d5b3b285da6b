/*
 * Fills the three injected fields of CServiceConfig (Facebook manager, database helper, REST
 * adapter) from providers, after first letting the injector for the Service supertype inject its
 * own members. The constructor and the static create factory only store the supertype injector and
 * the providers, and injectMembers does the work each time it is called.
 */
package sk.fenvitix.medusa.service.sync;

import android.app.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;

public final class CServiceConfig_MembersInjector implements MembersInjector<CServiceConfig> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<CFacebookManager> mFbMgrProvider;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;

  public CServiceConfig_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<CFacebookManager> mFbMgrProvider,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mFbMgrProvider = mFbMgrProvider;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mRestAdapterProvider = mRestAdapterProvider;
  }

  @Override
  public void injectMembers(CServiceConfig instance) {
    // A null target is rejected before any provider is asked for a value, so nothing is created
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so inherited members are set before this class's fields.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider afresh, so whether two services share an instance depends on the
    // provider, not on this class.
    instance.mFbMgr = mFbMgrProvider.get();
    instance.mDbHelper = mDbHelperProvider.get();
    instance.mRestAdapter = mRestAdapterProvider.get();
  }

  public static MembersInjector<CServiceConfig> create(
      MembersInjector<Service> supertypeInjector,
      Provider<CFacebookManager> mFbMgrProvider,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    return new CServiceConfig_MembersInjector(
        supertypeInjector,
        mFbMgrProvider,
        mDbHelperProvider,
        mRestAdapterProvider);
  }
}
