package sk.fenvitix.sequoia.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

/**
 * Base implementation for Activity using MVP.
 *
 * @param <V> type of view which is attached to this activity
 * @param <P> type of presenter which will be attached to this activity. Unique Presenter ID managed by CPresenterProvider.
 */
public abstract class AQViewActivity<V extends IQView, P extends IQPresenter<V>> extends AppCompatActivity implements IQView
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
	 *
	 * @return presenter binded to current view
	 */
	@NonNull
	protected P getPresenter()
	{
		// The presenter is looked up once and cached, so it depends on mUniqueIdentifier already
		// being set.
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

		// A restored id reconnects to the presenter that survived a configuration change; a
		// missing id falls back to a fresh one.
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
			getPresenter().onCreate(getIntent().getExtras(), savedInstanceState);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Binding this view to current View attached to presenter.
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
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// On rotation the activity is destroyed but not finishing, so the presenter stays cached
		// for the new instance.
		if (isFinishing())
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
	 * This method should be called in onDestroy. Keep in mind Android system can destroy the fragment,
	 * but also know Android can call onDestroy during rotation! <p>
	 */
	private void removePresenter()
	{
		getPresenter().onDestroy();
		// After this, getPresenter on a new id or this id creates a fresh presenter.
		getPresenterProvider().remove(mUniqueIdentifier);
	}

	@Override
	public Context getContext()
	{
		return this;
	}
}
