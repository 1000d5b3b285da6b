package sk.fenvitix.medusa.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

import sk.fenvitix.medusa.utils.CConstant;

/**
 * Registers for location updates on attach, forwards each fix to the location listener, and on
 * change asks the loader to refresh.
 */
public class CLocationGuard implements LocationListener
{
	public interface IListenerLocation
	{
		/**
		 * Called whenever the actual location is set.
		 * @param locationUser actual location of user, may be null
		 */
		public void updateLocation(Location locationUser);
	}

	public interface IListenerLoader
	{
		/**
		 * Called from {@link CLocationGuard#onLocationChanged(Location location)}.
		 * Should refresh content, start or restart loader...
		 */
		public void restartLoader();
	}

	private static final String TAG = CLocationGuard.class.getSimpleName();
	/**
	 * 5 * 60 * 1000 = 300000 ms between active provider updates.
	 */
	private static final long REFRESH_TIME_GPS = 5 * 60 * 1000; //5 minutes
	private static final float REFRESH_DISTANCE_GPS = 50; //50 meters
	/**
	 * 5 * 1000 = 5000 ms; passive updates cost nothing, so they are allowed more often.
	 */
	private static final long REFRESH_TIME = 5 * 1000;
	private static final float REFRESH_DISTANCE = 50; //50 meters

	/**
	 * Actual location of user.
	 */
	private Location mActualLocation = null;
	private LocationManager mLocationManager;
	private IListenerLocation mListenerLocation;
	private IListenerLoader mListenerLoader;

	public CLocationGuard(IListenerLocation listenerLocation)
	{
		mListenerLocation = listenerLocation;
	}

	/**
	 * Get last known location from location manager.
	 */
	public void refreshActualLocation()
	{
		if (mLocationManager != null)
		{
			Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// Falls back to the network fix when GPS has no last known location. The result may
			// still be null and is passed on as is.
			if (location == null)
			{
				location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			setActualLocation(location);
		}
	}

	/**
	 * Set actual location of user.
	 */
	public void setActualLocation(Location location)
	{
		Log.d(TAG, "Set Actual Location: " + location);

		mActualLocation = location;

		// The listener is notified even when the location is null.
		if (mListenerLocation != null)
		{
			mListenerLocation.updateLocation(mActualLocation);
		}
	}

	public void onAttachLocationListener(Activity activity, IListenerLoader listenerLoader)
	{
		Log.d(TAG, "onAttachLocationListener() activity " + activity + " listenerLoader " + listenerLoader);

		mListenerLoader = listenerLoader;

		// With a null activity, only the loader is stored, and mLocationManager keeps whatever
		// value it had before.
		if (activity != null)
		{
			// Acquire a reference to the system Location Manager
			mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

			//part for support android 6+ changing user permissions, check if permissions are granted, else we need to get them.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				// Fine location is checked first; only one permission is requested per call. After
				// a denial nothing is registered, so attach must be called again once the
				// permission is granted.
				if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
				{
					activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
							, CConstant.REQUEST_CODE_ACCESS_FINE_LOCATION);
					// Returns before registering listeners, so no location updates arrive until a
					// later attach.
					return;
				} else if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
				{
					activity.requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}
							, CConstant.REQUEST_CODE_ACCESS_COARSE_LOCATION);
					return;
				}
			}

			//register location listeners to location manager after the user give you some permissions
			// Define the criteria how to select the location provider
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(true);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);

			// With true, only enabled providers can be chosen.
			String provider = mLocationManager.getBestProvider(criteria, true);
			if (provider != null)
			{
				// provider which is best suited for your criteria.
				mLocationManager.requestLocationUpdates(provider, REFRESH_TIME_GPS,
						REFRESH_DISTANCE_GPS, this);
			} else
			{
				// Sometimes using a criteria may not return any provider,
				// so we request updates from both GPS and network providers.

				// Start updates from the GPS — location based on satellites
				mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
						REFRESH_TIME_GPS, REFRESH_DISTANCE_GPS, this);
				// Start updates from the Network — location based on cell towers
				// and WiFi
				mLocationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, REFRESH_TIME_GPS,
						REFRESH_DISTANCE_GPS, this);
			}

			// Events from the Passive provide is received when other apps request
			// location updates from any provider. We can intercept these updates
			// without actually requesting locations ourselves
			mLocationManager.requestLocationUpdates(
					LocationManager.PASSIVE_PROVIDER, REFRESH_TIME, REFRESH_DISTANCE, this);

			//get actual location if present
			refreshActualLocation();
		}
	}

	public void onDetachLocationListener()
	{
		Log.d(TAG, "onDetachLocationListener()");

		// Cleared first, so an update arriving during teardown does not restart the loader.
		mListenerLoader = null;

		// Stop updates from all location providers
		try
		{
			// mLocationManager may be null if attach never got an activity; the resulting
			// throwable is caught and logged here.
			mLocationManager.removeUpdates(this);
		} catch(Throwable throwable)
		{
			Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
		}
		mLocationManager = null;
	}

	@Override
	public void onLocationChanged(Location location)
	{
		//update user location
		Log.d(TAG, "User location: " + location);

		//set location to adapter
		setActualLocation(location);

		//update list content if position was changed
		if (mListenerLoader != null)
		{
			mListenerLoader.restartLoader();
		}
	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle)
	{
	}

	@Override
	public void onProviderEnabled(String s)
	{
	}

	@Override
	public void onProviderDisabled(String s)
	{
	}
}
