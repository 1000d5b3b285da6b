package sk.fenvitix.medusa.utils;

import java.lang.ref.WeakReference;

/**
 * The type C runnable.
 *
 * @param <T> parameter type
 */
public abstract class CRunnable<T> implements Runnable
{
	/**  The Reference. */
	private final WeakReference<T> mReference;

	/**
	 * Instantiates a new C runnable.
	 *
	 * @param reference  the reference
	 */
	public CRunnable(T reference)
	{
		mReference = new WeakReference<T>(reference);
	}

	@Override
	public final void run()
	{
		// run is final so subclasses cannot bypass this check. When the target has been collected,
		// the task does nothing.
		final T reference = mReference.get();
		if (reference != null)
		{
			run(reference);
		}
	}

	/**
	 * Run void.
	 *
	 * @param reference  the reference
	 */
	public abstract void run(final T reference);
}
