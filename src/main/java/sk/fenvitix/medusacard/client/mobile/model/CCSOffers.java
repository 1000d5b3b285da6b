/*
 * Holds full updated offers and the IDs of all offers, both preset to empty lists so a new
 * instance meets NotNull.
 */
package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

public class CCSOffers extends ACSEntity {
	@JsonProperty
	@Valid
	@NotNull
	private List<CCSOffer> updatedOffers = new ArrayList<CCSOffer>();

	/**
	 * Plain IDs; only presence is checked.
	 */
	@JsonProperty
	@NotNull
	private List<Long> allOffers = new ArrayList<Long>();

	/**
	 * @return the updatedOffers
	 */
	public List<CCSOffer> getUpdatedOffers() {
		// Returns the stored list itself, so the caller's edits change this object.
		return this.updatedOffers;
	}

	/**
	 * @param updatedOffers the updatedOffers to set
	 */
	public void setUpdatedOffers(List<CCSOffer> updatedOffers) {
		this.updatedOffers = updatedOffers;
	}

	/**
	 * @return the allOffers
	 */
	public List<Long> getAllOffers() {
		return this.allOffers;
	}

	/**
	 * @param allOffers the allOffers to set
	 */
	public void setAllOffers(List<Long> allOffers) {
		this.allOffers = allOffers;
	}
}
