/*
 * Fills the two injected fields of CServiceLogin. injectMembers rejects a null instance, runs the
 * IntentService supertype injector, then asks each provider on every call and assigns the result
 * straight to the package-private field. create only wraps the constructor.
 */
package sk.fenvitix.medusa.service.authenticator;

import android.app.IntentService;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;

/**
 * Sets the injected fields of CServiceLogin from their providers, after the IntentService
 * supertype's members.
 */
public final class CServiceLogin_MembersInjector implements MembersInjector<CServiceLogin> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;

  public CServiceLogin_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mRestAdapterProvider = mRestAdapterProvider;
  }

  @Override
  public void injectMembers(CServiceLogin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so members declared higher in the hierarchy are set
    // before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
    instance.mRestAdapter = mRestAdapterProvider.get();
  }

  public static MembersInjector<CServiceLogin> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    return new CServiceLogin_MembersInjector(
        supertypeInjector,
        mDbHelperProvider,
        mRestAdapterProvider);
  }
}
