/*
 * Handles offer pushes. The inherited notification points at the offers navigation item, and a
 * CSyncCmdGetOffers sync is then queued with true. KEY is lowercased with the default locale, so
 * it matches the title after the listener lowercases it.
 */
package sk.fenvitix.medusa.service.gcm.command;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetOffers;
import sk.fenvitix.medusa.ui.customview.ENavItem;

public class CGcmCmdOffer extends CGcmCmd {
    private static final String TAG = CGcmCmdOffer.class.getSimpleName();

    public final static String KEY = "offer".toLowerCase(Locale.getDefault());

    @Override
    public void execute(final Context context, final Bundle data) {
        super.execute(context, data);
        CSyncHelperMedusa.requestManualSync(context, new CSyncCmdGetOffers(true));
        Log.d(TAG, "GCM Command executed");
    }

    @Override
    public int getNavFragmentPosition() {
        return ENavItem.OFFERS.getPosition();
    }
}
