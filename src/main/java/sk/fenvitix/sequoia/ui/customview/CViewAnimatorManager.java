/*
 * Drives a ViewAnimator between three children: loading, reset and a third layout shown as the
 * data state. All three are inflated from configurable layouts into the animator found in a root
 * view. Showing loading starts a check, posted every 500 ms on the animator, that switches to
 * reset when networking is off, and to the data state once more than 10 s have passed with
 * networking on. Each show method does nothing if its child is already displayed, and otherwise
 * cancels any pending check before switching. setConfig applies optional texts and a height.
 */
package sk.fenvitix.sequoia.ui.customview;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import sk.fenvitix.sequoia.handler.CRunnable;
import sk.fenvitix.sequoia.ui.R;
import sk.fenvitix.sequoia.utils.CNetworkingUtils;

public class CViewAnimatorManager {
    public static final class CConfig {
        /**
         * Marks a field as not applied; -3 differs from MATCH_PARENT (-1) and WRAP_CONTENT (-2),
         * so the height field can hold those.
         */
        public static final int DO_NOT_SET = -3;
        public static final String EMPTY_STRING = "";

        public int mLayoutParamsHeight = DO_NOT_SET;

        /**
         * A resource id set here wins over the matching string field below, which is used only
         * when it is not empty.
         */
        public
        @StringRes int mStringResNoData = DO_NOT_SET;
        public
        @StringRes int mStringResReset = DO_NOT_SET;
        public
        @StringRes int mStringResResetBtn = DO_NOT_SET;

        public String mStringNoData = EMPTY_STRING;
        public String mStringReset = EMPTY_STRING;
        public String mStringResetBtn = EMPTY_STRING;


    }

    public static final class CConfigLayout {
        public
        @LayoutRes
        int mLayout_progressbar_id = R.layout.item_progressbar;
        public
        @LayoutRes
        int mLayout_error_id = R.layout.item_error;
        public
        @LayoutRes
        int mLayout_no_data_id = R.layout.item_no_data;
    }

    /**
     * These indexes match the inflated layouts only if the animator had no children before
     * onAttachView, since each inflate appends: 0 progress bar, 1 error, 2 no data.
     */
    private static final int VIEW_LOADING = 0;
    private static final int VIEW_RESET = 1;
    private static final int VIEW_DATA = 2;

    private static final long NETWORK_CHECK_DELAY = 500;
    /**
     * Both times are in milliseconds.
     */
    private static final long LOADING_TIMEOUT = 10 * 1000;

    private View mRootView;
    private ViewAnimator mViewAnimator;
    private Button mButtonReset;
    private TextView mTextReset;
    private TextView mTextNoData;

    private final ViewGroup mParent;
    private long mTimeLoading = 0;
    /**
     * It stays 0 until the first showViewLoading, which uses that 0 to tell a first start from a
     * repeated call.
     */
    private long mTimeStartLoading = 0;
    /**
     * A single runnable instance, so removeCallbacks in cancelNetworkCheck drops every pending
     * post of it.
     */
    private final Runnable mNetworkCheck = new CRunnableNetworkCheck(this);

    public CViewAnimatorManager(View rootViewWithAnimator, View.OnClickListener onClickListener,
                                ViewGroup parent, CConfigLayout configLayout) {
        mParent = parent;
        onAttachView(rootViewWithAnimator, onClickListener, configLayout);
    }

    public CViewAnimatorManager(View rootViewWithAnimator, View.OnClickListener onClickListener,
                                ViewGroup parent) {
        this(rootViewWithAnimator, onClickListener, parent, new CConfigLayout());
    }

    public void onAttachView(View rootViewWithAnimator, View.OnClickListener onClickListener,
                             CConfigLayout configLayout) {
        mRootView = rootViewWithAnimator;
        mViewAnimator = (ViewAnimator) mRootView.findViewById(R.id.item_view_animator);
        LayoutInflater inflater = LayoutInflater.from(mRootView.getContext());
        // Inflation order fixes the child indexes used by the show methods.
        inflater.inflate(configLayout.mLayout_progressbar_id, mViewAnimator, true);
        inflater.inflate(configLayout.mLayout_error_id, mViewAnimator, true);
        inflater.inflate(configLayout.mLayout_no_data_id, mViewAnimator, true);

        // The reset button must be present in one of the inflated layouts, because its listener is
        // set without a null check.
        mButtonReset = (Button) mViewAnimator.findViewById(R.id.item_view_animator_button_reset);
        mTextReset = (TextView) mViewAnimator.findViewById(R.id.item_view_animator_text_reset);
        mTextNoData = (TextView) mViewAnimator.findViewById(R.id.item_view_animator_text_no_data);

        mButtonReset.setOnClickListener(onClickListener);
    }

    /**
     * Each text is taken from its resource id when that is set, otherwise from its string when
     * that is not empty, otherwise it is left as inflated.
     */
    public void setConfig(@NonNull CConfig config) {
        if (config != null) {
            if (mTextNoData != null) {
                if (config.mStringResNoData != CConfig.DO_NOT_SET)
                    mTextNoData.setText(config.mStringResNoData);
                else if (!TextUtils.isEmpty(config.mStringNoData))
                    mTextNoData.setText(config.mStringNoData);
            }

            if (mTextReset != null) {
                if (config.mStringResReset != CConfig.DO_NOT_SET)
                    mTextReset.setText(config.mStringResReset);
                else if (!TextUtils.isEmpty(config.mStringReset))
                    mTextReset.setText(config.mStringReset);
            }

            if (mButtonReset != null) {
                if (config.mStringResResetBtn != CConfig.DO_NOT_SET)
                    mButtonReset.setText(config.mStringResResetBtn);
                else if (!TextUtils.isEmpty(config.mStringResetBtn))
                    mButtonReset.setText(config.mStringResetBtn);
            }

            if (mRootView != null && config.mLayoutParamsHeight != CConfig.DO_NOT_SET) {
                ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
                if (lp != null) {
                    lp.height = config.mLayoutParamsHeight;
                    // MATCH_PARENT becomes the parent's current height in pixels, e.g. 800 for a
                    // parent laid out 800 px tall; before layout the parent reports 0.
                    if (mParent != null && config.mLayoutParamsHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                        //indication to use parent size
                        lp.height = mParent.getHeight();
                    }
                    mViewAnimator.setLayoutParams(lp);
                }
            }
        }
    }

    public void setOnClickReset(View.OnClickListener listener) {
        if (mButtonReset != null) mButtonReset.setOnClickListener(listener);
    }

    private void runNetworkCheck() {
        // Runs on the animator's message queue, so each check executes on the UI thread.
        mViewAnimator.postDelayed(mNetworkCheck, NETWORK_CHECK_DELAY);
    }

    private void cancelNetworkCheck() {
        mViewAnimator.removeCallbacks(mNetworkCheck);
    }

    private void startRunNetworkCheck() {
        // The timeout counts from this call; clearing the elapsed time drops any earlier run.
        mTimeStartLoading = System.currentTimeMillis();
        mTimeLoading = 0;
        runNetworkCheck();
    }

    private static class CRunnableNetworkCheck extends CRunnable<CViewAnimatorManager> {

        public CRunnableNetworkCheck(CViewAnimatorManager reference) {
            super(reference);
        }

        @Override
        public void run(CViewAnimatorManager reference) {
            if (reference.mViewAnimator != null) {
                final boolean isNetworkingOn = CNetworkingUtils.getIfIsNetworkingOn(reference.mViewAnimator.getContext());
                if (isNetworkingOn) {
                    // If the start was at 0 ms, a check at 10,000 ms is not above the timeout and
                    // posts another check, but one at 10,500 ms shows the data state.
                    reference.mTimeLoading = System.currentTimeMillis() - reference.mTimeStartLoading;
                    if (reference.mTimeLoading > LOADING_TIMEOUT) reference.showViewData();
                    else reference.runNetworkCheck();
                } else {
                    // With networking off the chain ends here, since showViewReset cancels pending
                    // checks and posts none.
                    reference.showViewReset();
                }
            }
        }
    }

    public void showViewLoading() {
        // If loading is already displayed and its check has started, nothing happens, so repeated
        // calls do not restart the timer.
        if (mViewAnimator != null
                && (mViewAnimator.getDisplayedChild() != VIEW_LOADING || mTimeStartLoading == 0)) {
            // Removing a pending check before the restart keeps only one check chain running.
            cancelNetworkCheck();
            mViewAnimator.setDisplayedChild(VIEW_LOADING);
            startRunNetworkCheck();
        }
    }

    public void showViewReset() {
        // Switching away from loading cancels the check, so a later check cannot override this
        // state.
        if (mViewAnimator != null && mViewAnimator.getDisplayedChild() != VIEW_RESET) {
            cancelNetworkCheck();
            mViewAnimator.setDisplayedChild(VIEW_RESET);
        }
    }

    public void showViewData() {
        if (mViewAnimator != null && mViewAnimator.getDisplayedChild() != VIEW_DATA) {
            cancelNetworkCheck();
            mViewAnimator.setDisplayedChild(VIEW_DATA);
        }
    }
}
