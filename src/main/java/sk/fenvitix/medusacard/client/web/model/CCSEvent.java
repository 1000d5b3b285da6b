package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;
import sk.fenvitix.medusacard.client.mobile.model.CCSPicture;

/**
 * Event payload with a validity window, a status, localized texts and pictures.
 */
public class CCSEvent extends ACSEntity 
{
	/**
	 * Valid from
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	@NotNull
	private DateTime validFrom;
	
	/**
	 * Valid to
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	@NotNull
	private DateTime validTo;
	
	/**
	 * Event status
	 */
	@JsonProperty
	@NotNull
	private ECSEventStatus status;
	
	/**
	 * List of localization
	 */
	@JsonProperty
	@NotNull
	private List<CCSEventLocalization> localizations = new ArrayList<CCSEventLocalization>();
	
	/**
	 * Starts empty so a fresh instance passes the non-null check; the setter can still put null
	 * back.
	 */
	@JsonProperty
	@NotNull
	private List<CCSPicture> eventPictures = new ArrayList<CCSPicture>();

	/**
	 * Getter of validFrom
	 *
	 * @return the validFrom
	 */
	public DateTime getValidFrom() 
	{
		return validFrom;
	}

	/**
	 * Setter of validFrom 
	 *
	 * @param validFrom
	 *            the validFrom to set
	 */
	public void setValidFrom(DateTime validFrom) 
	{
		this.validFrom = validFrom;
	}

	/**
	 * Getter of validTo 
	 *
	 * @return the validTo
	 */
	public DateTime getValidTo() 
	{
		return validTo;
	}

	/**
	 * Setter of validTo 
	 *
	 * @param validTo
	 *            the validTo to set
	 */
	public void setValidTo(DateTime validTo) 
	{
		this.validTo = validTo;
	}

	/**
	 * Getter of status
	 *
	 * @return the status
	 */
	public ECSEventStatus getStatus() 
	{
		return status;
	}

	/**
	 * Setter of status
	 *
	 * @param status the status to set
	 */
	public void setStatus(ECSEventStatus status) 
	{
		this.status = status;
	}

	/**
	 * Getter of localizations
	 *
	 * @return the localizations
	 */
	public List<CCSEventLocalization> getLocalizations() 
	{
		return localizations;
	}

	/**
	 * Setter of localizations
	 *
	 * @param localizations
	 *            the localizations to set
	 */
	public void setLocalizations(List<CCSEventLocalization> localizations) 
	{
		this.localizations = localizations;
	}

	/**
	 * @return the eventPictures
	 */
	public List<CCSPicture> getEventPictures() 
	{
		return eventPictures;
	}

	/**
	 * @param eventPictures
	 *            the eventPictures to set
	 */
	public void setEventPictures(List<CCSPicture> eventPictures) 
	{
		this.eventPictures = eventPictures;
	}
	
	
}
