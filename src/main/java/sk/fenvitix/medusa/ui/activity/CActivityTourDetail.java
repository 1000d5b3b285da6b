/*
 * Shows one tour in a detail screen. startActivity puts the tour's server id into the intent and
 * launches with a scene transition. onCreate reads the id and finishes when it is missing.
 * Otherwise it hosts a CFragmentTourDetail and then asks for a manual sync of that tour's visited
 * state. The fragment reads the id through getTourId.
 */
package sk.fenvitix.medusa.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetTourVisited;
import sk.fenvitix.medusa.ui.fragment.CFragmentTourDetail;
import sk.fenvitix.medusa.utils.CConstant;

/**
 * Activity which contain fragment with tour detail.
 *
 */
public class CActivityTourDetail extends AActivityToolbarWithBack implements IActivityCallbackTour {
    /**
     * Holds the server-side tour id, which both the fragment (through getTourId) and the
     * CSyncCmdGetTourVisited command receive.
     */
    private long mTourServerId = CConstant.KEY_INVALID_ID;

    public static final String TAG = "CActivityTourDetail";

    @Override
    protected void injectComponent() {
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTourServerId = getIntent().getLongExtra("sk.fenvitix.medusa.KEY_ARGUMENT_TOUR_ID", CConstant.KEY_INVALID_ID);

        if (mTourServerId == CConstant.KEY_INVALID_ID) {
            finish();
            return;
        }

        mToolbarAnimator.setDisplayedChild(VIEW_TITLE);

        this.setTitle(R.string.fragment_tour_detail);

        switchContent(new CFragmentTourDetail(), CFragmentTourDetail.TAG, false);

        // request sync of the tour's visited state
        CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetTourVisited(mTourServerId));
    }

    @Override
    public Long getTourId() {
        return mTourServerId;
    }

    public static void startActivity(AActivityDefault activity, long tourId, View actionView) {
        Intent intent = new Intent(activity, CActivityTourDetail.class);
        intent.putExtra("sk.fenvitix.medusa.KEY_ARGUMENT_TOUR_ID", tourId);
        ActivityCompat.startActivity(activity, intent,
                AActivityDefault.makeSceneTransitionAnimation(activity, actionView, "EXTRA_LAYOUT"));
    }

    @Override
    public boolean getPostponedEnterTransition() {
        return true;
    }
}
