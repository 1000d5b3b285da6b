/*
 * Wraps CModuleNetwork.provideOkHttpClientPnp as a Factory with no inputs. Each get builds a new
 * COkHttpClientPnp around a newly built OkHttpClient, and a null result raises
 * NullPointerException.
 */
package sk.fenvitix.medusa.di;

import dagger.internal.Factory;

import sk.fenvitix.medusa.service.gcm.COkHttpClientPnp;

public final class CModuleNetwork_ProvideOkHttpClientPnpFactory
    implements Factory<COkHttpClientPnp> {
  private final CModuleNetwork module;

  public CModuleNetwork_ProvideOkHttpClientPnpFactory(CModuleNetwork module) {
    this.module = module;
  }

  @Override
  public COkHttpClientPnp get() {
    COkHttpClientPnp provided = module.provideOkHttpClientPnp();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<COkHttpClientPnp> create(CModuleNetwork module) {
    return new CModuleNetwork_ProvideOkHttpClientPnpFactory(module);
  }
}
