/*
 * Puts the CApplication instance given to the constructor into the graph, so other providers can
 * take it as a parameter.
 */
package sk.fenvitix.medusa.di;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import sk.fenvitix.medusa.application.CApplication;

/**
 * The module for application level dependencies.
 */
@Module
public class CModuleApp {
	private final CApplication mApplication;

	public CModuleApp(CApplication application) {
		mApplication = application;
	}

	@Provides
	@Singleton
	CApplication provideApplication() {
		return mApplication;
	}
}
