/*
 * Records one app-launch statistic in the local database on a background task. It needs the
 * application context to get its database helper injected. It then builds a launch record from the
 * current overall statistics, the notification setting and the current time, stores it, and
 * notifies observers of both record types. Database errors and a non-application context are only
 * logged.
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
import sk.fenvitix.medusa.model.domain.CStatisticLaunch;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.asynctask.CAsyncTaskContextReference;

/**
 * The type C async task save data.
 */
public final class CAsyncSaveStatLaunch extends CAsyncTaskContextReference<Void, Void, Void> {
    public static final String TAG = "CAsyncSaveStatLaunch";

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
    public CAsyncSaveStatLaunch(Context context) {
        super(context);
    }

    @Override
    protected Void doSomething(Context context, Void... params) {
        // Only the application object itself can inject this task. An activity or any other
        // context is refused, and the instanceof check also rules out null.
        if (context != null && context instanceof CApplication) {
            //inject it
            ((CApplication) context).getComponent().inject(this);

            try {
                CStatisticLaunch statItem = new CStatisticLaunch();

                // get medusa statistics
                CMedusaStatistic medusaStat = mDbHelper.queryMedusaStatistics();

                // is notification enabled
                Boolean notifEnabled = CUtils.isNotificationEnabled(context);

                statItem.setMedusaStat(medusaStat);
                statItem.setIsPushActive(notifEnabled);
                statItem.setDateRecord(Calendar.getInstance().getTime());

                // The record is written in a transaction only after all three of its fields are
                // set.
                mDbHelper.callInTransactionCreateOrUpdateItem(statItem);

                // notify update
                mDbHelper.notifyChange(CStatisticLaunch.class);
                // Also update dependency model of statItem
                mDbHelper.notifyChange(CMedusaStatistic.class);
            } catch (SQLException e) {
                // A failed query or write ends the task with no record saved and no change notices
                // sent.
                Log.e(TAG, "Error while store statistics data in DB! " + e.getMessage());
            }
        } else {
            Log.d(TAG, "Context cannot be cast to CApplication.");
        }

        // The result is always null, matching the Void result type.
        return null;
    }
}
