/*
 * Login screen that hosts CFragmentLogin, sends the entered credentials to CServiceLogin and waits
 * for a local broadcast with the result. The receiver, registered only while resumed, passes
 * status and token to authenticationFinished, which dismisses the progress dialog and shows an
 * error dialog or calls finishActivity. On success finishActivity adds the Android account and its
 * auth token, gives the result to the account authenticator provider, starts automatic sync, opens
 * the main and Facebook screens unless opened from settings, finishes, and queues the sync
 * commands. When an account already exists at start, the activity finishes at once because only
 * one account is allowed.
 */
package sk.fenvitix.medusa.ui.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.service.authenticator.CAccountAuthenticatorProvider;
import sk.fenvitix.medusa.service.authenticator.CServiceLogin;
import sk.fenvitix.medusa.service.pnp.command.CSyncCmdPnpRegistration;
import sk.fenvitix.medusa.service.sync.CServiceContact;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetAccountData;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetBadges;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetCard;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetDashboardPictures;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetEvents;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetMessages;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetOffers;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetOperations;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetTours;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetUserData;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetVouchers;
import sk.fenvitix.medusa.ui.accountauthenticator.ILoginTaskCallbacks;
import sk.fenvitix.medusa.ui.fragment.CFragmentLogin;
import sk.fenvitix.sequoia.ui.dialog.CDialogOpener;

/**
 * Class for user login to this application.
 */
public class CActivityLogin extends AActivityToolbar implements ILoginTaskCallbacks {

    // region Constants
    public static final String TAG = CActivityLogin.class.getSimpleName();

    /**
     * Boolean extra; when true an existing account gives a toast instead of opening the main
     * screen, and a successful login opens no further screens.
     */
    public static final String PARAM_START_FROM_SETTING = "sk.fenvitix.medusa.PARAM_START_FROM_SETTING";
    /**
     * These keys carry the credentials from authenticateUser to CServiceLogin.
     */
    public static final String KEY_EMAIL = "sk.fenvitix.medusa.KEY_EMAIL";
    public static final String KEY_PASSWORD = "sk.fenvitix.medusa.KEY_PASSWORD";
    /**
     * Dialog fragment tags: role and server errors share TAG_ERROR_DIALOG, while the
     * wrong-password dialog uses TAG_LOGIN_BAD.
     */
    public static final String TAG_ERROR_DIALOG = "sk.fenvitix.medusa.TAG_ERROR_DIALOG";
    public static final String TAG_PROGRESS_DIALOG = "sk.fenvitix.medusa.TAG_PROGRESS_DIALOG";
    public static final String TAG_LOGIN_BAD = "sk.fenvitix.medusa.TAG_LOGIN_BAD";
    // endregion

    // region Fields
    private boolean mIsStartFromSetting;
    /**
     * Protected and created in onCreate only when still null, so a value set earlier is kept;
     * finish null-checks it.
     */
    protected CAccountAuthenticatorProvider mAccAuthProvider;
    private AccountManager mAccountManager;
    private String mAccountType;
    private String mAuthTokenType;
    /**
     * mUsername is kept from authenticateUser until success, where it becomes the account name.
     */
    private String mUsername;
    private String mPassword;

    // endregion

    // region Constructors
    public CActivityLogin() {
        mIsStartFromSetting = false;
    }

    /**
     * Simply start this Activity in a new cleared task.
     *
     * @param context the actual context
     */
    public static void startActivity(final Context context) {
        Intent intent = new Intent(context, CActivityLogin.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so login becomes
        // the only screen, for example after sign-out.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
    // endregion

    // region Override methods

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning false means no options menu is shown on this screen.
        return false;
    }

    /**
     * Nothing is injected here; the authenticator provider is created by hand in onCreate.
     */
    @Override
    protected void injectComponent() {

    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // initialize account authenticator
        if (mAccAuthProvider == null) {
            mAccAuthProvider = new CAccountAuthenticatorProvider();
        }

        // The provider receives the saved bundle and this activity before anything else uses it.
        mAccAuthProvider.onCreate(bundle, this);

        // obtain params from intent
        mIsStartFromSetting = getIntent().getBooleanExtra(PARAM_START_FROM_SETTING, false);

        Log.d(TAG, "onCreate() startFromSetting: " + mIsStartFromSetting);

        // get info about account type and auth token
        mAccountType = getString(R.string.account_type);
        // Both type strings come from resources and are used later for the account and its token.
        mAuthTokenType = getString(R.string.auth_token_type);

        // initialize account manager
        mAccountManager = AccountManager.get(this);

        // if account already exist
        if (CSyncHelperMedusa.hasAccount(this)) {
            // only one account allowed
            if (mIsStartFromSetting) {
                // true that if login fragment is shown from setting menu
                showToastOnlyOneAccount();
            } else {
                // With no settings flag, a user who already has an account goes straight to the
                // main screen.
                CActivityMain.startActivity(this);
            }

            // finish() only schedules closing; the contact service start and fragment switch below
            // still run.
            finish();
        }

        //start contact service
        CServiceContact.startActivity(this);

        // add fragment to layout
        switchContent(new CFragmentLogin(), CFragmentLogin.TAG, false);
    }

    private void showToastOnlyOneAccount() {
        Toast toast = Toast.makeText(this, R.string.toast_only_one_account, Toast.LENGTH_LONG);
        // The null check guards the show call.
        if (toast != null) {
            toast.show();
        }
    }

    @Override
    public void finish() {
        // The provider gets its finish call before the activity closes; the null check covers
        // finish running before onCreate created it.
        if (mAccAuthProvider != null) {
            mAccAuthProvider.finish();
        }

        super.finish();
    }

    // endregion

    // region ILoginTaskCallbacks

    @Override
    public void authenticateUser(final String email, final String password) {

        mUsername = email;
        mPassword = password;

        // start login intent service
        Intent intent = new Intent(this, CServiceLogin.class);
        // The action equals the filter registered in onResume.
        intent.setAction("sk.fenvitix.medusa.KEY_BROADCAST_INTENT_SERVICE_LOGIN");
        intent.putExtra(KEY_EMAIL, email);
        intent.putExtra(KEY_PASSWORD, password);
        startService(intent);

        // show progress dialog
        CDialogOpener.showProgressDialog(this, TAG_PROGRESS_DIALOG, "", getString(R.string.dialog_login_progress));
    }

    @Override
    public void authenticationFinished(final int loginStatus, final String authtoken) {

        // The progress dialog is dismissed for every status; an unknown status then does nothing
        // more.
        CDialogOpener.dismissDialog(this, TAG_PROGRESS_DIALOG);

        switch (loginStatus) {
            case LOGIN_SUCCESS:
                finishActivity(authtoken);
                break;
            case LOGIN_WRONG_USERNAME_OR_PASSWORD:
                //wrong password
                CDialogOpener.showErrorDialogWithoutNegativeButton(this, TAG_LOGIN_BAD, getString(R.string.dialog_login_error_title), getString(R.string.dialog_login_pswd_error));
                break;
            case LOGIN_WRONG_ROLE:
                //wrong user role
                CDialogOpener.showErrorDialogWithoutNegativeButton(this, TAG_ERROR_DIALOG, getString(R.string.dialog_login_error_title), getString(R.string.dialog_login_role_error));
                break;
            case LOGIN_SERVER_ERROR:
                //server error
                CDialogOpener.showErrorDialogWithoutNegativeButton(this, TAG_ERROR_DIALOG, getString(R.string.dialog_login_error_title), getString(R.string.dialog_login_server_error));
                break;
            default:
                break;
        }
    }
    // endregion

    private void finishActivity(final String authtoken) {
        // create new account
        Account account = new Account(mUsername, mAccountType);
        // The account is added with null password and null user data, so the password is not
        // stored in AccountManager; only the token is.
        mAccountManager.addAccountExplicitly(account, null, null);

        // set authtoken for account
        mAccountManager.setAuthToken(account, mAuthTokenType, authtoken);

        // create data for account authenticator
        final Intent data = new Intent();
        data.putExtra(AccountManager.KEY_ACCOUNT_NAME, mUsername);
        data.putExtra(AccountManager.KEY_ACCOUNT_TYPE, mAccountType);
        data.putExtra(AccountManager.KEY_AUTHTOKEN, authtoken);

        // The bundle holds account name, type and token, the same extras set on the result intent.
        mAccAuthProvider.setAccountAuthenticatorResult(data.getExtras());

        //setup succeeded
        CSyncHelperMedusa.startAutomaticSyncForAccount(account);
        setResult(RESULT_OK, data);

        // Example: after a fresh start the main screen opens with the Facebook screen above it;
        // from settings the activity only returns to its caller.
        if (!mIsStartFromSetting) {
            CActivityMain.startActivity(this);
            CActivityFacebook.startActivity(this);
        }

        finish();

        // The sync requests are made after finish(), which works because finish only schedules
        // closing.
        syncNextData();
    }

    // request sync of the remaining user data
    private void syncNextData() {
        // Twelve separate manual sync requests, push registration first, then user, account and
        // card data before the remaining content.
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdPnpRegistration());
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetUserData());
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetAccountData());
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetCard());
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetOperations());
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetBadges());
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetEvents());
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetMessages());
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetVouchers());
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetOffers());
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetTours());
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetDashboardPictures());
    }

    @Override
    public void onBackPressed() {
        // The caller sees RESULT_CANCELED when the user backs out.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The receiver exists only between onResume and onPause, so a result broadcast sent while
        // paused is not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("sk.fenvitix.medusa.KEY_BROADCAST_INTENT_SERVICE_LOGIN"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Boolean networkError = intent.getBooleanExtra("sk.fenvitix.medusa.KEY_BROADCAST_NETWORK_ERROR", false);
            // A missing status extra defaults to LOGIN_SERVER_ERROR, so an incomplete broadcast
            // shows the server error dialog; networkError is only logged.
            Integer status = intent.getIntExtra("sk.fenvitix.medusa.KEY_BROADCAST_LOGIN_STATUS", LOGIN_SERVER_ERROR);
            String authtoken = intent.getStringExtra("sk.fenvitix.medusa.KEY_BROADCAST_AUTHTOKEN");

            // Logs whether a token arrived, not the token itself.
            Log.d("receiver", "Got authToken: " + (authtoken != null) + " networkError: " + networkError + " status: " + status);

            authenticationFinished(status, authtoken);
        }
    };

    @Override
    protected int getLayoutResource() {
        // A generic toolbar layout; the login form comes from the fragment added in onCreate.
        return R.layout.activity_with_toolbar;
    }
}
