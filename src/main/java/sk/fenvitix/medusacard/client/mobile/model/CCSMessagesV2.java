/*
 * Carries the IDs of all messages and the full updated messages; unlike CCSMessages, neither list
 * is preset, so both stay null until set or read from JSON.
 */
package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

public class CCSMessagesV2 extends ACSEntity {

	/**
	 * Plain IDs, so validation only checks that the list is present.
	 */
	@JsonProperty
	@NotNull
	private List<Long> allMessages;

	@JsonProperty
	@Valid
	@NotNull
	private List<CCSMessage> updatedMessages;

	/**
	 * @return the updatedMessages
	 */
	public List<CCSMessage> getUpdatedMessages() {
		return this.updatedMessages;
	}

	/**
	 * @param updatedMessages the updatedMessages to set
	 */
	public void setUpdatedMessages(List<CCSMessage> updatedMessages) {
		this.updatedMessages = updatedMessages;
	}

	/**
	 * @return the allMessages
	 */
	public List<Long> getAllMessages() {
		return this.allMessages;
	}

	/**
	 * @param allMessages the allMessages to set
	 */
	public void setAllMessages(List<Long> allMessages) {
		this.allMessages = allMessages;
	}
}
