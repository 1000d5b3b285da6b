/*
 * Binds one CFacebookManager per component, built from the CApplication instance itself rather
 * than from its application context.
 */
package sk.fenvitix.medusa.di;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;

/**
 * The module for Facebook dependencies.
 */
@Module
public class CModuleFacebook {

	public CModuleFacebook() {
		// do nothing by default
	}

	@Provides
	@Singleton
	CFacebookManager provideFacebookManager(CApplication application) {
		return new CFacebookManager(application);
	}
}
