package sk.fenvitix.core.base.threadlocal;

/**
 * Class representing the Thread local storage implementation on top of SLF4J MDC. You should always clear the dedicated key when not used. Never use
 * this implementation to transfer information between two different threads (asynchronous calls, etc.).
 *
 *
 */
public class CThreadLocalStorage extends AThreadLocalStorage
{
	/**
	 * Returns a unique request identifier from the thread. If there is no such identifier in thread local storage, {@code null} is returned. When
	 * this is the case, you should create a globally unique identifier and call
	 * {@link AThreadLocalStorage#put(String, String) AThreadLocalStorage#put(IThreadLocalStorage#KEY_UNIQUE_REQUEST_ID, [UUID])} to set the
	 * identifier.
	 *
	 * @return the current UUID stored in the local thread or {@code null} if there is no such value
	 */
	public static String getUniqueRequestIdValue()
	{
		// Reads the calling thread's value only and returns null when this thread never set it,
		// for example in a thread started for an asynchronous call.
		return AThreadLocalStorage.get(IThreadLocalStorage.KEY_UNIQUE_REQUEST_ID);
	}

	/**
	 * Returns an active user name stored in the thread local storage or {@code null} if there is no such value put into the storage.
	 *
	 * @return active user name
	 */
	public static String getUserName()
	{
		// The user name is set elsewhere, and clear() on the same thread removes it together with
		// the request identifier.
		return AThreadLocalStorage.get(IThreadLocalStorage.KEY_USER);
	}
}
