package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Records a visit to one app section, with the time it happened.
 */
public class CCSSectionStatisticsData extends ACSEntity {
	/**
	 * The time is written without a zone, for example 2015-03-01T14:05:00.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	@NotNull
	private DateTime recorded;

	@JsonProperty
	@NotNull
	private ECSMobileSection section;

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
	 * @return the section
	 */
	public ECSMobileSection getSection() {
		return this.section;
	}

	/**
	 * @param section the section to set
	 */
	public void setSection(ECSMobileSection section) {
		this.section = section;
	}
}
