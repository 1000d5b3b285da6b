package sk.fenvitix.core.base.exception;

/**
 * Represents a response sent back to a client when an error occurs on the server. In addition to the details present here each exception type can
 * have additional attributes useful for tracing an issue (like a unique request ID).
 *
 *
 */

public interface IErrorResponse
{
	/**
	 * Returns a server defined mapped code for an error occurred.
	 *
	 * @return the code of an error
	 */
	String getCode();

	/**
	 * Returns a key to localized error message mapped for the current error.
	 *
	 * @return the key to localization resource.
	 */
	String getMessageKey();

	/**
	 * Returns a textual representation of the error response.
	 *
	 * @return the textual representation
	 */
	@Override
	String toString();
}
