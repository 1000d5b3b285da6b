package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

import sk.fenvitix.medusacard.client.common.model.ACSLastUpdateEntity;

/**
 * An event valid between two dates, with the last-update timestamp inherited from the base class.
 * The picture is referenced by its id only.
 */
public class CCSEvent extends ACSLastUpdateEntity {

	/**
	 * Unlike the other models, the key here is "id", since JSON keys follow the field names.
	 */
	@JsonProperty
	@NotNull
	private Long id;

	@JsonProperty
	@NotNull
	private String title;

	@JsonProperty
	private String description;

	/**
	 * Optional; null means the event has no picture.
	 */
	@JsonProperty
	private Long pictureId;

	/**
	 * The pattern has seconds but no milliseconds and no zone offset; text in any other form does
	 * not match it.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	@NotNull
	private DateTime validFrom;

	/**
	 * This class does not check that validTo falls after validFrom.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	@NotNull
	private DateTime validTo;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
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
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the pictureId
	 */
	public Long getPictureId() {
		return pictureId;
	}

	/**
	 * @param pictureId the pictureId to set
	 */
	public void setPictureId(Long pictureId) {
		this.pictureId = pictureId;
	}

	/**
	 * @return the validFrom
	 */
	public DateTime getValidFrom() {
		return validFrom;
	}

	/**
	 * @param validFrom the validFrom to set
	 */
	public void setValidFrom(DateTime validFrom) {
		this.validFrom = validFrom;
	}

	/**
	 * @return the validTo
	 */
	public DateTime getValidTo() {
		return validTo;
	}

	/**
	 * @param validTo the validTo to set
	 */
	public void setValidTo(DateTime validTo) {
		this.validTo = validTo;
	}
}
