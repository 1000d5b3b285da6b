/*
 * Adds a required lastUpdate timestamp to model classes, which also inherit the JSON toString of
 * ACSEntity.
 */
package sk.fenvitix.medusacard.client.common.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

public class ACSLastUpdateEntity extends ACSEntity {

	/**
	 * The pattern has no zone offset or fractional seconds, so the written text carries neither.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	@NotNull
	private DateTime lastUpdate;

	/**
	 * @return the lastUpdate
	 */
	public DateTime getLastUpdate() {
		return lastUpdate;
	}

	/**
	 * @param lastUpdate the lastUpdate to set
	 */
	public void setLastUpdate(DateTime lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
}
