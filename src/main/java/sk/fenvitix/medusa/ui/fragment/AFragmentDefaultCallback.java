package sk.fenvitix.medusa.ui.fragment;

import android.app.Activity;

/**
 * Class specific fragment.
 *
 * @param <T> parent activity class
 */
public abstract class AFragmentDefaultCallback<T> extends AFragmentDefault
{
	@SuppressWarnings("unused")
	public static final String TAG = "FragmentDefaultCallback";

	/**
	 * Parent activity.
	 */
	protected T mCallBackActivity_;

	@SuppressWarnings("unchecked")
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		// ensure context has desired interface
		try
		{
			// T is erased at run time, so this cast does not check the activity against T. Only
			// the IActivityCallback check in super.onAttach applies.
			mCallBackActivity_ = (T) activity;
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Activity must implement the T interface. " + e.getMessage());
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		mCallBackActivity_ = null;
	}

	/**
	 * Get specific callback activity.
	 *
	 * @return parent activity
	 */
	public T getActivityCallback()
	{
		return mCallBackActivity_;
	}
}
