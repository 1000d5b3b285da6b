/*
 * Saves one section statistic handed in by the caller, on a background task. Once the application
 * context has injected the database helper, the record is stamped with the current overall
 * statistics and the current time, then written. Change notices then go out for section statistics
 * and the overall statistics. Database errors and a non-application context are only logged.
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
import sk.fenvitix.medusa.model.domain.CStatisticSection;
import sk.fenvitix.sequoia.asynctask.CAsyncTaskContextReference;

/**
 * The type C async task save data.
 */
public final class CAsyncSaveStatSection extends CAsyncTaskContextReference<CStatisticSection, Void, Void> {
    public static final String TAG = "CAsyncSaveStatSection";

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
    public CAsyncSaveStatSection(Context context) {
        super(context);
    }

    @Override
    protected Void doSomething(Context context, CStatisticSection... params) {
        if (context != null && context instanceof CApplication) {
            //inject it
            ((CApplication) context).getComponent().inject(this);

            // Only the first argument is used. Calling execute with no argument fails here with an
            // index error, and the caller's object is changed in place.
            CStatisticSection statItem = params[0];

            try {
                // get medusa statistics
                CMedusaStatistic medusaStat = mDbHelper.queryMedusaStatistics();

                statItem.setMedusaStat(medusaStat);
                statItem.setDateRecord(Calendar.getInstance().getTime());

                // The notices follow only a successful write; an SQLException skips them.
                mDbHelper.callInTransactionCreateOrUpdateItem(statItem);

                // notify update
                mDbHelper.notifyChange(CStatisticSection.class);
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
