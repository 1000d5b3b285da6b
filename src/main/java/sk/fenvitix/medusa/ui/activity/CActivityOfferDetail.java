/*
 * Shows one offer in a detail screen. startActivity stores the offer id as an intent extra and
 * launches with a scene transition. onCreate reads that id and finishes when it is absent.
 * Otherwise it sets the title and hosts a CFragmentOfferDetail, which reads the id through
 * getOfferId.
 */
package sk.fenvitix.medusa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.fragment.CFragmentOfferDetail;
import sk.fenvitix.medusa.utils.CConstant;

/**
 * Activity which contain fragment with offer detail.
 *
 */
public class CActivityOfferDetail extends AActivityToolbarWithBack implements IActivityCallbackOffer {
    /**
     * Holds CConstant.KEY_INVALID_ID until onCreate reads the extra, which uses the same value as
     * its default.
     */
    private long mOfferId = CConstant.KEY_INVALID_ID;

    public static final String TAG = "CActivityOfferDetail";

    @Override
    protected void injectComponent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOfferId = getIntent().getLongExtra("sk.fenvitix.medusa.KEY_ARGUMENT_OFFER_ID", CConstant.KEY_INVALID_ID);

        if (mOfferId == CConstant.KEY_INVALID_ID) {
            finish();
            return;
        }

        mToolbarAnimator.setDisplayedChild(VIEW_TITLE);

        this.setTitle(R.string.fragment_offer_detail);

        switchContent(new CFragmentOfferDetail(), CFragmentOfferDetail.TAG, false);
    }

    @Override
    public Long getOfferId() {
        return mOfferId;
    }

    /**
     * Though typed as Activity, the argument is cast to AActivityDefault for the transition, so
     * passing any other activity throws ClassCastException.
     */
    public static void startActivity(Activity activity, long offerId, View actionView) {
        Intent intent = new Intent(activity, CActivityOfferDetail.class);
        intent.putExtra("sk.fenvitix.medusa.KEY_ARGUMENT_OFFER_ID", offerId);
        ActivityCompat.startActivity(activity, intent,
                AActivityDefault.makeSceneTransitionAnimation((AActivityDefault) activity, actionView, "EXTRA_LAYUOT"));
    }

    @Override
    public boolean getPostponedEnterTransition() {
        return true;
    }
}
