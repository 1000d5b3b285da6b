/*
 * Dagger members injector for CActivityPointsReceive. injectMembers first lets the injector for
 * AActivityToolbar fill the inherited fields, then sets mDbHelper from its provider. create is the
 * static factory that wires both dependencies.
 */
package sk.fenvitix.medusa.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

/**
 * Injection factory.
 *
 */
public final class CActivityPointsReceive_MembersInjector implements MembersInjector<CActivityPointsReceive> {
    private final MembersInjector<AActivityToolbar> supertypeInjector;
    private final Provider<CDatabaseHelper> mDbHelperProvider;

    public CActivityPointsReceive_MembersInjector(
            MembersInjector<AActivityToolbar> supertypeInjector,
            Provider<CDatabaseHelper> mDbHelperProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mDbHelperProvider = mDbHelperProvider;
    }

    @Override
    public void injectMembers(CActivityPointsReceive instance) {
        // A null instance is rejected with NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The provider is asked on every call, so whether instances share one helper depends on
        // how that provider is scoped.
        instance.mDbHelper = mDbHelperProvider.get();
    }

    public static MembersInjector<CActivityPointsReceive> create(
            MembersInjector<AActivityToolbar> supertypeInjector,
            Provider<CDatabaseHelper> mDbHelperProvider) {
        return new CActivityPointsReceive_MembersInjector(supertypeInjector, mDbHelperProvider);
    }
}
