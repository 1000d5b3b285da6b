// Stand-in for Google's play-services-maps CameraUpdateFactory, written for this project (not the
// real library). It builds the CameraUpdates the app passes to GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Factory of {@link CameraUpdate}s.
 */
public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
		if (cameraPosition == null) {
			throw new NullPointerException("CameraPosition is null");
		}
		return new CameraUpdate(cameraPosition, null, 0);
	}

	/**
	 * @param padding space in pixels to leave between the bounds and the map's edges
	 */
	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		if (bounds == null) {
			throw new NullPointerException("LatLngBounds is null");
		}
		return new CameraUpdate(null, bounds, padding);
	}
}
