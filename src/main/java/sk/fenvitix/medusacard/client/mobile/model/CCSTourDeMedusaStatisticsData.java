package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Records a view of one tour, identified by tourId, at the recorded time.
 */
public class CCSTourDeMedusaStatisticsData extends ACSEntity {
	/**
	 * The time is written without a zone, for example 2015-03-01T14:05:00.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	@NotNull
	private DateTime recorded;

	@JsonProperty
	@NotNull
	private Long tourId;

	/**
	 * @return the recorded
	 */
	public DateTime getRecorded() {
		return this.recorded;
	}

	/**
	 * @param recorded the recorded to set
	 */
	public void setRecorded(DateTime recorded) {
		this.recorded = recorded;
	}

	/**
	 * @return the tourId
	 */
	public Long getTourId() {
		return this.tourId;
	}

	/**
	 * @param tourId the tourId to set
	 */
	public void setTourId(Long tourId) {
		this.tourId = tourId;
	}
}
