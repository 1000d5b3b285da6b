/*
 * Hosts one of two points screens. startActivityPoints packs a point count and a screen type into
 * the intent. onCreate reads both, calls finish when either is missing, and then adds either the
 * Facebook friends fragment or the barcode fragment, each built with the point count. getPoints
 * exposes the same count to fragments through IActivityCallbackPoints.
 */
package sk.fenvitix.medusa.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import sk.fenvitix.medusa.ui.fragment.CFragmentPointsBarcode;
import sk.fenvitix.medusa.ui.fragment.CFragmentPointsFbFriends;
import sk.fenvitix.medusa.utils.CConstant;

/**
 * Activity which contain fragment with user barcode and fragment with facebook friends.
 *
 */
public class CActivityPoints extends AActivityToolbarWithBack implements IActivityCallbackPoints {
    /**
     * Both fields start at their invalid markers, so absent extras are detectable in onCreate.
     */
    private int mPoints = CConstant.KEY_POINTS_INVALID;
    private int mScreenType = CConstant.KEY_POINTS_SCREEN_INVALID;

    public static final String TAG = "CActivityPoints";

    /**
     * maxPoints is stored under the points key that onCreate reads back, and screenType should be
     * one of the two CConstant screen values handled by the switch.
     */
    public static void startActivityPoints(Context context, int maxPoints, int screenType) {
        Intent intent = new Intent(context, CActivityPoints.class);
        intent.putExtra("sk.fenvitix.medusa.KEY_ARGUMENT_POINTS", maxPoints);
        intent.putExtra("sk.fenvitix.medusa.KEY_ARGUMENT_POINTS_SCREEN", screenType);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // set arguments for fragments, if not exist, fail task
        if (intent != null) {
            mPoints = intent.getIntExtra("sk.fenvitix.medusa.KEY_ARGUMENT_POINTS", CConstant.KEY_POINTS_INVALID);
            mScreenType = intent.getIntExtra("sk.fenvitix.medusa.KEY_ARGUMENT_POINTS_SCREEN", CConstant.KEY_POINTS_SCREEN_INVALID);
        }

        // finish() only schedules the close, and onCreate continues below. With an invalid screen
        // type the switch matches no case, so no fragment is added.
        if (mPoints == CConstant.KEY_POINTS_INVALID || mScreenType == CConstant.KEY_POINTS_SCREEN_INVALID) {
            finish();
        }

        // set animator for buttons
        mToolbarAnimator.setDisplayedChild(VIEW_TITLE);

        // 0 = facebook friends, 1 = barcode
        switch (mScreenType) {
            case CConstant.KEY_POINTS_SCREEN_FB:
                switchContent(CFragmentPointsFbFriends.newInstance(mPoints), CFragmentPointsFbFriends.TAG, false);
                break;
            case CConstant.KEY_POINTS_SCREEN_CARD:
                switchContent(CFragmentPointsBarcode.newInstance(mPoints), CFragmentPointsBarcode.TAG, false);
                break;
        }
    }

    @Override
    public int getPoints() {
        return mPoints;
    }
}
