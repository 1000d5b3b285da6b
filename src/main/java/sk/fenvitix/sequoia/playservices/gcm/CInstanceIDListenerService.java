package sk.fenvitix.sequoia.playservices.gcm;

import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.iid.InstanceIDListenerService;

import sk.fenvitix.sequoia.integration.sync.CSyncHelper;
import sk.fenvitix.sequoia.playservices.gcm.command.CSyncCommandGcmRegistration;

/**
 * <p>
 * Class used to listen to GCM InstanceIDs refresh service
 * It demands only the value "gcm.registration.command.class" to be provided and received
 * throught the AndroidManifest application metadata.
 * It constrains to use and extend <code>CSyncCommandGcmRegistration</code>
 * <ul>
 * <li> "gcm.registration.command.class" the DataSyncCommand handling the PNP device registration
 * </ul>
 * <p/>
 * </p>
 */
public class CInstanceIDListenerService extends InstanceIDListenerService
{
    // <editor fold desc="Defines">
    private static final String TAG = "CInstanceIDLS";
    // </editor>

    @Override
    public void onTokenRefresh()
    {
        // The command class comes from the "gcm.registration.command.class" metadata entry and
        // must extend CSyncCommandGcmRegistration with a public no-argument constructor, or the
        // cast or newInstance fails.
        try
        {
            // load registration command using metadata
            CSyncCommandGcmRegistration registrationCommandInstance = (CSyncCommandGcmRegistration) Class.forName(getPackageManager()
                            .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
                            .getString("gcm.registration.command.class"))
                    .newInstance();

            // force sync with provided command
            CSyncHelper.requestManualSync(this, registrationCommandInstance);
        } catch (PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e)
        {
            // Reached when the application has no metadata bundle at all; a missing key instead
            // yields a null class name passed to Class.forName, which also throws
            // NullPointerException.
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        } catch (ClassNotFoundException e)
        {
            Log.e(TAG, "Failed to load meta-data, ClassNotFound: " + e.getMessage());
        } catch (InstantiationException e)
        {
            // Failures are only logged; the token refresh is then dropped and no sync is
            // requested.
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

    }
}
