/*
 * Handles message pushes by showing the base notification aimed at the messages navigation item,
 * then queueing a CSyncCmdGetMessages sync with true. The notification comes first because
 * super.execute runs before the sync request. KEY is lowercased with the default locale to match
 * the listener's lookup.
 */
package sk.fenvitix.medusa.service.gcm.command;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetMessages;
import sk.fenvitix.medusa.ui.customview.ENavItem;

public class CGcmCmdMessage
        extends CGcmCmd {
    private static final String TAG = CGcmCmdMessage.class.getSimpleName();

    public final static String KEY = "message".toLowerCase(Locale.getDefault());

    @Override
    public void execute(final Context context, final Bundle data) {
        super.execute(context, data);
        CSyncHelperMedusa.requestManualSync(context, new CSyncCmdGetMessages(true));
        Log.d(TAG, "GCM Command executed");
    }

    @Override
    public int getNavFragmentPosition() {
        return ENavItem.MESSAGES.getPosition();
    }
}
