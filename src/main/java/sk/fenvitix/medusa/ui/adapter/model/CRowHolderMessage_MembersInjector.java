/*
 * Injects the database helper into a CRowHolderMessage after the CRowHolderBase injector has
 * handled inherited members. The two collaborators are stored by the constructor, which create
 * also calls.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public final class CRowHolderMessage_MembersInjector implements MembersInjector<CRowHolderMessage> {
  private final MembersInjector<CRowHolderBase> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CRowHolderMessage_MembersInjector(
      MembersInjector<CRowHolderBase> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CRowHolderMessage instance) {
    // A null instance is refused before injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members first, then this class's helper field.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CRowHolderMessage> create(
      MembersInjector<CRowHolderBase> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CRowHolderMessage_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
