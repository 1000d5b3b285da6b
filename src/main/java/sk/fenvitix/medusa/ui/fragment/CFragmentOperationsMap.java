package sk.fenvitix.medusa.ui.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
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

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.CActivityPubDetail;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackMain;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationMap;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CTextUtils;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * Fragment with Google Maps
 */
public class CFragmentOperationsMap extends SupportMapFragment {

	// logs
	public static final String TAG = "CFragmentOperationsMap";
	/**
	 * Tag for the preview variant, which shows the map embedded rather than as a fullscreen
	 * screen.
	 */
	public static final String TAG_NO_FULLSCREEN = CFragmentOperationsMap.class.getSimpleName() + "_NO_FULLSCREEN";

	// map
	private GoogleMap mMap; // Might be null if Google Play services APK is not available.
	/**
	 * Applied to the map in setUpMap once the map is obtained.
	 */
	private int mMapType = GoogleMap.MAP_TYPE_NORMAL;

	private CLoaderManager mLoaderOperations;

	// callbacks
	private IActivityCallbackMain mCallBackActivityMain;

	// vars
	private boolean mFullscreenMode = true;

	/**
	 * Set only by the map-loaded callback; zoomMap does nothing until then, because camera bounds
	 * need a laid-out map.
	 */
	private boolean mIsMapLoaded = false;

	/**
	 * set operation id, if want to show just one location
	 */
	private long mOperationServerId = CConstant.KEY_INVALID_ID;

	/**
	 * Map for linking marker with pub id and pub logo name
	 */
	private LinkedHashMap<Marker, CMarkerOperationData> mMapMarker = new LinkedHashMap<>();

	/**
	 * Operations list displayed as markers on google map.
	 */
	private List<COperation> mOperations = new ArrayList<>();

	/**
	 * Database helper for accessing operations information.
	 */
	@Inject
	CDatabaseHelper mDbHelper;

	/**
	 * Data provider for the rest api communication.
	 */
	@Inject
	CRestAdapterMc mRestAdapter;

	/**
	 * Create fragment with location
	 *
	 * @param isFullscreen Show fragment as fullscreen activity, or show just like google maps preview
	 * @return fragment instance
	 */
	public static CFragmentOperationsMap newInstance( final boolean isFullscreen, final long operationServerId ) {
		// Options and flags travel in the arguments bundle so they survive re-creation of the
		// fragment by the system.
		CFragmentOperationsMap fragment = new CFragmentOperationsMap();

		GoogleMapOptions mapOptions = new GoogleMapOptions();
		// Keeps the map surface below other views, so overlays drawn over the preview stay
		// visible.
		mapOptions.zOrderOnTop( false );
		mapOptions.useViewLifecycleInFragment( true );

		Bundle args = new Bundle();
		// "MapOptions" is the argument key SupportMapFragment reads its GoogleMapOptions from.
		args.putParcelable( "MapOptions", mapOptions );
		args.putBoolean( "sk.fenvitix.medusa.KEY_ARGUMENT_MAP_FULLSCREEN_MODE", isFullscreen );
		// -1 means no single operation is selected and every active operation is shown.
		args.putLong( "sk.fenvitix.medusa.KEY_ARGUMENT_PUB_ID", operationServerId );
		fragment.setArguments( args );

		return fragment;
	}

	/**
	 * Fragment pod na zobrazenie google maps map v mojom designe.
	 */
	public CFragmentOperationsMap() {
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		final Bundle args = getArguments();

		if ( args != null ) {
			// Defaults match the field defaults: fullscreen, and all operations when no id is
			// given.
			mFullscreenMode = args.getBoolean( "sk.fenvitix.medusa.KEY_ARGUMENT_MAP_FULLSCREEN_MODE", true );
			mOperationServerId = args.getLong( "sk.fenvitix.medusa.KEY_ARGUMENT_PUB_ID", CConstant.KEY_INVALID_ID );
		}

		if ( mFullscreenMode ) {
			setHasOptionsMenu( true );
			// Fullscreen mode owns the options menu and keeps the navigation drawer locked while
			// shown.
			lockNavigationDrawer();
		}
	}

	/**
	 * Does nothing before onAttach has stored an activity that implements IActivityCallbackMain.
	 */
	public void lockNavigationDrawer() {
		if ( mCallBackActivityMain != null ) {
			mCallBackActivityMain.setNavigationDrawerLock( true, false );
		}
	}

	/* (non-Javadoc)
	 * @see com.google.android.gms.maps.SupportMapFragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );

		// loader id 23 - operations for map
		mLoaderOperations = new CLoaderManager.CLoaderManagerBuilder(
			CUriHolder.URI_OPERATION_BASE, CConstant.KEY_LOADER_OPERATIONS_MAP, getActivity(), getLoaderManager(), new IOnLoadData<Cursor>() {

				@Override
				public void onLoadData( Cursor data ) {
					// The list is rebuilt on every load, so an empty cursor leaves it empty and
					// adds no markers.
					mOperations.clear();
					clearMap();
					mMapMarker.clear();

					if ( data != null && data.moveToFirst() ) {
						List< COperation > listOfPubs = new ArrayList<>();

						CRowHolderOperationMap row = new CRowHolderOperationMap();
						// Column indexes are resolved once per cursor; each row then reads only
						// its values.
						row.loadColumnIndexesFromCursor( data );

						do {
							row.loadDataFromCursor( data );

							COperation operation = new COperation();
							operation.setServerId( row.valueServerId );
							operation.setId( row.valueId );
							operation.setLatitudeOnly( row.valueLatitude );
							operation.setLongitudeOnly( row.valueLongitude );
							operation.setTitle( row.valueTitle );
							operation.setAddress( CConverter.convertRowHolderToAddress( row ) );

							CPicture picture = new CPicture();
							picture.setName( row.valueLogoName );
							operation.setLogo( picture );
							listOfPubs.add( operation );

						}
						while ( data.moveToNext() );

						mOperations.addAll( listOfPubs );
						// Markers are added only if the map is already obtained; zoomMap waits for
						// the map-loaded callback too.
						addOperationsMarkers();
						zoomMap();
					}
				}

			}
		)
			.setProjection( CRowHolderOperationMap.projectionBaseWithMap )
			.setSelection( "t_operation.c_active = 1 " )
			.build();
		// onResume starts the same loader again, which refreshes the markers when the screen
		// returns.
		mLoaderOperations.startLoader();
	}

	/* (non-Javadoc)
	 * @see com.google.android.gms.maps.SupportMapFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		ViewGroup viewContainer = (ViewGroup) super.onCreateView( inflater, container, savedInstanceState );

		// Must run after super.onCreateView, since the SurfaceView exists only inside the view it
		// builds.
		setMapTransparent( viewContainer );

		if ( mFullscreenMode ) {
			getActivity().setTitle( R.string.fragment_map );
		}

		return viewContainer;
	}

	/* (non-Javadoc)
	 * @see com.google.android.gms.maps.SupportMapFragment#onViewCreated(android.view.View, android.os.Bundle)
	 */
	@Override
	public void onViewCreated( View view, Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );
		// The map is requested only once a view exists, because getMapAsync depends on the
		// fragment's map view.
		setUpMapIfNeeded();
	}

	@Override
	public void onAttach( Activity activity ) {
		super.onAttach( activity );

		if ( activity instanceof IActivityCallbackMain ) {
			// Activities without this interface still work; drawer locking and the menu action are
			// then skipped.
			mCallBackActivityMain = (IActivityCallbackMain) activity;
		}

		((AActivityDefault) activity).getActivityComponent().inject( this );
	}

	@Override
	public void onDetach() {
		mCallBackActivityMain = null;
		mDbHelper = null;
		mRestAdapter = null;

		try {
			// Clears the support library's private child fragment manager by reflection so a later
			// re-attach creates a fresh one; if the field name differs, only an error is logged.
			Field childFragmentManager = Fragment.class.getDeclaredField( "mChildFragmentManager" );
			childFragmentManager.setAccessible( true );
			childFragmentManager.set( this, null );
		}
		catch ( NoSuchFieldException e ) {
			Log.e( TAG, String.valueOf( e.getMessage() ), e );
		}
		catch ( IllegalAccessException e ) {
			Log.e( TAG, String.valueOf( e.getMessage() ), e );
		}

		// Own references are dropped first, then the superclass detaches.
		super.onDetach();
	}

	/**
	 * Nastavi zobrazenie mapy transparentne.
	 *
	 * @param container view to walk through recursively
	 */
	private void setMapTransparent( ViewGroup container ) {
		// Walks the whole view tree, because the SurfaceView may be nested at any depth.
		int childCount = container.getChildCount();
		for ( int c = 0; c < childCount; c++ ) {
			View view = container.getChildAt( c );
			if ( view instanceof ViewGroup ) {
				setMapTransparent( (ViewGroup) view );
			}
			else if ( view instanceof SurfaceView ) {
				view.setBackgroundColor( Color.TRANSPARENT );
			}
		}
	}

	/**
	 * Initializes maps and requests the map asynchronously, if it is not set yet.
	 */
	private void setUpMapIfNeeded() {
		if ( mMap == null ) {
			// Initializes the Maps classes such as BitmapDescriptorFactory before any marker icons
			// are built.
			MapsInitializer.initialize( getActivity().getApplicationContext() );
			// Try to obtain the map from the SupportMapFragment.
			getMapAsync( new OnMapReadyCallback() {
				@Override
				public void onMapReady( GoogleMap googleMap ) {
					setUpMap( googleMap );
				}
			} );
		}
	}

	/**
	 * Sets map type, listeners and ui settings of the obtained map.
	 *
	 * @param googleMap obtained map
	 */
	private void setUpMap( GoogleMap googleMap ) {
		// The map may arrive after the loader has already delivered data, and those operations get
		// their markers here.
		mMap = googleMap;

		if ( mMap != null ) {
			mMap.setMapType( mMapType );
			addOperationsMarkers();

			mMap.setOnInfoWindowClickListener( new GoogleMap.OnInfoWindowClickListener() {
				/* (non-Javadoc)
				 * @see com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener#onInfoWindowClick(com.google.android.gms.maps.model.Marker)
				 */
				@Override
				public void onInfoWindowClick( Marker marker ) {
					// Markers missing from mMapMarker, such as those left after clearMap, are
					// ignored.
					CMarkerOperationData markerData = mMapMarker.get( marker );
					if ( markerData != null ) {
						if ( mFullscreenMode ) {
							CActivityPubDetail.startActivity( getActivity(), markerData.operationServerId, null );
						}
						else {
							// In the preview, tapping the operation currently shown does not open
							// its own detail again.
							if ( mOperationServerId != markerData.operationServerId ) {
								CActivityPubDetail.startActivity( getActivity(), markerData.operationServerId, null );
							}
						}
					}
				}
			} );

			UiSettings uiSettings = mMap.getUiSettings();
			uiSettings.setCompassEnabled( false );

			if ( mFullscreenMode ) {
				uiSettings.setMyLocationButtonEnabled( true );
				uiSettings.setAllGesturesEnabled( true );
				uiSettings.setZoomControlsEnabled( true );
			}
			else {
				// The preview is static: gestures are off but the zoom buttons stay available.
				uiSettings.setAllGesturesEnabled( false );
				uiSettings.setMyLocationButtonEnabled( false );
				uiSettings.setZoomControlsEnabled( true );
			}

			mMap.setOnMapLoadedCallback( new GoogleMap.OnMapLoadedCallback() {
				@Override
				public void onMapLoaded() {
					// From here zoomMap can act; this also covers data that loaded before the map
					// finished rendering.
					mIsMapLoaded = true;
					zoomMap();
				}
			} );
		}
	}

	/* (non-Javadoc)
	 * @see com.google.android.gms.maps.SupportMapFragment#onPause()
	 */
	@Override
	public void onPause() {
		// The location layer is switched off while paused, and only when the GPS permission check
		// passes.
		if ( mMap != null && CUtils.checkSelfPermissionGps( getActivity() ) ) {
			mMap.setMyLocationEnabled( false );
		}
		super.onPause();
	}

	/* (non-Javadoc)
	 * @see com.google.android.gms.maps.SupportMapFragment#onResume()
	 */
	@Override
	public void onResume() {
		if ( mMap != null && CUtils.checkSelfPermissionGps( getActivity() ) ) {
			mMap.setMyLocationEnabled( true );
		}
		if ( mLoaderOperations != null ) {
			mLoaderOperations.startLoader();
		}
		super.onResume();
	}

	/* (non-Javadoc)
	 * @see com.google.android.gms.maps.SupportMapFragment#onDestroy()
	 */
	@Override public void onDestroy() {
		super.onDestroy();

		// Assumes onActivityCreated ran, since the loader is built there.
		mLoaderOperations.unbind();
		mLoaderOperations = null;

		if ( mMap != null ) {
			mMap.setOnInfoWindowClickListener( null );
		}
	}

	@Override
	public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
		super.onCreateOptionsMenu( menu, inflater );

		if ( mFullscreenMode ) {
			inflater.inflate( R.menu.menu_pubs_map, menu );
		}
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		switch ( item.getItemId() ) {
			case R.id.action_find_pub:
				if ( mCallBackActivityMain != null ) {
					mCallBackActivityMain.selectItemImmediately( ENavItem.OPERATIONS );
				}
				return true;
		}
		return super.onOptionsItemSelected( item );
	}

	/**
	 * Add markers from global list to google maps depending on settings.
	 */
	private void addOperationsMarkers() {
		if ( mMap != null ) {
			// With a selected id, only operations whose server id matches get a marker.
			for ( int i = 0; i < mOperations.size(); i++ ) {
				COperation operation = mOperations.get( i );
				if ( mOperationServerId == CConstant.KEY_INVALID_ID ) {
					addOperationMarker( operation );
				}
				else {
					if ( operation.getServerId() == mOperationServerId ) {
						addOperationMarker( operation );
					}
				}
			}
		}
	}

	/**
	 * Add operation as marker to google map
	 *
	 * @param operation operation to show
	 */
	private void addOperationMarker( COperation operation ) {
		MarkerOptions markerItem = new MarkerOptions();
		markerItem.title( operation.getTitle() );
		markerItem.snippet( CTextUtils.getAddressStreet( operation.getAddress() ) );
		markerItem.position( new LatLng( operation.getLatitude(), operation.getLongitude() ) );
		// Every marker uses the same drawable; the logo name is kept only in the marker data.
		markerItem.icon( BitmapDescriptorFactory.fromResource( R.drawable.map_empty ) );

		Marker marker = mMap.addMarker( markerItem );

		CMarkerOperationData data = new CMarkerOperationData();
		data.operationServerId = operation.getServerId();
		// Assumes every operation has a logo picture, as the loader always sets one.
		data.operationLogoName = operation.getLogo().getName();

		// Keyed by the Marker object so an info-window click can find the server id again.
		mMapMarker.put( marker, data );
	}

	/**
	 * Remove all markers from map
	 */
	public void clearMap() {
		if ( mMap != null ) {
			// The marker map entries are kept, so the lookup still holds markers no longer shown.
			mMap.clear();
		}
	}

	/**
	 * Animate map to current position.
	 *
	 * @param cameraPosition Position where to move
	 * @param smart          If false - just move to destination, if true - animate to destination
	 */
	public void animateCamera( LatLng cameraPosition, float zoom, final boolean smart ) {
		// Bearing and tilt are reset to 0, which gives a top-down, north-up view.
		CameraPosition position = new CameraPosition.Builder()
			.target( cameraPosition )      // Sets the center of the map to location user
			.zoom( zoom )                   // Sets the zoom
			.bearing( 0.0f )                // Sets the orientation of the camera to north
			.tilt( 0.0f )                   // Sets the tilt of the camera to 0 degrees
			.build();                   // Creates a CameraPosition from the builder

		CameraUpdateFactory.newCameraPosition( position );

		// Needs a map already obtained; mMap is not null-checked here.
		if ( smart ) {
			mMap.animateCamera( CameraUpdateFactory.newCameraPosition( position ) );
		}
		else {
			mMap.moveCamera( CameraUpdateFactory.newCameraPosition( position ) );
		}
	}

	/**
	 * Zoom map to the selected operation, or to all markers if none is selected
	 */
	public void zoomMap() {
		// Calls before the map is loaded are dropped; the load callback makes the call again.
		if ( mIsMapLoaded ) {
			if ( mOperationServerId != CConstant.KEY_INVALID_ID ) {
				zoomToPub();
			}
			else {
				zoomToAllMarker();
			}
		}
	}

	/**
	 * Zoom to current location
	 */
	private void zoomToPub() {
		for ( COperation operation : mOperations ) {
			if ( mOperationServerId == operation.getServerId() ) {
				// Zoom level 17 gives a street-level view; with duplicate ids the last match wins.
				animateCamera( new LatLng( operation.getLatitude(), operation.getLongitude() ), 17.0f, false );
			}
		}
	}

	/**
	 * Zoom map to show all markers
	 */
	private void zoomToAllMarker() {
		if ( mMap != null ) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for ( Marker marker : mMapMarker.keySet() ) {
				builder.include( marker.getPosition() );
			}
			// LatLngBounds.Builder.build throws when nothing was included, so empty marker sets
			// are skipped.
			if ( mMapMarker.size() > 0 ) {
				try {
					LatLngBounds bounds = builder.build();
					int padding = 30; // offset from edges of the map in pixels
					// Leaves a 30-pixel margin so markers at the edge are not cut off.
					CameraUpdate cu = CameraUpdateFactory.newLatLngBounds( bounds, padding );
					mMap.animateCamera( cu );
				}
				catch ( IllegalStateException e ) {
					Log.e( TAG, "Cannot move with map camera", e );
				}
			}
		}
	}

	/**
	 * Data for marker
	 */
	public static class CMarkerOperationData {
		public long operationServerId;
		public String operationLogoName;
	}
}
