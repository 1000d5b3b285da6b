package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;
import sk.fenvitix.medusacard.client.web.model.CCSGetToursDeMedusa;

/**
 * represents the response when getting multiple tours
 *
 */
public class CGetTourListResponse extends ACSResponse<CCSGetToursDeMedusa>
{
	/** 
	 * total number of records as used when getting multiple records
	 */
	private Long resultTotalCount;

	/**
	 * @return the resultTotalCount
	 */
	public Long getResultTotalCount()
	{
		// Null when the server sent no total; callers must check before unboxing, since the value
		// is a boxed Long rather than a primitive.
		return resultTotalCount;
	}

	/**
	 * @param pResultTotalCount the resultTotalCount to set
	 */
	public void setResultTotalCount(Long pResultTotalCount)
	{
		// Kept apart from the payload list so paging code can compare the full count against the
		// page size.
		resultTotalCount = pResultTotalCount;
	}
}
