/*
 * Shows a congratulation screen for points received from another user. getActivityIntent builds
 * the intent carrying the point count and the sender's name, and startActivityPointsReceive starts
 * it. onCreate reads both values back and hosts a CFragmentPointsReceive built from them. The
 * activity uses the plain toolbar layout with no options menu and checks the account on every
 * resume.
 */
package sk.fenvitix.medusa.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.ui.fragment.CFragmentPointsReceive;
import sk.fenvitix.medusa.utils.CConstant;

/**
 * Activity which contain fragment with congratulation to receive a points.
 *
 */
public class CActivityPointsReceive extends AActivityToolbar {
    public static final String TAG = "CActivityPointsReceive";

    @Inject
    CDatabaseHelper mDbHelper;

    private int mPoints = CConstant.KEY_POINTS_INVALID;
    private String mUserSender = "";

    public static void startActivityPointsReceive(Context context, int points, String userSender) {
        context.startActivity(getActivityIntent(context, points, userSender));
    }

    /**
     * Returned without starting anything, so a caller can start or wrap the intent itself.
     */
    public static Intent getActivityIntent(Context context, int points, String userSender) {
        Intent intent = new Intent(context, CActivityPointsReceive.class);
        intent.putExtra("sk.fenvitix.medusa.KEY_ARGUMENT_POINTS", points);
        intent.putExtra("sk.fenvitix.medusa.KEY_ARGUMENT_USER_SENDER", userSender);
        return intent;
    }

    @Override
    protected void injectComponent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mPoints = intent.getIntExtra("sk.fenvitix.medusa.KEY_ARGUMENT_POINTS", CConstant.KEY_POINTS_INVALID);
        mUserSender = intent.getStringExtra("sk.fenvitix.medusa.KEY_ARGUMENT_USER_SENDER");

        // A missing sender string counts as invalid just like a missing point count, while an
        // empty string passes.
        if (mPoints == CConstant.KEY_POINTS_INVALID || mUserSender == null) {
            finish();
        }

        mToolbarAnimator.setDisplayedChild(VIEW_TITLE);

        switchContent(CFragmentPointsReceive.newInstance(mUserSender, mPoints), CFragmentPointsReceive.TAG, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume() each time the screen comes to the front, not only on first
        // creation.
        valideAccount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_with_toolbar;
    }
}
