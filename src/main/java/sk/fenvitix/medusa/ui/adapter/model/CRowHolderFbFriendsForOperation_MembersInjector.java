/*
 * Sets the database helper of a CRowHolderFbFriendsForOperation from its provider, with the
 * CRowHolderBase injector run first for inherited members. The constructor and create just keep
 * the two collaborators for later calls.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public final class CRowHolderFbFriendsForOperation_MembersInjector
    implements MembersInjector<CRowHolderFbFriendsForOperation> {
  private final MembersInjector<CRowHolderBase> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CRowHolderFbFriendsForOperation_MembersInjector(
      MembersInjector<CRowHolderBase> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CRowHolderFbFriendsForOperation instance) {
    // A null instance fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are filled before the helper field is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CRowHolderFbFriendsForOperation> create(
      MembersInjector<CRowHolderBase> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CRowHolderFbFriendsForOperation_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
