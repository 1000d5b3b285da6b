/*
 * Downloads the signed-in Facebook user's friend list and stores it through the Facebook manager.
 * sync takes the manager from a lazy holder. Only when the manager reports a logged-in user, after
 * a token refresh, does it run the Graph friends request for "me" and hand the result to
 * storeFbUsers together with the database helper and the REST adapter. A non-null Graph result
 * counts as a success and returns a placeholder successful Retrofit response; any other case
 * counts an I/O exception and returns null.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.facebook.GraphResponse;

import retrofit2.Response;

import sk.fenvitix.medusa.service.facebook.CFacebookManager;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdGetFbFriends extends CSyncCmd {
    public static final String CODE = CSyncCmdGetFbFriends.class.getSimpleName ();
    public static final String TAG = CSyncCmdGetFbFriends.class.getSimpleName ();

    public CSyncCmdGetFbFriends () {
        super ();
    }

    public CSyncCmdGetFbFriends (Bundle data) {
        super (data);
    }

    @Override
    protected void putSyncParametersIntoBundle (Bundle data) {
        data.putBoolean (ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
    }

    @Override
    public Response sync (final Context context,
                          final ContentResolver contentResolver,
                          final ContentProviderClient contentProviderClient,
                          final SyncResult syncResult) throws Exception {
        super.sync (context, contentResolver, contentProviderClient, syncResult);

        final CFacebookManager fbManager = mFbManagerLazy.get ();

        boolean fbFriendsSuccess = false;
        // A user who is not logged in skips the request entirely and falls through to the failure
        // branch.
        if (fbManager.isLoggedUserWithTokenRefresh ()) {
            GraphResponse result = fbManager
                    .createRequestFriendsList ("me", null)
                    .executeAndWait ();

            // storeFbUsers runs before the null check below, so it receives whatever the request
            // returned.
            fbManager.storeFbUsers (result, mDbHelper, mRestAdapter);

            // REST CALL SUCCESS
            if (null != result) {
                fbFriendsSuccess = true;
            }
        }

        if (fbFriendsSuccess) {
            CSyncHelper.increaseSuccesses (syncResult);
            // The Graph result is not a Retrofit response, so a success wrapping an empty Object
            // tells callers that expect a Response that the sync worked.
            return Response.success (new Object ());
        }
        else {
            CSyncHelper.increaseIoExceptions (syncResult);
            return null;
        }
    }

    @Override
    public boolean isRepeatable () {
        return true;
    }
}
