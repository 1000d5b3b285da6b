/*
 * Sends a single points transfer from the signed-in user's card to a recipient card and reports
 * the outcome through a status broadcast. The amount and recipient come from the two-argument
 * constructor or from a Bundle; putParametersIntoBundle and loadParametersFromBundle use the same
 * two keys, so the command survives a Bundle round trip. sync needs a valid setup, then walks
 * user, account and card to get the sender number, and each missing link broadcasts an error and
 * counts an I/O exception. On an HTTP 500 the handleApiError override stores a parsed server error
 * code in mErrorResponse, and sync broadcasts that code when the call's response is null.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import retrofit2.Response;

import sk.fenvitix.medusa.model.domain.CMedusaAccount;
import sk.fenvitix.medusa.model.domain.CMedusaCard;
import sk.fenvitix.medusacard.base.model.exception.EErrorResponse;
import sk.fenvitix.medusacard.client.mobile.model.CCSError;
import sk.fenvitix.medusacard.client.mobile.model.request.CTransferPointsRequest;
import sk.fenvitix.medusacard.client.web.model.response.CErrorResponse;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

/**
 * Posts a points transfer from the user's card to the WS
 * and broadcasts the transfer status.
 */
public class CSyncCmdPostTransferPoints extends CSyncCmd
{
    public static final String TAG = "CSyncCmdPostTransferPoints";
    public static final String CODE = "CSyncCmdPostTransferPoints";

    /**
     * Bundle keys for the two command parameters; shared by putParametersIntoBundle and
     * loadParametersFromBundle.
     */
    public static final String BUNDLE_KEY_POINTS_COUNT = "BUNDLE_KEY_POINTS_COUNT";
    public static final String BUNDLE_KEY_RECIPIENT_CARD_NUMBER = "BUNDLE_KEY_RECIPIENT_CARD_NUMBER";

    //command parameters
    private long mPointsCount = -1;
    private String mRecipientCardNumber = "";
    /**
     * Written only by handleApiError; stays null when no recognised server error code was seen.
     */
    private EErrorResponse mErrorResponse = null;

    public CSyncCmdPostTransferPoints()
    {
        super();
    }

    public CSyncCmdPostTransferPoints(long pointsCount, String recipientCardNumber)
    {
        super();
        mPointsCount = pointsCount;
        mRecipientCardNumber = recipientCardNumber;
    }

    public CSyncCmdPostTransferPoints(Bundle bundle)
    {
        super(bundle);
    }

    /**
     * Defines whether the sync is repeatable. A points transfer is executed only once.
     *
     * @return false
     */
    @Override
    public boolean isRepeatable()
    {
        return false;
    }

    @Override
    protected void putSyncParametersIntoBundle(Bundle bundle)
    {
        // Expedited, unlike the statistic uploads, so the transfer is requested to run without
        // deferral.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
    }

    @Override public void loadParametersFromBundle(Bundle bundle)
    {
        super.loadParametersFromBundle(bundle);

        // Missing keys fall back to the field defaults, for example an empty Bundle gives -1
        // points and an empty recipient.
        mPointsCount = bundle.getLong(BUNDLE_KEY_POINTS_COUNT, -1);
        mRecipientCardNumber = bundle.getString(BUNDLE_KEY_RECIPIENT_CARD_NUMBER, "");
    }

    /**
     * Keys mirror loadParametersFromBundle; renaming one side alone would drop the parameters on
     * the round trip.
     */
    @Override public void putParametersIntoBundle(Bundle bundle)
    {
        super.putParametersIntoBundle(bundle);
        bundle.putLong(BUNDLE_KEY_POINTS_COUNT, mPointsCount);
        bundle.putString(BUNDLE_KEY_RECIPIENT_CARD_NUMBER, mRecipientCardNumber);
    }

    @Override
    public Response sync(Context context, ContentResolver resolver, ContentProviderClient provider, SyncResult syncResult) throws Exception
    {
        super.sync(context, resolver, provider, syncResult);

        //check if existing valid setup
        CSetup setup = queryAndValidConfig();
        if (!setup.isValid())
        {
            CSyncHelper.increaseIoExceptions(syncResult);
            return null;
        }

        // Account, card and card number are checked in turn; each missing link logs, broadcasts an
        // error code and ends the run with an I/O exception count.
        CMedusaAccount account = setup.mUser.getMedusaAccount();
        if (account == null)
        {
            Log.e(TAG, "Invalid CMedusaAccount for CUser" + setup.mUser);
            sendBroadcastError(context, EErrorResponse.RECIPIENT_CARD_NOT_FOUND);
            CSyncHelper.increaseIoExceptions(syncResult);
            return null;
        }

        CMedusaCard senderCard = account.getMedusaCard();
        if (senderCard == null)
        {
            Log.e(TAG, "Invalid CMedusaCard for CMedusaAccount " + account);
            sendBroadcastError(context, EErrorResponse.RECIPIENT_CARD_NOT_FOUND);
            CSyncHelper.increaseIoExceptions(syncResult);
            return null;
        }

        String senderCardNumber = senderCard.getNumber();
        if (TextUtils.isEmpty(senderCardNumber))
        {
            Log.e(TAG, "Invalid mSenderCardNumber from CMedusaCard " + senderCardNumber);
            sendBroadcastError(context, EErrorResponse.RECIPIENT_CARD_NOT_FOUND);
            CSyncHelper.increaseIoExceptions(syncResult);
            return null;
        }

        // The request combines the stored command parameters with the sender number found above.
        CTransferPointsRequest request = new CTransferPointsRequest();
        request.setPointsCount(mPointsCount);
        request.setRecipientCardNumber(mRecipientCardNumber);
        request.setSenderCardNumber(senderCardNumber);

        //service call itself
        Response transferResponse = executeAndHandleErrors(mRestAdapter.getMedusaApi().transferPoints(request));

        Log.d(TAG, "Response: " + transferResponse);
        if (transferResponse != null)
        {
            // Success uses the same broadcast action as sendBroadcastError but carries no error
            // code.
            sendBroadcast(context, "sk.fenvitix.medusa.KEY_BROADCAST_TRANSFER_POINT_STATUS", new Bundle(), null);
        }
        else
        {
            //error response; a failure without a known error code is answered as a system error
            sendBroadcastError(context, mErrorResponse != null ? mErrorResponse : EErrorResponse.SYSTEM_ERROR);
            CSyncHelper.increaseSuccesses(syncResult);
        }


        CSyncHelper.increaseSuccesses(syncResult);
        return transferResponse;
    }


    /**
     * Runs the base handling first and then looks for a server error code only in HTTP 500
     * responses; any other status leaves mErrorResponse as it was.
     */
    @Override
    protected <T> void handleApiError(Response<T> response)
    {
        super.handleApiError(response);

        if (response != null)
        {
            int responseCode = response.code();
            Log.d(TAG, "Error: response code" + responseCode);

            if (responseCode == 500)
            {
                //specific error need handling in case user does not exist
                CErrorResponse rErrorResponse = mRestAdapter.getErrorUtils().parseError(response);
                if (rErrorResponse != null)
                {
                    CCSError error = rErrorResponse.getError();
                    if (error != null)
                    {
                        Log.d(TAG, "Failed - on response error: "
                                + error + " Code: " + error.getCode());
                        EErrorResponse errorResponse = EErrorResponse.getByCode(error.getCode());
                        // An unrecognised code keeps any earlier value, so sync falls back to
                        // SYSTEM_ERROR only when no code was ever matched.
                        if (errorResponse != null) mErrorResponse = errorResponse;
                    }
                }
            }
        }
    }

    /**
     * Broadcasts the error's code string on the transfer-status action; every failure in sync
     * after the setup check reports through here.
     */
    private void sendBroadcastError(Context context, EErrorResponse errorResponse)
    {
        Bundle bundle = new Bundle();
        bundle.putString("sk.fenvitix.medusa.KEY_BUNDLE_ERROR_RESPONSE", errorResponse.getCode());
        sendBroadcast(context, "sk.fenvitix.medusa.KEY_BROADCAST_TRANSFER_POINT_STATUS", null, bundle);
    }
}
