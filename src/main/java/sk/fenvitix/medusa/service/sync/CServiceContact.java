package sk.fenvitix.medusa.service.sync;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;

import javax.inject.Inject;

import retrofit2.Response;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.converter.CConverterDateTime;
import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.CContact;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusacard.client.mobile.model.CCSContact;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetContactResponse;

/**
 * Service that coordinates updates of all changes in {@link CContact} a {@link CPicture}
 */
public class CServiceContact extends IntentService
{

	private static final String KEY_BROADCAST_INTENT_SERVICE_CONTACT = "KEY_BROADCAST_INTENT_SERVICE_CONTACT";
	private static final String TAG = CServiceContact.class.getSimpleName();

	@Inject CDatabaseHelper mDbHelper;

	@Inject CRestAdapterMc mRestAdapter;

	/**
	 * Default constructor
	 */
	public CServiceContact()
	{
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Log.d(TAG, "onHandleIntent() " + intent);

		// check application from context
		Application app = getApplication();
		// Injection needs the CApplication component; under any other Application the intent is
		// dropped silently.
		if ( app == null || !( app instanceof CApplication ) ) { return; }
		( (CApplication)app ).getComponent().inject(this);

		Log.d(TAG, "Synchronization Contact from Last Update");

		// read config from database
		try
		{
			CMedusaConfig config = mDbHelper.queryMedusaConfig();
			// Without a stored config there is no last update date to query from, so nothing is
			// synced.
			if ( config == null ) { return; }

			// read last updated date
			final Date lastUpdatedDate = config.getLastUpdateContact();
			Log.d(TAG, "Contact was last updated for Date: " + lastUpdatedDate);

			// perform REST call to Medusa Cloud
			final Response<CGetContactResponse> response = mRestAdapter.getMedusaApi().getContact(CRestAdapterMc.DateWrapper.getDate(lastUpdatedDate))
					.execute();
			Log.d(TAG, "Contact response " + response);

			// test response
			if ( response != null && response.body() != null )
			{
				// read contact
				CCSContact contactData = response.body().getData();
				if ( contactData != null )
				{
					// read last updated date
					final Date contactLastUpdated = CConverterDateTime.fromDateTime(contactData.getLastUpdate());
					Log.d(TAG, "Contact is updated for Date: " + contactLastUpdated);

					// load contact and picture
					CContact contactToSave = CConverter.fromClient(contactData,
							mDbHelper.queryForId(Long.valueOf(CContact.DEFAULT_ID), CContact.class));

					// save to database
					mDbHelper.callInTransactionCreateOrUpdateItem(contactToSave);

					// save contact picture to database
					mDbHelper.callInTransactionCreateOrUpdateItem(contactToSave.getPicture());

					// save contact address to database
					mDbHelper.callInTransactionCreateOrUpdateItem(contactToSave.getAddress());

					// update last update date for Contact
					mDbHelper.updateItemColumn(config, "c_last_update_contact", contactLastUpdated);

					// notify data changed
					mDbHelper.notifyChange(CContact.class);
					mDbHelper.notifyChange(CAddress.class);
					mDbHelper.notifyChange(CPicture.class);
					mDbHelper.notifyChange(CMedusaConfig.class);
				}
			}
		}
		catch (SQLException e)
		{
			Log.e(TAG, "", e);
		}
		catch (IOException e)
		{
			Log.e(TAG, "", e);
		}
	}

	/**
	 * Start this service
	 * @param context
	 */
	public static void startActivity(Activity context)
	{
		// set intent and start this service
		Intent serviceIntent = new Intent(context, CServiceContact.class);
		serviceIntent.setAction(KEY_BROADCAST_INTENT_SERVICE_CONTACT);
		context.startService(serviceIntent);
	}

}
