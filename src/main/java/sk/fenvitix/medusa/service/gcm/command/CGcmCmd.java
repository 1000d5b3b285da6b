/*
 * Base class for push commands. It names the Bundle entries that are read from a message and
 * builds the tap-to-open notification. The default execute logs and then calls showNotification,
 * which reads the nID, alert and appData entries. It also asks the subclass for a navigation
 * position through getNavFragmentPosition, then posts a notification that opens CActivityMain with
 * those values as extras. The notification id is the parsed nID, so a later message with the same
 * id replaces the earlier notification.
 */
package sk.fenvitix.medusa.service.gcm.command;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CUtils;

public abstract class CGcmCmd {
    private static final String TAG = CGcmCmd.class.getSimpleName();

    /**
     * String form of the fallback id that getNotificationId returns when nID is missing; it parses
     * to NOTIFICATION_ID_DEFAULT_INT.
     */
    public static final String NOTIFICATION_ID_DEFAULT = String.valueOf(0);

    public static final int NOTIFICATION_ID_DEFAULT_INT = 0;

    /**
     * Position of the navigation item the opened activity should show; showNotification places it
     * in the intent extras.
     */
    public abstract int getNavFragmentPosition();

    public void execute(final Context context, final Bundle data) {
        Log.i(TAG, "Received GCM message" + data);
        showNotification(context, data);
    }

    public void showNotification(final Context context, final Bundle data) {
        String id = getNotificationId(data);
        String tickerText = context.getString(R.string.app_name);
        String message = getNotificationAlert(data);
        int notificationIcon = getNotificationIcon();
        int fragmentPosition = getNavFragmentPosition();
        // appData is parsed as JSON into CSpecialId. A fresh instance is passed as the third
        // argument, and its id starts as KEY_INVALID_ID.
        CSpecialId notificationBag = CUtils.parseJson(getAppData(data), CSpecialId.class, new CSpecialId());

        Intent it = new Intent(context, CActivityMain.class);
        // NEW_TASK is required to start an activity from a non-activity context such as the
        // listener service; SINGLE_TOP reuses the activity if it is already on top.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.putExtra("sk.fenvitix.medusa.KEY_EXTRAS_NAV_FRAGMENT_POSTION", fragmentPosition);
        it.putExtra("sk.fenvitix.medusa.KEY_EXTRAS_NAV_ITEM_ID", notificationBag.id);
        it.putExtra("sk.fenvitix.medusa.KEY_EXTRAS_NOTIFICATION_ID", id);
        it.setAction(Long.toString(System.currentTimeMillis())); // extras are ignored when intents are compared, a unique action keeps each pending intent distinct
        // Request code 0 is shared by every notification, so telling them apart rests on the
        // unique action above. FLAG_UPDATE_CURRENT overwrites the extras of a matching pending
        // intent.
        PendingIntent ppIntent = PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notif = new NotificationCompat.Builder(context)
                .setSmallIcon(notificationIcon)
                .setContentTitle(tickerText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(ppIntent)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(getNotificationIdInt(id), notif);


    }

    /**
     * Parses the nID string for NotificationManager.notify, e.g. "42" gives 42. Non-numeric,
     * out-of-int-range or null input throws NumberFormatException, which is logged and yields 0,
     * so all such messages share notification id 0.
     */
    public int getNotificationIdInt(String id) {
        int resInt = NOTIFICATION_ID_DEFAULT_INT;
        try {
            resInt = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            Log.e(TAG, "Cannot parse notification Id", e);
        }
        return resInt;
    }


    /**
     * Lollipop and later get the dedicated notification drawable; older versions fall back to the
     * launcher icon.
     */
    protected int getNotificationIcon() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.notification : R.mipmap.ic_launcher;
    }

    /**
     * Each accessor below reads one string entry and returns null if it is absent, except
     * getNotificationId, which defaults to "0".
     */
    public static String getNotificationExtraData(Bundle bundle) {
        return bundle.getString("extraData");
    }

    public static String getNotificationId(Bundle bundle) {
        return bundle.getString("nID", NOTIFICATION_ID_DEFAULT);
    }

    public static String getNotificationTitle(Bundle bundle) {
        return bundle.getString("title");
    }

    public static String getNotificationAlert(Bundle bundle) {
        return bundle.getString("alert");
    }

    public static String getNotificationAction(Bundle bundle) {
        return bundle.getString("action");
    }

    public static String getNotificationFrom(Bundle bundle) {
        return bundle.getString("from");
    }

    public static String getNotificationCollapseKey(Bundle bundle) {
        return bundle.getString("collapse_key");
    }

    public static String getAppData(Bundle bundle) {
        return bundle.getString("appData");
    }

    public static String getMessage(Bundle bundle) {
        return bundle.getString("message");
    }

    /**
     * Special notification click bag
     */
    public static class CSpecialId {
        /**
         * Stays KEY_INVALID_ID unless appData carries an id; showNotification sends it as the nav
         * item id extra.
         */
        public long id = CConstant.KEY_INVALID_ID;
    }
}
