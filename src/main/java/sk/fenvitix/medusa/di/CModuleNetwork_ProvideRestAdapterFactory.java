/*
 * Adapts CModuleNetwork.provideRestAdapter to the Factory interface. It holds four providers, for
 * the CApplication, the OkHttpClient, the JacksonConverterFactory and the CInterceptor. Each get
 * resolves them once, in that order, and passes the results to the module. The module builds a
 * CRestAdapterMc from the application context and the three network objects. A null result is
 * rejected with NullPointerException.
 */
package sk.fenvitix.medusa.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.jackson.JacksonConverterFactory;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc.CInterceptor;

public final class CModuleNetwork_ProvideRestAdapterFactory implements Factory<CRestAdapterMc> {
  private final CModuleNetwork module;

  private final Provider<CApplication> applicationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<JacksonConverterFactory> jacksonConverterFactoryProvider;

  /**
   * Held apart from the client provider because the interceptor goes to CRestAdapterMc directly,
   * as well as being built into the OkHttpClient by that client's own factory.
   */
  private final Provider<CInterceptor> interceptorProvider;

  public CModuleNetwork_ProvideRestAdapterFactory(
      CModuleNetwork module,
      Provider<CApplication> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<JacksonConverterFactory> jacksonConverterFactoryProvider,
      Provider<CInterceptor> interceptorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.jacksonConverterFactoryProvider = jacksonConverterFactoryProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public CRestAdapterMc get() {
    // If the interceptor provider did not return one shared instance, the adapter would hold a
    // different CInterceptor from the one inside the client it was given.
    CRestAdapterMc provided =
        module.provideRestAdapter(
            applicationProvider.get(),
            okHttpClientProvider.get(),
            jacksonConverterFactoryProvider.get(),
            interceptorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CRestAdapterMc> create(
      CModuleNetwork module,
      Provider<CApplication> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<JacksonConverterFactory> jacksonConverterFactoryProvider,
      Provider<CInterceptor> interceptorProvider) {
    return new CModuleNetwork_ProvideRestAdapterFactory(
        module,
        applicationProvider,
        okHttpClientProvider,
        jacksonConverterFactoryProvider,
        interceptorProvider);
  }
}
