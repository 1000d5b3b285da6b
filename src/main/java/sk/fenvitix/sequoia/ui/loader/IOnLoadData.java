package sk.fenvitix.sequoia.ui.loader;

/**
 * Receives the data of a loader.
 *
 * @param <T> type of the data
 */
public interface IOnLoadData<T>
{
	/**
	 * Called with every loaded result; null when the previous data must be released.
	 *
	 * @param data loaded data, may be null
	 */
	void onLoadData(T data);
}
