/*
 * Builds two different sync commands, injects both from the application's component, and checks
 * that each receives the very instances of the database helper, REST adapter and Facebook manager
 * that the component exposes.
 */
package sk.fenvitix.medusa.service.sync.command;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.di.CComponentApp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * The application component injects the app's single database helper and REST adapter into
 * every sync command.
 */
@RunWith(RobolectricTestRunner.class)
public class CSyncCmdTest
{
	@Test
	public void applicationComponentInjectsTheSameHelperAndAdapterIntoSyncCommands()
	{
		CApplication application = (CApplication) RuntimeEnvironment.getApplication();
		CComponentApp component = application.getComponent();
		CSyncCmd operations = new CSyncCmdGetOperations();
		CSyncCmd vouchers = new CSyncCmdGetVouchers();
		component.inject(operations);
		component.inject(vouchers);

		// Asking the application again returns the same component, so both injections come from
		// one object graph.
		assertSame(component, application.getComponent());
		assertNotNull(operations.mDbHelper);
		assertSame(component.databaseHelper(), operations.mDbHelper);
		// assertSame compares references, so the two commands share one helper, not just equal
		// ones.
		assertSame(operations.mDbHelper, vouchers.mDbHelper);
		assertNotNull(operations.mRestAdapter);
		assertSame(component.restAdapterMc(), operations.mRestAdapter);
		assertSame(operations.mRestAdapter, vouchers.mRestAdapter);
		// The Facebook manager is injected lazily; get() resolves it to the component's own
		// instance.
		assertSame(component.facebookManager(), operations.mFbManagerLazy.get());
	}
}
