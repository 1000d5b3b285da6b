package sk.fenvitix.sequoia.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Base implementation for Fragment using MVP for support libs library.
 *
 * @param <V> type of view which is attached to this fragment. It forces the view to implement safely the IBasePresenter interface
 * @param <P> type of presenter which will be attached to this fragment. It forces the presenter to implement IBasePresenter interface.
 *            Unique Presenter ID managed by CPresenterProvider.
 */
public abstract class AQViewFragmentSupport<V extends IQView, P extends IQPresenter<V>> extends Fragment implements IQView
{
	/**
	 * Same key and lifecycle handling as the framework fragment base, for the support library
	 * fragment.
	 */
	private static final String KEY_IDENTIFIER = "key.identifier";

	@NonNull
	private String mUniqueIdentifier = "-1";
	private boolean mOnSaveInstanceCalled;
	private P mPresenter;

	/**
	 * Set once the presenter has been removed, so it is not destroyed twice.
	 */
	private boolean mPresenterRemoved;

	/**
	 * Implement and return presenter provider.
	 *
	 * @return Presenter provider.
	 */
	@NonNull
	public abstract CPresenterProvider getPresenterProvider();

	/**
	 * Implement and return presenter class.
	 *
	 * @return Class of presenter which will be required by this fragment.
	 */
	@NonNull
	public abstract Class getPresenterClass();

	/**
	 * Helper method to get presenter instance by this method!
	 *
	 * @return presenter binded to current view
	 */
	@NonNull
	protected P getPresenter()
	{
		if (mPresenter == null)
		{
			mPresenter = getPresenterProvider().getPresenter(mUniqueIdentifier, getPresenterClass());
		}
		return mPresenter;
	}

	@Override
	public Context getContext()
	{
		// Return proper context instead of 'getApplicationContext()'. There was a problem with views,
		// where they were in runtime not able to handle, not be casted to Activity.
		// Better solution is to not called 'Context' if possible, but only as a necessary measure.
		return getActivity();
	}

	// LIFECYCLE -----------------------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null)
		{
			if (savedInstanceState.getString(KEY_IDENTIFIER) != null)
			{
				mUniqueIdentifier = savedInstanceState.getString(KEY_IDENTIFIER);
			}
			else
			{
				mUniqueIdentifier = CPresenterProvider.generateUniqueId();
			}
		}
		else
		{
			mUniqueIdentifier = CPresenterProvider.generateUniqueId();
		}

		// Perform creation initialization in presenter. Presenter is newly created in case, app was fully killed.
		if (getPresenter().getIsNewlyCreated())
		{
			// Arguments come from the fragment, not the activity intent.
			getPresenter().onCreate(getArguments(), savedInstanceState);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// reset if onSaveInstance called. Only important WITHOUT intent in pause state.
		mOnSaveInstanceCalled = false;
		// Binding this view to this presenter
		getPresenter().bindView((V) this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		unbindView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putString(KEY_IDENTIFIER, mUniqueIdentifier);
		getPresenter().onSaveInstanceState(outState);
		mOnSaveInstanceCalled = true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		getPresenter().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		unbindView();

		// Guards against a detached fragment where getActivity is null.
		if (getActivity() != null && getActivity().isFinishing())
		{
			removePresenter();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Checks if it is Activity is finishing just like that. No other way when rotation is supported.
		if (getActivity().isFinishing())
		{
			removePresenter();
		}
		else if (isRemoving() && !mOnSaveInstanceCalled)
		{
			removePresenter();
		}
	}

	private void unbindView()
	{
		// Check if there is bound view.
		// It may not be in case presenter is freshly taken from provider.
		// Or in case rotation occured during, for example weather request proccess.
		// Unbind loses this information and only onResume will report view is binded again.
		if (getPresenter().getView() != null)
		{
			getPresenter().unbindView();
		}
	}

	/**
	 * Clears presenter from memory.
	 * This method should be called in onDestroy. Keep in mind Android system can destroy the fragment,
	 * but also know Android can call onDestroy during rotation! You should be aware of Fragment#isRemoving(),
	 * but in my oppinion it is not reliable.
	 * Better solution is to check activity if its still alive.
	 * Anyway this will only work if fragment is not part of the backstack!
	 */
	private void removePresenter()
	{
		if (mPresenterRemoved)
		{
			return;
		}
		mPresenterRemoved = true;
		getPresenter().onDestroy();
		getPresenterProvider().remove(mUniqueIdentifier);
	}
}
