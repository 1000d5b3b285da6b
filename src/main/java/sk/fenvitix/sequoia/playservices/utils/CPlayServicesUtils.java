package sk.fenvitix.sequoia.playservices.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.List;

/**
 * CPlayServicesUtils
 *
 */

public class CPlayServicesUtils {

    /**
     * google api client to auto manage
     *
     * @param fragmentActivity fragment activity
     * @param connectionCallbacks connection callbacks
     * @param onConnectionFailedListener failed listener
     * @param apis list of api to connect to (some may need Scopes as well)
     * @param scopes special scopes to be added (null if none)
     *
     * @return constructed client
     */
    public static GoogleApiClient buildGoogleApiClientAutoManaged(@NonNull FragmentActivity fragmentActivity, @Nullable GoogleApiClient.ConnectionCallbacks connectionCallbacks, @NonNull GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener, @Nullable List<Api> apis, @Nullable List<Scope> scopes) {
        // Auto manage ties connect and disconnect to the activity lifecycle and reports failures
        // to the given listener, which is why that listener is required here.
        GoogleApiClient.Builder googleApiClientBuilder = new GoogleApiClient.Builder(fragmentActivity).enableAutoManage(fragmentActivity, onConnectionFailedListener);

        if (connectionCallbacks != null) {
            googleApiClientBuilder.addConnectionCallbacks(connectionCallbacks);
        }

        // A null api or scope list is treated as empty; an empty list adds nothing, and the client
        // is still built.
        if (apis != null) {
            for (Api api : apis) {
                googleApiClientBuilder.addApi(api);
            }
        }

        if (scopes != null) {
            for (Scope scope : scopes) {
                googleApiClientBuilder.addScope(scope);
            }
        }

        return googleApiClientBuilder.build();
    }

    /**
     * same as above with null connection callbacks
     *
     * @param fragmentActivity fragment activity
     * @param onConnectionFailedListener listener for when connection fails
     * @param apis list of api to connect to (some may need Scopes as well)
     * @param scopes special scopes to be added (null if none)
     *
     * @return constructed client
     */
    public static GoogleApiClient buildGoogleApiClientAutoManaged(@NonNull FragmentActivity fragmentActivity, @NonNull GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener, @Nullable List<Api> apis, @Nullable List<Scope> scopes) {
        // Passes null callbacks, which the main builder skips.
        return buildGoogleApiClientAutoManaged(fragmentActivity, null, onConnectionFailedListener, apis, scopes);
    }

    /**
     * fronted google play client for context
     *
     * @param context context
     * @param connectionCallbacks connection callbacks {@link GoogleApiClient.Builder#addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks)} (can be null)
     * @param connectionFailedListener   connection failed listener {@link GoogleApiClient.Builder#addOnConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener)} (can be null)
     * @param apis google play apis (some may need Scopes as well)
     * @param scopes special scopes to be added (null if none)
     * @return constructed client
     */
    public static GoogleApiClient buildGoogleApiClient(@NonNull Context context, @Nullable GoogleApiClient.ConnectionCallbacks connectionCallbacks, @Nullable GoogleApiClient.OnConnectionFailedListener connectionFailedListener, @Nullable List<Api> apis, @Nullable List<Scope> scopes) {
        // Unlike the auto managed variant, this client is not connected for the caller; connect
        // and disconnect must be done by hand.
        GoogleApiClient.Builder googleApiClientBuilder = new GoogleApiClient.Builder(context);

        if (connectionCallbacks != null) {
            googleApiClientBuilder.addConnectionCallbacks(connectionCallbacks);
        }

        if (connectionFailedListener != null) {
            googleApiClientBuilder.addOnConnectionFailedListener(connectionFailedListener);
        }

        if (apis != null) {
            for (Api api : apis) {
                googleApiClientBuilder.addApi(api);
            }
        }

        if (scopes != null) {
            for (Scope scope : scopes) {
                googleApiClientBuilder.addScope(scope);
            }
        }

        return googleApiClientBuilder.build();
    }

    /**
     * wrapper for building google api client with null connection callbacks and connection failed listeners
     *
     * @param context context
     * @param googlePlayApis google play apis
     * @param scopes scopes
     */
    public static GoogleApiClient buildGoogleApiClient(@NonNull Context context, @Nullable List<Api> googlePlayApis, @Nullable List<Scope> scopes) {
        // Without a failed listener, connection errors are not reported through this client.
        return buildGoogleApiClient(context, null, null, googlePlayApis, scopes);
    }

}
