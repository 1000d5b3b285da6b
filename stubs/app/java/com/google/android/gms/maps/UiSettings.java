// Stand-in for Google's play-services-maps UiSettings, written for this project (not the real
// library). It keeps the map controls and gestures the app switches on or off.
package com.google.android.gms.maps;

/**
 * Settings of the map's controls; the stand-in shows no controls, it only keeps the values.
 */
public final class UiSettings {

	private boolean mCompassEnabled = true;
	private boolean mMyLocationButtonEnabled = true;
	private boolean mZoomControlsEnabled = true;
	private boolean mAllGesturesEnabled = true;

	UiSettings() {
	}

	public void setCompassEnabled(boolean enabled) {
		mCompassEnabled = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		mMyLocationButtonEnabled = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		mZoomControlsEnabled = enabled;
	}

	/**
	 * Switches scroll, zoom, tilt and rotate gestures together.
	 */
	public void setAllGesturesEnabled(boolean enabled) {
		mAllGesturesEnabled = enabled;
	}
}
