/*
 * Fills the database helper field of a CRowHolderBadge from a provider, after letting the
 * CRowHolderBase injector fill inherited members. The constructor and create only store these two
 * collaborators.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public final class CRowHolderBadge_MembersInjector implements MembersInjector<CRowHolderBadge> {
  private final MembersInjector<CRowHolderBase> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CRowHolderBadge_MembersInjector(
      MembersInjector<CRowHolderBase> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CRowHolderBadge instance) {
    // A null instance is refused before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's field.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CRowHolderBadge> create(
      MembersInjector<CRowHolderBase> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CRowHolderBadge_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
