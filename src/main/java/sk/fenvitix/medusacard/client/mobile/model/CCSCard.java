package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSLastUpdateEntity;

/**
 * Card number and owner token, with the last-update timestamp inherited from the base class.
 */
public class CCSCard extends ACSLastUpdateEntity {

	/**
	 * Kept as a String, so leading zeros and long digit runs survive unchanged.
	 */
	@JsonProperty
	@NotNull
	private String number;

	@JsonProperty
	@NotNull
	private String userToken;

	/**
	 * @return the number
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * @param number the number to set
	 */
	public void setNumber(String number) {
		this.number = number;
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
}
