package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Records a single app launch, with its time and whether push notifications were active.
 */
public class CCSLaunchStatisticsData extends ACSEntity {
	/**
	 * The time is written without a zone, for example 2015-03-01T14:05:00.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	@NotNull
	private DateTime recorded;

	/**
	 * NotNull has no effect on a primitive boolean, and a missing JSON value becomes false.
	 */
	@JsonProperty
	@NotNull
	private boolean isPushActive;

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
	 * @return the isPushActive
	 */
	public boolean isPushActive() {
		return isPushActive;
	}

	/**
	 * @param isPushActive the isPushActive to set
	 */
	public void setPushActive(boolean isPushActive) {
		this.isPushActive = isPushActive;
	}
}
