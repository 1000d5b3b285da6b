// Stand-in for Google's play-services-maps GoogleMap, written for this project (not the real
// library). It renders nothing: it keeps the state the app sets (type, controls, listeners,
// markers, last camera move) and lets tests deliver the user events the app listens to.
package com.google.android.gms.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a {@link SupportMapFragment}, handed out by
 * {@link SupportMapFragment#getMapAsync(OnMapReadyCallback)}. Use it on the main thread.
 * Test-facing members (stand-in only): {@link #getMarkers()}, {@link #getCameraUpdate()},
 * {@link #performInfoWindowClick(Marker)}, {@link #performMyLocationChange(Location)}.
 */
public final class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private final UiSettings mUiSettings = new UiSettings();
	private final List<Marker> mMarkers = new ArrayList<>();

	private int mMapType = MAP_TYPE_NORMAL;
	private boolean mMyLocationEnabled;
	private CameraUpdate mCameraUpdate;

	private OnInfoWindowClickListener mOnInfoWindowClickListener;
	private OnMapLoadedCallback mOnMapLoadedCallback;
	private OnMyLocationChangeListener mOnMyLocationChangeListener;

	GoogleMap() {
	}

	public void setMapType(int type) {
		mMapType = type;
	}

	public UiSettings getUiSettings() {
		return mUiSettings;
	}

	/**
	 * @param listener called when a marker's info window is clicked; null removes it
	 */
	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		mOnInfoWindowClickListener = listener;
	}

	/**
	 * The callback is called once, posted to the main thread, since the stand-in map has nothing
	 * left to load. Null removes a callback not yet called.
	 */
	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		mOnMapLoadedCallback = callback;
		if (callback != null) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Skipped when replaced or removed in the meantime.
					if (mOnMapLoadedCallback == callback) {
						mOnMapLoadedCallback = null;
						callback.onMapLoaded();
					}
				}
			});
		}
	}

	/**
	 * Switches the my-location layer; the stand-in only keeps the value.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		// No location permission is checked here, unlike play-services-maps, which throws
		// SecurityException when it is missing.
		mMyLocationEnabled = enabled;
	}

	/**
	 * @param listener called with new locations of the my-location layer; null removes it
	 */
	public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
		mOnMyLocationChangeListener = listener;
	}

	/**
	 * Adds a marker and keeps it in {@link #getMarkers()} until {@link #clear()}.
	 *
	 * @throws IllegalArgumentException when the options have no position
	 */
	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(options);
		mMarkers.add(marker);
		return marker;
	}

	/**
	 * Removes all markers.
	 */
	public void clear() {
		mMarkers.clear();
	}

	/**
	 * Moves the camera at once; the stand-in only records the update.
	 */
	public void moveCamera(CameraUpdate update) {
		if (update == null) {
			throw new NullPointerException("CameraUpdate is null");
		}
		mCameraUpdate = update;
	}

	/**
	 * Animates the camera; the stand-in only records the update, like {@link #moveCamera}.
	 */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	/**
	 * Stand-in only (for tests): the markers on the map, in the order they were added.
	 *
	 * @return a copy that later changes of the map do not affect
	 */
	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(new ArrayList<>(mMarkers));
	}

	/**
	 * Stand-in only (for tests): the last update given to {@link #moveCamera} or
	 * {@link #animateCamera}, or null if the camera never moved.
	 */
	public CameraUpdate getCameraUpdate() {
		return mCameraUpdate;
	}

	/**
	 * Stand-in only (for tests): acts as a click on the info window of {@code marker}, calling the
	 * listener set with {@link #setOnInfoWindowClickListener}, if any, on the calling thread.
	 *
	 * @throws IllegalArgumentException when the marker is not on this map (e.g. after clear())
	 */
	public void performInfoWindowClick(Marker marker) {
		if (!mMarkers.contains(marker)) {
			throw new IllegalArgumentException("Marker is not on this map: " + marker);
		}
		if (mOnInfoWindowClickListener != null) {
			mOnInfoWindowClickListener.onInfoWindowClick(marker);
		}
	}

	/**
	 * Stand-in only (for tests): reports a new location of the device to the listener set with
	 * {@link #setOnMyLocationChangeListener}, on the calling thread. Nothing is reported while the
	 * my-location layer is off.
	 *
	 * @return whether a listener was called
	 */
	public boolean performMyLocationChange(Location location) {
		if (mMyLocationEnabled && mOnMyLocationChangeListener != null) {
			mOnMyLocationChangeListener.onMyLocationChange(location);
			return true;
		}
		return false;
	}

	/**
	 * Listener of clicks on a marker's info window.
	 */
	public interface OnInfoWindowClickListener {

		void onInfoWindowClick(Marker marker);
	}

	/**
	 * Callback for when the map has finished loading.
	 */
	public interface OnMapLoadedCallback {

		void onMapLoaded();
	}

	/**
	 * Listener of location changes shown by the my-location layer.
	 */
	public interface OnMyLocationChangeListener {

		void onMyLocationChange(Location location);
	}
}
