/*
 * Shows the operations of one tour as markers on a Google map, either fullscreen with gestures, a
 * my-location button and an options menu, or as a fixed preview whose camera is fitted once the
 * map has loaded. The tour id comes from the host activity, which is cast to
 * IActivityCallbackTour, and two cursor loaders built in onActivityCreated and restarted on every
 * resume fill the shared mOperations list and mNextOperationServerId. Each loader callback
 * rebuilds every marker through addOperationsMarkers and refits the camera through zoomMap.
 * Because both callbacks redraw from the shared fields, the final map is the same whichever loader
 * finishes last. mMapMarker ties each marker to its operation server id so that an info-window
 * click can open the pub detail.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CTourOperation;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.CActivityPubDetail;
import sk.fenvitix.medusa.ui.activity.IActivityCallback;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackTour;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CTextUtils;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * The tour map.
 * 
 */
public class CFragmentTourMap extends SupportMapFragment implements GoogleMap.OnMyLocationChangeListener
{
	/**
	 * The tour map fragment tag for back stack.
	 */
	public static final String TAG = CFragmentTourMap.class.getSimpleName();

	/**
	 * true if blue lines shows between operations
	 */
	private static final boolean IS_VISIBLE_LINES = false;

	// PARAMETERS
	private boolean mFullscreenMode = true;

	// LOADERS
	private CLoaderManager mLoaderMgrOperationsForTour;
	/**
	 * Loads only the unvisited active operations of the tour in ascending order, and its callback
	 * keeps just the first row as the next operation.
	 */
	private CLoaderManager mLoaderManagerNextOperation;

	// VARIABLES

	private GoogleMap mMap;
	// Collection Marker <-> Data
	private LinkedHashMap<Marker, CMarkerOperationData> mMapMarker = new LinkedHashMap<>();
	Polyline mLineBetweenCurrentAndNext;
	Polyline mLineBetweenUnvisited;
	// operations belong to current tour
	private List<CTourOperation> mOperations = new ArrayList<>();
	// long - ServerId for t_operation.c_server_id
	private long mNextOperationServerId = CConstant.KEY_INVALID_ID;

	/**
	 * Set in onAttach only when the activity implements IActivityCallback. Both loaders cast it to
	 * IActivityCallbackTour for the tour id, so the host must implement that interface as well.
	 */
	private IActivityCallback mCallBackActivity;

	/**
	 * Filled in onAttach through the activity component and cleared in onDetach, so it is
	 * available while onActivityCreated builds the loaders.
	 */
	@Inject
	CDatabaseHelper mDbHelper;

	@Override
	public void onMyLocationChange(Location newLocation)
	{
		new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
	}

	/**
	 * Sets up the map and displays it
	 * 
	 * @param map
	 */
	public void setUpMap(GoogleMap map)
	{
		// Receives the map from onMapReady in setUpMapIfNeeded. Once mMap is non-null, the loader
		// callbacks can draw markers.
		mMap = map;
		if (mMap != null)
		{
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			// The marker is looked up in mMapMarker, and a marker with no entry is ignored. In
			// both modes the pub detail opens for the stored operation server id.
			mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener()
			{
				@Override
				public void onInfoWindowClick(Marker marker)
				{
					CMarkerOperationData data = mMapMarker.get(marker);
					if (data != null)
					{
						if (mFullscreenMode)
						{
							CActivityPubDetail.startActivity(getActivity(), data.operationServerId, null);
						}
						else
						{
							CActivityPubDetail.startActivity(getActivity(), data.operationServerId, null);
						}
					}
				}
			});

			UiSettings ui = mMap.getUiSettings();
			ui.setCompassEnabled(false);
			// Fullscreen mode allows full interaction and location updates, while the preview mode
			// turns off every gesture and control.
			if (mFullscreenMode)
			{
				ui.setMyLocationButtonEnabled(true);
				ui.setAllGesturesEnabled(true);
				ui.setZoomControlsEnabled(true);
				mMap.setOnMyLocationChangeListener(this);
			}
			else
			{
				ui.setAllGesturesEnabled(false);
				ui.setMyLocationButtonEnabled(false);
				ui.setZoomControlsEnabled(false);

				// newLatLngBounds can throw IllegalStateException before the map has a size, so
				// the preview fits its camera only after the map reports that it has loaded.
				mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback()
				{
					@Override
					public void onMapLoaded()
					{
						zoomMap();
					}
				});
			}
		}
	}

	/**
	 * Creates a new tour map fragment instance.
	 * 
	 * @return the tour map fragment instance
	 */
	public static CFragmentTourMap newInstance(boolean fullscreenMode)
	{
		CFragmentTourMap fragment = new CFragmentTourMap();

		Bundle args = new Bundle();
		// Map options are parcelled under "MapOptions". zOrderOnTop places the map surface above
		// other windows, and useViewLifecycleInFragment ties the map to the fragment's view
		// lifecycle.
		args.putParcelable("MapOptions", new GoogleMapOptions().zOrderOnTop(true).useViewLifecycleInFragment(true));
		// Read back in onCreate, where a missing key defaults to fullscreen.
		args.putBoolean("sk.fenvitix.medusa.KEY_ARGUMENT_MAP_FULLSCREEN_MODE", fullscreenMode);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * @see com.google.android.gms.maps.SupportMapFragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle arguments = this.getArguments();
		if (arguments != null)
		{
			// With no arguments at all, the field keeps its initial value of true.
			mFullscreenMode = arguments.getBoolean("sk.fenvitix.medusa.KEY_ARGUMENT_MAP_FULLSCREEN_MODE", true);
		}

		if (mFullscreenMode)
		{
			// Only fullscreen mode contributes the map menu.
			this.setHasOptionsMenu(true);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Loads every active operation of the tour, ordered by tour-operation row id. The list is
		// cleared on every delivery, but markers are redrawn only for a non-null cursor. The tour
		// id is supplied through a callback rather than a fixed array.
		mLoaderMgrOperationsForTour = new CLoaderManager.CLoaderManagerBuilder(mDbHelper.getUriForPath("operations_for_tour_with_all"), CConstant.KEY_LOADER_OPERATIONS_FOR_TOUR, getActivity(),
				getLoaderManager(), new IOnLoadData<Cursor>()
				{
					@Override
					public void onLoadData(Cursor data)
					{
						mOperations.clear();
						if (data != null)
						{
							List<CTourOperation> operations = mDbHelper.mapCursorList("operations_for_tour_with_all", data);
							mOperations.addAll(operations);
							addOperationsMarkers();
							zoomMap();
						}
					}
				}).setSelection("t_tour.c_server_id =?  AND t_operation.c_active = 1 ").setGetSelectionArgs(new CLoaderManager.IGetStrings()
				{
					@Override
					public String[] getStrings()
					{
						return new String[]
								{
								String.valueOf(((IActivityCallbackTour) mCallBackActivity).getTourId()) };
					}
				}).setOrderBy("t_tour_operation._id ASC ").build();

		// Selects active, unvisited operations: a c_visited of 0 or NULL matches, while 1 does
		// not. Unlike the first loader, its tour id is fixed into the argument array when the
		// loader is built.
		mLoaderManagerNextOperation = new CLoaderManager.CLoaderManagerBuilder(mDbHelper.getUriForPath("operations_for_tour_with_all"), CConstant.KEY_LOADER_NEXT_OPERATION_FOR_TOUR, getActivity(),
				new IOnLoadData<Cursor>()
				{
					@Override
					public void onLoadData(Cursor data)
					{
						if (data != null)
						{
							// query sorted by ASC (and only first record is needed)
							CTourOperation tourOp = mDbHelper.mapCursorFirst("operations_for_tour_with_all", data);
							if (tourOp != null)
							{
								// With ascending _id order, the first row is the earliest
								// unvisited stop. For example, unvisited rows with _id 5 and 8
								// make the operation of row 5 the next one.
								mNextOperationServerId = tourOp.getOperation().getServerId();
								addOperationsMarkers();
								zoomMap();
							}
							else
							{
								// With no unvisited operation left, -1 matches no server id, so
								// no marker is treated as next.
								mNextOperationServerId = CConstant.KEY_INVALID_ID;
								addOperationsMarkers();
								zoomMap();
							}
						}
					}
				}).setSelection("t_tour.c_server_id =?  AND t_operation.c_active = 1  AND (t_tour_operation.c_visited <=?  OR t_tour_operation.c_visited IS NULL )").setSelectionArgs(new String[]
				{
						String.valueOf(((IActivityCallbackTour) mCallBackActivity).getTourId()), String.valueOf(0) }).setOrderBy("t_tour_operation._id ASC ").build();
	}

	/**
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = super.onCreateView(inflater, container, savedInstanceState);

		// Walks the view tree created by the map and clears the background of each SurfaceView it
		// finds.
		this.setMapTransparent((ViewGroup) v);

		if (mFullscreenMode)
		{
			// The activity title is changed only when the map is the main screen.
			getActivity().setTitle(R.string.fragment_tour_detail);
		}

		return v;
	}

	/**
	 * Makes the background of all surface views inside the map transparent.
	 * 
	 * @param parent
	 */
	private void setMapTransparent(ViewGroup parent)
	{
		// Descends depth-first into every ViewGroup and leaves any view that is neither a
		// ViewGroup nor a SurfaceView untouched.
		int childsCount = parent.getChildCount();
		for (int i = 0; i < childsCount; i++)
		{
			View view = parent.getChildAt(i);
			if (view instanceof ViewGroup)
			{
				setMapTransparent((ViewGroup) view);
			}
			else if (view instanceof SurfaceView)
			{
				view.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The map is requested only after the view exists, because getMapAsync needs the
		// fragment's map view.
		setUpMapIfNeeded();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		if (activity instanceof IActivityCallback)
		{
			mCallBackActivity = (IActivityCallback) activity;
		}

		((AActivityDefault) getActivity()).getActivityComponent().inject(this);
	}

	@Override
	public void onDetach()
	{
		mCallBackActivity = null;
		mDbHelper = null;
		try
		{
			// Reflection sets the support Fragment's private mChildFragmentManager to null before
			// super.onDetach. If that field is absent or inaccessible, the error is logged and the
			// detach continues.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		}
		catch (NoSuchFieldException e)
		{
			Log.e(TAG, "", e);
		}
		catch (IllegalAccessException e)
		{
			Log.e(TAG, "", e);
		}
		super.onDetach();
	}

	private void setUpMapIfNeeded()
	{
		// Runs only while no map has been received, and getMapAsync delivers the map to setUpMap
		// asynchronously.
		if (mMap == null)
		{
			// Initializes the Maps API with the application context so that the factories used for
			// icons and camera updates are ready.
			MapsInitializer.initialize(getActivity().getApplicationContext());
			this.getMapAsync(new OnMapReadyCallback()
			{
				@Override
				public void onMapReady(GoogleMap googleMap)
				{
					setUpMap(googleMap);
				}
			});
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPause()
	{
		// The my-location layer requires location permission, so it is switched off only when that
		// permission is held.
		if (CUtils.checkSelfPermissionGps(getActivity()))
		{
			if (mMap != null)
			{
				mMap.setMyLocationEnabled(false);
			}
		}
		super.onPause();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onResume()
	{
		if (CUtils.checkSelfPermissionGps(getActivity()))
		{
			if (mMap != null)
			{
				mMap.setMyLocationEnabled(true);
			}
		}

		// Both loaders restart on every resume, so the markers and the next stop reflect changes
		// made while the fragment was paused.
		super.onResume();

		// reload actual data
		mLoaderMgrOperationsForTour.startLoader();
		mLoaderManagerNextOperation.startLoader();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// The loaders are unbound after super.onDestroy, and the fields are then nulled.
		mLoaderMgrOperationsForTour.unbind();
		mLoaderMgrOperationsForTour = null;
		mLoaderManagerNextOperation.unbind();
		mLoaderManagerNextOperation = null;
	}

	/**
	 * @see android.support.v4.app.Fragment#onCreateOptionsMenu(android.view.Menu, android.view.MenuInflater)
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		if (mFullscreenMode)
		{
			inflater.inflate(R.menu.menu_tour_map, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// Replaces this fragment with the tour detail through the host callback. The item
			// counts as handled even when no callback is set.
			case R.id.action_detail_tour_map:
				if (mCallBackActivity != null)
				{
					mCallBackActivity.switchContent(CFragmentTourDetail.newInstance(), CFragmentTourDetail.TAG, false);
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Add markers to map
	 */
	private void addOperationsMarkers()
	{
		if (mMap != null)
		{
			// Removes every overlay and the old marker entries first, so repeated loader callbacks
			// never stack duplicate markers.
			clearMap();
			mMapMarker.clear();

			// pole vsetkych bodov pre zobrazenie zakresleniu ciar (predbezne)
			List<LatLng> points = new ArrayList<>();
			if (mLineBetweenUnvisited != null)
			{
				mLineBetweenUnvisited.remove();
			}

			// loop trought data to add Markers to the map

			for (CTourOperation operation : mOperations)
			{
				MarkerOptions markerOption = new MarkerOptions().title(operation.getOperation().getTitle())
						.snippet(CTextUtils.getAddressStreet(operation.getOperation().getAddress()))
						.position(new LatLng(operation.getOperation().getLatitude().doubleValue(), operation.getOperation().getLongitude().doubleValue()));

				// The next operation always gets map_empty, whatever its visited flag. Any other
				// operation gets map_done when visited is true, and map_empty when it is false or
				// null.
				if (operation.getOperation().getServerId() == mNextOperationServerId)
				{
					markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_empty));
					points.add(new LatLng(operation.getOperation().getLatitude().doubleValue(), operation.getOperation().getLongitude().doubleValue()));
				}
				else
				{
					boolean isVisited = false;
					if (operation.getVisited() != null)
					{
						isVisited = operation.getVisited();
					}
					markerOption.icon(BitmapDescriptorFactory.fromResource(isVisited ? R.drawable.map_done : R.drawable.map_empty));
					if (isVisited == false)
					{
						points.add(new LatLng(operation.getOperation().getLatitude().doubleValue(), operation.getOperation().getLongitude().doubleValue()));
					}
				}

				// Each new marker is registered with its server id for the info-window click and
				// for zoomToAllMarkers.
				Marker m = mMap.addMarker(markerOption);
				CMarkerOperationData markerData = new CMarkerOperationData();
				markerData.operationServerId = operation.getOperation().getServerId();
				mMapMarker.put(m, markerData);
			}
		}
	}

	/**
	 * Clear map
	 */
	public void clearMap()
	{
		if (mMap != null)
		{
			mMap.clear();
		}
	}

	/**
	 * Zooms the map to show all markers.
	 */
	public void zoomMap()
	{
		this.zoomToAllMarkers();
	}

	/**
	 * Zoom map 
	 */
	private void zoomToAllMarkers()
	{
		if (mMap != null)
		{
			// create bounds which include all markers
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			// The bounds cover every marker currently registered in mMapMarker.
			for (Marker marker : mMapMarker.keySet())
			{
				if (marker.getPosition() != null)
				{
					builder.include(marker.getPosition());
				}
			}
			try
			{
				// build throws IllegalStateException when no marker was included, and moveCamera
				// can throw the same exception before layout. Both cases are logged and leave the
				// camera where it was.
				final LatLngBounds bounds = builder.build();
				// Pixels kept between the outermost markers and the map edge.
				int padding = 30;
				mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
			}
			catch (IllegalStateException ise)
			{
				Log.e(TAG, "Cannot move with map camera", ise);
			}
		}
	}

	// INNER CLASS

	// helper class for storing data for a marker

	public static class CMarkerOperationData
	{
		/**
		 * t_operation.C_SERVER_ID
		 */
		public long operationServerId;
	}
}
