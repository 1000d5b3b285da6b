/*
 * Wraps CModuleNetwork.provideOkHttpClientMc as a Factory. get first resolves a CInterceptor
 * through its provider, then has the module build an OkHttpClient with it, and throws
 * NullPointerException if null comes back.
 */
package sk.fenvitix.medusa.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import sk.fenvitix.medusa.service.integration.CRestAdapterMc.CInterceptor;

public final class CModuleNetwork_ProvideOkHttpClientMcFactory implements Factory<OkHttpClient> {
  private final CModuleNetwork module;

  private final Provider<CInterceptor> interceptorProvider;

  public CModuleNetwork_ProvideOkHttpClientMcFactory(
      CModuleNetwork module, Provider<CInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // This client and CRestAdapterMc see the same interceptor only if the provider passed in
    // returns one shared instance.
    OkHttpClient provided = module.provideOkHttpClientMc(interceptorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(
      CModuleNetwork module, Provider<CInterceptor> interceptorProvider) {
    return new CModuleNetwork_ProvideOkHttpClientMcFactory(module, interceptorProvider);
  }
}
