/*
 * Dagger members injector for CActivityUser. injectMembers runs the AActivityToolbarWithBack
 * injector for inherited fields, then assigns mDbHelper from its provider. create is the static
 * factory that wires both dependencies.
 */
package sk.fenvitix.medusa.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

/**
 * Injection factory.
 *
 */
public final class CActivityUser_MembersInjector implements MembersInjector<CActivityUser> {
    private final MembersInjector<AActivityToolbarWithBack> supertypeInjector;
    private final Provider<CDatabaseHelper> mDbHelperProvider;

    public CActivityUser_MembersInjector(MembersInjector<AActivityToolbarWithBack> supertypeInjector,
                                         Provider<CDatabaseHelper> mDbHelperProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mDbHelperProvider = mDbHelperProvider;
    }

    @Override
    public void injectMembers(CActivityUser instance) {
        // A null instance fails fast with NullPointerException instead of being partially
        // injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype runs first, so inherited fields are set before the subclass field.
        supertypeInjector.injectMembers(instance);
        instance.mDbHelper = mDbHelperProvider.get();
    }

    public static MembersInjector<CActivityUser> create(
            MembersInjector<AActivityToolbarWithBack> supertypeInjector,
            Provider<CDatabaseHelper> mDbHelperProvider) {
        return new CActivityUser_MembersInjector(supertypeInjector, mDbHelperProvider);
    }
}
