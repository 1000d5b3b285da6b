package sk.fenvitix.sequoia.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Android Base implementation for Presenter.
 * Handles Context.
 * Handles Arguments.
 * Handles unique presenter ID.
 *
 * @param <V> type of view which is attached to this presenter
 *
 */
public abstract class AQPresenter<V extends IQView> implements IQPresenter<V>
{
	/**
	 * Null whenever no view is bound, so subclasses must check before calling into the view.
	 */
	@Nullable
	private V mView;
	private Context mApplicationContext;
	private boolean mIsNewlyCreated;
	private String mUniqueIdentifier;

	@Override
	public void bindView(@NonNull V view)
	{
		mView = view;
	}

	@Override
	public void unbindView()
	{
		mView = null;
	}

	@Override
	public V getView()
	{
		return mView;
	}

	@Override
	public void setApplicationContext(Context context)
	{
		// Only the application context is kept, so holding the presenter across rotations does not
		// keep an activity alive; a null context throws here.
		mApplicationContext = context.getApplicationContext();
	}

	@Override
	public Context getApplicationContext()
	{
		return mApplicationContext;
	}

	@Override
	public String getUniqueIdentifier()
	{
		return mUniqueIdentifier;
	}

	@Override
	public void setUniqueIdentifier(String uniqueIdentifier)
	{
		mUniqueIdentifier = uniqueIdentifier;
	}

	@Override
	public boolean getIsNewlyCreated()
	{
		return mIsNewlyCreated;
	}

	@Override
	public void setIsNewlyCreated(boolean isNewlyCreated)
	{
		mIsNewlyCreated = isNewlyCreated;
	}

	/**
	 * Empty default hooks; subclasses override only the ones they need.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// to be overridden
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		// to be overriden
	}

	/**
	 * Called by the view bases only when the provider has just created this presenter, not on
	 * reuse after rotation.
	 */
	@Override
	public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedState)
	{
		// to be overriden
	}

	@Override
	public void onDestroy()
	{
		// to be overriden
	}
}
