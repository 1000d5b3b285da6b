package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSLastUpdateEntity;

/**
 * Account summary with a last-update timestamp inherited from the base class; every field here is
 * marked NotNull.
 */
public class CCSAccountData extends ACSLastUpdateEntity {

	@JsonProperty
	@NotNull
	private Long pointsCount;

	/**
	 * Valid makes validation cascade into the nested benefit object, not just check that it is
	 * present.
	 */
	@JsonProperty
	@Valid
	@NotNull
	private CCSPrestoBenefit prestoBenefit;

	/**
	 * List of segment IDs the user is assigned to.
	 */
	@JsonProperty
	@NotNull
	private List<Long> segmentsIds;

	/**
	 * Valid cascades validation into the status object, so its own NotNull fields are checked as
	 * well.
	 */
	@JsonProperty
	@Valid
	@NotNull
	private CCSAccountStatus status;

	@JsonProperty
	@NotNull
	private String userToken;

	/**
	 * @return the pointsCount
	 */
	public Long getPointsCount() {
		return pointsCount;
	}

	/**
	 * @param pointsCount the pointsCount to set
	 */
	public void setPointsCount(Long pointsCount) {
		this.pointsCount = pointsCount;
	}

	/**
	 * @return the prestoBenefit
	 */
	public CCSPrestoBenefit getPrestoBenefit() {
		return prestoBenefit;
	}

	/**
	 * @param prestoBenefit the prestoBenefit to set
	 */
	public void setPrestoBenefit(CCSPrestoBenefit prestoBenefit) {
		this.prestoBenefit = prestoBenefit;
	}

	/**
	 * @return the status
	 */
	public CCSAccountStatus getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(CCSAccountStatus status) {
		this.status = status;
	}

	/**
	 * @return the userToken
	 */
	public String getUserToken() {
		return userToken;
	}

	/**
	 * @param userToken the userToken to set
	 */
	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	/**
	 * @return the segmentsIds
	 */
	public List<Long> getSegmentsIds() {
		return segmentsIds;
	}

	/**
	 * @param segmentsIds the segmentsIds to set
	 */
	public void setSegmentsIds(List<Long> segmentsIds) {
		this.segmentsIds = segmentsIds;
	}
}
