package sk.fenvitix.core.base.exception;

/**
 * This exception represents a situation where the system failed to accept or process the client's request. It is thrown usually when an operation
 * was not completed as a result of an additional error mostly related to an architecture that runs this system. This exception can be also used as
 * a wrapper for the {@link IOException}, {@link InterruptedException}, etc.
 *
 *
 */

public class CSystemException extends RuntimeException
{
	/** error response */
	private IErrorResponse error;

	/**
	 * Constructor, creates an instance of {@link CSystemException} with a given message and cause. The cause is used in logging to depict the stack
	 * trace.
	 *
	 * @param pMessage
	 *            the message that describes the cause of an exception
	 * @param pCause
	 *            the original cause of this exception
	 */
	public CSystemException(String pMessage, Throwable pCause)
	{
		// Unchecked, so wrapped checked exceptions like IOException need no throws clause at call
		// sites.
		super(pMessage, pCause);
	}

	/**
	 * Constructor, creates an instance of {@link CSystemException} with a message.
	 *
	 * @param pMessage
	 *            the message that describes the cause of an exception
	 */
	public CSystemException(String pMessage)
	{
		super(pMessage);
	}

	/**
	 * Constructor, creates a new instance of {@link CSystemException} with an {@link IErrorResponse} object describing encountered exception. How the
	 * actual error response is implemented and what information is shared with the client interface of representation depends on the actual
	 * application.
	 *
	 * @param pError
	 *            server error response
	 */
	public CSystemException(IErrorResponse pError)
	{
		// The message and cause remain null here, and toString relies on the error code alone.
		this.error = pError;
	}

	/**
	 * Constructor, creates a new instance of {@link CSystemException} with specified cause and an error response. The cause is used in logging to
	 * depict the stack trace, error response is mapped to an appropriate representation of {@link IErrorResponse} algorithm and returned to the
	 * client.
	 *
	 * @param pCause
	 *            the original cause
	 * @param pError
	 *            the server error response
	 */
	public CSystemException(Throwable pCause, IErrorResponse pError)
	{
		// Passing only the cause makes the message equal to the cause's toString, as Throwable
		// does.
		super(pCause);
		this.error = pError;
	}

	/**
	 * Constructor, creates a new instance of {@link CSystemException} with a given message and an instance of {@link IErrorResponse}. The message is
	 * logged on the server, then a mapped error response is returned to the client.
	 *
	 * @param pMessage
	 *            the message that describes current state
	 * @param pError
	 *            the {@link IErrorResponse} object representing the encountered exception
	 * @see IErrorResponse
	 */
	public CSystemException(String pMessage, IErrorResponse pError)
	{
		super(pMessage);
		this.error = pError;
	}

	/**
	 * Returns a code of a server error. This method can also be mapped to an HTTP status.
	 *
	 * @return error code
	 */
	public String getErrorCode()
	{
		// Returns null when constructed without an error response, for example from a message or a
		// cause alone.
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

		if (this.error == null)
		{
			return message;
		}

		// The code is read from the error response each time, so the output follows the current
		// state of that object.
		return message + ", code: " + this.error.getCode();
	}
}
