package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

/**
 * Update payload: the create fields plus the id to change. lastUpdate is optional here but
 * required in the read model.
 */
public class CCSUpdateTourDeMedusa extends CCSCreateTourDeMedusa
{
	@NotNull
	@JsonProperty
	private Long id;

	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	private DateTime lastUpdate;

	/**
	 * Getter of id
	 *
	 * @return value of id
	 */
	public Long getId()
	{
		return id;
	}

	/**
	 * Setter of id
	 *
	 * @param id
	 *            value of id
	 */
	public void setId(Long id)
	{
		this.id = id;
	}

	/**
	 * @return the lastUpdate
	 */
	public DateTime getLastUpdate()
	{
		return lastUpdate;
	}

	/**
	 * @param lastUpdate
	 *            the lastUpdate to set
	 */
	public void setLastUpdate(DateTime lastUpdate)
	{
		this.lastUpdate = lastUpdate;
	}

}
