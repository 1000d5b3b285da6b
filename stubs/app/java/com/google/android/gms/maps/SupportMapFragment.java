// Stand-in for Google's play-services-maps SupportMapFragment, written for this project (not the
// real library). A support-library Fragment whose view is a plain "Map" placeholder (no map is
// drawn) and which hands out a state-keeping GoogleMap through getMapAsync.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing a map. Options are read from the {@link GoogleMapOptions} in the
 * {@code "MapOptions"} argument, if present. One {@link GoogleMap} lives as long as the fragment,
 * so its markers and settings survive a re-created view.
 */
public class SupportMapFragment extends Fragment {

	/**
	 * Argument key of the {@link GoogleMapOptions}.
	 */
	private static final String ARGUMENT_MAP_OPTIONS = "MapOptions";

	/**
	 * Background of the placeholder view, a light grey-green.
	 */
	private static final int PLACEHOLDER_COLOR = Color.rgb(0xE8, 0xEE, 0xE0);

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();

	private GoogleMap mMap;
	private View mMapView;

	public SupportMapFragment() {
	}

	/**
	 * Builds the placeholder view: a coloured FrameLayout holding a centred "Map" label.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final FrameLayout view = new FrameLayout(inflater.getContext());
		view.setBackgroundColor(PLACEHOLDER_COLOR);

		final TextView label = new TextView(inflater.getContext());
		label.setText("Map");
		label.setTextColor(Color.DKGRAY);
		label.setGravity(Gravity.CENTER);
		view.addView(label, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		mMapView = view;
		if (!mPendingCallbacks.isEmpty()) {
			postPendingCallbacks();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		mMapView = null;
		super.onDestroyView();
	}

	/**
	 * Asks for the map. The callback is called on the main thread, posted, once the fragment's
	 * view exists.
	 *
	 * @throws IllegalStateException when not called on the main thread
	 */
	public void getMapAsync(OnMapReadyCallback callback) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalStateException("getMapAsync() must be called on the main thread");
		}
		if (callback == null) {
			throw new NullPointerException("callback must not be null");
		}
		mPendingCallbacks.add(callback);
		if (mMapView != null) {
			postPendingCallbacks();
		}
	}

	private void postPendingCallbacks() {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				deliverPendingCallbacks();
			}
		});
	}

	/**
	 * Runs posted; waits for the next view if the view went away in the meantime.
	 */
	private void deliverPendingCallbacks() {
		if (mMapView == null || mPendingCallbacks.isEmpty()) {
			return;
		}
		if (mMap == null) {
			mMap = new GoogleMap();
		}
		final List<OnMapReadyCallback> callbacks = new ArrayList<>(mPendingCallbacks);
		mPendingCallbacks.clear();
		for (OnMapReadyCallback callback : callbacks) {
			callback.onMapReady(mMap);
		}
	}
}
