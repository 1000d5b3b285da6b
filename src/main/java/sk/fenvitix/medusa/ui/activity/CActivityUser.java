/*
 * Hosts the user detail fragment under a toolbar with a back button. Unlike the sibling
 * activities, it reads no intent extras and performs injection in injectComponent.
 */
package sk.fenvitix.medusa.ui.activity;

import android.os.Bundle;

import javax.inject.Inject;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.ui.fragment.CFragmentUser;

/**
 * Activity which contain fragment with detailed information, about user.
 *
 */
public class CActivityUser extends AActivityToolbarWithBack {
    public static final String TAG = "CActivityUser";

    @Inject
    CDatabaseHelper mDbHelper;

    @Override
    protected void injectComponent() {
        // Fills the @Inject field mDbHelper from the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mToolbarAnimator.setDisplayedChild(VIEW_TITLE);

        switchContent(CFragmentUser.newInstance(), CFragmentUser.TAG, false);
    }
}
