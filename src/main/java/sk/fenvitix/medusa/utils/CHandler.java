package sk.fenvitix.medusa.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The type C handler. Holds only a weak reference to avoid leaking the referenced object.
 *
 * @param <T> parameter type
 */
public abstract class CHandler<T> extends Handler
{
	/**  The Reference. */
	private final WeakReference<T> mReference;

	/**
	 * Instantiates a new C handler.
	 *
	 * @param reference  the reference
	 */
	public CHandler(T reference)
	{
		mReference = new WeakReference<T>(reference);
	}

	@Override
	public void handleMessage(Message msg)
	{
		// If the target has been garbage-collected, the message is dropped silently and the
		// subclass is not called.
		final T reference = mReference.get();
		if (reference != null)
		{
			handleMessage(msg, reference);
		}
	}

	/**
	 * Handle message void.
	 *
	 * @param msg     the msg
	 * @param reference  the reference
	 */
	public abstract void handleMessage(Message msg, final T reference);
}
