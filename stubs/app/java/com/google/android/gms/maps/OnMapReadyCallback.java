// Stand-in for Google's play-services-maps OnMapReadyCallback, written for this project (not the
// real library). Receives the map asked for with SupportMapFragment.getMapAsync.
package com.google.android.gms.maps;

/**
 * Called on the main thread once the map can be used.
 */
public interface OnMapReadyCallback {

	void onMapReady(GoogleMap googleMap);
}
