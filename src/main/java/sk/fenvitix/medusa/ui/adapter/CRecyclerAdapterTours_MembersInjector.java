/*
 * Injects the two fields of CRecyclerAdapterTours. The superclass members are filled first through
 * supertypeInjector, then mRestAdapter and mDbHelper are each taken from their own Provider. The
 * create factory only wraps the three given injectors and providers in a new instance.
 */
package sk.fenvitix.medusa.ui.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;

public final class CRecyclerAdapterTours_MembersInjector implements MembersInjector<CRecyclerAdapterTours> {
  private final MembersInjector<CAdapterCursorEmptyRecyclerFullMedusa> supertypeInjector;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CRecyclerAdapterTours_MembersInjector(MembersInjector<CAdapterCursorEmptyRecyclerFullMedusa> supertypeInjector, Provider<CRestAdapterMc> mRestAdapterProvider, Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mRestAdapterProvider = mRestAdapterProvider;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CRecyclerAdapterTours instance) {
    // A null instance is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass's injected members are set before the subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.mRestAdapter = mRestAdapterProvider.get();
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CRecyclerAdapterTours> create(MembersInjector<CAdapterCursorEmptyRecyclerFullMedusa> supertypeInjector, Provider<CRestAdapterMc> mRestAdapterProvider, Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CRecyclerAdapterTours_MembersInjector(supertypeInjector, mRestAdapterProvider, mDbHelperProvider);
  }
}
