package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Postal address of a user or of the contact. No part is required, because a user may leave any
 * of them empty.
 */
public class CCSAddress extends ACSEntity {

	@JsonProperty
	private String street;

	@JsonProperty
	private String houseNumber;

	@JsonProperty
	private String city;

	/**
	 * Kept as a String, so leading zeros and spaces ("811 01") survive unchanged.
	 */
	@JsonProperty
	private String zip;

	/**
	 * Country is plain text; this class checks no code format or list of values.
	 */
	@JsonProperty
	private String country;

	/**
	 * @return the street
	 */
	public String getStreet() {
		return street;
	}

	/**
	 * @param street the street to set
	 */
	public void setStreet(String street) {
		this.street = street;
	}

	/**
	 * @return the houseNumber
	 */
	public String getHouseNumber() {
		return houseNumber;
	}

	/**
	 * @param houseNumber the houseNumber to set
	 */
	public void setHouseNumber(String houseNumber) {
		this.houseNumber = houseNumber;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return the zip
	 */
	public String getZip() {
		return zip;
	}

	/**
	 * @param zip the zip to set
	 */
	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @param country the country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}
}
