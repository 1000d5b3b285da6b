// Stand-in for Google's play-services-maps BitmapDescriptor, written for this project (not the
// real library). It names the image of a marker; nothing is decoded.
package com.google.android.gms.maps.model;

/**
 * Image of a marker, made by {@link BitmapDescriptorFactory}.
 */
public final class BitmapDescriptor {

	private final int mResourceId;

	BitmapDescriptor(int resourceId) {
		mResourceId = resourceId;
	}

	/**
	 * Stand-in only (for tests): the drawable resource id the descriptor was made from.
	 */
	public int getResourceId() {
		return mResourceId;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BitmapDescriptor && ((BitmapDescriptor) o).mResourceId == mResourceId;
	}

	@Override
	public int hashCode() {
		return mResourceId;
	}

	@Override
	public String toString() {
		return "BitmapDescriptor{resourceId=0x" + Integer.toHexString(mResourceId) + "}";
	}
}
