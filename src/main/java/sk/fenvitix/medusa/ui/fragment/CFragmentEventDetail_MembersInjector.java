/*
 * Fills the dependency fields of a CFragmentEventDetail. injectMembers first runs the injector for
 * the AFragmentDefaultCallback supertype, then sets mRestAdapter and mDbHelper from their
 * providers. The constructor and the static create factory only keep the three collaborators in
 * final fields.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackEvent;

public final class CFragmentEventDetail_MembersInjector implements MembersInjector<CFragmentEventDetail> {
  private final MembersInjector<AFragmentDefaultCallback<IActivityCallbackEvent>> supertypeInjector;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CFragmentEventDetail_MembersInjector(
      MembersInjector<AFragmentDefaultCallback<IActivityCallbackEvent>> supertypeInjector, Provider<CRestAdapterMc> mRestAdapterProvider, Provider<CDatabaseHelper> mDbHelperProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mRestAdapterProvider = mRestAdapterProvider;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CFragmentEventDetail instance) {  
    // A null target fails fast, before any injector or provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before this fragment's own fields.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so each instance gets whatever the provider returns at
    // that moment.
    instance.mRestAdapter = mRestAdapterProvider.get();
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CFragmentEventDetail> create(MembersInjector<AFragmentDefaultCallback<IActivityCallbackEvent>> supertypeInjector, Provider<CRestAdapterMc> mRestAdapterProvider, Provider<CDatabaseHelper> mDbHelperProvider) {  
      return new CFragmentEventDetail_MembersInjector(supertypeInjector, mRestAdapterProvider, mDbHelperProvider);
  }
}
