/*
 * Fills the injectable fields of a CActivityBarcode: first the fields handled by the supertype
 * injector, then mDbHelper taken from its provider, with one provider call for each injection.
 */
package sk.fenvitix.medusa.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

public final class CActivityBarcode_MembersInjector implements
    MembersInjector<CActivityBarcode> {
  private final MembersInjector<AActivityToolbarWithBack> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CActivityBarcode_MembersInjector(
      MembersInjector<AActivityToolbarWithBack> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CActivityBarcode instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so they are already set when the subclass field is
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CActivityBarcode> create(
      MembersInjector<AActivityToolbarWithBack> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CActivityBarcode_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
