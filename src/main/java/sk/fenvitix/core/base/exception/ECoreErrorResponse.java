package sk.fenvitix.core.base.exception;

/**
 * Error responses shared by all modules. Codes from 1000 up belong to the core; a module keeps its
 * own range (medusacard starts at 2000) and copies these constants into its own enum.
 */
public enum ECoreErrorResponse implements IErrorResponse
{
	/**
	 * Unknown error or WS Exception
	 */
	SYSTEM_ERROR("1000", "error.core.systemerror"),

	/**
	 * Access denied.
	 */
	ACCESS_DENIED("1001", "error.core.accessdenied"),

	/**
	 * Entered PIN for device is wrong.
	 */
	PIN_WRONG("1002", "error.core.pinwrong"),

	/**
	 * User already exists.
	 */
	USER_ALREADY_EXISTS("1003", "error.core.useralreadyexists"),

	/**
	 * Not all parameters were used when user was created
	 */
	USER_NOT_ALL_PARAMETERS("1004", "error.core.usernotallparameters"),

	/**
	 * Organization is not valid.
	 */
	ORGANIZATION_NOT_VALID("1005", "error.core.organizationnotvalid"),

	/**
	 * Password is mandatory in organization that ignores passwords
	 */
	PASSWORD_MANDATORY("1006", "error.core.passwordmandatory"),

	/**
	 * Changing password for this user is denied
	 */
	PASSWORD_CHANGE_DENIED("1007", "error.core.passwordchangedenied"),

	/**
	 * Mandatory parameters are missing
	 */
	MISSING_MANDATORY_PARAMETERS("1008", "error.core.missingmandatoryparameters"),

	/**
	 * Master token already exists
	 */
	MASTER_TOKEN_ALREADY_EXISTS("1009", "error.core.mastertokenalreadyexists"),

	/**
	 * Master token not found.
	 */
	MASTER_TOKEN_NOT_FOUND("1010", "error.core.mastertokennotfound"),

	/**
	 * Master token invalidated.
	 */
	MASTER_TOKEN_INVALIDATED("1011", "error.core.mastertokeninvalidated"),

	/**
	 * Authentication token already exists.
	 */
	AUTHENTICATION_TOKEN_ALREADY_EXISTS("1012", "error.core.authenticationtokenalreadyexists"),

	/**
	 * Authentication token not found.
	 */
	AUTHENTICATION_TOKEN_NOT_FOUND("1013", "error.core.authenticationtokennotfound"),

	/**
	 * Authentication token invalidated.
	 */
	AUTHENTICATION_TOKEN_INVALIDATED("1014", "error.core.authenticationtokeninvalidated"),

	/**
	 * Requested user does not exists
	 */
	USER_NOT_FOUND("1015", "error.core.usernotfound");

	/**
	 * Error code, never null: module enums copy it and compare it with equals.
	 */
	private final String code;

	/**
	 * The key of the error message, never null.
	 */
	private final String messageKey;

	/**
	 * Constructor. Creates new instance of enum.
	 * @param code Error code
	 * @param messageKey The key of the message.
	 */
	private ECoreErrorResponse(String code, String messageKey)
	{
		// The code is kept as a string, so "1001" and "01001" are different codes. Core codes stay
		// unique within 1000 to 1999, and a module enum copying them must keep the same text so
		// lookups by code still match.
		this.code = code;
		this.messageKey = messageKey;
	}

	/* (non-Javadoc)
	 * @see sk.fenvitix.core.base.exception.IErrorResponse#getCode()
	 */
	@Override
	public String getCode()
	{
		return this.code;
	}

	/* (non-Javadoc)
	 * @see sk.fenvitix.core.base.exception.IErrorResponse#getMessageKey()
	 */
	@Override
	public String getMessageKey()
	{
		// Only the key is returned, never a resolved message text.
		return this.messageKey;
	}

	/**
	 * Renders as "code : messageKey", for example "1001 : error.core.accessdenied".
	 */
	@Override
	public String toString()
	{
		// Both parts are concatenated as they are, so a null field would print as "null".
		return this.code + " : " + this.messageKey;
	}
}
