/*
 * Stores one tour statistic passed by the caller, off the main thread. Injection through the
 * application component supplies the database helper. The caller's record then gets the overall
 * statistics and a timestamp, is written in a transaction, and observers of tour statistics and
 * overall statistics are notified. Any SQLException, or a context that is not the application,
 * ends in a log line only.
 */
package sk.fenvitix.medusa.ui.asynctask;

import android.content.Context;
import android.util.Log;

import java.sql.SQLException;
import java.util.Calendar;

import javax.inject.Inject;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CMedusaStatistic;
import sk.fenvitix.medusa.model.domain.CStatisticTour;
import sk.fenvitix.sequoia.asynctask.CAsyncTaskContextReference;

/**
 * The type C async task save data.
 */
public final class CAsyncSaveStatTour extends CAsyncTaskContextReference<CStatisticTour, Void, Void> {
    public static final String TAG = "CAsyncSaveStatTour";

    /**
     * The Db helper.
     */
    @Inject
    CDatabaseHelper mDbHelper;

    /**
     * Instantiates a new C async task save data.
     *
     * @param context the context
     */
    public CAsyncSaveStatTour(Context context) {
        super(context);
    }

    @Override
    protected Void doSomething(Context context, CStatisticTour... params) {
        // A non-application context leaves mDbHelper unset, so this guard must pass before any
        // database call.
        if (context != null && context instanceof CApplication) {
            //inject it
            ((CApplication) context).getComponent().inject(this);

            // At least one tour record must be passed. Only the first is saved, and it is modified
            // directly.
            CStatisticTour statItem = params[0];

            try {
                // get medusa statistics
                CMedusaStatistic medusaStat = mDbHelper.queryMedusaStatistics();

                statItem.setMedusaStat(medusaStat);
                statItem.setDateRecord(Calendar.getInstance().getTime());

                mDbHelper.callInTransactionCreateOrUpdateItem(statItem);

                // notify update
                mDbHelper.notifyChange(CStatisticTour.class);
                // Also update dependency model of statItem
                mDbHelper.notifyChange(CMedusaStatistic.class);
            } catch (SQLException e) {
                Log.e(TAG, "Error while store statistics data in DB! " + e.getMessage());
            }
        } else {
            Log.d(TAG, "Context cannot be cast to CApplication.");
        }

        return null;
    }
}
