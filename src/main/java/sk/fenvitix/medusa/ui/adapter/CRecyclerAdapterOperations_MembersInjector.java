/*
 * Injects CRecyclerAdapterOperations. injectMembers first runs the injector for
 * CAdapterCursorEmptyRecyclerFullMedusaLocation so the inherited fields are filled. It then sets
 * mDbHelper from the provider.
 */
package sk.fenvitix.medusa.ui.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

public final class CRecyclerAdapterOperations_MembersInjector implements MembersInjector<CRecyclerAdapterOperations> {
  private final MembersInjector<CAdapterCursorEmptyRecyclerFullMedusaLocation> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CRecyclerAdapterOperations_MembersInjector(
      MembersInjector<CAdapterCursorEmptyRecyclerFullMedusaLocation> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CRecyclerAdapterOperations instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection. Whether the same helper comes back depends
    // on how it is scoped.
    instance.mDbHelper = mDbHelperProvider.get();
  }

  /**
   * Factory that pairs the superclass injector with the helper provider.
   */
  public static MembersInjector<CRecyclerAdapterOperations> create(MembersInjector<CAdapterCursorEmptyRecyclerFullMedusaLocation> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {  
      return new CRecyclerAdapterOperations_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
