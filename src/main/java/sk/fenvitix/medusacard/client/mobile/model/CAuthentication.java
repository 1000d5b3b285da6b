package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Holds three tokens that are all required to be non-null when the object is validated.
 */
public class CAuthentication extends ACSEntity {

	@JsonProperty
	@NotNull
	private String authenticationToken;

	@JsonProperty
	@NotNull
	private String masterToken;

	@JsonProperty
	@NotNull
	private String userToken;

	/**
	 * @return the masterToken
	 */
	public String getMasterToken() {
		return masterToken;
	}

	/**
	 * @param masterToken the masterToken to set
	 */
	public void setMasterToken(String masterToken) {
		this.masterToken = masterToken;
	}

	/**
	 * @return the authenticationToken
	 */
	public String getAuthenticationToken() {
		return authenticationToken;
	}

	/**
	 * @param authenticationToken the authenticationToken to set
	 */
	public void setAuthenticationToken(String authenticationToken) {
		this.authenticationToken = authenticationToken;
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
