package sk.fenvitix.core.base.exception;

/**
 * This exception represents a situation where a business requirement (usually defined by a product owner) was not met. It is thrown usually when a
 * system gets to a state that should not have occurred during a normal business operation.
 *
 *
 */

public class CBusinessException extends Exception
{
	/** error response */
	private IErrorResponse error;

	/**
	 * Constructor, creates an instance of {@link CBusinessException} with a given message.
	 *
	 * @param pMessage
	 *            the message
	 */
	public CBusinessException(String pMessage)
	{
		super(pMessage);
		// Only the message and error-response constructors set a non-null error, so getErrorCode
		// returns null for instances built from a message alone.
		error = null;
	}

	/**
	 * Constructor, creates a new instance of {@link CBusinessException} with an {@link IErrorResponse} object describing encountered exception.
	 * How the actual error response is implemented and what information is shared with the client interface of representation depends on the
	 * actual application.
	 *
	 * @param pError
	 *            server error response
	 */
	public CBusinessException(IErrorResponse pError)
	{
		// No super call here, so the inherited message and cause stay null and toString shows only
		// the class name plus the code.
		this.error = pError;
	}

	/**
	 * Constructor, creates a new instance of {@link CBusinessException} with specified message and cause. The cause is used in logging to depict the
	 * stack trace.
	 *
	 * @param pMessage
	 *            the message that describes encountered exception
	 * @param pCause
	 *            the original cause of this exception
	 */
	public CBusinessException(String pMessage, Throwable pCause)
	{
		super(pMessage, pCause);
		// A cause without an error response still leaves getErrorCode returning null.
		error = null;
	}

	/**
	 * Constructor, creates a new instance of {@link CBusinessException} with a given message and an instance of {@link IErrorResponse}. The message
	 * is logged on the server, then a mapped error response is returned to the client.
	 *
	 * @param pMessage
	 *            the message that describes current state
	 * @param pError
	 *            the {@link IErrorResponse} object representing the encountered exception
	 * @see IErrorResponse
	 */
	public CBusinessException(String pMessage, IErrorResponse pError)
	{
		super(pMessage);
		this.error = pError;
	}

	/**
	 * Constructor, creates a new instance of {@link CBusinessException} with specified message, cause and error response. The cause is used in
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
	public CBusinessException(String pMessage, Throwable pCause, IErrorResponse pError)
	{
		super(pMessage, pCause);
		this.error = pError;
	}

	/**
	 * Returns a code of a server error. This method can also be mapped to an HTTP status.
	 *
	 * @return error code
	 */
	public String getErrorCode()
	{
		// A null error response yields a null code rather than an exception, so callers must
		// handle both cases.
		return this.error == null ? null : this.error.getCode();
	}

	/**
	 * Returns an error response.
	 *
	 * @return error response
	 * @see IErrorResponse#getCode()
	 */
	public IErrorResponse getError()
	{
		return this.error;
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#toString()
	 */
	@Override
	public String toString()
	{
		String message = super.toString();

		// Without an error response the output matches the plain Throwable form, and nothing is
		// appended.
		if (this.error == null)
		{
			return message;
		}

		// The code comes from the error response and may itself be null, which then prints as
		// "code: null".
		return message + ", code: " + this.error.getCode();
	}
}
