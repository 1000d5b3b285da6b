/*
 * Adapts CModuleApp.provideApplication to the Factory interface. get calls the module on every
 * call and rejects a null result with a NullPointerException, because the binding is not marked
 * @Nullable.
 */
package sk.fenvitix.medusa.di;

import dagger.internal.Factory;

import sk.fenvitix.medusa.application.CApplication;

public final class CModuleApp_ProvideApplicationFactory implements Factory<CApplication> {
  private final CModuleApp module;

  public CModuleApp_ProvideApplicationFactory(CModuleApp module) {
    this.module = module;
  }

  @Override
  public CApplication get() {
    CApplication provided = module.provideApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CApplication> create(CModuleApp module) {
    return new CModuleApp_ProvideApplicationFactory(module);
  }
}
