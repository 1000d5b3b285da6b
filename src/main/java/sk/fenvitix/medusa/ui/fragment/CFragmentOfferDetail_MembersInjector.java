/*
 * Injects dependencies into the offer detail fragment: it first delegates to the injector for the
 * generic callback superclass, then sets the database helper field from its provider.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackOffer;

public final class CFragmentOfferDetail_MembersInjector implements MembersInjector<CFragmentOfferDetail> {
  private final Provider<CDatabaseHelper> mDbHelperProvider;
private final MembersInjector<AFragmentDefaultCallback<IActivityCallbackOffer>> supertypeInjector;

  public CFragmentOfferDetail_MembersInjector(
      MembersInjector<AFragmentDefaultCallback<IActivityCallbackOffer>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CFragmentOfferDetail instance) {
    // Injecting into null is refused with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider for a helper; whether that yields a shared instance depends on
    // the provider's binding.
    instance.mDbHelper = mDbHelperProvider.get();
  }

  /**
   * Static factory that just calls the constructor.
   */
  public static MembersInjector<CFragmentOfferDetail> create(
      MembersInjector<AFragmentDefaultCallback<IActivityCallbackOffer>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CFragmentOfferDetail_MembersInjector(supertypeInjector, mDbHelperProvider);
  }

}
