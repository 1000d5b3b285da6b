/*
 * Fills CFragmentBadgeDetail's @Inject fields. injectMembers first runs the supertype injector for
 * inherited members, then assigns one value from each provider. create is a static factory that
 * takes the same three arguments as the constructor.
 */
package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackBadge;

public final class CFragmentBadgeDetail_MembersInjector implements MembersInjector<CFragmentBadgeDetail> {
  private final MembersInjector<AFragmentDefaultCallback<IActivityCallbackBadge>> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;
  private final Provider<CRestAdapterMc> mRestAdapterProvider;

  public CFragmentBadgeDetail_MembersInjector(
      MembersInjector<AFragmentDefaultCallback<IActivityCallbackBadge>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider, Provider<CRestAdapterMc> mRestAdapterProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
    this.mRestAdapterProvider = mRestAdapterProvider;
  }

  @Override
  public void injectMembers(CFragmentBadgeDetail instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, then this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each call takes a fresh get() from the provider; whether that yields a new or a shared
    // object depends on the provider's binding.
    instance.mDbHelper = mDbHelperProvider.get();
    instance.mRestAdapter = mRestAdapterProvider.get();
  }

  public static MembersInjector<CFragmentBadgeDetail> create(
      MembersInjector<AFragmentDefaultCallback<IActivityCallbackBadge>> supertypeInjector, Provider<CDatabaseHelper> mDbHelperProvider, Provider<CRestAdapterMc> mRestAdapterProvider) {  
    return new CFragmentBadgeDetail_MembersInjector(supertypeInjector, mDbHelperProvider, mRestAdapterProvider);
  }
}
