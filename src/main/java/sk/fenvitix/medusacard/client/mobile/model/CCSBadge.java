package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

import sk.fenvitix.medusacard.client.common.model.ACSLastUpdateEntity;

/**
 * A badge the user can achieve, with the last-update timestamp inherited from the base class.
 */
public class CCSBadge extends ACSLastUpdateEntity {

	@JsonProperty
	@NotNull
	private Long identifier;

	@JsonProperty
	@NotNull
	private String title;

	@JsonProperty
	private String description;

	@JsonProperty
	@NotNull
	private Boolean achieved;

	/**
	 * Null while the badge is not achieved.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	private DateTime achievedDate;

	@JsonProperty
	@Valid
	@NotNull
	private CCSPicture picture;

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
	 * @return the achieved
	 */
	public Boolean getAchieved() {
		// Returns the wrapper; unboxing a null value to boolean throws NullPointerException.
		return achieved;
	}

	/**
	 * @param achieved the achieved to set
	 */
	public void setAchieved(Boolean achieved) {
		this.achieved = achieved;
	}

	/**
	 * @return the achievedDate
	 */
	public DateTime getAchievedDate() {
		return achievedDate;
	}

	/**
	 * @param achievedDate the achievedDate to set
	 */
	public void setAchievedDate(DateTime achievedDate) {
		this.achievedDate = achievedDate;
	}

	/**
	 * @return the picture
	 */
	public CCSPicture getPicture() {
		return picture;
	}

	/**
	 * @param picture the picture to set
	 */
	public void setPicture(CCSPicture picture) {
		this.picture = picture;
	}
}
