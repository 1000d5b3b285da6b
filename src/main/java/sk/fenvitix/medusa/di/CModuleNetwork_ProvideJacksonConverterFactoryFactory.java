/*
 * Exposes CModuleNetwork.provideJacksonConverterFactory as a Factory. Every get makes the module
 * build a new ObjectMapper with the Joda module and wrap it in a new JacksonConverterFactory. A
 * null result is turned into a NullPointerException.
 */
package sk.fenvitix.medusa.di;

import dagger.internal.Factory;

import retrofit2.converter.jackson.JacksonConverterFactory;

public final class CModuleNetwork_ProvideJacksonConverterFactoryFactory
    implements Factory<JacksonConverterFactory> {
  private final CModuleNetwork module;

  public CModuleNetwork_ProvideJacksonConverterFactoryFactory(CModuleNetwork module) {
    this.module = module;
  }

  @Override
  public JacksonConverterFactory get() {
    JacksonConverterFactory provided = module.provideJacksonConverterFactory();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<JacksonConverterFactory> create(CModuleNetwork module) {
    return new CModuleNetwork_ProvideJacksonConverterFactoryFactory(module);
  }
}
