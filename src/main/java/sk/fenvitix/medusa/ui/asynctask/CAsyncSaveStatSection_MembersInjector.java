/*
 * Injects the section-statistics task: the base task's fields through the supertype injector, then
 * mDbHelper from its provider. The static create method builds the injector from those two
 * sources.
 */
package sk.fenvitix.medusa.ui.asynctask;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CStatisticSection;
import sk.fenvitix.sequoia.asynctask.CAsyncTaskContextReference;

public final class CAsyncSaveStatSection_MembersInjector implements MembersInjector<CAsyncSaveStatSection> {
  private final MembersInjector<CAsyncTaskContextReference<CStatisticSection,Void,Void>> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CAsyncSaveStatSection_MembersInjector(MembersInjector<CAsyncTaskContextReference<CStatisticSection,Void,Void>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CAsyncSaveStatSection instance) {
    // A null target throws right away, so neither injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled before this class's own.
    supertypeInjector.injectMembers(instance);
    // The provider's get is called again on every injection; whether it returns a shared helper
    // depends on the provider's binding.
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CAsyncSaveStatSection> create(MembersInjector<CAsyncTaskContextReference<CStatisticSection,Void,Void>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {  
      return new CAsyncSaveStatSection_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
