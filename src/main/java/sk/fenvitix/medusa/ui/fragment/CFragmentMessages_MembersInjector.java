/*
 * Injects dependencies into the messages list fragment: the superclass injector fills the
 * inherited fields first, then the database helper field is set from its provider.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

public final class CFragmentMessages_MembersInjector implements MembersInjector<CFragmentMessages> {
  private final Provider<CDatabaseHelper> mDbHelperProvider;
private final MembersInjector<AFragmentMain> supertypeInjector;

  public CFragmentMessages_MembersInjector(
      MembersInjector<AFragmentMain> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CFragmentMessages instance) {
    // A null target is rejected with a NullPointerException before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mDbHelper = mDbHelperProvider.get();
  }

  /**
   * Static factory, equivalent to calling the constructor with the same arguments.
   */
  public static MembersInjector<CFragmentMessages> create(
      MembersInjector<AFragmentMain> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {
    return new CFragmentMessages_MembersInjector(supertypeInjector, mDbHelperProvider);
  }

}
