/*
 * Shows the user's profile. Once the activity exists, it applies fonts, wires the logout and
 * Facebook login buttons, and sets the login button's visibility. On each resume it starts a
 * cursor loader, and the first mapped row fills the text views and picture. The injected Facebook
 * manager receives the fragment's lifecycle calls and activity results. The options menu adds an
 * edit action that switches to the user edit fragment.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.asynctask.CAsyncUserLogout;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CTextUtils;

/**
 * Fragment class used for displaying User profile.
 */
@SuppressWarnings("unused")
public class CFragmentUser extends AFragmentDefault implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Log Tag
     */
    public static final String TAG = "CFragmentUser";
    /**
     * User image
     */
    @InjectView(R.id.frag_user_img)
    public ImageView mImgUser;
    /**
     * User name text view
     */
    @InjectView(R.id.frag_user_text_name)
    public TextView mTextName;
    /**
     * User address text view
     */
    @InjectView(R.id.frag_user_text_address)
    public TextView mTextAddress;
    /**
     * User town text view
     */
    @InjectView(R.id.frag_user_text_town)
    public TextView mTextTown;
    /**
     * User phone text view
     */
    @InjectView(R.id.frag_user_text_phone)
    public TextView mTextPhone;
    /**
     * User email text view
     */
    @InjectView(R.id.frag_user_text_email)
    public TextView mTextEmail;
    /**
     * User logout button
     */
    @InjectView(R.id.frag_user_btn_logout)
    public Button mBtnLogout;
    /**
     * User login facebook button
     */
    @InjectView(R.id.frag_user_btn_login_fb)
    public Button mBtnLoginFb;
    /**
     * Supplies both the content URI and the cursor-to-CUser mapping for the "user_with_all" path,
     * used by onCreateLoader and onLoadFinished.
     */
    @Inject
    CDatabaseHelper mDbHelper;
    /**
     * Drives Facebook login and gets each lifecycle call forwarded from this fragment, so it must
     * be set before onAttach forwards to it.
     */
    @Inject
    CFacebookManager mFbMgr;

    /**
     * Creates new instance of CFragmentUser
     */
    public static CFragmentUser newInstance() {
        return new CFragmentUser();
    }

    @Override
    protected void injectComponent(final AActivityDefault activity) {
        // Fills the @Inject fields mDbHelper and mFbMgr from the host activity's component.
        activity.getActivityComponent().inject(this);
    }

    @Override
    protected void clearInjectedComponent() {
        mDbHelper = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called and the edit action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final FragmentActivity activity = getActivity();
        // The title is changed only when the host is an AppCompatActivity; any other host keeps
        // its current title.
        if (activity != null && activity instanceof AppCompatActivity) {
            activity.setTitle(R.string.fragment_user_account);
        }

        // These calls dereference the bound views, so they must run after the layout fields are
        // set. Text views get the regular face and both buttons the bold one.
        CFontUtils.overrideFont(mTextName, CFontUtils.EFontType.OSWALD_REGULAR);
        CFontUtils.overrideFont(mTextAddress, CFontUtils.EFontType.OSWALD_REGULAR);
        CFontUtils.overrideFont(mTextTown, CFontUtils.EFontType.OSWALD_REGULAR);
        CFontUtils.overrideFont(mTextPhone, CFontUtils.EFontType.OSWALD_REGULAR);
        CFontUtils.overrideFont(mTextEmail, CFontUtils.EFontType.OSWALD_REGULAR);
        CFontUtils.overrideFont(mBtnLogout, CFontUtils.EFontType.OSWALD_BOLD);
        CFontUtils.overrideFont(mBtnLoginFb, CFontUtils.EFontType.OSWALD_BOLD);

        // The starting visibility comes from the current login state, and the callback below then
        // keeps it in step with each login outcome.
        if (mFbMgr.isLoggedUser()) {
            mBtnLoginFb.setVisibility(View.GONE);
        } else {
            mBtnLoginFb.setVisibility(View.VISIBLE);
        }

        // Success hides the login button, while an error or cancel shows it again so the user can
        // retry.
        mFbMgr.registerCallback(new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                mBtnLoginFb.setVisibility(View.GONE);
            }

            @Override
            public void onError(final FacebookException e) {
                mBtnLoginFb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel() {
                mBtnLoginFb.setVisibility(View.VISIBLE);
            }
        });

        mBtnLoginFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mFbMgr.loginUser();
            }
        });

        mBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The cast assumes the host is an AActivityDefault. A new task is built on every
                // click because an AsyncTask instance may be executed only once.
                new CAsyncUserLogout((AActivityDefault) getActivity()).execute();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Replaces this screen with the edit fragment under its TAG. Returning true marks
                // the item as handled, so the superclass is not consulted.
                switchContent(CFragmentUserEdit.newInstance(), CFragmentUserEdit.TAG, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // mFbMgr is used right after super.onAttach, so injection must have happened by then or
        // this throws.
        mFbMgr.onAttach(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook manager without filtering by request code.
        mFbMgr.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        mFbMgr.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFbMgr.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFbMgr.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initLoader reuses an existing loader with KEY_LOADER_USER instead of starting a new
        // query. If that loader already has data, it is delivered to onLoadFinished again.
        startLoaderUser();
        mFbMgr.onResume();
    }

    /**
     * start loader for loading user data
     */
    private void startLoaderUser() {
        getLoaderManager().initLoader(CConstant.KEY_LOADER_USER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // Null projection, selection and sort order: every column of the "user_with_all" URI in
        // the provider's default order.
        return new CursorLoader(getActivity(), mDbHelper.getUriForPath("user_with_all"), null, null, null, null);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        if (cursor != null) {
            // Only the first row is mapped into a CUser. A null cursor or a null mapping result
            // leaves the views showing whatever they held before.
            final CUser domainUser = mDbHelper.mapCursorFirst("user_with_all", cursor);
            Log.d(TAG, "User " + domainUser);
            if (domainUser != null) {
                mTextName.setText(CTextUtils.getNameFull(domainUser));
                // The label string and the value with a leading space go to the helper as separate
                // parts. For example, a label and a stored email become label then " " plus the
                // email.
                CFontUtils.setSpannableRegularLight(mTextEmail, getString(R.string.fragment_user_email_label), " " + CTextUtils.getEmail(domainUser));
                CFontUtils.setSpannableRegularLight(mTextPhone, getString(R.string.fragment_user_phone_label), " " + CTextUtils.getPhone(domainUser));
                mTextAddress.setText(CTextUtils.getAddressStreet(domainUser.getAddress()));
                mTextTown.setText(CTextUtils.getAddressTown(domainUser.getAddress()));
                // The picture is chosen from the user's gender, not loaded from any stored image.
                CTextUtils.setImageUser(mImgUser, domainUser.getGender());
            }
        }
    }

    /**
     * No cursor reference is kept in this fragment, so there is nothing to release when the loader
     * resets, and the views keep their last text.
     */
    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {

    }

}
