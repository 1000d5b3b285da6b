/*
 * Displays the single default contact record: phone, full address, email and a logo. Tapping the
 * email opens an email intent, and tapping the phone places a call. On each resume a cursor loader
 * queries the contact-with-address-and-picture URI for CContact.DEFAULT_ID, and onLoadFinished
 * maps the first row into the views. A boolean argument chooses between an up button in the action
 * bar and a locked navigation drawer in the main activity. The database helper is injected from
 * the activity component and cleared again, and the main-activity callback is held only between
 * attach and detach.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CContact;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CTextUtils;
import sk.fenvitix.medusa.utils.CUtils;

/**
 * implementation of contact fragment
 * contact has information about project information,
 * needed information for pages - photos
 */
public class CFragmentContact extends AFragmentDefault implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final String TAG = CFragmentContact.class.getSimpleName();
    @InjectView(R.id.frag_contact_text_address)
    public TextView mTextAddress;

    @InjectView(R.id.frag_contact_text_contacts)
    public TextView mTextContacts;

    @InjectView(R.id.frag_contact_text_info)
    public TextView mTextInfo;

    @InjectView(R.id.frag_contact_text_phone)
    public TextView mTextPhone;

    @InjectView(R.id.frag_contact_image_logo)
    public ImageView mImgLogo;

    @Inject
    public CDatabaseHelper mDbHelper;

    /**
     * Set only when the host is CActivityMain; it is null for other hosts and after detach, so
     * each use checks it for null.
     */
    protected CActivityMain mCallBackActivity_;

    /**
     * Read from the arguments in onCreate; true shows an up button, false locks the drawer
     * instead.
     */
    private boolean mNeedBack = false;

    /**
     * creates new fragment contact
     *
     * @param hasBack indicates that fragment is on top of stack
     * @return created fragment instance
     */
    public static CFragmentContact newInstance(boolean hasBack) {
        CFragmentContact result = new CFragmentContact();

        Bundle arguments = new Bundle();
        arguments.putBoolean("sk.fenvitix.medusa.KEY_ARGUMENT_CONTACT_NEED_BACK", hasBack);

        result.setArguments(arguments);

        return result;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void injectComponent(AActivityDefault activity) {
        activity.getActivityComponent().inject(this);
    }

    @Override
    protected void clearInjectedComponent() {
        mDbHelper = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // keeps the main activity as callback, other activities are ignored
        try {
            // A host that is not CActivityMain throws ClassCastException here, which is swallowed
            // so the field stays null.
            mCallBackActivity_ = (CActivityMain) activity;
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallBackActivity_ = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            mNeedBack = arguments.getBoolean("sk.fenvitix.medusa.KEY_ARGUMENT_CONTACT_NEED_BACK", false);
        }

        if (mNeedBack) {
            // Enabling the options menu lets onOptionsItemSelected receive the home item that
            // drives the up button.
            setHasOptionsMenu(true);
        } else {
            // onAttach has already run by this point, so the callback activity is set if the host
            // is CActivityMain.
            lockNavigationDrawer();
        }
    }

    /**
     * locks drawer in closed position
     */
    public void lockNavigationDrawer() {
        if (mCallBackActivity_ != null) {
            mCallBackActivity_.setNavigationDrawerLock(true, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mNeedBack) {
            Activity activity = getActivity();
            // Only AppCompat hosts expose a support action bar; for other hosts, or when the bar
            // is null, no up button is shown.
            if ((null != activity) && (activity instanceof android.support.v7.app.AppCompatActivity)) {

                android.support.v7.app.ActionBar bar = ((android.support.v7.app.AppCompatActivity) activity).getSupportActionBar();

                if (null != bar) {
                    bar.setHomeButtonEnabled(true);
                    bar.setDisplayHomeAsUpEnabled(true);
                    bar.setDefaultDisplayHomeAsUpEnabled(true);
                    bar.setHomeAsUpIndicator(R.drawable.btn_back);
                }
            }
        }

        CFontUtils.overrideFont(mTextContacts, CFontUtils.EFontType.OSWALD_BOLD);
        CFontUtils.overrideFont(mTextAddress, CFontUtils.EFontType.OSWALD_REGULAR);
        CFontUtils.overrideFont(mTextPhone, CFontUtils.EFontType.OSWALD_BOLD);
        CFontUtils.overrideFont(mTextInfo, CFontUtils.EFontType.OSWALD_BOLD);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mNeedBack) {
            if (item.getItemId() == android.R.id.home) {
                // Returning true after the back press marks the home item as handled, so the
                // superclass never sees it.
                performBackPress();

                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initLoader reuses an existing loader with the same id and delivers its last cursor
        // again, so calling this on every resume does not stack up new queries.
        startLoaderContact();
    }

    private void startLoaderContact() {
        getLoaderManager().initLoader(CConstant.KEY_LOADER_CONTACT, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The selection binds CContact.DEFAULT_ID as the only argument, so the joined query is
        // limited to that one contact row; the null projection and sort order take all columns in
        // default order.
        String[] selectionArgs = {String.valueOf(CContact.DEFAULT_ID)};
        return new CursorLoader(getActivity(),
                mDbHelper.getUriForPath("contact_with_address_and_picture"),
                null,
                "t_contact._id =? ",
                selectionArgs,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor, or a first row that does not map to a contact, leaves the views as they
        // were.
        if (cursor != null) {
            CContact contact = mDbHelper.mapCursorFirst("contact_with_address_and_picture", cursor);
            if (contact != null) {
                // log
                Log.d(TAG, "contact " + contact);

                // phone
                mTextPhone.setText(CTextUtils.getPhone(contact));

                // address
                mTextAddress.setText(CTextUtils.getAddressFull(contact.getAddress()));

                // email
                mTextInfo.setText(CTextUtils.getEmail(contact));

                // logo
                CPicture picture = contact.getPicture();
                // Without a picture the logo view keeps whatever the layout shows; with one, the
                // picture's name is loaded as a URL, with logo_mg shown until Glide finishes.
                if (picture != null) {
                    String url = picture.getName();
                    Glide.with(this)
                            .load(url)
                            .placeholder(R.drawable.logo_mg)
                            .into(mImgLogo);
                }

                // The email is captured in a final local, so the listener sends to the address
                // from this load and passes two empty strings as the other intent arguments.
                final String emailStr = contact.getEmail();
                mTextInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent emailIntent = CUtils.getEmailIntent(emailStr, "", "");
                        startActivity(emailIntent);
                    }
                });

                // The phone number is stored in a field rather than a local because
                // onRequestPermissionsResult needs it to retry the call once permission is
                // granted.
                mPhoneStr = contact.getPhone();
                mTextPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CUtils.callPhoneNumber(getActivity(), mPhoneStr);
                    }
                });
            }
        }

    }

    /**
     * Last phone number loaded; it stays null until a load delivers a contact.
     */
    private String mPhoneStr;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the call request code is handled here; any other code goes to the superclass.
        if (requestCode == CConstant.REQUEST_CODE_CALL) {
            // Success needs exactly one granted result, so an empty results array falls to the
            // not-granted branch.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "PHONE permission has now been granted. Showing preview.");
                // A null or empty number skips the retried call.
                if (!TextUtils.isEmpty(mPhoneStr)) {
                    CUtils.callPhoneNumber(getActivity(), mPhoneStr);
                }

            } else {
                Log.d(TAG, "PHONE permission was NOT granted.");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The cursor is mapped in onLoadFinished and never kept in a field, so there is nothing to
     * release when the loader resets.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
