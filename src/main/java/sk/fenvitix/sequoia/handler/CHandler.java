package sk.fenvitix.sequoia.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Abstract super class to use as weak Handler.
 * @param <T> parent class.
 */
public abstract class CHandler<T> extends Handler
{
	/** The weak reference. */
	private final WeakReference<T> mReference;

	/**
	 * Instantiates a new c handler.
	 *
	 * @param reference
	 *            the reference
	 */
	public CHandler(T reference)
	{
		// Only a weak reference is kept, so a message or runnable still queued does not keep the
		// parent object from being garbage collected.
		mReference = new WeakReference<T>(reference);
	}

	/**
	 * Instantiates a new c handler.
	 *
	 * @param callback
	 *            the callback
	 * @param reference
	 *            the reference
	 */
	public CHandler(Callback callback, T reference)
	{
		super(callback);
		mReference = new WeakReference<T>(reference);
	}

	/**
	 * Instantiates a new c handler.
	 *
	 * @param looper
	 *            the looper
	 * @param reference
	 *            the reference
	 */
	public CHandler(Looper looper, T reference)
	{
		super(looper);
		mReference = new WeakReference<T>(reference);
	}

	/**
	 * Instantiates a new c handler.
	 *
	 * @param looper
	 *            the looper
	 * @param callback
	 *            the callback
	 * @param reference
	 *            the reference
	 */
	public CHandler(Looper looper, Callback callback, T reference)
	{
		super(looper, callback);
		mReference = new WeakReference<T>(reference);
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Read the reference once into a local, so the parent cannot be cleared between the null
		// check and the call.
		T reference = mReference.get();
		// Once the parent has been collected, messages are dropped without calling the subclass.
		if (reference != null)
		{
			handleMessage(msg, reference);
		}
	}

	/**
	 * Handle message.
	 *
	 * @param msg the message
	 * @param parent the parent
	 */
	public abstract void handleMessage(Message msg, T parent);

}
