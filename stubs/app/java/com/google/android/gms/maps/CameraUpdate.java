// Stand-in for Google's play-services-maps CameraUpdate, written for this project (not the real
// library). It holds what CameraUpdateFactory built it from, so tests can read the camera move.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera move: either to a {@link CameraPosition} or to fit {@link LatLngBounds} with a
 * padding. The getters are stand-in only (for tests).
 */
public final class CameraUpdate {

	private final CameraPosition mCameraPosition;
	private final LatLngBounds mBounds;
	private final int mPadding;

	CameraUpdate(CameraPosition cameraPosition, LatLngBounds bounds, int padding) {
		mCameraPosition = cameraPosition;
		mBounds = bounds;
		mPadding = padding;
	}

	/**
	 * @return the bounds to fit, or null for a position update
	 */
	public LatLngBounds getBounds() {
		return mBounds;
	}

	@Override
	public String toString() {
		return mBounds != null
				? "CameraUpdate{bounds=" + mBounds + ", padding=" + mPadding + "}"
				: "CameraUpdate{position=" + mCameraPosition + "}";
	}
}
