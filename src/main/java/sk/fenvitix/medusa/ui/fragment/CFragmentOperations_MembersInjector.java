/*
 * Sets the database helper field of an operations fragment after handing the target to the
 * injector for its AFragmentMain superclass. The static create method only builds an instance from
 * those two collaborators.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

public final class CFragmentOperations_MembersInjector implements MembersInjector<CFragmentOperations> {
  private final MembersInjector<AFragmentMain> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CFragmentOperations_MembersInjector(MembersInjector<AFragmentMain> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CFragmentOperations instance) {
    // A null target is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again, so the provider's binding decides whether the helper is
    // shared.
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CFragmentOperations> create(MembersInjector<AFragmentMain> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider) {  
      return new CFragmentOperations_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
