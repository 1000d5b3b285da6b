/*
 * Exposes CModuleNetwork.provideInterceptor as a Factory. get calls the module and throws
 * NullPointerException if it returns null, since the binding is not @Nullable. Nothing is cached,
 * so each get yields a new CInterceptor.
 */
package sk.fenvitix.medusa.di;

import dagger.internal.Factory;

import sk.fenvitix.medusa.service.integration.CRestAdapterMc.CInterceptor;

public final class CModuleNetwork_ProvideInterceptorFactory implements Factory<CInterceptor> {
  private final CModuleNetwork module;

  public CModuleNetwork_ProvideInterceptorFactory(CModuleNetwork module) {
    this.module = module;
  }

  @Override
  public CInterceptor get() {
    CInterceptor provided = module.provideInterceptor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CInterceptor> create(CModuleNetwork module) {
    return new CModuleNetwork_ProvideInterceptorFactory(module);
  }
}
