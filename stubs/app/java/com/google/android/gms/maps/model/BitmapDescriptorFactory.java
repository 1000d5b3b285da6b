// Stand-in for Google's play-services-maps BitmapDescriptorFactory, written for this project (not
// the real library). It makes marker image descriptors from drawable resources.
package com.google.android.gms.maps.model;

/**
 * Factory of {@link BitmapDescriptor}s.
 */
public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	/**
	 * @param resourceId id of a drawable resource of the app
	 */
	public static BitmapDescriptor fromResource(int resourceId) {
		// Works before maps initialization, unlike play-services-maps, which throws then.
		return new BitmapDescriptor(resourceId);
	}
}
