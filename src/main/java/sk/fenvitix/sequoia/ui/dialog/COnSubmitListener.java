package sk.fenvitix.sequoia.ui.dialog;

/**
 * Listener, which performs some action when dialog is being submited.
 *
 * @param <T> type of value, which can be passed to the listener.
 */
public interface COnSubmitListener<T> {

	/**
	 * Method invoked on dialog's submit.
	 *
	 * @param value value, which can be passed to the action.
	 */
	void onSubmit(T value);
}
