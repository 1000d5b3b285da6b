/*
 * Base class for the app's background sync commands. sync injects the Dagger-provided database
 * helper, REST adapter and lazy Facebook manager into the instance, so subclasses must call
 * super.sync before they use those fields. Subclasses then call queryAndValidConfig, which reads
 * the stored config, puts its auth token on the REST adapter and loads the active user, and
 * returns a CSetup that says whether the command may go on. The class also supplies the locale
 * code sent to the server and the user-token check applied to server replies, and it passes API
 * and network errors to the REST adapter's error utilities.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import dagger.Lazy;

import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Response;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusacard.client.common.model.ECSLocale;
import sk.fenvitix.sequoia.integration.sync.ASyncCommand;

public abstract class CSyncCmd extends ASyncCommand {
    /**
     * Injected fields stay null until sync runs the component's inject call on this instance.
     */
    @Inject
    protected Lazy<CFacebookManager> mFbManagerLazy;

    @Inject
    protected CDatabaseHelper mDbHelper;

    @Inject
    protected CRestAdapterMc mRestAdapter;

    public CSyncCmd() {
    }

    public CSyncCmd(Bundle bundle) {
        super(bundle);
    }

    @Override
    public Response sync(Context context, ContentResolver contentResolver, ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception {
        // The context is cast straight to CApplication, so sync must be given the application
        // context or the cast throws.
        CApplication application = (CApplication) context;

        application.getComponent().inject(this);

        Log.d("CSyncCommand", "Synchronization from Last Update");

        // Returns null; subclasses call this first and then return the Response of their own REST
        // call.
        return null;
    }

    protected ISyncType getSyncType() {
        // Passes the runtime subclass rather than CSyncCmd, so each command is looked up by its
        // own type.
        return ESyncType.parse(getClass());
    }

    protected final boolean isValidUserToken(String itemUserToken, Long userServerId) {
        Log.d("CSyncCommand", "Validation of userToken: " + itemUserToken + " and userServerId: " + userServerId);

        // Passes only when the token parses as a number equal to the server id, e.g. token "42"
        // with id 42L; a null on either side fails, and a non-numeric token makes Long.parseLong
        // throw out of this method.
        if (itemUserToken == null || userServerId == null || !userServerId.equals(Long.parseLong(itemUserToken))) {
            Log.d("CSyncCommand", "Failed - invalid user token for active user in DB.");

            return false;
        }

        return true;
    }

    protected final boolean isValidAuthToken(String userToken) {
        Log.d("CSyncCommand", "Validation of userToken");

        if (TextUtils.isEmpty(userToken)) {
            Log.d("CSyncCommand", "Failed - invalid userToken.");

            return false;
        }

        // Besides checking the token, this stores it on the shared REST adapter, so later API
        // calls in the same command are authorised with it.
        mRestAdapter.setToken(userToken);

        return true;
    }

    protected final boolean isValidUserServerId(Long userServerId) {
        Log.d("CSyncCommand", "Validation of userServerId: " + userServerId);

        if (userServerId == null || userServerId.equals(CConstant.KEY_INVALID_ID)) {
            Log.d("CSyncCommand", "Failed - not selected active user in config.");

            return false;
        }

        return true;
    }

    protected final boolean isValidUser(CUser domainUser) {
        Log.d("CSyncCommand", "Validation of domainUser: " + domainUser);

        if (domainUser == null) {
            Log.d("CSyncCommand", "Failed - not saved active user in DB.");

            return false;
        }

        return true;
    }

    /**
     * Nothing to store at this level; subclasses call super and then write their own keys.
     */
    @Override
    public void putParametersIntoBundle(Bundle bundle) {

    }

    @Override
    public void loadParametersFromBundle(Bundle bundle) {

    }

    public String getLocale() {
        Locale currentLang = Locale.getDefault();

        if (currentLang != null) {
            // Upper-casing with the locale's own rules turns sk_SK into SK_SK, which is then
            // tested as a prefix against the EN code first and the SK code second; any other
            // locale, or a null default, falls back to EN.
            String locale = currentLang.toString().toUpperCase(currentLang);
            if (locale != null) {
                if (locale.matches(CSyncCmd.getLocalePattern(ECSLocale.EN.getAsString())))
                    return ECSLocale.EN.getAsString();
                if (locale.matches(CSyncCmd.getLocalePattern(ECSLocale.SK.getAsString())))
                    return ECSLocale.SK.getAsString();
            }
        }

        return ECSLocale.EN.getAsString();
    }

    private static String getLocalePattern(String locale) {
        return "^" + locale + ".*";
    }

    @Override
    protected <T> void handleApiError(Response<T> response) {
        mRestAdapter.getErrorUtils().handleApiError(response);
    }

    @Override
    protected void handleNetworkError() {
        mRestAdapter.getErrorUtils().handleNetworkError();
    }

    protected CSetup queryAndValidConfig() throws Exception {
        // The checks run in a fixed order: auth token, then user server id, then the stored user.
        // The first check that fails returns an invalid setup, and the user is looked up only once
        // the id is known to be usable.
        CMedusaConfig config = mDbHelper.queryMedusaConfig();

        Long userServerId = config.getUserServerId();

        Log.d("CSyncCommand", "For userId: " + userServerId);

        if (!isValidAuthToken(config.getUserAuthToken())) {
            return new CSetup(false, config, null, userServerId);
        }

        if (!isValidUserServerId(userServerId)) {
            return new CSetup(false, config, null, userServerId);
        }

        CUser domainUser = mDbHelper.queryForServerId(userServerId, CUser.class);

        if (!isValidUser(domainUser)) {
            return new CSetup(false, config, domainUser, userServerId);
        }

        // A user without a Medusa account is only logged, not marked invalid; commands that need
        // the account must check hasMedusaAccount themselves.
        if (domainUser.getMedusaAccount() == null)
            Log.d("CSyncCommand", "Failed - not saved medusa account for active user in DB.");

        return new CSetup(true, config, domainUser, userServerId);
    }

    /**
     * Result of queryAndValidConfig. When mIsValid is false, mUser may be null, and the flag does
     * not record which check failed.
     */
    protected static class CSetup {
        protected final CMedusaConfig mConfig;
        protected final CUser mUser;
        protected final boolean mIsValid;
        protected final Long mUserServerId;

        public CSetup(boolean isValid, CMedusaConfig config, CUser user, Long userServerId) {
            this.mConfig = config;
            this.mUser = user;
            this.mIsValid = isValid;
            this.mUserServerId = userServerId;
        }

        public boolean isValid() {
            return mIsValid;
        }

        public boolean hasMedusaAccount() {
            return mUser != null && mUser.getMedusaAccount() != null;
        }
    }
}
