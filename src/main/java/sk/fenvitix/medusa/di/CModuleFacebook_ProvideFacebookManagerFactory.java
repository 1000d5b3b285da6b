/*
 * Turns CModuleFacebook.provideFacebookManager into a Factory. get pulls the CApplication from its
 * provider, passes it to the module, and throws NullPointerException when the result is null.
 */
package sk.fenvitix.medusa.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;

public final class CModuleFacebook_ProvideFacebookManagerFactory
    implements Factory<CFacebookManager> {
  private final CModuleFacebook module;

  private final Provider<CApplication> applicationProvider;

  public CModuleFacebook_ProvideFacebookManagerFactory(
      CModuleFacebook module, Provider<CApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CFacebookManager get() {
    // Each call to get runs the module method again and so creates a new CFacebookManager, because
    // the factory keeps no cached value.
    CFacebookManager provided = module.provideFacebookManager(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CFacebookManager> create(
      CModuleFacebook module, Provider<CApplication> applicationProvider) {
    return new CModuleFacebook_ProvideFacebookManagerFactory(module, applicationProvider);
  }
}
