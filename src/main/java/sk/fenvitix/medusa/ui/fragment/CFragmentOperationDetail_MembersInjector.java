/*
 * Fills the injected fields of a CFragmentOperationDetail. injectMembers throws
 * NullPointerException for a null instance, runs the injector of AFragmentDefaultCallback for the
 * inherited fields first, and then sets mDbHelper and mRestAdapter from their providers. create is
 * a static factory that takes the same three arguments as the constructor.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackOperation;

public final class CFragmentOperationDetail_MembersInjector implements MembersInjector<CFragmentOperationDetail> {
  private final MembersInjector<AFragmentDefaultCallback<IActivityCallbackOperation>> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;

  public CFragmentOperationDetail_MembersInjector(
      MembersInjector<AFragmentDefaultCallback<IActivityCallbackOperation>> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mRestAdapterProvider = mRestAdapterProvider;
  }

  @Override
  public void injectMembers(CFragmentOperationDetail instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are filled before this class's own fields, so the inherited state is
    // in place first.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
    // Each injection calls get() on both providers; whether they return shared instances depends
    // on the providers' scopes.
    instance.mRestAdapter = mRestAdapterProvider.get();
  }

  public static MembersInjector<CFragmentOperationDetail> create(
      MembersInjector<AFragmentDefaultCallback<IActivityCallbackOperation>> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    return new CFragmentOperationDetail_MembersInjector(supertypeInjector, mDbHelperProvider, mRestAdapterProvider);
  }
}
