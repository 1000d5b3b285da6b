/*
 * Shows the detail of one event: its id arrives as an intent extra, CFragmentEventDetail reads it
 * through getEventId, and the activity finishes when the extra is missing. The static
 * startActivity shares a single view named "EXTRA_LAYOUT" from the caller.
 */
package sk.fenvitix.medusa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.fragment.CFragmentEventDetail;
import sk.fenvitix.medusa.utils.CConstant;

public class CActivityEventDetail extends AActivityToolbarWithBack implements IActivityCallbackEvent
{
    public final static String TAG = "CActivityEventDetail";

    private long mEventId = CConstant.KEY_INVALID_ID;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mEventId = getIntent().getLongExtra("sk.fenvitix.medusa.KEY_ARGUMENT_EVENT_ID", CConstant.KEY_INVALID_ID);
        // A missing extra yields KEY_INVALID_ID, and the return skips setting up the title and the
        // fragment.
        if(mEventId == CConstant.KEY_INVALID_ID)
        {
            finish();
            return;
        }

        mToolbarAnimator.setDisplayedChild(VIEW_TITLE);
        setTitle(R.string.fragment_event_detail);
        switchContent(new CFragmentEventDetail(), CFragmentEventDetail.TAG, false);
    }

    /*
     * Callbacks implementation
     */

    @Override
    public Long getEventId()
    {
        return mEventId;
    }

    /*
     * Start activity
     */

    public static void startActivity(Activity activity, long eventId, View sharedView)
    {
        Intent i = new Intent(activity, CActivityEventDetail.class);
        i.putExtra("sk.fenvitix.medusa.KEY_ARGUMENT_EVENT_ID", eventId);
        // The shared view is paired with the name "EXTRA_LAYOUT", so it only animates if a view in
        // the entered layout uses that transition name. A null view, or a caller whose
        // getPostponedEnterTransition is false, gives null options and a plain start.
        ActivityCompat.startActivity(activity, i, AActivityDefault.makeSceneTransitionAnimation((AActivityDefault)activity, sharedView, "EXTRA_LAYOUT"));
    }

    /*
     * Overrides
     */

    @Override
    protected void injectComponent()
    {

    }

    /**
     * Returning true postpones the enter transition in AActivityDefault.onCreate and gives the
     * toolbar its transition name.
     */
    @Override
    public boolean getPostponedEnterTransition()
    {
        return true;
    }
}
