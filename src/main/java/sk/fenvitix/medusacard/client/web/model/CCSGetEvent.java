package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

/**
 * Read model of a stored event: it adds the id and the time of the last change.
 */
public class CCSGetEvent extends CCSEvent
{
	/**
	 * Required in the read model; a stored event always comes back with its id.
	 */
	@NotNull
	@JsonProperty
	private Long id;

	/**
	 * Required here, but optional in the update payload. Seconds precision with no zone in the
	 * pattern, so the mapper's time zone applies.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@NotNull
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
	 * Getter of lastUpdate
	 *
	 * @return value of lastUpdate
	 */
	public DateTime getLastUpdate()
	{
		return lastUpdate;
	}

	/**
	 * Setter of lastUpdate
	 *
	 * @param lastUpdate
	 *            value of lastUpdate
	 */
	public void setLastUpdate(DateTime lastUpdate)
	{
		this.lastUpdate = lastUpdate;
	}
}
