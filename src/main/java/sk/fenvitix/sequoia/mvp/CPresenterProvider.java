package sk.fenvitix.sequoia.mvp;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.UUID;

/**
 * Should be injected as singleton to android application class.<p>
 *
 * Stores presenter and can return presenter with unique ID. If the presenter is not available new one is instantiated.<p>
 *
 * <p>
 * Every presenter should be bound to one "presentable". Presentable is every view you want to present: Fragment or Activity.
 * <p>
 * This is how you can use this provider:
 * </p>
 * <ol>
 * <li>Bind presenter to your context: application activity, fragment, etc.</li>
 * <li>In onSaveInstanceState store unique ID.</li>
 * <li>In onCreate initialize the attribute variable containing id. If no id available generate one.</li>
 * <li>In onResume ask for presenter using id.</li>
 * <li>In onPause free presenter.</li>
 * <li>In onDestroy clear presenter from memory using same id.</li>
 * </ol>
 *
 * <p>
 * <strong>Important:</strong> Keep in mind presenter can be also set to null by some component, for example fragment, which is already
 * removed, so you should test, if presenter is not null, before you access presenter methods.
 * </p>
 *
 */
public class CPresenterProvider
{
	/**
	 * Plain HashMap; every access goes through the synchronized methods below.
	 */
	private final HashMap<String, IQPresenter<? extends IQView>> mPresenterCache = new HashMap<>();

	/**
	 * Passed to each new presenter, which keeps only the application context of it.
	 */
	private Context mContext;

	/**
	 * Creates provider with application context.
	 *
	 * @param context context of application
	 */
	public CPresenterProvider(Context context)
	{
		mContext = context;
	}

	/**
	 * Returns presenter binded to view with given unique identifier. Use only if presenter is expected for MyPresentable instance.
	 * Otherwise ClassCastException will be thrown.
	 *
	 * @param uniqueIdentifier uniqueIdentifier
	 * @param presenterClass presenterClass
	 *
	 * @return presenter for my presentable
	 */
	@NonNull
	public synchronized <V extends IQView, P extends IQPresenter<V>> P getPresenter(String uniqueIdentifier, @NonNull Class presenterClass)
	{
		try
		{
			// A null or unknown id misses the cache and a new presenter is stored under that id.
			IQPresenter presenter = mPresenterCache.get(uniqueIdentifier);
			if (presenter != null)
			{
				// Reuse marks the presenter as not new, so view bases skip its onCreate.
				presenter.setIsNewlyCreated(false);
				return (P) presenter;
			}

			// Requires a public no-argument constructor; instantiation failures surface as
			// RuntimeException.
			P newPresenter = (P) presenterClass.newInstance();
			newPresenter.setUniqueIdentifier(uniqueIdentifier);
			newPresenter.setApplicationContext(mContext);
			mPresenterCache.put(uniqueIdentifier, newPresenter);
			// Set after caching so the calling view knows to run the presenter's onCreate.
			newPresenter.setIsNewlyCreated(true);
			return newPresenter;
		}
		catch (ClassCastException cce)
		{
			// The unchecked cast above is erased, so a class not implementing IQPresenter usually
			// fails later at the caller instead of here.
			throw new IllegalStateException("Presenter class must implement IQPresenter.");
		}
		catch (Exception ie)
		{
			throw new RuntimeException(ie);
		}
	}

	/**
	 * Removes presenter binded to given unique ID from memory.
	 *
	 * @param uniqueIdentifier uniqueIdentifier
	 */
	public synchronized void remove(String uniqueIdentifier)
	{
		// Removing an id that is not cached does nothing.
		mPresenterCache.remove(uniqueIdentifier);
	}

	/**
	 * Generates unique ID using standard UUID
	 *
	 * @return unique identifier
	 */
	public static String generateUniqueId()
	{
		// Random UUID text, so ids from different views practically never collide in the cache.
		return UUID.randomUUID().toString();
	}
}
