/*
 * Fills the injected members of the offer-detail adapter. injectMembers rejects a null instance,
 * runs the supertype injector for inherited members, then takes a REST adapter from its provider.
 * create is a static factory taking the same two dependencies.
 */
package sk.fenvitix.medusa.ui.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.service.integration.CRestAdapterMc;

public final class CRecyclerAdapterOfferDetail_MembersInjector implements MembersInjector<CRecyclerAdapterOfferDetail> {
  private final MembersInjector<CRecyclerAdapterHeadered> supertypeInjector;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;

  public CRecyclerAdapterOfferDetail_MembersInjector(
      MembersInjector<CRecyclerAdapterHeadered> supertypeInjector,
      Provider<CRestAdapterMc> mRestAdapterProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mRestAdapterProvider = mRestAdapterProvider;
  }

  @Override
  public void injectMembers(CRecyclerAdapterOfferDetail instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled before this class's own field, in parent-to-child order.
    supertypeInjector.injectMembers(instance);
    instance.mRestAdapter = mRestAdapterProvider.get();
  }

  public static MembersInjector<CRecyclerAdapterOfferDetail> create(
      MembersInjector<CRecyclerAdapterHeadered> supertypeInjector,
      Provider<CRestAdapterMc> mRestAdapterProvider) {  
    return new CRecyclerAdapterOfferDetail_MembersInjector(supertypeInjector, mRestAdapterProvider);
  }
}
