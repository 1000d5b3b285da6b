/*
 * Receives GCM push messages and hands each one to a command object chosen by the message's title
 * entry. The static table maps lowercase keys to one shared instance of each command.
 * onMessageReceived lowercases the title, looks it up and calls execute with this service as the
 * Context. After dispatch it requests a sync that marks the notification id as delivered, and it
 * does so even when the command is unknown or threw.
 */
package sk.fenvitix.medusa.service.gcm;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import sk.fenvitix.medusa.service.gcm.command.CGcmCmd;
import sk.fenvitix.medusa.service.gcm.command.CGcmCmdBadge;
import sk.fenvitix.medusa.service.gcm.command.CGcmCmdMessage;
import sk.fenvitix.medusa.service.gcm.command.CGcmCmdOffer;
import sk.fenvitix.medusa.service.gcm.command.CGcmCmdPoints;
import sk.fenvitix.medusa.service.gcm.command.CGcmCmdVoucher;
import sk.fenvitix.medusa.service.pnp.command.CSyncCmdPnpMarkAsDelivered;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CGcmListenerService extends GcmListenerService {
    private static final String TAG = "CGcmListenerService";

    /**
     * Built once in the static block and made unmodifiable, so every lookup returns the same
     * instance per command; the command classes shown keep no per-message fields.
     */
    private final static Map<String, CGcmCmd> MESSAGE_RECEIVERS;

    static {
        final Map<String, CGcmCmd> messageReceivers = new HashMap<>();
        messageReceivers.put(CGcmCmdVoucher.KEY, new CGcmCmdVoucher());
        messageReceivers.put(CGcmCmdBadge.KEY, new CGcmCmdBadge());
        messageReceivers.put(CGcmCmdMessage.KEY, new CGcmCmdMessage());
        messageReceivers.put(CGcmCmdPoints.KEY, new CGcmCmdPoints());
        messageReceivers.put(CGcmCmdOffer.KEY, new CGcmCmdOffer());
        MESSAGE_RECEIVERS = Collections.unmodifiableMap(messageReceivers);
    }

    /**
     * Subclasses can override this to supply a different command table, since onMessageReceived
     * reads the table through this method rather than the field.
     */
    protected Map<String, CGcmCmd> getMessageReceivers() {
        return MESSAGE_RECEIVERS;
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.d(TAG, "From: " + from);
        if (data == null) {
            Log.e(TAG, "Data is null!");
            return;
        }

        // The command key comes from the title entry, not the action entry; the id falls back to
        // "0" when nID is absent.
        final String action = CGcmCmd.getNotificationTitle(data);
        final String notificationId = CGcmCmd.getNotificationId(data);

        Log.d(TAG, "Got GCM message, action=" + action + " bundle=" + data);

        try {
            // This return sits inside the try, so it also skips the delivered sync at the end: a
            // message without a title is never marked delivered.
            if (action == null) {
                Log.e(TAG, "Message received without command action");
                return;
            }
            // Lowercasing with the default locale matches how each command's KEY is built, e.g. a
            // title of "Voucher" becomes "voucher".
            final String key = action.toLowerCase(Locale.getDefault());
            final CGcmCmd command = getMessageReceivers().get(key);
            if (command == null) {
                Log.e(TAG, "Unknown command received for action: " + key);
            } else {
                command.execute(CGcmListenerService.this, data);
            }
        } catch (Exception ex) {
            // An exception from execute is only logged, so control falls through to the delivered
            // sync below.
            Log.d(TAG, "GCM Message exception: " + ex.getMessage());
        }
        CSyncHelper.requestManualSync(getApplicationContext(), new CSyncCmdPnpMarkAsDelivered(notificationId));
    }

}
