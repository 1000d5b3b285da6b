package sk.fenvitix.sequoia.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import sk.fenvitix.sequoia.integration.authentication.AActivityAccountAuthenticator;

/**
 * Implementation for login activity with special support for authentication to Account Manager.
 *
 * @param <V> type of view which is attached to this activity
 * @param <P> type of presenter which will be attached to this activity. Unique Presenter ID managed by CPresenterProvider.
 */
public abstract class AQViewLoginActivity<V extends IQView, P extends IQPresenter<V>> extends AActivityAccountAuthenticator implements IQView
{
	private static final String KEY_IDENTIFIER = "key.identifier";

	@NonNull
	private String mUniqueIdentifier = "-1";

	private P mPresenter;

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
	 * @return Class of presenter which will be required by this activity.
	 */
	@NonNull
	public abstract Class getPresenterClass();

	/**
	 * Helper method to get presenter instance by this method!
	 * Presenter may be null before onCreate.
	 *
	 * @return presenter binded to current view.
	 */
	protected P getPresenter()
	{
		// Unlike the other bases, callers here check for null, though the provider shown always
		// returns an instance or throws.
		if (mPresenter == null)
		{
			mPresenter = getPresenterProvider().getPresenter(mUniqueIdentifier, getPresenterClass());
		}
		return mPresenter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null)
		{
			// The default value replaces the null branch used in the other view bases.
			mUniqueIdentifier = savedInstanceState.getString(KEY_IDENTIFIER, "-1");
		}
		else
		{
			mUniqueIdentifier = CPresenterProvider.generateUniqueId();
		}

		// Perform creation initialization in presenter. Presenter is newly created in case, app was fully killed.
		if (getPresenter() != null && getPresenter().getIsNewlyCreated())
		{
			getPresenter().onCreate(getIntent().getExtras(), savedInstanceState);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Binding this view to current View attached to presenter.
		if (getPresenter() != null)
		{
			getPresenter().bindView((V) this);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (getPresenter() != null)
		{
			unbindView();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putString(KEY_IDENTIFIER, mUniqueIdentifier);

		if (getPresenter() != null)
		{
			getPresenter().onSaveInstanceState(outState);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// The presenter is kept across rotation and released only when the activity is finishing.
		if (getPresenter() != null && isFinishing())
		{
			unbindView();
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
	 * This method should be called in onDestroy.
	 * This will only work if fragment is not part of the backstack!
	 */
	private void removePresenter()
	{
		getPresenter().onDestroy();
		getPresenterProvider().remove(mUniqueIdentifier);
	}

	@Override
	public Context getContext()
	{
		return this;
	}
}
