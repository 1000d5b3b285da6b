// Stand-in for Google's play-services-maps MapsInitializer, written for this project (not the real
// library). The stand-in needs no set-up, so initializing always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * Prepares the maps classes before a map is shown.
 */
public final class MapsInitializer {

	private MapsInitializer() {
	}

	/**
	 * @return {@link ConnectionResult#SUCCESS}
	 */
	public static synchronized int initialize(Context context) {
		if (context == null) {
			throw new NullPointerException("Context is null");
		}
		return ConnectionResult.SUCCESS;
	}
}
