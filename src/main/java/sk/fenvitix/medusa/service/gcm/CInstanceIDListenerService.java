/*
 * When the instance ID token is refreshed, queues a manual sync carrying a CSyncCmdPnpRegistration
 * command, so the registration work runs through the sync helper rather than inside this callback.
 */
package sk.fenvitix.medusa.service.gcm;

import android.util.Log;

import com.google.android.gms.iid.InstanceIDListenerService;

import sk.fenvitix.medusa.service.pnp.command.CSyncCmdPnpRegistration;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;

public class CInstanceIDListenerService extends InstanceIDListenerService {
    private static final String TAG = "CInstanceIDLS";

    @Override
    public void onTokenRefresh() {
        Log.d(TAG, "Token is refreshed.");
        CSyncHelperMedusa.requestManualSync(getApplicationContext(), new CSyncCmdPnpRegistration());
    }
}
