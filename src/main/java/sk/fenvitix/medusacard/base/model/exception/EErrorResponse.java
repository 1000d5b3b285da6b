package sk.fenvitix.medusacard.base.model.exception;

import sk.fenvitix.core.base.exception.ECoreErrorResponse;
import sk.fenvitix.core.base.exception.IErrorResponse;

/**
 * Enum containing error information.
 */
public enum EErrorResponse implements IErrorResponse
{
	/**
	 * Unknown error or WS Exception
	 */	
	SYSTEM_ERROR(ECoreErrorResponse.SYSTEM_ERROR),
	
	/**
	 * Access denied.
	 */	
	ACCESS_DENIED(ECoreErrorResponse.ACCESS_DENIED),
	
	/**
	 * Entered PIN for device is wrong.
	 */
	PIN_WRONG(ECoreErrorResponse.PIN_WRONG),
	
	/**
	 * User already exists.
	 */
	USER_ALREADY_EXISTS(ECoreErrorResponse.USER_ALREADY_EXISTS),
	
	/**
	 * Not all parameters were used when user was created 
	 */
	USER_NOT_ALL_PARAMETERS(ECoreErrorResponse.USER_NOT_ALL_PARAMETERS),
	
	/**
	 * Organization is not valid.
	 */
	ORGANIZATION_NOT_VALID(ECoreErrorResponse.ORGANIZATION_NOT_VALID),
	
	/**
	 * Password is mandatory in organization that ignores passwords
	 */
	PASSWORD_MANDATORY(ECoreErrorResponse.PASSWORD_MANDATORY),
	
	/**
	 * Changing password for this user is denied 
	 */
	PASSWORD_CHANGE_DENIED(ECoreErrorResponse.PASSWORD_CHANGE_DENIED),
	
	/**
	 * Mandatory parameters are missing
	 */
	MISSING_MANDATORY_PARAMETERS(ECoreErrorResponse.MISSING_MANDATORY_PARAMETERS),
	
	/**
	 * Master token already exists 
	 */
	MASTER_TOKEN_ALREADY_EXISTS(ECoreErrorResponse.MASTER_TOKEN_ALREADY_EXISTS),
	
	/**
	 * Master token not found.
	 */
	MASTER_TOKEN_NOT_FOUND(ECoreErrorResponse.MASTER_TOKEN_NOT_FOUND),
	
	/**
	 * Master token invalidated.
	 */
	MASTER_TOKEN_INVALIDATED(ECoreErrorResponse.MASTER_TOKEN_INVALIDATED),
	
	/**
	 * Authentication token already exists.
	 */
	AUTHENTICATION_TOKEN_ALREADY_EXISTS(ECoreErrorResponse.AUTHENTICATION_TOKEN_ALREADY_EXISTS),
	
	/**
	 * Authentication token not found.
	 */
	AUTHENTICATION_TOKEN_NOT_FOUND(ECoreErrorResponse.AUTHENTICATION_TOKEN_NOT_FOUND),
	
	/**
	 * Authentication token invalidated.
	 */
	AUTHENTICATION_TOKEN_INVALIDATED(ECoreErrorResponse.AUTHENTICATION_TOKEN_INVALIDATED),
	
	/**
	 * Requested user does not exists 
	 */
	USER_NOT_FOUND(ECoreErrorResponse.USER_NOT_FOUND),

	/**
	 * Unknown error occurred during the processing of the request.
	 */
	UNKNOWN_ERROR ("2000", "error.medusa.core.unknownerror"),
	
	/**
	 * Data from the remote data source are irregular and cannot be processed.
	 */
	REMOTE_DATA_SOURCE_ERROR ("2001", "error.medusa.core.remotedatasourceerror"),
	
	/**
	 * Tour de Medusa error - Tour de Medusa does not exist.
	 */
	TOUR_DE_MEDUSA_NOT_FOUND ("2002", "error.medusa.core.tourdemedusanotfound"),
	
	/**
	 * Error by update of Tour de Medusa.
	 */
	TOUR_DE_MEDUSA_UPDATE_DENIED ("2003", "error.medusa.core.tourdemedusaupdatedenied"),
	
	/**
	 * Error by update of Tour de Medusa event.
	 */
	TOUR_DE_MEDUSA_EVENT_UPDATE_DENIED ("2004", "error.medusa.core.tourdemedusaeventupdatedenied"),
	
	/**
	 * Tour de Medusa error - File upload error.
	 */
	TOUR_DE_MEDUSA_FILE_UPLOAD_ERROR("2005", "error.medusa.core.file.upload"),
	
	/**
	 * Tour de Medusa error - List of operations is empty.
	 */
	EMPTY_TOUR_DE_MEDUSA_OPERATIONS_LIST("2006", "error.medusa.core.emptytouroperationslist"),
	
	/**
	 * Medusa card owner already joined Tour de Medusa.
	 */
	CARD_OWNER_ALREADY_JOINED_TOUR("2007", "error.medusa.core.cardowneralreadyjoinedtour"),
	
	/**
	 * Maximum number of visible enabled events at one time was exceeded.
	 */
	MAXIMUM_ENABLED_EVENTS_EXCEEDED("2008", "error.medusa.core.maxmimenabledeventsexceeded"),
	
	/**
	 * Medusa card owner has not been found.
	 */
	CARD_OWNER_NOT_FOUND("2009", "error.medusa.core.cardownernotfound"),
	
	/**
	 * Picture has not been found.
	 */
	PICTURE_NOT_FOUND("2010", "error.medusa.core.picturenotfound"),
	
	/**
	 * Care Cloud operation has not been found.
	 */
	OPERATION_NOT_FOUND("2011", "error.medusa.core.carecloud.operationnotfound"),
	
	/**
	 * File operation error.
	 */
	FILE_OPERATION_ERROR("2012", "error.medusa.core.fileoperationerror"),
	
	/**
	 * Medusa card owner authentication failed.
	 */
	CARD_OWNER_AUTHENTICATION_FAILED("2013", "error.medusa.core.cardownerauthenticationfailed"),
	
	/**
	 * Card has not been found.
	 */
	CARD_NOT_FOUND("2014", "error.medusa.core.cardnotfound"),
	
	/**
	 * Sender Card has not been found.
	 */
	SENDER_CARD_NOT_FOUND("2015", "error.medusa.core.sendercardnotfound"),
	
	/**
	 * Recipient Card has not been found.
	 */
	RECIPIENT_CARD_NOT_FOUND("2016", "error.medusa.core.recipientcardnotfound"),
	
	/**
	 * Sender has not been found.
	 */
	SENDER_NOT_FOUND("2017", "error.medusa.core.sendernotfound"),
	
	/**
	 * Recipient has not been found.
	 */
	RECIPIENT_NOT_FOUND("2018", "error.medusa.core.recipientnotfound"),
	
	/**
	 * Requested value of points for transfer was invalid.
	 */
	INVALID_POINTS_COUNT("2019", "error.medusa.core.invalidpointscount"),
	
	/**
	 * Sender's User Card does not have sufficient points count for requested points transfer.
	 */
	INSUFFICIENT_POINTS_COUNT("2020", "error.medusa.core.insufficientpointscount");
	
	/**
	 * Error code
	 */
	private String code;
	
	/**
	 * The key of the error message.
	 */
	private String messageKey;
	
	/**
	 * Constructor. Creates new instance of enum.
	 * @param code Error code
	 * @param messageKey The key of the message.
	 */
	private EErrorResponse(String code, String messageKey)
	{
		// Codes from 2000 up belong to this module. A new code must not repeat any other
		// constant's code, because getByCode returns only the first constant that matches.
		this.code = code;
		this.messageKey = messageKey;
	}
	
	/**
	 * Constructor. The enum will be created from the enum of the same name of the core module.
	 * @param coreEnum The corresponding enum of the core module.
	 */
	private EErrorResponse(IErrorResponse coreEnum)
	{
		// Copies the core code and message key, so a core code looked up through getByCode gives
		// this enum's constant of the same name. coreEnum must not be null.
		this.code = coreEnum.getCode();
		this.messageKey = coreEnum.getMessageKey();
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
		return this.messageKey;
	}
	
	/**
	 * Returns a corresponding enumeration according to the code.
	 * @param code The code
	 * @return The corresponding enumeration or {@link sk.fenvitix.medusacard.base.model.exception.EErrorResponse#UNKNOWN_ERROR} if there is no correspondence between the input and the enum.
	 */
	public static EErrorResponse getByCode(String code)
	{
		// Constants are searched in declaration order. If two share a code, the core-derived
		// constants declared first win over the module codes below them.
		for (EErrorResponse enu : EErrorResponse.class.getEnumConstants())
		{
			// A null argument never equals a constant's code, so it falls through to
			// UNKNOWN_ERROR. A constant built with a null code would throw NullPointerException
			// here.
			if (enu.getCode().equals(code))
			{
				return enu;
			}
		}
		// Unmatched, null or empty input maps to UNKNOWN_ERROR with code "2000", not to
		// SYSTEM_ERROR.
		return EErrorResponse.UNKNOWN_ERROR;
	}
	
	/**
	 * Renders as "code : messageKey", for example "2001 :
	 * error.medusa.core.remotedatasourceerror".
	 */
	@Override
	public String toString()
	{
		StringBuffer message = new StringBuffer();
		message.append(code);
		// The separator is added only when both parts are present. A code with an empty key yields
		// just the code. A null code is appended as the text "null", so it counts as present.
		if(message.length() > 0 && messageKey != null && messageKey.length() > 0)
		{
			message.append(" : ");
		}
		// A null messageKey is appended as the text "null", without a separator.
		message.append(messageKey);
		return message.toString();
	}
}
