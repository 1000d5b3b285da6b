/*
 * Holds the IDs of all operations and the full updated operations; neither list is preset, so both
 * are null until set or read from JSON.
 */
package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

public class CCSOperations extends ACSEntity {
	
	/**
	 * Marked required in its JSON property as well as NotNull, unlike the updated list.
	 */
	@JsonProperty(required = true)
	@NotNull
	private List<Long> allOperations;

	@JsonProperty
	@Valid
	@NotNull
	private List<CCSOperation> updatedOperations;

	/**
	 * @return the updatedOperations
	 */
	public List<CCSOperation> getUpdatedOperations() {
		return updatedOperations;
	}

	/**
	 * @param updatedOperations the updatedOperations to set
	 */
	public void setUpdatedOperations(List<CCSOperation> updatedOperations) {
		this.updatedOperations = updatedOperations;
	}

	/**
	 * @return the allOperations
	 */
	public List<Long> getAllOperations() {
		return allOperations;
	}

	/**
	 * @param allOperations the allOperations to set
	 */
	public void setAllOperations(List<Long> allOperations) {
		this.allOperations = allOperations;
	}
}
