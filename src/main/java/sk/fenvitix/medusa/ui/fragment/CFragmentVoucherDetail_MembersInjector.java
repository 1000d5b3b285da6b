/*
 * Fills the voucher detail fragment's injected members. The superclass injector runs first for
 * inherited fields, then the database helper and REST adapter are taken from their providers. The
 * static create method only wraps the three collaborators in a new injector.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackVoucher;

public final class CFragmentVoucherDetail_MembersInjector implements MembersInjector<CFragmentVoucherDetail> {
  private final MembersInjector<AFragmentDefaultCallback<IActivityCallbackVoucher>> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;

  public CFragmentVoucherDetail_MembersInjector(MembersInjector<AFragmentDefaultCallback<IActivityCallbackVoucher>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider, Provider<CRestAdapterMc> mRestAdapterProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mRestAdapterProvider = mRestAdapterProvider;
  }

  @Override
  public void injectMembers(CFragmentVoucherDetail instance) {
    // A null fragment fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members go first, so the fragment's own two fields are set on an object whose
    // superclass state is already injected.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
    instance.mRestAdapter = mRestAdapterProvider.get();
  }

  public static MembersInjector<CFragmentVoucherDetail> create(MembersInjector<AFragmentDefaultCallback<IActivityCallbackVoucher>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider, Provider<CRestAdapterMc> mRestAdapterProvider) {  
      return new CFragmentVoucherDetail_MembersInjector(supertypeInjector, mDbHelperProvider, mRestAdapterProvider);
  }
}
