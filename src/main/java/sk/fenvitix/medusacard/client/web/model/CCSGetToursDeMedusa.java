package sk.fenvitix.medusacard.client.web.model;

import java.util.List;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Response wrapper for the tour list. It starts as null, not empty.
 */
public class CCSGetToursDeMedusa extends ACSEntity
{
	private List<CCSGetTourDeMedusa> toursDeMedusa;

	/**
	 * Getter of toursDeMedusa
	 *
	 * @return value of toursDeMedusa
	 */
	public List<CCSGetTourDeMedusa> getToursDeMedusa()
	{
		return toursDeMedusa;
	}

	/**
	 * Setter of toursDeMedusa
	 *
	 * @param toursDeMedusa
	 *            value of toursDeMedusa
	 */
	public void setToursDeMedusa(List<CCSGetTourDeMedusa> toursDeMedusa)
	{
		this.toursDeMedusa = toursDeMedusa;
	}
}
