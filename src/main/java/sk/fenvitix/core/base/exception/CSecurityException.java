package sk.fenvitix.core.base.exception;

/**
 * Exception thrown when there is a security error in access of data.
 *
 *
 */

public class CSecurityException extends CBusinessException
{

	/**
	 * Fixed serial version, since the parent chain reaches Throwable, which is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor, creates an instance of {@link CSecurityException} with a given message.
	 *
	 * @param pMessage
	 *            the message
	 */
	public CSecurityException(String pMessage)
	{
		// Delegates to the parent, which stores no error response, so getErrorCode returns null.
		super(pMessage);
	}

	/**
	 * Constructor, creates a new instance of {@link CSecurityException} with specified message and cause. The cause is used in logging to depict the
	 * stack trace.
	 *
	 * @param pMessage
	 *            the message that describes encountered exception
	 * @param pCause
	 *            the original cause of this exception
	 */
	public CSecurityException(String pMessage, Throwable pCause)
	{
		super(pMessage, pCause);
	}

	/**
	 * Constructor, creates a new instance of {@link CSecurityException} with specified message, cause and error response. The cause is used in
	 * logging to depict the stack trace, error response is mapped to an appropriate representation of {@link IErrorResponse} algorithm and returned
	 * to the client.
	 *
	 * @param pMessage
	 *            the message that describes the exception
	 * @param pCause
	 *            the original cause
	 * @param pError
	 *            the server error response
	 */
	public CSecurityException(String pMessage, Throwable pCause, IErrorResponse pError)
	{
		// Message, cause and error response are all kept by the parent and exposed through its
		// getters.
		super(pMessage, pCause, pError);
	}

	/**
	 * Constructor, creates a new instance of {@link CSecurityException} with a given message and an instance of {@link IErrorResponse}. The message
	 * is logged on the server, then a mapped error response is returned to the client.
	 *
	 * @param pMessage
	 *            the message that describes current state
	 * @param pError
	 *            the {@link IErrorResponse} object representing the encountered exception
	 * @see IErrorResponse
	 */
	public CSecurityException(String pMessage, IErrorResponse pError)
	{
		super(pMessage, pError);
	}

	/**
	 * Constructor, creates a new instance of {@link CSecurityException} with an {@link IErrorResponse} object describing encountered exception. How
	 * the actual error response is implemented and what information is shared with the client interface of representation depends on the actual
	 * application.
	 *
	 * @param pError
	 *            server error response
	 */
	public CSecurityException(IErrorResponse pError)
	{
		// The parent leaves the message and cause null in this case, so only the error code
		// identifies the failure.
		super(pError);
	}
}
