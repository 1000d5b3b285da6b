/*
 * Shows the detail of one badge: its id arrives as an intent extra, is held in mBadgeId, and
 * CFragmentBadgeDetail reads it through getBadgeId. The activity finishes at once when the extra
 * is missing. The static startActivity builds the intent together with shared-element transition
 * options taken from the calling activity.
 */
package sk.fenvitix.medusa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.List;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.fragment.CFragmentBadgeDetail;
import sk.fenvitix.medusa.utils.CConstant;

public class CActivityBadgeDetail extends AActivityToolbarWithBack implements IActivityCallbackBadge
{
    public final static String TAG = "CActivityBadgeDetail";

    private long mBadgeId = CConstant.KEY_INVALID_ID;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mBadgeId = getIntent().getLongExtra("sk.fenvitix.medusa.KEY_ARGUMENT_BADGE_ID", CConstant.KEY_INVALID_ID);
        // A missing extra yields KEY_INVALID_ID, and the return skips setting up the title and the
        // fragment.
        if(mBadgeId == CConstant.KEY_INVALID_ID)
        {
            finish();
            return;
        }

        mToolbarAnimator.setDisplayedChild(VIEW_TITLE);
        setTitle(R.string.fragment_badge_detail);
        switchContent(new CFragmentBadgeDetail(), CFragmentBadgeDetail.TAG, false);
    }

    /*
     * Callbacks implementation
     */

    @Override
    public Long getBadgeId()
    {
        return mBadgeId;
    }

    /*
     * Start activity
     */

    public static void startActivity(Activity activity, long badgeId, List<Pair<View, String>> sharedElements)
    {
        Intent i = new Intent(activity, CActivityBadgeDetail.class);
        i.putExtra("sk.fenvitix.medusa.KEY_ARGUMENT_BADGE_ID", badgeId);
        // The caller must be an AActivityDefault because of the cast. The options are null unless
        // the caller's own getPostponedEnterTransition returns true, the device runs Lollipop or
        // later and sharedElements has at least one entry; with null options the activity starts
        // without a shared transition.
        ActivityCompat.startActivity(activity, i, AActivityDefault.makeSceneTransitionAnimation((AActivityDefault)activity, sharedElements));
    }

    /*
     * Overrides
     */

    @Override
    protected void injectComponent()
    {
    }

    /**
     * Returning true makes AActivityDefault.onCreate postpone the enter transition and makes
     * AActivityToolbar give the toolbar its transition name.
     */
    @Override
    public boolean getPostponedEnterTransition()
    {
        return true;
    }
}
