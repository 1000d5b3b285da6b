// Stand-in for Google's play-services-maps CameraPosition, written for this project (not the real
// library). An immutable camera target, zoom, tilt and bearing.
package com.google.android.gms.maps.model;

/**
 * Where the map camera looks: the target point, the zoom level, the tilt and the bearing, both in
 * degrees.
 */
public final class CameraPosition {

	public final LatLng target;
	public final float zoom;
	public final float tilt;
	public final float bearing;

	public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
		if (target == null) {
			throw new NullPointerException("null camera target");
		}
		this.target = target;
		this.zoom = zoom;
		// Tilt is not checked and bearing not wrapped here; play-services-maps rejects tilt
		// outside 0 to 90 and normalizes bearing.
		this.tilt = tilt;
		this.bearing = bearing;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CameraPosition)) {
			return false;
		}
		final CameraPosition other = (CameraPosition) o;
		return target.equals(other.target)
				&& Float.floatToIntBits(zoom) == Float.floatToIntBits(other.zoom)
				&& Float.floatToIntBits(tilt) == Float.floatToIntBits(other.tilt)
				&& Float.floatToIntBits(bearing) == Float.floatToIntBits(other.bearing);
	}

	@Override
	public int hashCode() {
		int result = target.hashCode();
		result = 31 * result + Float.floatToIntBits(zoom);
		result = 31 * result + Float.floatToIntBits(tilt);
		result = 31 * result + Float.floatToIntBits(bearing);
		return result;
	}

	@Override
	public String toString() {
		return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
	}

	/**
	 * Chainable builder; the target is required, the rest default to 0.
	 */
	public static final class Builder {

		private LatLng mTarget;
		private float mZoom;
		private float mTilt;
		private float mBearing;

		public Builder target(LatLng target) {
			mTarget = target;
			return this;
		}

		public Builder zoom(float zoom) {
			mZoom = zoom;
			return this;
		}

		public Builder tilt(float tilt) {
			mTilt = tilt;
			return this;
		}

		public Builder bearing(float bearing) {
			mBearing = bearing;
			return this;
		}

		public CameraPosition build() {
			return new CameraPosition(mTarget, mZoom, mTilt, mBearing);
		}
	}
}
