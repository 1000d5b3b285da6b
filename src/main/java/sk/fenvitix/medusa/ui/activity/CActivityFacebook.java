/*
 * Screen that offers to link a Facebook login and closes itself once a login exists or succeeds.
 * The injected mFbMgr holds the login state: onCreate checks it, restyles the four bound views,
 * registers a login callback and wires both buttons. Connect starts the login and hides the
 * content; the callback closes the screen on success or shows an error and restores the content on
 * error or cancel. The lifecycle calls and onActivityResult are passed on to mFbMgr. Every close
 * goes through finishActivity, which finishes directly and also posts a message whose handler
 * finishes the activity again.
 */
package sk.fenvitix.medusa.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CHandler;

/**
 * Activity offering to connect the user's Facebook account.
 */
public class CActivityFacebook extends AActivityToolbarWithBack {

    // region Constants
    public static final String TAG = CActivityFacebook.class.getSimpleName();
    // endregion

    // region Inject

    @Inject
    CFacebookManager mFbMgr;

    /**
     * These package-visible fields are assigned by the view injector in the same package; they are
     * null before binding and after reset.
     */
    @InjectView(R.id.frag_fb_button_connect)
    Button mBtnConnect;

    @InjectView(R.id.frag_fb_button_cancel)
    Button mBtnCancel;

    @InjectView(R.id.frag_fb_title)
    TextView mTextTitle;

    @InjectView(R.id.frag_fb_desc)
    TextView mTextDesc;
    // endregion

    // region Fields
    private final CHandlerFinish mHandler = new CHandlerFinish(this);
    // endregion

    @Override
    protected void injectComponent() {
        // Sets mFbMgr, which onCreate dereferences right after super.onCreate, so injection must
        // be done by then.
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Log.i(TAG, "onCreate: ");

        Log.i(TAG, "onCreate: isLoggedUser(): " + mFbMgr.isLoggedUser());
        // finishActivity does not return from onCreate, so the fonts, callback and listeners below
        // are still set up while the activity is finishing.
        if (mFbMgr.isLoggedUser()) {
            finishActivity();
        }

        //set font on fields
        CFontUtils.overrideFont(mTextTitle, CFontUtils.EFontType.OSWALD_REGULAR);
        // Fonts are applied in code to each view, one Oswald variant per view.
        CFontUtils.overrideFont(mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT);
        CFontUtils.overrideFont(mBtnConnect, CFontUtils.EFontType.OSWALD_REGULAR);
        CFontUtils.overrideFont(mBtnCancel, CFontUtils.EFontType.OSWALD_LIGHT);

        //set callback for fb login manager
        mFbMgr.registerCallback(new FacebookCallback<LoginResult>() {

            // A successful login ends the screen; the hidden content is not shown again.
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.i(TAG, "onSuccess() called with: " + "loginResult = [" + loginResult + "]");
                finishActivity();
            }

            @Override
            public void onError(FacebookException error) {
                Log.i(TAG, "onError() called with: " + "error = [" + error + "]");
                // Error and cancel show the same crouton message and make the views visible again,
                // undoing hideContent from the connect click.
                showCroutonError(R.string.crouton_fb_login_error);
                showContent();
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel: ");
                showCroutonError(R.string.crouton_fb_login_error);
                showContent();
            }
        });

        //set listener for facebook login button
        mBtnConnect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The content is hidden while the Facebook flow runs; it reappears only through
                // onError or onCancel.
                mFbMgr.loginUser();
                hideContent();
            }
        });

        //set listener for cancel button
        mBtnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Closing is requested first; showContent then resets visibility on the finishing
                // screen.
                finishActivity();
                showContent();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mFbMgr.onResume();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login returns its result here, so passing it to mFbMgr is what lets the
        // registered callback fire.
        Log.i(TAG, "onActivityResult() called with: " + "requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        //send result to fb login manager
        mFbMgr.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // On pause, destroy and start the manager is called before super, while on resume it is
        // called after super.
        mFbMgr.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mFbMgr.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        mFbMgr.onStart(this);
        super.onStart();
    }

    /**
     * Closes through two paths: the posted message reaches CHandlerFinish later on its looper, and
     * finish() closes at once.
     */
    private void finishActivity() {
        Log.i(TAG, "finishActivity: ");
        //close activity also through handler
        mHandler.sendMessage(mHandler.obtainMessage());
        this.finish();
    }

    /**
     * Simply start this Activity.
     *
     * @param context the actual context
     */
    public static void startActivity(final Context context) {
        // No intent flags are added, so the screen opens on top of the caller's task.
        Intent intent = new Intent(context, CActivityFacebook.class);
        context.startActivity(intent);
    }

    private void hideContent() {
        // INVISIBLE, not GONE, keeps the layout space so the screen does not reflow while the
        // login is running.
        mBtnConnect.setVisibility(View.INVISIBLE);
        mBtnCancel.setVisibility(View.INVISIBLE);
        mTextTitle.setVisibility(View.INVISIBLE);
        mTextDesc.setVisibility(View.INVISIBLE);
    }

    private void showContent() {
        mBtnConnect.setVisibility(View.VISIBLE);
        mBtnCancel.setVisibility(View.VISIBLE);
        mTextTitle.setVisibility(View.VISIBLE);
        mTextDesc.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_facebook;
    }

    /**
     * Receives the activity as obj in handleMessage and finishes it; the null check skips the call
     * when no activity is passed in.
     */
    private static final class CHandlerFinish extends CHandler<CActivityFacebook> {


        public CHandlerFinish(final CActivityFacebook obj) {
            super(obj);
        }

        @Override
        public void handleMessage(final Message msg, final CActivityFacebook obj) {
            if (obj != null) {
                Log.i(TAG, "handleMessage() called with: " + "msg = [" + msg + "], obj = [" + obj + "]");
                obj.finish();
            }
        }
    }
}
