/*
 * Injects the database helper into a CRowHolderEvent, calling the CRowHolderBase injector before
 * setting that field. create is a static way to build the same object as the constructor.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public final class CRowHolderEvent_MembersInjector implements MembersInjector<CRowHolderEvent> {
  private final MembersInjector<CRowHolderBase> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CRowHolderEvent_MembersInjector(
      MembersInjector<CRowHolderBase> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CRowHolderEvent instance) {
    // Null targets are refused with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members come first, then the helper from the provider.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CRowHolderEvent> create(
      MembersInjector<CRowHolderBase> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CRowHolderEvent_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
