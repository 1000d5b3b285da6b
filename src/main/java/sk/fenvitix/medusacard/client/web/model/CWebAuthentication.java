package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Carries the tokens returned by web authentication; the master token is the one later sent for
 * reauthentication. Both are required.
 */
public class CWebAuthentication extends ACSEntity
{
	/**
	 * Required, like the master token; a response missing either token fails validation.
	 */
	@JsonProperty
	@NotNull
	private String authenticationToken;

	@JsonProperty
	@NotNull
	private String masterToken;

	/**
	 * Getter of authenticationToken
	 *
	 * @return value of authenticationToken
	 */
	public String getAuthenticationToken()
	{
		return authenticationToken;
	}

	/**
	 * Setter of authenticationToken
	 *
	 * @param authenticationToken
	 *            value of authenticationToken
	 */
	public void setAuthenticationToken(String authenticationToken)
	{
		this.authenticationToken = authenticationToken;
	}

	/**
	 * Getter of masterToken
	 *
	 * @return value of masterToken
	 */
	public String getMasterToken()
	{
		// The token to keep and send for reauthentication; the authentication token is the one
		// used per request.
		return masterToken;
	}

	/**
	 * Setter of masterToken
	 *
	 * @param masterToken
	 *            value of masterToken
	 */
	public void setMasterToken(String masterToken)
	{
		this.masterToken = masterToken;
	}
}
