package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashSet;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

/**
 * Read model of a stored tour: it adds the id, the operations carried out and the time of the last
 * change.
 */
public class CCSGetTourDeMedusa extends CCSTourDeMedusa
{
	@NotNull
	@JsonProperty
	private Long id;

	@NotNull
	@JsonProperty
	private Set<CCSGetTourDeMedusaOperation> operations = new HashSet<CCSGetTourDeMedusaOperation>();

	/**
	 * Uses the same zone-less second-precision pattern as the other dates.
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
	 * Getter of operations
	 *
	 * @return value of operations
	 */
	public Set<CCSGetTourDeMedusaOperation> getOperations()
	{
		return operations;
	}

	/**
	 * Setter of operations
	 *
	 * @param operations value of operations
	 */
	public void setOperations(Set<CCSGetTourDeMedusaOperation> operations)
	{
		this.operations = operations;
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
