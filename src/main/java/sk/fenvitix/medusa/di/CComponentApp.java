/*
 * Declares the Dagger component that builds the app-wide object graph from four modules:
 * CModuleApp, CModuleDatabase, CModuleNetwork and CModuleFacebook. The component is @Singleton, so
 * each @Singleton binding in those modules yields one instance per component instance. Services,
 * adapters and async tasks injected from the same component therefore share one database helper,
 * one pair of REST adapters and one CFacebookManager. Objects the graph does not construct pass
 * themselves to an inject method, and other code reads shared objects through the provision
 * methods.
 */
package sk.fenvitix.medusa.di;

import dagger.Component;

import javax.inject.Singleton;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.authenticator.CServiceLogin;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.pnp.CPnpRestAdapter;
import sk.fenvitix.medusa.service.pnp.command.CSyncCmdPnp;
import sk.fenvitix.medusa.service.sync.CServiceConfig;
import sk.fenvitix.medusa.service.sync.CServiceContact;
import sk.fenvitix.medusa.service.sync.command.CSyncCmd;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOfferDetail;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOffers;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOperations;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterTours;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForTour;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveStatLaunch;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveStatSection;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveStatTour;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveUserdata;
import sk.fenvitix.medusa.ui.asynctask.CAsyncTaskDeleteMessage;
import sk.fenvitix.medusa.ui.asynctask.CAsyncUserLogout;

/**
 * The injector for application level dependencies.
 */
@Singleton
@Component(
		modules = {
				CModuleApp.class,
				CModuleDatabase.class,
				CModuleNetwork.class,
				CModuleFacebook.class
		}
)
public interface CComponentApp {
	/* Injection targets */

	void inject(CServiceLogin target);
	// Each inject method fills the target's injectable members from this graph, so the target must
	// call it before it reads any of those members.
	void inject(CSyncCmdPnp target);
	void inject(CServiceConfig target);
	void inject(CServiceContact target);
	void inject(CSyncCmd target);

	void inject(CRecyclerAdapterOfferDetail target);
	void inject(CRecyclerAdapterOffers target);
	// The target is the nested cursor adapter with its type argument fixed to
	// CRowHolderOperationForTour, and injection is declared for exactly that parameterized type.
	void inject(CRecyclerAdapterOperations.CCursorAdapterOperation<CRowHolderOperationForTour> target);
	void inject(CRecyclerAdapterTours target);

	void inject(CAsyncSaveStatLaunch target);
	void inject(CAsyncSaveStatSection target);
	void inject(CAsyncSaveStatTour target);
	void inject(CAsyncSaveUserdata target);
	void inject(CAsyncTaskDeleteMessage target);
	void inject(CAsyncUserLogout target);

	/* Exposed for internal use */

	CApplication application();
	// Every binding behind these provision methods is @Singleton, so repeated calls on one
	// component return the same object.
	CDatabaseHelper databaseHelper();
	CFacebookManager facebookManager();
	CRestAdapterMc restAdapterMc();
	CPnpRestAdapter restAdapterPnp();
}
