package sk.fenvitix.sequoia.playservices.gcm.command;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * <p>
 * GCMCommand defines blackbox which processes GCM message in the way it wants it.
 * </p>
 */
public abstract class AGCMCommand
{
    // <editor-fold desc="Fields">
    /**
     * LOGCAT TAG
     */
    private static final String TAG = "AGCMCommand";

    /**
     * Default Notification ID
     */
    public static final int NOTIFICATION_ID_DEFAULT = 0;
    // </editor-fold>

    /**
     * Executes command with processing the GCM Message data
     *
     * @param context Application Context
     * @param action  GCM Action
     * @param payload GCM Payload data
     */
    public abstract void execute(Context context, String action, Intent payload);


    // <editor-fold desc="Static Extraction Functions">

    /**
     * Extract Notification ID Integer from Intent
     *
     * @param payload Intent
     * @return Notification ID Integer value
     */
    public static int getNotificationId(Intent payload)
    {
        int notificationId = NOTIFICATION_ID_DEFAULT;
        try
        {
            // A missing "nID" extra gives null, which parseInt rejects with NumberFormatException,
            // so the result falls back to 0; a null payload is not handled and throws
            // NullPointerException.
            notificationId = Integer.parseInt(payload.getStringExtra("nID"));
        }
        catch (NumberFormatException ex)
        {
            // Only logged; the caller cannot tell a default 0 from a real id 0.
            Log.e(TAG, String.valueOf(ex.getMessage()), ex);
        }

        return notificationId;
    }


    /**
     * Extract GCM Action from Intent
     *
     * @param payload Intent
     * @return GCM Action String value
     */
    public static String getNotificationAction(Intent payload)
    {
        // Each getter returns null when its key is absent from the intent extras.
        return payload.getStringExtra("action");
    }


    /**
     * Extract Extra Data from Intent
     *
     * @param payload Intent
     * @return Extra Data String value
     */
    public static String getNotificationExtraData(Intent payload)
    {
        return payload.getStringExtra("extraData");
    }

    /**
     * Extract GCM Title from Intent
     *
     * @param payload Intent
     * @return GCM Title String value
     */
    public static String getNotificationTitle(Intent payload)
    {
        return payload.getStringExtra("title");
    }

    /**
     * Extract GCM Alert from Intent
     *
     * @param payload Intent
     * @return GCM Alert String value
     */
    public static String getNotificationAlert(Intent payload)
    {
        return payload.getStringExtra("alert");
    }


    /**
     * Extract GCM PNP Message from
     *
     * @param payload Intent
     * @return GCM PNP Message String value (from ID)
     */
    public static String getNotificationFrom(Intent payload)
    {
        return payload.getStringExtra("from");
    }

    /**
     * Extract the collapse Key field of GCM PNP Message from
     *
     * @param payload Intent
     * @return GCM PNP Message collapse key value (from ID)
     */
    public static String getNotificationCollapseKey(Intent payload)
    {
        // "collapse_key" is the key GCM itself places in delivered messages.
        return payload.getStringExtra("collapse_key");
    }
    // </editor-fold>

}
