package sk.fenvitix.core.base.threadlocal;

import org.slf4j.MDC;

/**
 * Class representing the Thread local storage implementation on top of SLF4J MDC. You should always clear the dedicated key when not used. Never use
 * this implementation to transfer information between two different threads (asynchronous calls, etc.).
 *
 *
 */
public class AThreadLocalStorage
{
	/**
	 * Puts a key and value pair into thread local storage.
	 *
	 * @param pKey
	 *            the key to add
	 * @param pValue
	 *            the matching value for this key
	 */
	public static void put(String pKey, String pValue)
	{
		// MDC values are bound to the calling thread and also appear in log output, so a key left
		// set leaks into later work on a pooled thread.
		MDC.put(pKey, pValue);
	}

	/**
	 * Returns a value pair matching a given key.
	 *
	 * @param pKey
	 *            the key to assign the value
	 * @return the value matching the given key
	 */
	public static String get(String pKey)
	{
		return MDC.get(pKey);
	}

	/**
	 * Clears the values previously assigned to a keys from thread local storage.
	 */
	public static void clear()
	{
		// Removes every key on this thread, not just one, including keys set by other code.
		MDC.clear();
	}
}
