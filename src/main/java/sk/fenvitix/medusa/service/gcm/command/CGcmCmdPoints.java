/*
 * Handles points messages by posting a notification that opens CActivityPointsReceive with the
 * points and name parsed from appData, then requesting syncs of card, user data and account data.
 * execute does not call the base version, so the base log line is skipped, and the overridden
 * showNotification builds its own intent instead of the CActivityMain one. When parsing appData
 * yields null, no notification is posted, but the three syncs are still requested.
 */
package sk.fenvitix.medusa.service.gcm.command;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Locale;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetAccountData;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetCard;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetUserData;
import sk.fenvitix.medusa.ui.activity.CActivityPointsReceive;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CUtils;

public class CGcmCmdPoints
        extends CGcmCmd {
    private static final String TAG = CGcmCmdPoints.class.getSimpleName();

    public final static String KEY = "points".toLowerCase(Locale.getDefault());

    @Override
    public void execute(final Context context, final Bundle data) {
        Log.d(TAG, "Received GCM message: " + data);

        // The notification is shown before the syncs are queued; an early return inside
        // showNotification does not stop the sync requests below.
        showNotification(context, data);

        CSyncHelperMedusa.requestManualSync(context, new CSyncCmdGetCard());
        CSyncHelperMedusa.requestManualSync(context, new CSyncCmdGetUserData());
        CSyncHelperMedusa.requestManualSync(context, new CSyncCmdGetAccountData());
        Log.d(TAG, "GCM Command executed");
    }

    @Override
    public void showNotification(Context context, Bundle data) {
        String id = getNotificationId(data);
        String tickerText = context.getString(R.string.app_name);
        String message = getNotificationAlert(data);
        // Unlike the base class, null is passed as the third argument here, so the check below can
        // catch a null result and skip the notification.
        CUserPoints notificationBag = CUtils.parseJson(getAppData(data), CUserPoints.class, null);
        if(null == notificationBag) {
            Log.e(TAG, "Cannot show notification - Missing json object");
            return;
        }
        int notificationIcon = getNotificationIcon();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The points and name from appData travel in the intent built by CActivityPointsReceive;
        // pts is still KEY_POINTS_INVALID if the parsed object did not set it.
        Intent it = CActivityPointsReceive.getActivityIntent(context, notificationBag.pts, notificationBag.name);
        // setFlags replaces any flags getActivityIntent may have set, leaving only SINGLE_TOP.
        it.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setAction(Long.toString(System.currentTimeMillis())); // extras are ignored when intents are compared, a unique action keeps each pending intent distinct
        // FLAG_CANCEL_CURRENT cancels a matching pending intent before creating a new one, whereas
        // the base class updates the extras of the existing one.
        PendingIntent ppIntent = PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(notificationIcon)
                        .setContentTitle(tickerText)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message)
                        .setAutoCancel(true);
        builder.setContentIntent(ppIntent);

        // Same id rule as the base class: an nID that cannot be parsed maps to notification id 0.
        notificationManager.notify(getNotificationIdInt(id), builder.build());
    }

    @Override
    public int getNavFragmentPosition() {
        return ENavItem.MY_CARD.getPosition();
    }

    /**
     * Target type for the appData JSON of points messages; the defaults remain for any field the
     * JSON does not set.
     */
    public static class CUserPoints {
        public String name = null;
        public int pts = CConstant.KEY_POINTS_INVALID;
    }
}
