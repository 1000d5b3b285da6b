/*
 * Wraps CModuleDatabase.provideDbHelper as a Factory. Each get first resolves the CApplication
 * through its provider, then passes it to the module, and throws NullPointerException if the
 * module returns null.
 */
package sk.fenvitix.medusa.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

public final class CModuleDatabase_ProvideDbHelperFactory implements Factory<CDatabaseHelper> {
  private final CModuleDatabase module;

  private final Provider<CApplication> applicationProvider;

  public CModuleDatabase_ProvideDbHelperFactory(
      CModuleDatabase module, Provider<CApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CDatabaseHelper get() {
    // The factory caches nothing, so every get resolves the application again and calls the module
    // method again.
    CDatabaseHelper provided = module.provideDbHelper(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CDatabaseHelper> create(
      CModuleDatabase module, Provider<CApplication> applicationProvider) {
    return new CModuleDatabase_ProvideDbHelperFactory(module, applicationProvider);
  }
}
