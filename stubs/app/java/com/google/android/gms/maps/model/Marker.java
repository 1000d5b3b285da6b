// Stand-in for Google's play-services-maps Marker, written for this project (not the real
// library). A marker put on a GoogleMap; it keeps what its MarkerOptions said.
package com.google.android.gms.maps.model;

/**
 * A marker returned by {@link com.google.android.gms.maps.GoogleMap#addMarker(MarkerOptions)}.
 * Equality is identity, so markers work as map keys.
 */
public final class Marker {

	private final LatLng mPosition;
	private final String mTitle;
	private final String mSnippet;
	private final BitmapDescriptor mIcon;

	/**
	 * Normally made by GoogleMap.addMarker; the position is required.
	 */
	public Marker(MarkerOptions options) {
		if (options.getPosition() == null) {
			throw new IllegalArgumentException("Marker position is not set");
		}
		mPosition = options.getPosition();
		mTitle = options.getTitle();
		mSnippet = options.getSnippet();
		mIcon = options.getIcon();
	}

	public LatLng getPosition() {
		return mPosition;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getSnippet() {
		return mSnippet;
	}

	/**
	 * Stand-in only (for tests): the image set with {@link MarkerOptions#icon}, or null.
	 */
	public BitmapDescriptor getIcon() {
		return mIcon;
	}

	@Override
	public String toString() {
		return "Marker{title=" + mTitle + ", snippet=" + mSnippet + ", position=" + mPosition + ", icon=" + mIcon + "}";
	}
}
