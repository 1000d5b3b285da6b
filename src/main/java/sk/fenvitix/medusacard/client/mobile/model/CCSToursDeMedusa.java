/*
 * Holds full updated tours and the IDs of all tours, each list preset to empty so a new instance
 * meets NotNull.
 */
package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

public class CCSToursDeMedusa extends ACSEntity {
	@JsonProperty
	@Valid
	@NotNull
	private List<CCSTourDeMedusa> updatedToursDeMedusa = new ArrayList<CCSTourDeMedusa>();

	/**
	 * Plain IDs, so validation only checks that the list is present.
	 */
	@JsonProperty
	@NotNull
	private List<Long> allToursDeMedusaIds = new ArrayList<Long>();

	/**
	 * @return the updatedToursDeMedusa
	 */
	public List<CCSTourDeMedusa> getUpdatedToursDeMedusa() {
		// Returns the stored list itself, so edits by the caller change this object.
		return this.updatedToursDeMedusa;
	}

	/**
	 * @param updatedToursDeMedusa the updatedToursDeMedusa to set
	 */
	public void setUpdatedToursDeMedusa(List<CCSTourDeMedusa> updatedToursDeMedusa) {
		this.updatedToursDeMedusa = updatedToursDeMedusa;
	}

	/**
	 * @return the allToursDeMedusaIds
	 */
	public List<Long> getAllToursDeMedusaIds() {
		// Likewise returns the live list rather than a copy.
		return this.allToursDeMedusaIds;
	}

	/**
	 * @param allToursDeMedusaIds the allToursDeMedusaIds to set
	 */
	public void setAllToursDeMedusaIds(List<Long> allToursDeMedusaIds) {
		this.allToursDeMedusaIds = allToursDeMedusaIds;
	}
}
