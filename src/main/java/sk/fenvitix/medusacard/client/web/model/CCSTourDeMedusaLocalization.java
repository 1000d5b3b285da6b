package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;
import sk.fenvitix.medusacard.client.common.model.ECSLocale;

/**
 * Title and description of a tour in one language.
 */
public class CCSTourDeMedusaLocalization extends ACSEntity
{
	/**
	 * Required, as is the title; an entry lacking either fails validation. Description may be
	 * null.
	 */
	@NotNull
	@JsonProperty
	private ECSLocale locale;

	@NotNull
	@JsonProperty
	private String title;

	/**
	 * Optional; null when the tour has only a title in this language.
	 */
	@JsonProperty
	private String description;

	/**
	 * Getter of locale
	 *
	 * @return value of locale
	 */
	public ECSLocale getLocale()
	{
		return locale;
	}

	/**
	 * Setter of locale
	 *
	 * @param locale
	 *            value of locale
	 */
	public void setLocale(ECSLocale locale)
	{
		// Stored as given; nothing here stops two entries of one tour from having the same locale.
		this.locale = locale;
	}

	/**
	 * Getter of title
	 *
	 * @return value of title
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * Setter of title
	 *
	 * @param title
	 *            value of title
	 */
	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Getter of description
	 *
	 * @return value of description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Setter of description
	 *
	 * @param description
	 *            value of description
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}
}
