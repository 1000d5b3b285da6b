package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSLastUpdateEntity;

/**
 * An operation (a pub), with the last-update timestamp inherited from the base class.
 */
public class CCSOperation extends ACSLastUpdateEntity {

	@JsonProperty
	@NotNull
	private Long identifier;

	@JsonProperty
	@NotNull
	private String code;

	@JsonProperty
	@NotNull
	private String title;

	@JsonProperty
	private String description;

	@JsonProperty
	private String colorIdentity;

	@JsonProperty
	private String email;

	@JsonProperty
	private String phone;

	@JsonProperty
	private String web;

	/**
	 * Read through isActive; as the value is a Boolean object, Jackson binds it through the
	 * field, under the name "active".
	 */
	@JsonProperty
	@NotNull
	private Boolean active;

	@JsonProperty
	@Valid
	@NotNull
	private CCSAddress address;

	@JsonProperty
	@Valid
	@NotNull
	private CCSCoordinates coordinates;

	@JsonProperty
	@Valid
	@NotNull
	private CCSPicture logo;

	@JsonProperty
	@Valid
	@NotNull
	private CCSPicture picture;

	@JsonProperty
	@Valid
	@NotNull
	private List<CCSOpeningHours> openingHours = new ArrayList<CCSOpeningHours>();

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
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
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
	 * @return the colorIdentity
	 */
	public String getColorIdentity() {
		return colorIdentity;
	}

	/**
	 * @param colorIdentity the colorIdentity to set
	 */
	public void setColorIdentity(String colorIdentity) {
		this.colorIdentity = colorIdentity;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the web
	 */
	public String getWeb() {
		return web;
	}

	/**
	 * @param web the web to set
	 */
	public void setWeb(String web) {
		this.web = web;
	}

	/**
	 * @return the active
	 */
	public Boolean isActive() {
		// Returns the Boolean object, so it is null on an unvalidated object, and unboxing it in a
		// condition then throws a NullPointerException.
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(Boolean active) {
		this.active = active;
	}

	/**
	 * @return the address
	 */
	public CCSAddress getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(CCSAddress address) {
		this.address = address;
	}

	/**
	 * @return the coordinates
	 */
	public CCSCoordinates getCoordinates() {
		return coordinates;
	}

	/**
	 * @param coordinates the coordinates to set
	 */
	public void setCoordinates(CCSCoordinates coordinates) {
		this.coordinates = coordinates;
	}

	/**
	 * @return the logo
	 */
	public CCSPicture getLogo() {
		return logo;
	}

	/**
	 * @param logo the logo to set
	 */
	public void setLogo(CCSPicture logo) {
		this.logo = logo;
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
	 * @return the openingHours
	 */
	public List<CCSOpeningHours> getOpeningHours() {
		// Returns the held list itself, so changes made through it change this operation.
		return openingHours;
	}

	/**
	 * @param openingHours the openingHours to set
	 */
	public void setOpeningHours(List<CCSOpeningHours> openingHours) {
		// The list is stored as given, not copied; a null here fails validation.
		this.openingHours = openingHours;
	}
}
