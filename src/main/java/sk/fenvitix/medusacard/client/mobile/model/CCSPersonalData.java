package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Personal data of a user. Only the email is required: it identifies the user to the push server.
 */
public class CCSPersonalData extends ACSEntity {

	/**
	 * The only field checked for null when the object is validated. Name, surname, title, phone
	 * and gender may all be null.
	 */
	@JsonProperty
	@NotNull
	private String email;

	@JsonProperty
	private String name;

	@JsonProperty
	private String surname;

	/**
	 * Academic title written before the name, for example Ing.
	 */
	@JsonProperty
	private String title;

	@JsonProperty
	private String phone;

	/**
	 * Sent by name, MALE or FEMALE.
	 */
	@JsonProperty
	private ECSGender gender;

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
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the surname
	 */
	public String getSurname() {
		return surname;
	}

	/**
	 * @param surname the surname to set
	 */
	public void setSurname(String surname) {
		this.surname = surname;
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
	 * @return the gender
	 */
	public ECSGender getGender() {
		// Null when the field was absent. With Jackson's default settings, a name that is not a
		// constant fails binding rather than giving null.
		return gender;
	}

	/**
	 * @param gender the gender to set
	 */
	public void setGender(ECSGender gender) {
		this.gender = gender;
	}
}
