/*
 * Deletes one message from the local database, started from the message detail screen and run off
 * the main thread. The background step injects the database helper through the application and
 * looks up the message. It requests a server-side delete sync using the message's server id,
 * removes the row and notifies observers. On success, the UI step backs out of the detail screen.
 */
package sk.fenvitix.medusa.ui.asynctask;

import android.content.Context;
import android.provider.BaseColumns;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import javax.inject.Inject;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CMessage;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdDeleteMessage;
import sk.fenvitix.medusa.ui.fragment.CFragmentMessageDetail;
import sk.fenvitix.sequoia.asynctask.CAsyncTaskBaseContextReference;

public class CAsyncTaskDeleteMessage extends
        CAsyncTaskBaseContextReference<CFragmentMessageDetail, Long, Boolean, Boolean> {
    private static final String TAG = "CAsyncTaskDeleteMessage";

    @Inject
    CDatabaseHelper mDbHelper;

    public CAsyncTaskDeleteMessage(CFragmentMessageDetail context) {
        super(context);

    }

    @Override
    protected Boolean doSomething(CFragmentMessageDetail context, Long... params) {
        // The first argument is the local row id of the message.
        long delId = params[0];
        
        Context hostContext = context.getContext();

        if (hostContext != null) {
            // The outer catch takes any Throwable, including a failed cast when the application
            // context is not a CApplication.
            try {
                ((CApplication) hostContext.getApplicationContext()).getComponent().inject(this);

                try {
                    // create dao ready to work with CMessage
                    Dao<CMessage, Long> dao = mDbHelper.getDao(CMessage.class);

                    // build a query for the message with the given id
                    QueryBuilder<CMessage, Long> query = dao.queryBuilder();
                    query.where().eq(BaseColumns._ID, delId);

                    // get single message
                    CMessage cm = query.queryForFirst();
                    
                    // The sync request is made before the delete because the server id comes from
                    // the row. A missing message or a detached fragment skips the sync, but the
                    // local delete still runs.
                    if (cm != null && context.getActivity() != null) {
                        CSyncHelperMedusa.requestManualSync(context.getActivity().getApplicationContext(),
                                new CSyncCmdDeleteMessage(cm.getServerId()));
                    }

                    // build delete query
                    DeleteBuilder<CMessage, Long> deleteQ = dao.deleteBuilder();
                    deleteQ.where().eq(BaseColumns._ID, delId);

                    deleteQ.delete();
                    
                    mDbHelper.notifyChange(CMessage.class);

                    // True reaches doSomethingInUI; every failure path falls through to false.
                    return true;
                } catch (SQLException e) {
                    Log.e(TAG, "Cannot remove Message from DB! id" + delId, e);
                }
            } catch (Throwable e) {
                Log.e(TAG, "Cannot remove Message from DB! id" + delId, e);
            }
        }

        return false;
    }

    @Override
    protected void doSomethingInUI(CFragmentMessageDetail context, Boolean parameter) {
        if (parameter != null && Boolean.TRUE.equals(parameter)) {
            // Only a true result leaves the screen; on false the user stays on the message.
            context.performBackPress();
        }
    }
}
