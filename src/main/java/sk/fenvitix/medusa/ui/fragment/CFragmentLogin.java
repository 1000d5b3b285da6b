/*
 * Shows the login form and passes non-empty credentials to the host activity through the
 * ILoginTaskCallbacks callback held by the base class. Login starts either when the right-hand
 * drawable of the password field is touched or on a done, search or enter action in that field;
 * both paths call login() and then hide the keyboard. The fragment also turns off the action bar's
 * home and up button, switches to a CFragmentContact from the contact button and opens a
 * registration page in a browser from the register button.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.accountauthenticator.ILoginTaskCallbacks;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.medusa.utils.CViewUtils;
import sk.fenvitix.sequoia.ui.customview.CTintableImageButton;

/**
 * Login fragment
 *
 */
public class CFragmentLogin extends AFragmentDefaultCallback<ILoginTaskCallbacks>
{
    /**
     * Tag for logs
     */
    public final static String TAG = "CFragmentLogin";

    /**
     * Edit for login
     */
    @InjectView(R.id.frag_login_edit_login)
    EditText mEditLogin;

    /**
     * Edit for password
     */
    @InjectView(R.id.frag_login_edit_pass)
    EditText mEditPass;

    /**
     * Button to open registration
     */
    @InjectView(R.id.frag_login_button_registration)
    CTintableImageButton mBtnRegister;

    /**
     * Button to open contact dialog
     */
    @InjectView(R.id.frag_login_button_contact)
    CTintableImageButton mBtnContact;

    /**
     * Registration text
     */
    @InjectView(R.id.frag_login_text_registration)
    TextView mTextRegister;

    /**
     * Contact text
     */
    @InjectView(R.id.frag_login_text_contact)
    TextView mTextContact;

    /**
     * Nothing is injected into this fragment, so clearInjectedComponent has nothing to release
     * either.
     */
    @Override
    protected void injectComponent(AActivityDefault activity)
    {
        // no need
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_login;
    }

    @Override
    protected void clearInjectedComponent()
    {
        // no need
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // set custom fonts
        CFontUtils.overrideFont(mEditLogin, CFontUtils.EFontType.OSWALD_REGULAR);
        CFontUtils.overrideFont(mEditPass, CFontUtils.EFontType.OSWALD_REGULAR);
        CFontUtils.overrideFont(mTextContact, CFontUtils.EFontType.OSWALD_BOLD);
        CFontUtils.overrideFont(mTextRegister, CFontUtils.EFontType.OSWALD_BOLD);

        // disable home button if activity is support appcompat activty
       final FragmentActivity activity = getActivity(); 
	   // instanceof is already false for null, so this test covers both a missing activity and a
	   // host that is not an AppCompatActivity.
	   if(activity != null && activity instanceof AppCompatActivity)
       {
	       final ActionBar supportActionBar = ((AppCompatActivity)activity).getSupportActionBar();
	       // An AppCompatActivity without a support action bar is left unchanged.
	       if(supportActionBar != null)
	       {
		       // All three flags are cleared so no home or up button appears on the login screen.
		       supportActionBar.setHomeButtonEnabled(false);
		       supportActionBar.setDisplayHomeAsUpEnabled(false);
		       supportActionBar.setDefaultDisplayHomeAsUpEnabled(false);
	       }
       }

        mBtnContact.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // open contact
                CFragmentContact contactFragment = CFragmentContact.newInstance(true);
                // Replaces this screen through the base class's switchContent, tagged with
                // CFragmentContact.TAG.
                switchContent(contactFragment, CFragmentContact.TAG, true);
            }
        });

        mBtnRegister.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // open registration page in browser
                startActivity(CUtils.getBrowserIntent(getString(R.string.fragment_medusa_url_registration)));
            }
        });

        // authenticate on touch of the password field drawable
        CViewUtils.setOnEditTouchDrawable(mEditPass, new CViewUtils.IOnTouchDrawable()
        {
            @Override
            public void onTouch()
            {
                // login() validates first, so a tap with an empty field only shows an error; the
                // keyboard is hidden either way.
                login();

                CViewUtils.hideKeyboard(getActivity(), mEditPass);
            }

            @Override
            public CViewUtils.IOnTouchDrawable.EDrawablePos getDrawablePos()
            {
                // Only touches on the right-hand drawable start the login.
                return CViewUtils.IOnTouchDrawable.EDrawablePos.DRAWABLE_RIGHT;
            }
        });

        // automatic authenticate on end edit
        mEditPass.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // && binds tighter than ||, so search and done match for any event, while the key
                // test needs a non-null event. For example, a hardware Enter sends ACTION_DOWN and
                // then ACTION_UP, and only the down starts a login.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                {
                    login();

                    CViewUtils.hideKeyboard(getActivity(), v);
                    // Returning true consumes the action so the editor skips its default handling.
                    return true;
                }
                // Other actions, such as next, keep their default behaviour.
                return false;
            }
        });
    }

    /**
     * Check inserted credentials and authenticate user or show error message
     */
    private void login()
    {
        final String pass = mEditPass.getText().toString();
        // Neither value is trimmed, so surrounding spaces reach authenticateUser unchanged.
        final String login = mEditLogin.getText().toString();

        // matches("") is true only for the empty string, so a login of three spaces passes this
        // check. The login is tested first, so with both fields empty only the username message
        // appears.
        if (login == null || login.matches(""))
        {
            // empty login
            showCroutonError(R.string.crouton_login_empty_username);
        }
        else if (pass == null || pass.matches(""))
        {
            // empty password
            showCroutonError(R.string.crouton_login_empty_password);
        }
        else
        {
            // all set, authenticate now
            mCallBackActivity_.authenticateUser(login, pass);
        }
    }
}
