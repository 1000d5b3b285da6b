package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSLastUpdateEntity;

/**
 * Contact details of the card issuer, with the last-update timestamp inherited from the base
 * class.
 */
public class CCSContact extends ACSLastUpdateEntity {

	@JsonProperty
	@Valid
	@NotNull
	private CCSAddress address;

	/**
	 * The logo url is a full image URL, shown as it is.
	 */
	@JsonProperty
	@Valid
	@NotNull
	private CCSPicture logo;

	/**
	 * Email and phone are only required to be non-null; no format is checked here and an empty
	 * string passes.
	 */
	@JsonProperty
	@NotNull
	private String email;

	@JsonProperty
	@NotNull
	private String phone;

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
}
