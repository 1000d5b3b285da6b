package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.joda.time.LocalTime;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Opening hours for either a single day or a day interval. Both are optional, while from and to
 * are required.
 */
public class CCSOpeningHours extends ACSEntity {

	@JsonProperty
	private ECSDayOfWeek day;

	@JsonProperty
	@Valid
	private CCSDayInterval dayInterval;

	/**
	 * The time is written as hours and minutes only, for example 09:30; required=true means
	 * Jackson rejects JSON that lacks the property when creator-based binding is used.
	 */
	@JsonFormat(pattern = "HH:mm")
	@JsonProperty(required = true)
	@NotNull
	private LocalTime from;

	@JsonFormat(pattern = "HH:mm")
	@JsonProperty(required = true)
	@NotNull
	private LocalTime to;

	/**
	 * @return the day
	 */
	public ECSDayOfWeek getDay() {
		return this.day;
	}

	/**
	 * @param day the day to set
	 */
	public void setDay(ECSDayOfWeek day) {
		this.day = day;
	}

	/**
	 * @return the dayInterval
	 */
	public CCSDayInterval getDayInterval() {
		return this.dayInterval;
	}

	/**
	 * @param dayInterval the dayInterval to set
	 */
	public void setDayInterval(CCSDayInterval dayInterval) {
		this.dayInterval = dayInterval;
	}

	/**
	 * @return the from
	 */
	public LocalTime getFrom() {
		return this.from;
	}

	/**
	 * @param from the from to set
	 */
	public void setFrom(LocalTime from) {
		this.from = from;
	}

	/**
	 * @return the to
	 */
	public LocalTime getTo() {
		return this.to;
	}

	/**
	 * @param to the to to set
	 */
	public void setTo(LocalTime to) {
		this.to = to;
	}
}
