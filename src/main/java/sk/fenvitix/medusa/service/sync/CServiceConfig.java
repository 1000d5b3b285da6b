package sk.fenvitix.medusa.service.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.util.Log;

import java.sql.SQLException;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdPostStatLaunch;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdPostStatSection;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdPostStatTour;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderConfig;
import sk.fenvitix.medusa.ui.asynctask.CAsyncUserLogout;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * Service that coordinates updates of all changes in {@link CMedusaConfig}
 */
public class CServiceConfig extends Service
{
	private static final String TAG = CServiceConfig.class.getSimpleName();

	@Inject CFacebookManager mFbMgr;

	@Inject CDatabaseHelper mDbHelper;


	/**
	 * Configuration data from loader
	 */
	private CRowHolderConfig mRowHolder;

	/**
	 * Manager for Loaders that handle Medusa Config change
	 */
	private CLoaderManager mLoaderManagerConfig;

	/**
	 * Account listener to this Medusa App
	 */
	private OnAccountsUpdateListener mOnAccountsUpdateListener;


	/**
	 * REST adapter whose auth token follows MedusaConfig
	 */
	@Inject CRestAdapterMc mRestAdapter;






	@Override
	public void onCreate()
	{
		Log.d(TAG, "onCreate()");
		( (CApplication)getApplicationContext() ).getComponent().inject(this);

		// add account listener
		addAccountListener();

		// set up row holder
		mRowHolder = new CRowHolderConfig();

		/*
		 * Loader Manager on MedusaConfig CURSOR
		 */
		mLoaderManagerConfig = new CLoaderManager.CLoaderManagerBuilder(CUriHolder.getUriForClass(CMedusaConfig.class), CConstant.KEY_LOADER_CONFIG_SERVICE,
				getApplicationContext(), new IOnLoadData<Cursor>()
		{
			@Override
			public void onLoadData(Cursor data)
			{
				Log.d(TAG, "onLoadData() MedusaConfig");
				// load data from cursor
				if ( data != null && data.moveToFirst() )
				{
					// load
					mRowHolder.loadColumnIndexesFromCursor(data);
					mRowHolder.loadDataFromCursor(data);

					// update auth token in RestAdapter
					String token = mRowHolder.valueAuthToken;
					// The token is pushed to the REST adapter on every load, before the user id
					// check, so even an invalid config clears or replaces the old token.
					mRestAdapter.setToken(token);
					Log.d(TAG, "update token in CRestAdapterMC");

					// test valid values of auth token and user id
					if ( mRowHolder.valueUserServerId == null || mRowHolder.valueUserServerId == CConstant.KEY_INVALID_ID )
					{
						Log.d(TAG, "invalid userServerId: " + mRowHolder.valueUserServerId);
						// log out if there is still account
						if ( CSyncHelperMedusa.hasAccount(getApplicationContext()) )
						{
							Log.d(TAG, "remove Medusa Account from Accounts");
							new CAsyncUserLogout(CServiceConfig.this).execute();
						}
					}
				}
			}
		} ).setProjection(CRowHolderConfig.projection).setSelection("t_medusa_config._id =? ")
				.setSelectionArgs(new String[] { String.valueOf(CMedusaConfig.DEFAULT_ID) }).build();
		// start loader
		mLoaderManagerConfig.startLoader();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Log.d(TAG, "onStartCommand()");
		// START_STICKY asks the system to recreate the service after it is killed, so the config
		// loader and account listener come back.
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		Log.d(TAG, "onDestroy()");
		// remove account listener
		removeAccountListener();

		// unbind loader
		mLoaderManagerConfig.unbind();
		// Cleared after unbind so the loader manager is not used again after destroy.
		mLoaderManagerConfig = null;
	}


	@Override
	public IBinder onBind(Intent intent)
	{
		// not used
		return null;
	}

	/*
	 * 
	 * OnAccountListener
	 */
	private void addAccountListener()
	{
		// Dropping any earlier listener first keeps a repeated call from registering two
		// listeners.
		removeAccountListener();

		final String accountType = getString(R.string.account_type);

		mOnAccountsUpdateListener = new OnAccountsUpdateListener()
		{
			@Override
			public void onAccountsUpdated(Account[] accounts)
			{
				Log.d(TAG, "onAccountsUpdated accounts: " + accounts);

				boolean accountPresent = false;
				if ( accounts != null )
				{
					for ( Account account : accounts )
					{
						// Only accounts of this app's type count; any other account types in the
						// list are ignored.
						if ( accountType.equals(account.type) )
						{
							// account is present 
							accountPresent = true;
							onCreateAccount();
							break;

						}
					}
				}
				// Also reached when the array is null or empty, which clears the local data.
				if ( !accountPresent )
				{
					// account removed
					onRemoveAccount();
				}
			}
		};
		// Passing false means the listener is not called at once with the current accounts, only
		// on later changes.
		AccountManager.get(this).addOnAccountsUpdatedListener(mOnAccountsUpdateListener, null, false);
	}


	/**
	 * Remove AccountManager listener
	 */
	private void removeAccountListener()
	{
		// unregister account listener
		if ( mOnAccountsUpdateListener != null )
		{
			AccountManager.get(this).removeOnAccountsUpdatedListener(mOnAccountsUpdateListener);
			mOnAccountsUpdateListener = null;
		}
	}

	/**
	 * On Account Created - enable Sync
	 */
	private void onCreateAccount()
	{
		Log.d(TAG, "onCreateAccount()");

		// daily update
		CSyncHelperMedusa.requestManualPeriodicSync(this, new CSyncCmdPostStatLaunch(), CConstant.SYNC_STATISTIC_PERIODIC_TIME_SECONDS);
		CSyncHelperMedusa.requestManualPeriodicSync(this, new CSyncCmdPostStatSection(), CConstant.SYNC_STATISTIC_PERIODIC_TIME_SECONDS);
		CSyncHelperMedusa.requestManualPeriodicSync(this, new CSyncCmdPostStatTour(), CConstant.SYNC_STATISTIC_PERIODIC_TIME_SECONDS);
	}

	/**
	 * On account removal, logout and clear database
	 */
	private void onRemoveAccount()
	{
		Log.d(TAG, "onRemoveAccount()");

		// The Facebook logout runs before the database is cleared; an SQLException in the clear
		// skips the change notification.
		try
		{
			// logout from FB
			mFbMgr.logoutUser();

			// clear all data
			mDbHelper.clearDatabase();
			mDbHelper.notifyChangeAll();
		}
		catch (SQLException e)
		{
			Log.e(TAG, "DB error: " + e.getMessage());
		}

	}
}
