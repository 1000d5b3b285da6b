package sk.fenvitix.medusacard.client.web.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

/**
 * Asks for reauthentication with a master token. It does not extend the base entity.
 */
public class CWebReauthenticateRequest
{
	@JsonProperty
	@NotNull
	private String masterToken;

	/**
	 * Getter of masterToken
	 *
	 * @return the masterToken
	 */
	public String getMasterToken()
	{
		return masterToken;
	}

	/**
	 * Setter of masterToken
	 *
	 * @param masterToken
	 *            the masterToken to set
	 */
	public void setMasterToken(String masterToken)
	{
		this.masterToken = masterToken;
	}
}
