/*
 * Shows one message in a detail screen. startActivity puts the message id into the launching
 * intent and starts with a shared-element scene transition. onCreate reads the id back and
 * finishes at once when it is missing. Otherwise it sets the title and hosts a
 * CFragmentMessageDetail, which gets no arguments and reads the id through getMessageId from
 * IActivityCallbackMessage.
 */
package sk.fenvitix.medusa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.fragment.CFragmentMessageDetail;
import sk.fenvitix.medusa.utils.CConstant;

/**
 * Activity which contain fragment with message detail.
 *
 */
public class CActivityMessageDetail extends AActivityToolbarWithBack implements IActivityCallbackMessage {
    /**
     * Starts as CConstant.KEY_INVALID_ID, the same value onCreate uses as the extra's fallback, so
     * an intent without the extra is caught by the equality check.
     */
    private long mMessageId = CConstant.KEY_INVALID_ID;

    public static final String TAG = "CActivityMessageDetail";

    @Override
    protected void injectComponent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMessageId = getIntent().getLongExtra("sk.fenvitix.medusa.KEY_ARGUMENT_MESSAGE_ID", CConstant.KEY_INVALID_ID);

        if (mMessageId == CConstant.KEY_INVALID_ID) {
            // The return skips the toolbar and fragment setup, so no fragment is created for a
            // missing id.
            finish();
            return;
        }

        mToolbarAnimator.setDisplayedChild(VIEW_TITLE);

        this.setTitle(R.string.fragment_message_detail);

        switchContent(new CFragmentMessageDetail(), CFragmentMessageDetail.TAG, false);
    }

    @Override
    public Long getMessageId() {
        // Autoboxed from the primitive field, so the returned Long is never null.
        return mMessageId;
    }

    public static void startActivity(AActivityDefault activity, long messageId, View actionView) {
        Intent intent = new Intent(activity, CActivityMessageDetail.class);
        intent.putExtra("sk.fenvitix.medusa.KEY_ARGUMENT_MESSAGE_ID", messageId);
        ActivityCompat.startActivity(activity, intent,
                AActivityDefault.makeSceneTransitionAnimation(activity, actionView, "EXTRA_LAYOUT"));
    }

    @Override
    public boolean getPostponedEnterTransition() {
        return true;
    }
}
