package sk.fenvitix.sequoia.playservices.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * <b>CLocationManagerPlayServices</b>
 * <p/>
 * Custom location manager using Google Play Services API help to automate  a bit
 *
 */
@SuppressWarnings("MethodWithMultipleReturnPoints")
public class CLocationManagerPlayServices implements LocationListener, ResultCallback<Status> {

    /**
     * log tag
     */
    public static final String TAG = "CLocationManager";

    /**
     * context
     */
    private Context mContext;

    /**
     * google api client
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * location listeners
     */
    private final Set<OnLocationChangedListener> mListeners;

    /**
     * last location
     */
    private Location mLocation;

    /**
     * request locations
     */
    private LocationRequest mRequest;

    /**
     * is currently in tracking state
     */
    private boolean mTracking;

    /**
     * starting point which to track
     */
    private Geofence mStartGeofence = null;
    /**
     * NaN marks the start point as unset, so startGeofenceMonitoring does nothing until both
     * coordinates have been set.
     */
    private double mStartLatitude = Double.NaN;
    private double mStartLongitude = Double.NaN;


    PendingIntent mGeofencePendingIntent = null;
    private Class mTransitionHandlerClazz = null;

    /**
     * constructor
     *
     * @param context context to work in
     * @param googleApiClient api client, must be already build and connected
     * @param period interval
     * @param minPeriod minimum interval
     * @param priority priority
     */
    public CLocationManagerPlayServices(Context context, GoogleApiClient googleApiClient, long period, long minPeriod, int priority) {
        mContext = context;
        mGoogleApiClient = googleApiClient;
        // Insertion-ordered set: listeners are notified in the order added, and adding one twice
        // has no effect.
        mListeners = new LinkedHashSet<>();
        mRequest = LocationRequest.create()
                .setInterval(period)
                .setFastestInterval(minPeriod)
                .setPriority(priority);
    }

    @Override
    public void onResult(@NonNull Status status) {
        // Shared callback for both add and remove requests, so a failure is logged the same way
        // for either.
        if (!status.isSuccess()) {
            Log.e(TAG, "Error when adding or removing geofence.");
        }
    }

    /**
     * constructor with high priority
     *
     * @param context context to work in
     * @param googleApiClient api client, must be already build and connected
     * @param period interval
     * @param minPeriod minimum interval
     */
    public CLocationManagerPlayServices(Context context, GoogleApiClient googleApiClient, long period, long minPeriod) {
        this(context, googleApiClient, period, minPeriod, LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * start tracking geoFence and calling {@link android.app.IntentService} to handle this
     *
     * @param radius radius around the start location
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void startGeofenceMonitoring(float radius) {
        // All three settings must be present, or the call silently returns without registering a
        // geofence.
        if (!Double.isNaN(mStartLatitude) && !Double.isNaN(mStartLongitude) && mTransitionHandlerClazz != null) {

            if (!mGoogleApiClient.isConnected()) {
                Log.e(TAG, "The geofence monitoring cannot be started when not connected to the Google API client.");
                return;
            }

            //start geofence
            mStartGeofence = new Geofence.Builder()
                    .setRequestId(UUID.randomUUID()
                            .toString())
                    .setCircularRegion(mStartLatitude, mStartLongitude, radius)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build();

            //do transition
            Intent intent = new Intent(mContext, mTransitionHandlerClazz);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent per handler class,
            // so a second call replaces the extras of the earlier intent instead of creating
            // another.
            mGeofencePendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            GeofencingRequest.Builder builderAddGeofence = new GeofencingRequest.Builder();
            // A dwell initial trigger does not fire on registration for a device already inside
            // the fence; only the exit transition set on the geofence is reported.
            builderAddGeofence.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);
            builderAddGeofence.addGeofence(mStartGeofence);
            GeofencingRequest request = builderAddGeofence.build();

            //set it here
            PendingResult<Status> result = LocationServices.GeofencingApi.addGeofences(mGoogleApiClient, request, mGeofencePendingIntent);
            result.setResultCallback(this);
        }
    }


    /**
     * start tracking after location permission popup
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void start() {
        if (!mTracking) {
            //check connection
            if (!mGoogleApiClient.isConnected()) {
                Log.e(TAG, "The location manager cannot be started when not connected to the Google API client.");
                return;
            }

            try {
                //request location updates
                mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mRequest, this);
                // Set only after both calls succeed, so a SecurityException leaves the manager
                // stopped and start() can be retried.
                mTracking = true;

            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * stop tracking
     */
    public void stop() {
        if (mTracking) {
            // The geofence is only removed here while tracking is on; a geofence started without
            // start() stays registered after stop().
            if (mStartGeofence != null) {
                // Removal goes by the pending intent, so every geofence registered with that same
                // intent is dropped, not only mStartGeofence.
                PendingResult<Status> result = LocationServices.GeofencingApi.removeGeofences(mGoogleApiClient, mGeofencePendingIntent);
                result.setResultCallback(this);
            }
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            // The client passed in is disconnected here, so after stop() a later start() or
            // startGeofenceMonitoring() logs an error and returns until the caller reconnects it.
            mGoogleApiClient.disconnect();
            mTracking = false;
        }
    }

    /**
     * add listener
     *
     * @param listener listener
     */
    public void addOnLocationChangedListener(OnLocationChangedListener listener) {
        mListeners.add(listener);
    }

    /**
     * remove listener
     *
     * @param listener listener
     */
    public void removeOnLocationChangedListener(OnLocationChangedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * is current location known by this class
     */
    public boolean hasLocation() {
        return mLocation != null;
    }

    /**
     * get last known location
     */
    public Location getLocation() {
        return mLocation;
    }

    /**
     * sets location to start track
     *
     * @param latitude start latitude
     * @param longitude start longitude
     */
    public void setStartLocation(double latitude, double longitude) {
        this.mStartLatitude = latitude;
        this.mStartLongitude = longitude;
    }

    public void setGeofenceTransitionIntentHandlerClass(Class clazz) {
        this.mTransitionHandlerClazz = clazz;
    }

    @Override public void onLocationChanged(Location location) {
        mLocation = location;
        notifyLocationChanged(location);
    }

    /**
     * notify listeners
     *
     * @param location new location
     */
    private void notifyLocationChanged(Location location) {
        // Adding or removing a listener from inside its own callback changes the set during this
        // loop and throws ConcurrentModificationException.
        for (OnLocationChangedListener listener : mListeners) {
            listener.onLocationChanged(location);
        }
    }

    /**
     * checks if location manager service is enabled
     *
     * @param context context to check
     * @return true if is on in the phone
     */
    @SuppressWarnings("deprecation")
    public static boolean isLocationEnabled(Context context) {
        // From KitKat on the single location mode setting decides; older releases count location
        // as on when any provider is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing setting is treated as location off.
                return false;
            }
        } else {
            return !TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        }
    }

    /**
     * <b>OnLocationChangedListener</b>
     * <p/>
     * listener api
     *
     */
    public interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }


}
