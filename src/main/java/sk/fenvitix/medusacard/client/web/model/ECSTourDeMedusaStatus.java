package sk.fenvitix.medusacard.client.web.model;

/**
 * Status of tour de medusa.
 *
 */
public enum ECSTourDeMedusaStatus
{
	CREATED(1),
	IN_PROGRESS(2),
	FINISHED(3);

	private int code;

	private ECSTourDeMedusaStatus(int code)
	{
		this.code = code;
	}

	/**
	 * Get enum by its code.
	 *
	 * @param code
	 *            the code
	 * @return status, null otherwise.
	 */
	public static ECSTourDeMedusaStatus getByCode(int code)
	{
		// Codes outside 1 to 3 give null, so callers must handle a missing status.
		switch (code)
		{
			case 1:
				return CREATED;
			case 2:
				return IN_PROGRESS;
			case 3:
				return FINISHED;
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
