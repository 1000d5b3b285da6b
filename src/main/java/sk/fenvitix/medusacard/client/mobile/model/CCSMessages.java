/*
 * Wraps a list of messages for JSON, preset to an empty list so a new instance meets NotNull.
 */
package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

public class CCSMessages extends ACSEntity {
	@JsonProperty
	@Valid
	@NotNull
	private List<CCSMessage> messages = new ArrayList<CCSMessage>();

	/**
	 * @return the messages
	 */
	public List<CCSMessage> getMessages() {
		return this.messages;
	}

	/**
	 * @param messages the messages to set
	 */
	public void setMessages(List<CCSMessage> messages) {
		this.messages = messages;
	}
}
