/*
 * Base fragment that inflates a layout chosen by each subclass, binds its views with ButterKnife,
 * and forwards navigation, toolbar, account and Crouton message requests to the host activity
 * through IActivityCallback. onAttach stores the host as the callback and, when the host is an
 * AActivityDefault, asks the subclass to inject its dependencies. onDetach drops the callback, has
 * the subclass clear its injected fields, and writes null into the support Fragment's private
 * child fragment manager through reflection. onViewCreated can hold a postponed enter transition
 * until the first pre-draw, and onDestroyView removes that listener. Transitions use fade
 * animations with a hardware layer while they run.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.reflect.Field;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.di.ui.CComponentActivity;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.IActivityCallback;

/**
 * Default implementation for fragments. Required for showing info messages to user.
 * Our basic fragments will extend this one.
 *
 */
public abstract class AFragmentDefault extends Fragment implements IActivityCallback
{
	/** LOG TAG. */
	public static final String TAG = "AFragmentDefault";

	/**
	 * Reflective handle to Fragment's private mChildFragmentManager, resolved once per class load;
	 * stays null when the lookup fails, and then onDetachFix does nothing.
	 */
	private static final Field sChildFragmentManagerField;

	static {
	    Field f = null;
	    try {
	        // getDeclaredField only finds fields declared directly on Fragment, and setAccessible
	        // is required so that set() can write a private field.
	        f = Fragment.class.getDeclaredField("mChildFragmentManager");
	        f.setAccessible(true);
	    } catch (NoSuchFieldException e) {
	        Log.e(TAG, "Error getting mChildFragmentManager field", e);
	    }
	    // Assigned through the local so the static final gets exactly one value, whether or not
	    // the lookup succeeded.
	    sChildFragmentManagerField = f;
	}
	
    /**
     * Writes null into this instance's child fragment manager field; onDetach calls it last, after
     * the callback and injected fields are cleared. Any exception from the reflective write is
     * logged and swallowed, so detaching cannot fail here.
     */
    public void onDetachFix() {
      if (sChildFragmentManagerField != null) {
          try {
              sChildFragmentManagerField.set(this, null);
          } catch (Exception e) {
              Log.e(TAG, "Error setting mChildFragmentManager field", e);
          }
      }
    }

	/** Callback activity. */
	protected IActivityCallback mCallBackActivity;

    /**
     * Kept in a field so onDestroyView can unregister it if the first pre-draw never happened.
     */
    private ViewTreeObserver.OnPreDrawListener mPreDrawListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// load layout from resource
		View view = inflater.inflate(getLayoutResource(), container, false);

		// inject annotated fields
		ButterKnife.inject(this, view);


		return view;
	}

	@Override
	public void onDestroyView()
	{
        // The pre-draw listener is removed before super.onDestroyView, while getView() still
        // returns this fragment's view.
        View view = getView();
        if (view != null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer != null) {
                observer.removeOnPreDrawListener(mPreDrawListener);
                mPreDrawListener = null;
            }
        }
		super.onDestroyView();
		// reset sets every bound view field back to null, so the fragment holds no reference to
		// the destroyed view hierarchy.
		ButterKnife.reset(this);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onAttach(final Activity activity)
	{
		super.onAttach(activity);

		// ensure context has desired interface
		if (!(activity instanceof IActivityCallback))
		{
			throw new IllegalStateException("Activity must implement the IActivityCallback interface.");
		}
		mCallBackActivity = (IActivityCallback) activity;

		// get activity to inject components
		final FragmentActivity act = getActivity();
		if (act != null && act instanceof AActivityDefault)
		{
			injectComponent((AActivityDefault) act);
		}
		else
		{
			Log.e(TAG, "Cannot inject fragment! " + this);
		}
	}

	/**
	 * Rouse the DI dragon, found in the injectComponent() call^.
	 *
	 * @param activity to get activity component from
	 */
	protected abstract void injectComponent(AActivityDefault activity);

	/**
	 * Order matters: the callback is nulled first, so every forwarding method that checks it
	 * becomes a no-op. The subclass then releases its injected fields, and the child manager field
	 * is cleared last.
	 */
	@Override
	public void onDetach()
	{
		super.onDetach();
		mCallBackActivity = null;

		// free component from injection
		clearInjectedComponent();
        onDetachFix();
	}

	/**
	 * Nuke off the dragon, think of clean, test and maintainable code.
	 *
	 * @see #injectComponent(AActivityDefault)
	 */
	protected abstract void clearInjectedComponent();

	/**
	 * Get layout resource to be inflated.
	 *
	 * @return layout resource id
	 */
	protected abstract int getLayoutResource();

	/**
	 * Reports this fragment's tag to the host as the current one; the callback is read without a
	 * null check, so this relies on onResume running only while the fragment is attached.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		mCallBackActivity.setActualFragmentTag(this.getTag());
	}

	/**
	 * Ignores transit and always picks fade_in for entering and fade_out for leaving; nextAnim is
	 * used only on API 11+ and only if loading the fade returned null. The view gets a hardware
	 * layer for the length of the animation.
	 */
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Animation animation;
		if (enter) {
			animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
		} else {
			animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
		}

		// use a hardware layer while the animation runs
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (animation == null && nextAnim != 0) {
				animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
			}
			if (animation != null && getView() != null) {
				getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
				animation.setAnimationListener(new Animation.AnimationListener()
				{
					@Override
					public void onAnimationEnd(Animation animation) {
						if (getView() != null)
						{
							// The reset is posted so it runs after the final animation frame;
							// getView() is checked again because the view may be gone by the time
							// the runnable executes.
							getView().post(new Runnable() {
								public void run()
								{
									if (getView() != null)
									{
										getView().setLayerType(View.LAYER_TYPE_NONE, null);
									}
								}
							});
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});
			}
		}
		return animation;
	}

	/**
	 * Only sets the title when the host is an AppCompatActivity; any other host leaves its title
	 * unchanged.
	 */
	protected void setTitle(int title) {
		FragmentActivity act = getActivity();
		if (act != null && act instanceof AppCompatActivity)
		{
			act.setTitle(title);
		}
	}

	protected void setTitle(String title) {
		FragmentActivity act = getActivity();
		if (act != null && act instanceof AppCompatActivity)
		{
			act.setTitle(title);
		}
	}

	/**
	 * The forwarding methods below pass each call to the host and do nothing while detached; the
	 * getters then return null or false.
	 */
	@Override
	public void switchContent(Fragment newFragment, String tag, boolean addToBackStack)
	{
		if (mCallBackActivity != null)
		{
			mCallBackActivity.switchContent(newFragment, tag, addToBackStack);
		}
	}

	@Override
	public void switchContentWithoutAnimations(Fragment newFragment, String tag, boolean addToBackStack)
	{
		if (mCallBackActivity != null)
		{
			mCallBackActivity.switchContentWithoutAnimations(newFragment, tag, addToBackStack);
		}
	}

	@Override
	public void performBackPress()
	{
		if (mCallBackActivity != null)
		{
			mCallBackActivity.performBackPress();
		}
	}

	@Override
	public void setActualFragmentTag(String actualFragmentTag)
	{
		if (mCallBackActivity != null)
		{
			mCallBackActivity.setActualFragmentTag(actualFragmentTag);
		}
	}

	@Override
	public String getActualFragmentTag()
	{
		if (mCallBackActivity != null)
		{
			return mCallBackActivity.getActualFragmentTag();
		}
		return null;
	}

	@Override
	public void setToolbar(Toolbar toolbar)
	{
		if (mCallBackActivity != null)
		{
			mCallBackActivity.setToolbar(toolbar);
		}
	}

	/**
	 * Returns false when detached, so onViewCreated does not postpone anything in that case.
	 */
	@Override
	public boolean getPostponedEnterTransition()
	{
		boolean ret = false;
		if (mCallBackActivity != null)
		{
			ret = mCallBackActivity.getPostponedEnterTransition();
		}
		return ret;
	}

	@Override
	public CComponentActivity getActivityComponent()
	{
		CComponentActivity ret = null;
		if (mCallBackActivity != null)
		{
			ret = mCallBackActivity.getActivityComponent();
		}
		return ret;
	}

	@Override
	public void valideAccount() {
		if (mCallBackActivity != null)
		{
			mCallBackActivity.valideAccount();
		}
	}

	/**
	 * The four Crouton methods read the callback without a null check, so they must only be called
	 * between onAttach and onDetach.
	 */
	@Override
	public Crouton showCroutonError(int messageResource) {
		return mCallBackActivity.showCroutonError(messageResource);
	}

	@Override
	public Crouton showCroutonAlert(int messageResource) {
		return mCallBackActivity.showCroutonAlert(messageResource);
	}

	@Override
	public Crouton showCroutonInfo(int messageResource) {
		return mCallBackActivity.showCroutonInfo(messageResource);
	}

	@Override
	public void cancelCrouton(int messageResource) {
		mCallBackActivity.cancelCrouton(messageResource);
	}

	/**
	 * On API 21+, and only when the host reports a postponed enter transition, registers a
	 * one-shot pre-draw listener. When the layout is first about to draw, the listener unregisters
	 * itself and starts the host's postponed transition; returning true lets that frame draw.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= 21 && getPostponedEnterTransition())
		{
			final ViewTreeObserver observer = view.getViewTreeObserver();
			mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					// The captured observer can be replaced once the view is attached, and a dead
					// observer must not be touched, hence the isAlive check.
					if (observer.isAlive())
					{
						observer.removeOnPreDrawListener(this);
					}
					Activity act = AFragmentDefault.this.getActivity();
					if (act != null)
					{
						act.startPostponedEnterTransition();
					}
					return true;
				}
			};
			observer.addOnPreDrawListener(mPreDrawListener);
		}
	}
}
