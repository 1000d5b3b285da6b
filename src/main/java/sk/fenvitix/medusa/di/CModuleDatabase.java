/*
 * Binds CDatabaseHelper by asking CDatabaseHelper.getHelper for the helper tied to the application
 * context, with one binding per component.
 */
package sk.fenvitix.medusa.di;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;

/**
 * The module for database dependencies.
 */
@Module
public class CModuleDatabase {

	public CModuleDatabase() {
		// do nothing by default
	}

	@Provides
	@Singleton
	CDatabaseHelper provideDbHelper(CApplication application) {
		return CDatabaseHelper.getHelper(application.getApplicationContext());
	}
}
