package sk.fenvitix.medusacard.client.web.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Operation of a stored tour, identified by the id of the operation.
 */
public class CCSGetTourDeMedusaOperation extends ACSEntity
{
	@NotNull
	@JsonProperty
	private Long id;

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
	 * Operations are equal when their ids are, so a Set holds each operation once.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		// getClass rather than instanceof, so an instance of a subclass is never equal, and equals
		// stays symmetric.
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		final Long otherId = ((CCSGetTourDeMedusaOperation) o).id;
		// Two operations with null ids are equal, so a Set keeps only one of them.
		return id == null ? otherId == null : id.equals(otherId);
	}

	@Override
	public int hashCode()
	{
		// Agrees with equals: a null id hashes to 0 and equal ids give equal hashes.
		return id == null ? 0 : id.hashCode();
	}
}
