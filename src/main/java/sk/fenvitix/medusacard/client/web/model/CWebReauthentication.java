package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Carries the authentication token returned by reauthentication; the token is required.
 */
public class CWebReauthentication extends ACSEntity
{

	@JsonProperty
	@NotNull
	private String authenticationToken;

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

}
