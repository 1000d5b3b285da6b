package sk.fenvitix.sequoia.integration.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.Serializable;
import java.sql.SQLException;

import retrofit2.Response;

/**
 * Abstract super class for next Sync Adapter implementation in project. It will handle most of possible exceptions, and it will send right broadcast to let UI know, what really happens in
 * Sync Adapter time.
 */
public class CSyncAdapter extends AbstractThreadedSyncAdapter
{

	/** The Constant TAG. */
    @SuppressWarnings("WeakerAccess")
	public final static String TAG = "CSyncAdapter";
	/** Parent Context. */
	private final Context context;
	/**The Content Resolver. */
	private final ContentResolver contentResolver;

	/**
	 * Instantiates a new c sync adapter.
	 *
	 * @param context
	 *            the context
	 * @param autoInitialize
	 *            the auto initialize
	 */
	public CSyncAdapter(Context context, boolean autoInitialize)
	{
		super(context, autoInitialize);
		this.context = context;
		this.contentResolver = context.getContentResolver();
	}

	/**
	 * Instantiates a new c sync adapter.
	 *
	 * @param context
	 *            the context
	 * @param autoInitialize
	 *            the auto initialize
	 * @param allowParallelSyncs
	 *            the allow parallel syncs
	 */
	public CSyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs)
	{
		super(context, autoInitialize, allowParallelSyncs);
		this.context = context;
		this.contentResolver = context.getContentResolver();
	}

	@Override
	public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient contentProviderClient, SyncResult syncResult)
	{
        // Assumes the account is not null. A null account would throw here, before the try block.
        Log.d(TAG, "onPerformSync for account[" + account.name + "]");
        ASyncCommand syncCommand = null;

        try
        {
            if (bundle == null)
            {
                Log.d(TAG, "onPerformSync Bundle is null");
                // A sync without extras, such as one the system starts on its own, runs no
                // command.
                return;
            }

            syncCommand = newInstanceFromBundle(bundle);
            if (syncCommand != null)
            {
                Response response = syncCommand.sync(context, contentResolver, contentProviderClient, syncResult);
                // handling API error
                if (response != null && !response.isSuccessful())
                {
                    needRepeatSyncCommand(syncCommand, syncResult);
                    Serializable error = parseApiError(response);
                    sendSyncEndBroadcastError(error);
                    Log.e(TAG, "Api Error");
                }
                // handling network error
                else if (response == null)
                {
                    needRepeatSyncCommand(syncCommand, syncResult);
                    sendSyncEndBroadcastError(null);
                    Log.e(TAG, "Network Error");
                }
            }
            else
            {
                Log.d(TAG, "onPerformSync SyncCommand is null");
            }
        }
        catch (SQLException e)
        {
            // A SQLException is logged only. It is never counted as a failure, so the sync is not
            // retried.
            Log.e(TAG, "SQLException", e);
        }
        catch (Exception e)
        {
			// syncCommand may still be null here if creating it failed; needRepeatSyncCommand
			// handles that.
			needRepeatSyncCommand(syncCommand, syncResult);
            Log.e(TAG, "Exception", e);
        }
	}

    /**
     * Extension method for create ASyncCommand from bundle. Override this method if you have your own logic
     *
     * @param bundle Bundle
     * @return A command from the bundle
     */
    protected ASyncCommand newInstanceFromBundle(Bundle bundle)
    {
        return ASyncCommand.newInstanceFromBundle(bundle);
    }

    /**
     * Do increase Exception count if sync command is Repeatable. Repeatable mean, that command fails, but can be run next time.
     *
     * @param syncCommand ASyncCommand
     * @param syncResult  SyncResult
     */
    private void needRepeatSyncCommand(ASyncCommand syncCommand, SyncResult syncResult)
	{
		if (syncCommand != null && syncCommand.isRepeatable())
        {
			// Raising numIoExceptions makes the sync framework treat this run as a soft error and
			// reschedule it with backoff.
			CSyncHelper.increaseIoExceptions(syncResult);
		}
	}

	/**
	 * Send Intent Broadcast to let know that occurred error.
	 */
	private void sendSyncEndBroadcastError(@Nullable Serializable object)
	{
		Intent intent = new Intent(ASyncCommand.KEY_BROADCAST_INTENT);
		// The error extra is a boolean here, unlike the Bundle that ASyncCommand.sendBroadcast
		// puts under the same key.
		intent.putExtra(ASyncCommand.KEY_BROADCAST_ERROR, true);
        if (object != null)
        {
            intent.putExtra(ASyncCommand.KEY_BROADCAST_ERROR_OBJECT, object);
        }
		context.sendBroadcast(intent);
	}

    /**
     * Extension method for intercept the api error included in the response.
     * Override this method if you want to send parsed error to client
     *
     * @param errorResponse the error response
     */
    protected Serializable parseApiError(Response<?> errorResponse)
    {
        return null;
    }
}
