package sk.fenvitix.medusacard.client.web.model;

/**
 * Event status with a stable integer code used in place of the ordinal.
 */
public enum ECSEventStatus
{
	ENABLED(1),
	DISABLED(2);
	
	private int code;
	
	private ECSEventStatus(int code)
	{
		this.code = code;
	}
	
	
	/**
	 * Get enum by its code.
	 * @param code
	 * 					the code
	 * @return status, null otherwise.
	 */
	public static ECSEventStatus getByCode(int code)
	{
		// Unknown codes give null, not an exception, so callers must check the result.
		switch (code)
		{
			case 1:
				return ENABLED;
			case 2:
				return DISABLED;
		}
		return null;
	}

	/**
	 * Getter of code
	 *
	 * @return value of code
	 */
	public int getCode()
	{
		return code;
	}
	
	
}
