// Stand-in for Google's play-services-maps MarkerOptions, written for this project (not the real
// library). Chainable description of a marker to add to a GoogleMap.
package com.google.android.gms.maps.model;

/**
 * What {@link com.google.android.gms.maps.GoogleMap#addMarker(MarkerOptions)} builds a
 * {@link Marker} from; the position is required there.
 */
public final class MarkerOptions {

	private LatLng mPosition;
	private String mTitle;
	private String mSnippet;
	private BitmapDescriptor mIcon;

	public MarkerOptions position(LatLng position) {
		mPosition = position;
		return this;
	}

	public MarkerOptions title(String title) {
		mTitle = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		mSnippet = snippet;
		return this;
	}

	/**
	 * @param icon image of the marker; null means the default marker image
	 */
	public MarkerOptions icon(BitmapDescriptor icon) {
		mIcon = icon;
		return this;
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

	public BitmapDescriptor getIcon() {
		return mIcon;
	}
}
