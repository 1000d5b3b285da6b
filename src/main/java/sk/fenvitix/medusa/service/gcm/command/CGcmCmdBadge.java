/*
 * Handles badge messages. The inherited execute logs and shows a notification that opens the
 * badges navigation item, and then a badge sync is queued with true as its argument. KEY is
 * lowercased with the default locale, the same way the listener lowercases the incoming title
 * before lookup.
 */
package sk.fenvitix.medusa.service.gcm.command;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetBadges;
import sk.fenvitix.medusa.ui.customview.ENavItem;

public class CGcmCmdBadge extends CGcmCmd {
    private static final String TAG = CGcmCmdBadge.class.getSimpleName();

    public final static String KEY = "badge".toLowerCase(Locale.getDefault());

    @Override
    public void execute(final Context context, final Bundle data) {
        super.execute(context, data);
        CSyncHelperMedusa.requestManualSync(context, new CSyncCmdGetBadges(true));
        Log.d(TAG, "GCM Command executed");
    }

    @Override
    public int getNavFragmentPosition() {
        return ENavItem.BADGES.getPosition();
    }
}
