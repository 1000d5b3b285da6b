/*
 * Shows one voucher in a detail screen. startActivity stores the voucher id in the intent and
 * starts with a shared-element scene transition from actionView. onCreate reads the id and
 * finishes when it is absent. Otherwise it sets the title and hosts a CFragmentVoucherDetail,
 * which reads the id through getVoucherId.
 */
package sk.fenvitix.medusa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.fragment.CFragmentVoucherDetail;
import sk.fenvitix.medusa.utils.CConstant;

/**
 * Activity which contain fragment with voucher detail.
 *
 */
public class CActivityVoucherDetail extends AActivityToolbarWithBack implements IActivityCallbackVoucher {
    /**
     * Defaults to CConstant.KEY_INVALID_ID, the same value onCreate uses as the extra's fallback,
     * so the equality check catches an absent extra.
     */
    private long mVoucherId = CConstant.KEY_INVALID_ID;

    public static final String TAG = "CActivityVoucherDetail";

    @Override
    protected void injectComponent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mVoucherId = getIntent().getLongExtra("sk.fenvitix.medusa.KEY_ARGUMENT_VOUCHER_ID", CConstant.KEY_INVALID_ID);

        if (mVoucherId == CConstant.KEY_INVALID_ID) {
            finish();
            return;
        }

        mToolbarAnimator.setDisplayedChild(VIEW_TITLE);

        this.setTitle(R.string.fragment_voucher_detail);

        switchContent(new CFragmentVoucherDetail(), CFragmentVoucherDetail.TAG, false);
    }

    @Override
    public Long getVoucherId() {
        return mVoucherId;
    }

    public static void startActivity(AActivityDefault activity, long voucherId, View actionView) {
        Intent intent = new Intent(activity, CActivityVoucherDetail.class);
        intent.putExtra("sk.fenvitix.medusa.KEY_ARGUMENT_VOUCHER_ID", voucherId);
        ActivityCompat.startActivity(activity, intent,
                AActivityDefault.makeSceneTransitionAnimation(activity, actionView, "EXTRA_LAYOUT"));
    }

    @Override
    public boolean getPostponedEnterTransition() {
        return true;
    }
}
