/*
 * Fills the injected members of the offers list adapter. injectMembers rejects a null instance,
 * lets the CAdapterCursorEmptyRecyclerFullMedusaLocation injector fill inherited members, then
 * sets mRestAdapter from its provider. create builds an injector from those two dependencies.
 */
package sk.fenvitix.medusa.ui.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.service.integration.CRestAdapterMc;

public final class CRecyclerAdapterOffers_MembersInjector
    implements MembersInjector<CRecyclerAdapterOffers> {
  private final MembersInjector<CAdapterCursorEmptyRecyclerFullMedusaLocation>
      supertypeInjector;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;

  public CRecyclerAdapterOffers_MembersInjector(
      MembersInjector<CAdapterCursorEmptyRecyclerFullMedusaLocation> supertypeInjector,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mRestAdapterProvider = mRestAdapterProvider;
  }

  @Override
  public void injectMembers(CRecyclerAdapterOffers instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection; whether adapters share one REST adapter depends on
    // how that provider is bound.
    instance.mRestAdapter = mRestAdapterProvider.get();
  }

  public static MembersInjector<CRecyclerAdapterOffers> create(
      MembersInjector<CAdapterCursorEmptyRecyclerFullMedusaLocation> supertypeInjector,
      Provider<CRestAdapterMc> mRestAdapterProvider) {
    return new CRecyclerAdapterOffers_MembersInjector(supertypeInjector, mRestAdapterProvider);
  }
}
