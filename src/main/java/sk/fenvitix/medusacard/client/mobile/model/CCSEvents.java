/*
 * Holds a list of full updated events plus the IDs of all events, both serialized as JSON
 * properties and both starting as empty lists rather than null.
 */
package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

public class CCSEvents extends ACSEntity {
	@JsonProperty
	@Valid
	@NotNull
	private List<CCSEvent> updatedEvents = new ArrayList<CCSEvent>();

	/**
	 * Holds plain IDs, so nothing is cascaded here.
	 */
	@JsonProperty
	@NotNull
	private List<Long> allEventsIds = new ArrayList<Long>();

	/**
	 * @return the updatedEvents
	 */
	public List<CCSEvent> getUpdatedEvents() {
		// Returns the stored list itself, so changes made by the caller show up in this object.
		return this.updatedEvents;
	}

	/**
	 * @param updatedEvents the updatedEvents to set
	 */
	public void setUpdatedEvents(List<CCSEvent> updatedEvents) {
		this.updatedEvents = updatedEvents;
	}

	/**
	 * @return the allEventsIds
	 */
	public List<Long> getAllEventsIds() {
		return this.allEventsIds;
	}

	/**
	 * @param allEventsIds the allEventsIds to set
	 */
	public void setAllEventsIds(List<Long> allEventsIds) {
		this.allEventsIds = allEventsIds;
	}
}
