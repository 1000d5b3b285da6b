package sk.fenvitix.medusa.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.di.ui.CComponentActivity;
import sk.fenvitix.medusa.di.ui.CModuleActivity;
import sk.fenvitix.medusa.di.ui.DaggerCComponentActivity;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.ui.customview.CCroutonManager;
import sk.fenvitix.medusa.utils.CViewUtils;
import sk.fenvitix.sequoia.ui.dialog.CDialogOpener;

/**
 * Base activity that binds views, injects components, routes croutons and watches network-error
 * and logout broadcasts while resumed.
 */
public abstract class AActivityDefault extends AppCompatActivity implements IActivityCallback
{

	public final static String TAG = "AActivityDefault";

	// time between croutons in millis
	final private static long MILLIS_BETWEEN_CROUTONS = 5000;
	
	private final static String TAG_DIALOG_LOGOUT = "TAG_DIALOG_LOGOUT";

	// last time when crouton was shown
	private long mLastTimeCroutonShown = 0;

	// tag of actual fragment, which is served in activity
	protected String mActualFragmentTag;

	// shows croutons in the bound activity
	private CCroutonManager mCroutonMgr;

	// broadcast receiver in purpose to receive messages from server, that means unsuccessful request
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();

			// The filter registered in onResume admits only this action, so the check guards
			// against reuse of the receiver with other filters.
			if (action.matches("sk.fenvitix.medusa.KEY_BROADCAST_NETWORK_ERROR"))
			{

				// we must prevent shown all croutons causing lack of view in
				// case that occur so many notifications in short time

				long currentTime = System.currentTimeMillis();
				// Throttles error croutons to one per five seconds, e.g. broadcasts at 0 s, 2 s
				// and 6 s show croutons only at 0 s and 6 s.
				if (currentTime - mLastTimeCroutonShown > MILLIS_BETWEEN_CROUTONS)
				{
					mLastTimeCroutonShown = currentTime;
					showCroutonError(R.string.crouton_no_network);
				}

			}

		}
	};
	
	// broadcast receiver in purpose to receive messages about user logout,
    // that means logout has started or has finished
    private BroadcastReceiver mBroadcastReceiverUserLogout = new BroadcastReceiver()
    {
    
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
    
            if (action.matches("sk.fenvitix.medusa.KEY_BROADCAST_USER_LOGOUT"))
            {
    
                // logout started - show progress, otherwise check whether account still exists
                if (intent.getBooleanExtra("sk.fenvitix.medusa.KEY_BROADCAST_USER_LOGOUT_START", false))
                {
                    CDialogOpener.showProgressDialog(context, TAG_DIALOG_LOGOUT, "", context.getString(R.string.dialog_logout_progress));
                }
                else
                {
                	valideAccount();
                }
    
            }
    
        }
    };

	
	private CComponentActivity mActivityComponent;

	/**
	 * Initializes core component for activity.
	 */
    @Override
    public CComponentActivity getActivityComponent()
    {
        // Built lazily and cached, so subclasses may call this from injectComponent during
        // onCreate and always get the same component.
        if (mActivityComponent == null)
        {
            mActivityComponent = DaggerCComponentActivity
                    .builder()
                    .cComponentApp(((CApplication) getApplication()).getComponent())
                    .cModuleActivity(new CModuleActivity(this))
                    .build();
        }
        return mActivityComponent;
    }

    /**
     * Injects all object needed while initializing activity components.
     */
    protected abstract void injectComponent();
	
	/*
	 * Methods
	 */

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		// restore something for better user experience
		if (savedInstanceState != null)
		{
			// restore actual state of fragment back
			mActualFragmentTag = savedInstanceState.getString("sk.fenvitix.medusa.key.actual_fragment_tag");
		}

		// Views must be bound before injectComponent and before subclasses touch injected views
		// after super.onCreate.
		setContentView(getLayoutResource());
		ButterKnife.inject(this);
		injectComponent();
		
		
		setupWindowAnimations();
        // Postponing is only requested on API 21 and up, and only when the subclass opts in
        // through getPostponedEnterTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            setupViewsPostponedEnterTransition();

            if (getPostponedEnterTransition())
            {
                postponeEnterTransition();
            }
        }

		// initialize croutons
		if (mCroutonMgr == null)
		{
			mCroutonMgr = new CCroutonManager();
		}
		mCroutonMgr.bindActivity(this);

	}

	// needed for check if device has google play service
	private boolean checkPlayServices()
	{
		// Non-recoverable errors finish the activity; recoverable ones show a dialog whose result
		// arrives in onActivityResult.
		int checkGooglePlayServices = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (checkGooglePlayServices != ConnectionResult.SUCCESS)
		{
			/*
			 * google play services is missing or update is required
			 * return code could be
			 * SUCCESS,
			 * SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED,
			 * SERVICE_DISABLED, SERVICE_INVALID.
			 */
			if (GooglePlayServicesUtil.isUserRecoverableError(checkGooglePlayServices))
			{
				showErrorDialog(checkGooglePlayServices);
			}
			else
			{
				Toast.makeText(this, getString(R.string.toast_device_not_supported), Toast.LENGTH_LONG).show();
				finish();
			}
			return false;
		}
		return true;
	}

    void showErrorDialog(int code)
    {
        // Cancelling the dialog finishes the activity, and touching outside does not dismiss it.
        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(code, this, REQUEST_CODE_RECOVER_PLAY_SERVICES);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                Toast.makeText(AActivityDefault.this, getString(R.string.toast_play_services_not_installed), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    private static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 101;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
        case REQUEST_CODE_RECOVER_PLAY_SERVICES:
            // Only a cancelled recovery finishes; any other result leaves the activity running and
            // onResume checks again.
            if (resultCode == RESULT_CANCELED)
            {
                Toast.makeText(this, getString(R.string.toast_play_services_not_installed), Toast.LENGTH_SHORT).show();
                finish();
            }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Permissions asked for the activity (e.g. CALL_PHONE by CUtils.callPhoneNumber) are answered
     * to its fragments too.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments())
        {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // register broadcast receiver that will be listening receiving any messages
        IntentFilter intentFilter = new IntentFilter("sk.fenvitix.medusa.KEY_BROADCAST_NETWORK_ERROR");
        // Receivers live only between onResume and onPause, so broadcasts sent while paused are
        // not seen.
        registerReceiver(mBroadcastReceiver, intentFilter);
        
        // register broadcast receiver that will be listening receiving any messages
        IntentFilter intentFilterUserLogout = new IntentFilter("sk.fenvitix.medusa.KEY_BROADCAST_USER_LOGOUT");
        registerReceiver(mBroadcastReceiverUserLogout, intentFilterUserLogout);

        // verify that google play services are available
        checkPlayServices();
        
    }

    @Override
    protected void onPause()
    {
        super.onPause();

		// unregister broadcast receivers registered in onResume
		unregisterReceiver(mBroadcastReceiver);
		
        unregisterReceiver(mBroadcastReceiverUserLogout);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

		// Releases the activity reference held by the crouton manager.
		mCroutonMgr.unbindActivity();
	}

	/**
	 * Final so every subclass shares the same redirect to login when no account exists.
	 */
	@Override
	public final void valideAccount()
	{
		// if user do not have account, then go to login activity
		if (!CSyncHelperMedusa.hasAccount(AActivityDefault.this))
		{
			CActivityLogin.startActivity(AActivityDefault.this);
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// save the tag of the actual fragment so it can be restored e.g. after rotation
		outState.putString("sk.fenvitix.medusa.key.actual_fragment_tag", mActualFragmentTag);
		super.onSaveInstanceState(outState);
	}
	
	/*
	 * Switch content
	 */

	@Override
	public void switchContent(Fragment fragment, String tag, boolean addToBackStack)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		// When true the transaction is added to the back stack under the same tag, so back returns
		// to the previous fragment.
		if (addToBackStack)
		{
			fragmentManager.beginTransaction()
					.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
					.replace(R.id.framelayout_content, fragment, tag)
					.addToBackStack(tag).commit();
		}
		else
		{
			fragmentManager.beginTransaction()
					.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
					.replace(R.id.framelayout_content, fragment, tag)
					.commit();
		}

	}

	@Override
	public void switchContentWithoutAnimations(Fragment fragment, String tag, boolean addToBackStack)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (addToBackStack)
		{
			fragmentManager.beginTransaction()
					.replace(R.id.framelayout_content, fragment, tag)
					.addToBackStack(tag).commit();
		}
		else
		{
			fragmentManager.beginTransaction()

					.replace(R.id.framelayout_content, fragment, tag)
					.commit();
		}

	}

	@Override
	public void performBackPress()
	{
		onBackPressed();
	}

	/*
	 * Getters and Setters
	 */

	@Override
	public void setActualFragmentTag(String fragmentTag)
	{
		// A null tag is ignored, so the previous fragment tag is kept.
		if (fragmentTag != null)
			mActualFragmentTag = fragmentTag;
	}

	@Override
	public String getActualFragmentTag()
	{
		return mActualFragmentTag;
	}
	
	@Override
    public boolean getPostponedEnterTransition()
    {
        return false;
    }

	@Override
	public void setToolbar(Toolbar toolbar)
	{
		setSupportActionBar(toolbar);
		// Assumes setSupportActionBar yields an action bar; a null one would throw here.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	/*
     * Start activity overrides
     */

    @Override
    public void startActivity(Intent intent)
    {
        super.startActivity(intent);
        // The custom transition is applied after each start, which includes every start path
        // overridden below.
        CViewUtils.setStartActivityAnimation(this);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        super.startActivityForResult(intent, requestCode);
        CViewUtils.setStartActivityAnimation(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options)
    {
        super.startActivityForResult(intent, requestCode, options);
        CViewUtils.setStartActivityAnimation(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void startActivityFromFragment(android.app.Fragment fragment, Intent intent, int requestCode, Bundle options)
    {
        super.startActivityFromFragment(fragment, intent, requestCode, options);
        CViewUtils.setStartActivityAnimation(this);
    }

    /*
     * Builds scene transition options from the given shared elements
     */
    @SuppressLint("NewApi")
    public static Bundle makeSceneTransitionAnimation(AActivityDefault activity, Collection<Pair<View, String>> pairs)
    {
        // Returns null, meaning default animation, below API 21, when the activity does not
        // postpone, or when there are no pairs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity.getPostponedEnterTransition() && pairs != null && pairs.size() >= 1)
        {
            // include status bar and navigation bar backgrounds into shared elements
            Window window = activity.getWindow();
            View decor = window.getDecorView();
            View statusBar = decor.findViewById(android.R.id.statusBarBackground);
            View navBar = decor.findViewById(android.R.id.navigationBarBackground);

            List<Pair<View, String>> list = new ArrayList<Pair<View, String>>();
            if (statusBar != null)
            {
                list.add(Pair.create(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME));
            }
            if (navBar != null)
            {
                list.add(Pair.create(navBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME));
            }

            if (activity instanceof AActivityToolbar)
            {
                Toolbar toolbar = ((AActivityToolbar) activity).getToolbar();
                if (toolbar != null)
                {
                    list.add(Pair.create((View) toolbar, AActivityToolbar.TOOLBAR_TRANSITION_NAME));
                }
            }

            // Caller pairs go after the system and toolbar pairs.
            list.addAll(pairs);

            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, list.toArray(new Pair[list.size()]));
            if (options != null)
                return options.toBundle();
        }
        return null;
    }

    /*
     * Builds scene transition options for a single shared view
     */
    public static Bundle makeSceneTransitionAnimation(AActivityDefault activity, View view, String name)
    {
        // A null view or name yields null, so the caller starts without a scene transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity.getPostponedEnterTransition() && view != null && name != null)
        {
            Pair<View, String> pair = new Pair<View, String>(view, name);
            List<Pair<View, String>> list = new ArrayList<Pair<View, String>>(1);
            list.add(pair);
            return makeSceneTransitionAnimation(activity, list);
        }
        return null;
    }

    /*
     * Finish activity overrides
     */

    @Override
    public void finish()
    {
        super.finish();
        // Applied after super.finish, as with starting, so the closing animation takes effect.
        CViewUtils.setFinishActivityAnimation(this);
    }

    /*
     * Croutons
     */

    @Override
    public Crouton showCroutonError(int messageID)
    {
        return mCroutonMgr.showCroutonError(messageID);
    }

    @Override
    public Crouton showCroutonAlert(int messageID)
    {
        return mCroutonMgr.showCroutonAlert(messageID);
    }

    @Override
    public Crouton showCroutonInfo(int messageID)
    {
        return mCroutonMgr.showCroutonInfo(messageID);
    }

    @Override
    public void cancelCrouton(int messageID)
    {
        mCroutonMgr.cancelCrouton(messageID);
    }

    /*
     * Define view attributes
     */
    
    /**
     * Sets up window animations for activity.
     */
    private void setupWindowAnimations()
    {
    }
    
    /**
     * Sets up the shared element transition name that will be animated. Override this method when implementing postponed transitions.
     */
    protected void setupViewsPostponedEnterTransition()
    {
    }
    
    /**
     * @return the layout, that will be set in onCreate()
     */
    protected abstract int getLayoutResource();
}
