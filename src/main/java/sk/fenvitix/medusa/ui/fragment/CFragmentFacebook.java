/*
 * Shows a prompt to log in with Facebook and closes the host activity once the user is already
 * logged in, skips, or logs in successfully. Attach, resume, activity result, pause, destroy and
 * detach are each forwarded to the injected CFacebookManager, which also gets the login callback
 * registered in onActivityCreated. Closing is deferred: finish() posts a message to a
 * CHandlerFinish, which finishes the fragment's activity when it handles it, and onPause removes
 * any such message still pending.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CHandler;

/**
 * Fragment to manage connection to FB
 *
 */
public class CFragmentFacebook extends AFragmentDefault
{
    /**
     * Tag for logs
     */
    public final static String TAG = "CFragmentFacebook";

    /**
     * Button to connect to fb
     */
    @InjectView(R.id.frag_fb_button_connect)
    Button mBtnConnect;

    /**
     * Button to cancel connection
     */
    @InjectView(R.id.frag_fb_button_cancel)
    Button mBtnCancel;

    /**
     * Title text
     */
    @InjectView(R.id.frag_fb_title)
    TextView mTextTitle;

    /**
     * Text description
     */
    @InjectView(R.id.frag_fb_desc)
    TextView mTextDesc;

    /**
     * Instance of FB manager
     */
    @Inject
    CFacebookManager mFbMgr;

    /**
     * Handler to finish current activity
     **/
    private final CHandlerFinish mHandler = new CHandlerFinish(this);

    /**
     * Create new instance for usage with fragment
     *
     * @return created instance
     */
    public static CFragmentFacebook newInstance()
    {
        // No arguments are set on the new fragment, so it needs no bundle state.
        return new CFragmentFacebook();
    }

    @Override
    protected void injectComponent(AActivityDefault activity)
    {
        // onAttach dereferences mFbMgr right after the base attach, so the manager has to be
        // injected by then.
        activity.getActivityComponent().inject(this);
    }

    @Override
    protected void clearInjectedComponent()
    {
        // The manager is the only injected field, so it is the only one released here.
        mFbMgr = null;
    }

    @Override
    public void onAttach(Activity activity)
    {
        // The base attach runs first; the manager is attached with this fragment afterwards.
        super.onAttach(activity);

        // attach fragment
        mFbMgr.onAttach(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        Log.i(TAG, "onActivityCreated: ");

        // if already logged, finish activity
        if (mFbMgr.isLoggedUser())
        {
            // finish() only posts a message, so the rest of this method still runs and sets fonts
            // and listeners even when the user is already logged in.
            finish();
        }

        // set fonts
        CFontUtils.overrideFont(mTextTitle, CFontUtils.EFontType.OSWALD_REGULAR);
        CFontUtils.overrideFont(mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT);
        CFontUtils.overrideFont(mBtnConnect, CFontUtils.EFontType.OSWALD_REGULAR);
        CFontUtils.overrideFont(mBtnCancel, CFontUtils.EFontType.OSWALD_LIGHT);

        // set callback
        mFbMgr.registerCallback(new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                Log.i(TAG, "onSuccess: ");
                // Success uses the same deferred finish as the already-logged-in and skip paths.
                finish();
            }

            @Override
            public void onError(FacebookException exception)
            {
                // error, show content again
                showContent();
                // Failure and cancel both restore the views hidden on connect and show the same
                // login error message.
                showCroutonError(R.string.crouton_fb_login_error);
            }

            @Override
            public void onCancel()
            {
                // canceled, show content again
                showContent();
                showCroutonError(R.string.crouton_fb_login_error);
            }
        });

        // hide content and log in to facebook
        mBtnConnect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The prompt is hidden before the manager starts its login; the outcome comes back
                // through the callback registered above.
                hideContent();
                mFbMgr.loginUser();
            }
        });
        // skip facebook login
        mBtnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Skipping closes the activity the same way as a successful login.
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_facebook;
    }

    /**
     * Hide button and text
     */
    private void hideContent()
    {
        // The connect button stays visible here, while showContent also sets it visible.
        mBtnCancel.setVisibility(View.INVISIBLE);
        mTextTitle.setVisibility(View.INVISIBLE);
        mTextDesc.setVisibility(View.INVISIBLE);
    }

    /**
     * Show button and text
     */
    private void showContent()
    {
        mBtnConnect.setVisibility(View.VISIBLE);
        mBtnCancel.setVisibility(View.VISIBLE);
        mTextTitle.setVisibility(View.VISIBLE);
        mTextDesc.setVisibility(View.VISIBLE);
    }

    /**
     * Finish current activity
     */
    private void finish()
    {
        Log.i(TAG, "finish: ");
        // Finishing happens on a later pass of the message loop; if onPause runs first, the
        // message is removed and the activity stays open.
        mHandler.sendMessage(mHandler.obtainMessage());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // forward data into manager
        mFbMgr.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

        // forward data into manager
        mFbMgr.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause()
    {
        // The manager is paused before pending finish messages are cleared and before the base
        // pause.
        mFbMgr.onPause();

        // remove pending handler callbacks
        if (mHandler != null)
        {
            // Passing null removes every pending callback and message of this handler, so a finish
            // queued before the pause is discarded.
            mHandler.removeCallbacksAndMessages(null);
        }

        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        mFbMgr.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach()
    {
        // The manager is detached before the base detach, the reverse of onAttach, where the base
        // ran first.
        mFbMgr.onDetach();
        super.onDetach();
    }

    /**
     * Handler to finish the fragment's activity
     *
     */
    private static final class CHandlerFinish extends CHandler<CFragmentFacebook>
    {
        /**
         * Default constructor
         *
         * @param reference fragment to manipulate
         */
        public CHandlerFinish(CFragmentFacebook reference)
        {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg, CFragmentFacebook obj)
        {
            Log.i(TAG, "handleMessage() called with: msg = [" + msg + "], obj = [" + obj + "]");

            // finish current activity
            FragmentActivity activity = obj.getActivity();
            // getActivity() returns null once the fragment is detached, so a late message does
            // nothing.
            if (activity != null)
            {
                activity.finish();
            }
        }
    }
}
