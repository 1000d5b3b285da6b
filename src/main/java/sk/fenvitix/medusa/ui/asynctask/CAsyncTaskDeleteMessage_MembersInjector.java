/*
 * Dagger members injector for CAsyncTaskDeleteMessage. It first runs the injector given for the
 * CAsyncTaskBaseContextReference supertype, then sets the mDbHelper field from a provider.
 * Instances come from the static create factory, which only stores its two arguments.
 */
package sk.fenvitix.medusa.ui.asynctask;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.ui.fragment.CFragmentMessageDetail;
import sk.fenvitix.sequoia.asynctask.CAsyncTaskBaseContextReference;

public final class CAsyncTaskDeleteMessage_MembersInjector implements MembersInjector<CAsyncTaskDeleteMessage> {
  private final MembersInjector<CAsyncTaskBaseContextReference<CFragmentMessageDetail, Long, Boolean, Boolean>> supertypeInjector;
  private final Provider<CDatabaseHelper> mDbHelperProvider;

  public CAsyncTaskDeleteMessage_MembersInjector(
      MembersInjector<CAsyncTaskBaseContextReference<CFragmentMessageDetail, Long, Boolean, Boolean>> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  @Override
  public void injectMembers(CAsyncTaskDeleteMessage instance) {  
    // A null target is rejected before the supertype injector or the field assignment runs, so
    // nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected first, then the subclass field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injectMembers call, once per injected task.
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static MembersInjector<CAsyncTaskDeleteMessage> create(
      MembersInjector<CAsyncTaskBaseContextReference<CFragmentMessageDetail, Long, Boolean, Boolean>> supertypeInjector,
      Provider<CDatabaseHelper> mDbHelperProvider) {  
    return new CAsyncTaskDeleteMessage_MembersInjector(supertypeInjector, mDbHelperProvider);
  }
}
