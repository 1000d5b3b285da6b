/*
 * Fills the injectable fields of the launch-statistics task. It first sets the fields the base
 * task declares, through the supertype injector, and then the database helper from the provider.
 * create is the factory that wires these two sources together.
 */
package sk.fenvitix.medusa.ui.asynctask;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.sequoia.asynctask.CAsyncTaskContextReference;

public final class CAsyncSaveStatLaunch_MembersInjector implements MembersInjector<CAsyncSaveStatLaunch> {
  private final MembersInjector<CAsyncTaskContextReference<Void,Void,Void>> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CAsyncSaveStatLaunch_MembersInjector(MembersInjector<CAsyncTaskContextReference<Void,Void,Void>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CAsyncSaveStatLaunch instance) {
    if (instance == null) {
      // A null instance is rejected before either injector runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set first, so the subclass field is set last.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CAsyncSaveStatLaunch> create(MembersInjector<CAsyncTaskContextReference<Void,Void,Void>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {  
      return new CAsyncSaveStatLaunch_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
