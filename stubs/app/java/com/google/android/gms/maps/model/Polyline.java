// Stand-in for Google's play-services-maps Polyline, written for this project (not the real
// library). The app only keeps (always null) fields of this type and removes them.
package com.google.android.gms.maps.model;

/**
 * A line on the map. The stand-in draws nothing and cannot add lines; a line only knows whether
 * it has been removed.
 */
public final class Polyline {

	private boolean mRemoved;

	Polyline() {
	}

	/**
	 * Takes the line off the map.
	 */
	public void remove() {
		mRemoved = true;
	}
}
