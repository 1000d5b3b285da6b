package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

import sk.fenvitix.medusacard.client.common.model.ACSLastUpdateEntity;

/**
 * An offer available in some operations, with the last-update timestamp inherited from the base
 * class.
 */
public class CCSOffer extends ACSLastUpdateEntity {

	@JsonProperty
	@NotNull
	private Long identifier;

	@JsonProperty
	@NotNull
	private String title;

	@JsonProperty
	private String description;

	@JsonProperty
	private String shortDescription;

	/**
	 * Points and price are both optional, so an offer may carry either, both or neither.
	 */
	@JsonProperty
	private Long points;

	/**
	 * BigDecimal keeps the price exact; compare with compareTo, since equals also compares scale
	 * (1.0 differs from 1.00).
	 */
	@JsonProperty
	private BigDecimal price;

	@JsonProperty
	@Valid
	@NotNull
	private CCSPicture picture;

	/**
	 * Null when the offer does not expire.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty
	private DateTime expiration;

	/**
	 * IDs of the operations the offer is available in.
	 */
	@JsonProperty
	@NotNull
	private List<Long> operations = new ArrayList<Long>();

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
	 * @return the shortDescription
	 */
	public String getShortDescription() {
		return shortDescription;
	}

	/**
	 * @param shortDescription the shortDescription to set
	 */
	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	/**
	 * @return the points
	 */
	public Long getPoints() {
		return points;
	}

	/**
	 * @param points the points to set
	 */
	public void setPoints(Long points) {
		this.points = points;
	}

	/**
	 * @return the price
	 */
	public BigDecimal getPrice() {
		return price;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(BigDecimal price) {
		this.price = price;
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

	/**
	 * @return the expiration
	 */
	public DateTime getExpiration() {
		return expiration;
	}

	/**
	 * @param expiration the expiration to set
	 */
	public void setExpiration(DateTime expiration) {
		this.expiration = expiration;
	}

	/**
	 * @return the operations
	 */
	public List<Long> getOperations() {
		// Returns the stored list itself, so changes by the caller change this offer.
		return operations;
	}

	/**
	 * @param operations the operations to set
	 */
	public void setOperations(List<Long> operations) {
		// Stores the given list as it is; passing null replaces the empty default and fails
		// @NotNull.
		this.operations = operations;
	}
}
