/*
 * Handles voucher pushes. The inherited execute logs and shows a notification opening the vouchers
 * navigation item, and then a CSyncCmdGetVouchers sync is requested with true. KEY uses
 * default-locale lowercasing so it equals the lowercased title the listener looks up.
 */
package sk.fenvitix.medusa.service.gcm.command;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetVouchers;
import sk.fenvitix.medusa.ui.customview.ENavItem;

public class CGcmCmdVoucher
        extends CGcmCmd {
    private static final String TAG = CGcmCmdVoucher.class.getSimpleName();

    public final static String KEY = "voucher".toLowerCase(Locale.getDefault());

    @Override
    public void execute(final Context context, final Bundle data) {
        super.execute(context, data);
        CSyncHelperMedusa.requestManualSync(context, new CSyncCmdGetVouchers(true));
        Log.d(TAG, "GCM Command executed");
    }

    @Override
    public int getNavFragmentPosition() {
        return ENavItem.VOUCHERS.getPosition();
    }
}
