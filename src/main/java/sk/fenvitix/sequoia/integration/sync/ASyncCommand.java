package sk.fenvitix.sequoia.integration.sync;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Class that represents logic, which will be run in sync time. Provide serialization to bundle.
 */
public abstract class ASyncCommand
{
	/** The Constant TAG. */
	public static final String TAG = "CSyncCommand";

	/** The Constant BUNDLE_CLASS_NAME. */
	protected static final String KEY_BUNDLE_CLASS_NAME = "BUNDLE_CLASS_NAME";

	/** The Constant KEY_BROADCAST_INTENT. */
	public static final String KEY_BROADCAST_INTENT = "KEY_BROADCAST_INTENT";

	/** The Constant KEY_BROADCAST_ERROR. */
	public static final String KEY_BROADCAST_ERROR = "KEY_BROADCAST_ERROR";

	/** The Constant KEY_BROADCAST_DATA. */
	public static final String KEY_BROADCAST_DATA = "KEY_BROADCAST_DATA";

	/** The Constant KEY_BROADCAST_ERROR_OBJECT. */
	public static final String KEY_BROADCAST_ERROR_OBJECT = "KEY_BROADCAST_ERROR_OBJECT";

	/**
	 * Instantiates a new c sync command.
	 */
	public ASyncCommand()
	{
		// default empty constructor for deserialization purposes
	}

	/**
	 * Instantiates a new c sync command.
	 *
	 * @param bundle
	 *            the bundle
	 */
	public ASyncCommand(Bundle bundle)
	{
		// This calls an abstract method from the constructor, so subclass fields are not
		// initialized yet when it runs.
		loadParametersFromBundle(bundle);
	}

	/**
	 * New instance from bundle.
	 *
	 * @param bundle
	 *            the bundle
	 * @return the command
	 */
	@Nullable
	public static ASyncCommand newInstanceFromBundle(Bundle bundle)
	{
		// Stays null when the class name is missing, cannot be loaded or cannot be instantiated,
		// so callers must check for null.
		ASyncCommand command = null;

		try
		{
			Class<ASyncCommand> clazz = getClass(bundle);
			if (clazz != null)
			{
				// Needs an accessible no-argument constructor in the concrete subclass; without
				// one this throws and the method returns null.
				command = clazz.newInstance();
				// Parameters are loaded after construction, not by the bundle constructor.
				command.loadParametersFromBundle(bundle);
			}
		} catch (InstantiationException e)
		{
            Log.e(TAG, "InstantiationException", e);
		} catch (IllegalAccessException e)
		{
            Log.e(TAG, "IllegalAccessException: ", e);
		}

		return command;
	}

	/**
	 * Gets the class.
	 *
	 * @param bundle
	 *            the bundle
	 * @return the class
	 */
	private static <T extends ASyncCommand> Class<T> getClass(Bundle bundle)
	{
		Class<T> clazz = null;

		try
		{
			// Class.forName throws NullPointerException rather than ClassNotFoundException when
			// the bundle has no class name, and that exception is not caught here.
			clazz = (Class<T>) Class.forName(getClassName(bundle));
		} catch (ClassNotFoundException e)
		{
            Log.e(TAG, "ClassNotFoundException", e);
		}
		return clazz;
	}

	/**
	 * Gets the class name.
	 *
	 * @param bundle
	 *            the bundle
	 * @return the class name
	 */
	public static String getClassName(@NonNull Bundle bundle)
	{
		return bundle.getString(KEY_BUNDLE_CLASS_NAME);
	}

	/**
	 * Put into bundle.
	 *
	 * @param bundle
	 *            the bundle
	 */
	public void putIntoBundle(Bundle bundle)
	{
		// The fully qualified runtime class name is stored so that newInstanceFromBundle can
		// rebuild the same subclass from the bundle.
		bundle.putString(KEY_BUNDLE_CLASS_NAME, this.getClass().getName());
		// Sync parameters are written before the other parameters, so if both use the same key,
		// the later value wins.
		putSyncParametersIntoBundle(bundle);
		putParametersIntoBundle(bundle);
	}

    /**
     * The sync method. This is where you receive the sync data and parse them to the database. This method can throw any exceptions and it will be handled by CSyncAdapter accordingly.
     *
     * @param context Context of android application
     * @param contentResolver ContentResolver of android application
     * @param contentProviderClient ContentProviderClient for Sync Adapter
     * @param syncResult SyncResult of SyncAdapter
     * @return Return Response from Server
     * @throws Exception In case of any error
     * @see CSyncAdapter
     */
	public abstract Response sync(Context context, ContentResolver contentResolver, ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception;

	/**
	 * Send broadcast from {@link #sync(Context, ContentResolver, ContentProviderClient, SyncResult)}.
	 *
	 * @param context           the context
	 * @param data              the data
	 * @param errorBundle       the error bundle
	 */
	protected void sendBroadcast(Context context, Bundle data, Bundle errorBundle)
	{
		Intent intent = new Intent(KEY_BROADCAST_INTENT);
		if (errorBundle != null)
		{
			// The error extra holds a Bundle here, while CSyncAdapter puts a boolean under the
			// same key, so receivers must handle both types.
			intent.putExtra(KEY_BROADCAST_ERROR, errorBundle);
		}
		if (data != null)
		{
			intent.putExtra(KEY_BROADCAST_DATA, data);
		}
		context.sendBroadcast(intent);
	}

    /**
	 * Send broadcast from {@link #sync(Context, ContentResolver, ContentProviderClient, SyncResult)}.
	 *
	 * @param context           the context
	 * @param intentAction      the action of intent
	 * @param data              the data
	 * @param errorBundle       the error bundle
	 */
	protected void sendBroadcast(Context context, String intentAction, Bundle data, Bundle errorBundle)
	{
		Intent intent = new Intent(intentAction);
		if (errorBundle != null)
		{
			intent.putExtra(KEY_BROADCAST_ERROR, errorBundle);
		}
		if (data != null)
		{
			intent.putExtra(KEY_BROADCAST_DATA, data);
		}
		context.sendBroadcast(intent);
	}

	/**
	 * Load params from intent bundle, for identify the wanted sync action.
	 *
	 * @param bundle            the bundle
	 */
	public abstract void loadParametersFromBundle(Bundle bundle);

	/**
	 * Put into bundle necessary parameters to identify sync action.
	 *
	 * @param intentBundle
	 *            the intent bundle
	 */
	protected abstract void putParametersIntoBundle(Bundle intentBundle);

	/**
	 * Put into bundle necessary sync parameters (for retrieving data from database or API).
	 *
	 * @param syncBundle
	 *            the sync bundle
	 */
	protected abstract void putSyncParametersIntoBundle(Bundle syncBundle);

    /**
     * @return true if command will be repeated if its fails, otherwise false
     */
	public boolean isRepeatable()
	{
		// By default a failure is not counted as an IO exception, so the sync framework is not
		// asked to retry.
		return false;
	}

	/**
	 * Extension method for intercept the api error included in the response.
	 *
	 * @param errorResponse the error response
	 */
	protected <T> void handleApiError(Response<T> errorResponse)
	{
	}

	/**
	 * Execute Call and handle Error.
	 *
	 * @param <T>          the generic type
	 * @param call         the call
	 * @return Response data
	 */
	@Nullable
	protected <T> Response<T> executeAndHandleErrors(Call<T> call)
	{
		Response<T> response = null;
		try
		{
			// execute() runs the call synchronously, so this must not be called on the main
			// thread.
			response = call.execute();
			if (response.isSuccessful())
			{
				// Callers get null for both an API error and a network error; the two cases are
				// told apart only through the hook methods.
				return response;
			}
			else
			{
				handleApiError(response);
			}
		}
		catch (IOException e)
		{
			Log.e(TAG, "executeAndHandleErrors with IOException", e);
			handleNetworkError();
		}
		return null;
	}

	/**
	 * Extension method for intercept the network error.
	 */
	protected void handleNetworkError()
	{
	}

    /**
     * Extension method for intercept the api error included in the response.
     * Override this method if you want to send parsed API error as Serializable object to broadcast receiver
     *
     * @param errorResponse the error response
     */
    protected Object parseApiError(Response<?> errorResponse)
    {
        return null;
    }

}
