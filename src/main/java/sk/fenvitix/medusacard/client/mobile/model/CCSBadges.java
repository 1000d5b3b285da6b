package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Pairs the full list of badge IDs with the badges whose details changed.
 */
public class CCSBadges extends ACSEntity {

	@JsonProperty
	@NotNull
	private List<Long> allBadges;

	/**
	 * Valid cascades validation into each badge in the list.
	 */
	@JsonProperty
	@Valid
	@NotNull
	private List<CCSBadge> updatedBadges;

	/**
	 * @return the updatedBadges
	 */
	public List<CCSBadge> getUpdatedBadges() {
		return updatedBadges;
	}

	/**
	 * @param updatedBadges the updatedBadges to set
	 */
	public void setUpdatedBadges(List<CCSBadge> updatedBadges) {
		this.updatedBadges = updatedBadges;
	}

	/**
	 * @return the allBadges
	 */
	public List<Long> getAllBadges() {
		return allBadges;
	}

	/**
	 * @param allBadges the allBadges to set
	 */
	public void setAllBadges(List<Long> allBadges) {
		this.allBadges = allBadges;
	}
}
