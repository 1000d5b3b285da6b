/*
 * Adapts CModuleNetwork.provideRestAdapterPnp to the Factory interface. Each get resolves the
 * CApplication, the COkHttpClientPnp and the JacksonConverterFactory, in that order, and passes
 * them to the module. The module unwraps the OkHttpClient from COkHttpClientPnp, reads the
 * pnp_api_url string from the application and builds a CPnpRestAdapter. No value is cached, and a
 * null from the module becomes a NullPointerException.
 */
package sk.fenvitix.medusa.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.converter.jackson.JacksonConverterFactory;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.service.gcm.COkHttpClientPnp;
import sk.fenvitix.medusa.service.pnp.CPnpRestAdapter;

public final class CModuleNetwork_ProvideRestAdapterPnpFactory
    implements Factory<CPnpRestAdapter> {
  private final CModuleNetwork module;

  private final Provider<CApplication> applicationProvider;

  /**
   * Takes the COkHttpClientPnp wrapper rather than an OkHttpClient, because the graph's plain
   * OkHttpClient binding is the client that carries CInterceptor.
   */
  private final Provider<COkHttpClientPnp> okHttpClientPnpProvider;

  private final Provider<JacksonConverterFactory> jacksonConverterFactoryProvider;

  public CModuleNetwork_ProvideRestAdapterPnpFactory(
      CModuleNetwork module,
      Provider<CApplication> applicationProvider,
      Provider<COkHttpClientPnp> okHttpClientPnpProvider,
      Provider<JacksonConverterFactory> jacksonConverterFactoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientPnpProvider = okHttpClientPnpProvider;
    this.jacksonConverterFactoryProvider = jacksonConverterFactoryProvider;
  }

  @Override
  public CPnpRestAdapter get() {
    CPnpRestAdapter provided =
        module.provideRestAdapterPnp(
            applicationProvider.get(),
            okHttpClientPnpProvider.get(),
            jacksonConverterFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CPnpRestAdapter> create(
      CModuleNetwork module,
      Provider<CApplication> applicationProvider,
      Provider<COkHttpClientPnp> okHttpClientPnpProvider,
      Provider<JacksonConverterFactory> jacksonConverterFactoryProvider) {
    return new CModuleNetwork_ProvideRestAdapterPnpFactory(
        module, applicationProvider, okHttpClientPnpProvider, jacksonConverterFactoryProvider);
  }
}
