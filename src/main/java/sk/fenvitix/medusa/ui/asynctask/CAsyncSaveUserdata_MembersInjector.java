/*
 * Injects the user-data saving task: base-task members through the supertype injector, then
 * mDbHelper from the provider. create pairs these two into a new injector.
 */
package sk.fenvitix.medusa.ui.asynctask;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.sequoia.asynctask.CAsyncTaskContextReference;

public final class CAsyncSaveUserdata_MembersInjector implements MembersInjector<CAsyncSaveUserdata> {
  private final MembersInjector<CAsyncTaskContextReference<CUser,Void,Void>> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CAsyncSaveUserdata_MembersInjector(MembersInjector<CAsyncTaskContextReference<CUser,Void,Void>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CAsyncSaveUserdata instance) {
    if (instance == null) {
      // The exception is thrown before any injection, so a null target gets no partial setup.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned after the superclass members, so the base setup comes first.
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CAsyncSaveUserdata> create(MembersInjector<CAsyncTaskContextReference<CUser,Void,Void>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {  
      // A static factory taking the same two arguments as the constructor.
      return new CAsyncSaveUserdata_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
