package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;
import sk.fenvitix.medusacard.client.mobile.model.CCSPersonalData;

/**
 * Data of a web user, looked up by login.
 */
public class CCSWebUserData extends ACSEntity
{
	/**
	 * Required; login is the key the user is looked up by.
	 */
	@JsonProperty
	@NotNull
	private String login;

	@JsonProperty
	@Valid
	@NotNull
	private CCSPersonalData personalData;

	/**
	 * Getter of login
	 *
	 * @return value of login
	 */
	public String getLogin()
	{
		return login;
	}

	/**
	 * Setter of login
	 *
	 * @param login
	 *            value of login
	 */
	public void setLogin(String login)
	{
		this.login = login;
	}

	/**
	 * Getter of personalData
	 *
	 * @return value of personalData
	 */
	public CCSPersonalData getPersonalData()
	{
		return personalData;
	}

	/**
	 * Setter of personalData
	 *
	 * @param personalData
	 *            value of personalData
	 */
	public void setPersonalData(CCSPersonalData personalData)
	{
		this.personalData = personalData;
	}
}
