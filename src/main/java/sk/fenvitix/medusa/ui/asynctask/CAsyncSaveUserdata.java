/*
 * Saves edited user details to the local database and asks for a sync to push them. After
 * injection through the application context, it loads the stored user by the server id held in the
 * config. It copies the edited personal fields onto that user and writes it, then writes the
 * edited address under the stored address's id. The change notices for users and addresses, and
 * the sync request, follow only when every step succeeds.
 */
package sk.fenvitix.medusa.ui.asynctask;

import android.content.Context;
import android.util.Log;

import java.sql.SQLException;

import javax.inject.Inject;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdUpdateUserData;
import sk.fenvitix.sequoia.asynctask.CAsyncTaskContextReference;

/**
 * The type C async task save data.
 */
public final class CAsyncSaveUserdata extends CAsyncTaskContextReference<CUser, Void, Void> {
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
    public CAsyncSaveUserdata(Context context) {
        super(context);
    }

    @Override
    protected Void doSomething(Context context, CUser... params) {
        if (context != null && context instanceof CApplication) {
            //inject it
            ((CApplication) context).getComponent().inject(this);

            // The first argument is the edited user. Its address must be set, because it is
            // written below.
            CUser userdata = params[0];

            try {
                CMedusaConfig config = mDbHelper.queryMedusaConfig();
                // The stored user is what gets saved, not the argument, so fields that are not
                // copied keep their stored values.
                CUser curUser = mDbHelper.queryForServerId(config.getUserServerId(), CUser.class);

                //update
                curUser.setEmail(userdata.getEmail());
                // Only email, phone, name, surname, title and gender are taken from the edited
                // user.
                curUser.setPhone(userdata.getPhone());
                curUser.setName(userdata.getName());
                curUser.setSurname(userdata.getSurname());
                curUser.setTitle(userdata.getTitle());
                curUser.setGender(userdata.getGender());
                // update user
                mDbHelper.callInTransactionCreateOrUpdateItem(curUser);

                // update address
                // update ID in new address
                userdata.getAddress().setId(curUser.getAddress().getId());
                // With the id copied above, the address is written against the user's existing
                // address row.
                mDbHelper.callInTransactionCreateOrUpdateItem(userdata.getAddress());

                // notify changes in CUser
                mDbHelper.notifyChange(CUser.class);
                mDbHelper.notifyChange(CAddress.class);

                // Asynchronous sync command can be called.
                CSyncHelperMedusa.requestManualSync(context, new CSyncCmdUpdateUserData());
            } catch (SQLException e) {
                // Any SQLException skips the remaining writes, the notices and the sync request.
                Log.e(TAG, "Error while save user data in DB! " + e.getMessage());
            }

        } else {
            Log.d(TAG, "Context cannot be cast to CApplication.");
        }

        return null;
    }
}
