/*
 * Adapts CModuleNetwork.providePnpServerUtilities to the Factory interface. get resolves the
 * CApplication first and the CPnpRestAdapter second. The module then reads the sender id, device
 * id and API URL from the application and builds a CPnpCommunicationHandler. A null result ends in
 * NullPointerException.
 */
package sk.fenvitix.medusa.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.service.pnp.CPnpRestAdapter;
import sk.fenvitix.sequoia.playservices.gcm.CPnpCommunicationHandler;

public final class CModuleNetwork_ProvidePnpServerUtilitiesFactory
    implements Factory<CPnpCommunicationHandler> {
  private final CModuleNetwork module;

  private final Provider<CApplication> applicationProvider;

  private final Provider<CPnpRestAdapter> pnpRestAdapterProvider;

  public CModuleNetwork_ProvidePnpServerUtilitiesFactory(
      CModuleNetwork module,
      Provider<CApplication> applicationProvider,
      Provider<CPnpRestAdapter> pnpRestAdapterProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.pnpRestAdapterProvider = pnpRestAdapterProvider;
  }

  @Override
  public CPnpCommunicationHandler get() {
    // Java evaluates arguments left to right, so the application provider runs before the adapter
    // provider; if the application provider throws, the adapter is never requested.
    CPnpCommunicationHandler provided =
        module.providePnpServerUtilities(applicationProvider.get(), pnpRestAdapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CPnpCommunicationHandler> create(
      CModuleNetwork module,
      Provider<CApplication> applicationProvider,
      Provider<CPnpRestAdapter> pnpRestAdapterProvider) {
    return new CModuleNetwork_ProvidePnpServerUtilitiesFactory(
        module, applicationProvider, pnpRestAdapterProvider);
  }
}
