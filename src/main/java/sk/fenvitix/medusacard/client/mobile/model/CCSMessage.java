package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * A message sent to the user. It has no last-update timestamp: the time it was sent plays that
 * role.
 */
public class CCSMessage extends ACSEntity {

	/**
	 * JSON keys follow the field names: identifier, title, text and sent.
	 */
	@JsonProperty
	@NotNull
	private Long identifier;

	@JsonProperty
	@NotNull
	private String title;

	@JsonProperty
	@NotNull
	private String text;

	/**
	 * Same pattern as the other models: seconds precision, no zone offset; sent is required.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	@NotNull
	private DateTime sent;

	/**
	 * @return the identifier
	 */
	public Long getIdentifier() {
		return identifier;
	}

	/**
	 * @param identifier the identifier to set
	 */
	public void setIdentifier(Long identifier) {
		this.identifier = identifier;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the sent
	 */
	public DateTime getSent() {
		return sent;
	}

	/**
	 * @param sent the sent to set
	 */
	public void setSent(DateTime sent) {
		this.sent = sent;
	}
}
