/*
 * Fills the injected fields of a CSyncCmd. It first lets the ASyncCommand injector fill the
 * inherited fields, then takes the REST adapter and database helper from their providers and wraps
 * the Facebook manager provider in a lazy handle. Instances are built through create, and
 * injectMembers has to run before a command's sync uses mRestAdapter or mDbHelper.
 */
package sk.fenvitix.medusa.service.sync.command;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.sequoia.integration.sync.ASyncCommand;

public final class CSyncCmd_MembersInjector implements MembersInjector<CSyncCmd> {
  private final MembersInjector<ASyncCommand> supertypeInjector;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CFacebookManager> mFbManagerLazyProvider;

  public CSyncCmd_MembersInjector(
      MembersInjector<ASyncCommand> supertypeInjector,
      Provider<CRestAdapterMc> mRestAdapterProvider,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CFacebookManager> mFbManagerLazyProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mRestAdapterProvider = mRestAdapterProvider;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mFbManagerLazyProvider = mFbManagerLazyProvider;
  }

  @Override
  public void injectMembers(CSyncCmd instance) {
    // A null instance is rejected with an explicit exception instead of failing at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own, matching the class hierarchy.
    supertypeInjector.injectMembers(instance);
    // Each injectMembers call asks the providers afresh, so whether commands share an adapter or
    // helper depends on how those providers are scoped.
    instance.mRestAdapter = mRestAdapterProvider.get();
    instance.mDbHelper = mDbHelperProvider.get();
    // DoubleCheckLazy defers the provider call until the first get() and returns that same
    // instance on later calls.
    instance.mFbManagerLazy = DoubleCheckLazy.create(mFbManagerLazyProvider);
  }

  public static MembersInjector<CSyncCmd> create(
      MembersInjector<ASyncCommand> supertypeInjector,
      Provider<CRestAdapterMc> mRestAdapterProvider,
      Provider<CDatabaseHelper> mDbHelperProvider,
      Provider<CFacebookManager> mFbManagerLazyProvider) {
    return new CSyncCmd_MembersInjector(supertypeInjector, mRestAdapterProvider, mDbHelperProvider, mFbManagerLazyProvider);
  }
}
