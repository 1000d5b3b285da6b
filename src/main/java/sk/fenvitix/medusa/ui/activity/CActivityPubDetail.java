/*
 * Shows the detail of one pub (operation). startActivity stores the pub id in the intent and
 * launches either with a shared-element transition or plainly. onCreate reads the id and finishes
 * when it is absent. Otherwise it sets the title and hosts a CFragmentOperationDetail, which reads
 * the id through getPubId.
 */
package sk.fenvitix.medusa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperationDetail;
import sk.fenvitix.medusa.utils.CConstant;

/**
 * Activity which contain fragment with operation/pub detail.
 *
 */
public class CActivityPubDetail extends AActivityToolbarWithBack implements IActivityCallbackOperation {
    private long mPubId = CConstant.KEY_INVALID_ID;

    public static final String TAG = "CActivityPubDetail";

    @Override
    protected void injectComponent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPubId = getIntent().getLongExtra("sk.fenvitix.medusa.KEY_ARGUMENT_PUB_ID", CConstant.KEY_INVALID_ID);

        // Returning right after finish() keeps the fragment from being added for a missing id.
        if (mPubId == CConstant.KEY_INVALID_ID) {
            finish();
            return;
        }

        mToolbarAnimator.setDisplayedChild(VIEW_TITLE);

        this.setTitle(R.string.fragment_pubs_detail);

        switchContent(new CFragmentOperationDetail(), CFragmentOperationDetail.TAG, false);
    }

    @Override
    public Long getPubId() {
        return mPubId;
    }

    public static void startActivity(Activity activity, long pubId, View actionView) {
        Intent intent = new Intent(activity, CActivityPubDetail.class);
        intent.putExtra("sk.fenvitix.medusa.KEY_ARGUMENT_PUB_ID", pubId);
        // Without a view to share there is no transition. The cast to AActivityDefault happens
        // only on the transition branch, so with a null actionView any Activity can launch the
        // screen.
        if (actionView != null) {
            ActivityCompat.startActivity(activity, intent,
                    AActivityDefault.makeSceneTransitionAnimation((AActivityDefault) activity, actionView, "EXTRA_TEXT"));
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean getPostponedEnterTransition() {
        return true;
    }
}
