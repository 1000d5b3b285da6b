package sk.fenvitix.sequoia.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base Interface for Presenter.<p>
 * It provides:<p>
 *
 * <ol>
 * <li>Linking presenter to presentable: Fragment or Activity. For this use method bindView and unbind View.</li>
 * <li>Getting application context. Context provider is up for implementation.</li>
 * <li>Keeping unique ID for purpose of storage. In case activity supports rotation you have to keep presenter in memory and use the same ID.</li>
 * <li>Indication state of presenter, whether it is freshly initialized or not. Useful to separate layout for first run of the fragment
 * to use inflate method and subsequent run to use restore method.</li>
 * </ol>
 * <p>
 * <ul>
 * <li>You should implement Presenter interface and specify Presentable interface, which will define what will be presented in generic type V.</li>
 * <li>You should use CPresenterProvider to link Presentable and Presenter and provide lifecycle. Also Presenter Instances will be stored in memory.</li>
 * <li>In your Presentable (activity, fragment) you must set proper lifecycle methods onResume where bindView is called and onPause and onDestroy-
 * where unbindView is called. Also dont forget to save unique identifier using method onSaveInstanceState and also
 * generate or reload unique ID in method onCreate.</li>
 * <li>You should set presentable instance to null in method onDestroy. Otherwise unwanted memoryleak can occur, because your presenter still points to your activity and your presenter is bound still to memory may be forever.</li>
 * </ul>
 *
 * @param <V> Type of attached view. This will be view interface which will have a contract with presenter.
 *
 */
public interface IQPresenter<V extends IQView>
{
	/* lifecycle */

	void bindView(V view);

	/**
	 * View bases call this in onPause and onDestroy, only when a view is currently bound.
	 */
	void unbindView();

	/**
	 * Method for unbinding to contain any setNull() on views to ensure, there is no reference on views
	 * and prevent memory leaks.
	 *
	 */
	void onDestroy();

	/**
	 * Null when no view is bound.
	 */
	V getView();

	/* context */

	void setApplicationContext(Context context);

	Context getApplicationContext();

	/* unique identifier */

	String getUniqueIdentifier();

	/**
	 * Set once by the provider before the presenter is cached.
	 */
	void setUniqueIdentifier(String uniqueIdentifier);

	/* flow */

	boolean getIsNewlyCreated();

	/**
	 * The provider sets true on creation and false on every later lookup.
	 */
	void setIsNewlyCreated(boolean isNewlyCreated);

	/* inputs */

	void onActivityResult(int requestCode, int resultCode, Intent data);

	/* outputs */

	void onSaveInstanceState(@NonNull Bundle outState);

	/**
	 * Arguments are intent extras for activities and fragment arguments for fragments.
	 */
	void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedState);
}
