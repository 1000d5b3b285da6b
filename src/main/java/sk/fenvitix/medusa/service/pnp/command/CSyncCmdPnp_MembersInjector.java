/*
 * Dagger MembersInjector for the push-command base class. It first runs the injector of the parent
 * command type, then sets the database helper and the communication handler from their providers.
 * The static create method builds an injector from the three dependencies.
 */
package sk.fenvitix.medusa.service.pnp.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.sequoia.playservices.gcm.CPnpCommunicationHandler;
import sk.fenvitix.sequoia.playservices.gcm.command.ASyncCommandGcm;

public final class CSyncCmdPnp_MembersInjector implements MembersInjector<CSyncCmdPnp> {
    private final MembersInjector<ASyncCommandGcm> supertypeInjector;
    private final Provider<CDatabaseHelper> mDbHelperProvider;
    private final Provider<CPnpCommunicationHandler> mPnpRestAdapterProvider;

    public CSyncCmdPnp_MembersInjector(
            MembersInjector<ASyncCommandGcm> supertypeInjector,
            Provider<CDatabaseHelper> mDbHelperProvider,
            Provider<CPnpCommunicationHandler> mPnpRestAdapterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mDbHelperProvider = mDbHelperProvider;
        this.mPnpRestAdapterProvider = mPnpRestAdapterProvider;
    }

    @Override
    public void injectMembers(CSyncCmdPnp instance) {
        // Rejects null up front, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent type's members are injected before this class's two fields.
        supertypeInjector.injectMembers(instance);
        // Each injection calls the providers again, so what an instance receives depends on each
        // provider's scoping.
        instance.mDbHelper = mDbHelperProvider.get();
        instance.mPnpCommunicationHandler = mPnpRestAdapterProvider.get();
    }

    public static MembersInjector<CSyncCmdPnp> create(
            MembersInjector<ASyncCommandGcm> supertypeInjector,
            Provider<CDatabaseHelper> mDbHelperProvider,
            Provider<CPnpCommunicationHandler> mPnpRestAdapterProvider) {
        return new CSyncCmdPnp_MembersInjector(
                supertypeInjector, mDbHelperProvider, mPnpRestAdapterProvider);
    }
}
