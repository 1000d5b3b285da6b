package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * A range of days. Both ends are optional because neither field carries NotNull.
 */
public class CCSDayInterval extends ACSEntity {

	@JsonProperty
	private ECSDayOfWeek from;

	@JsonProperty
	private ECSDayOfWeek to;

	/**
	 * @return the from
	 */
	public ECSDayOfWeek getFrom() {
		return this.from;
	}

	/**
	 * @param from the from to set
	 */
	public void setFrom(ECSDayOfWeek from) {
		this.from = from;
	}

	/**
	 * @return the to
	 */
	public ECSDayOfWeek getTo() {
		return this.to;
	}

	/**
	 * @param to the to to set
	 */
	public void setTo(ECSDayOfWeek to) {
		this.to = to;
	}
}
