/*
 * Sets the injectable members of the tour-statistics task in two steps: first the members of the
 * generic base task through supertypeInjector, then the database helper from mDbHelperProvider.
 * create returns a new injector over the two.
 */
package sk.fenvitix.medusa.ui.asynctask;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CStatisticTour;
import sk.fenvitix.sequoia.asynctask.CAsyncTaskContextReference;

public final class CAsyncSaveStatTour_MembersInjector implements MembersInjector<CAsyncSaveStatTour> {
  private final MembersInjector<CAsyncTaskContextReference<CStatisticTour,Void,Void>> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CAsyncSaveStatTour_MembersInjector(MembersInjector<CAsyncTaskContextReference<CStatisticTour,Void,Void>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CAsyncSaveStatTour instance) {
    if (instance == null) {
      // Injecting into null is an error, not a no-op.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Set after the base injection, which keeps the superclass-then-subclass order.
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CAsyncSaveStatTour> create(MembersInjector<CAsyncTaskContextReference<CStatisticTour,Void,Void>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {  
      // Each call builds a new injector; nothing is cached here.
      return new CAsyncSaveStatTour_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
