package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

/**
 * Model class for an address (of the user, an operation or the contact). The columns are read
 * by name in the operation projections (t_address.c_city AS c_city, ...).
 */
@DatabaseTable (tableName = CAddress.TABLE_NAME)
public class CAddress extends AHasLocalId implements Serializable{

	/*
	 * CONSTANTS
	 */

	/**
	 * The table name
	 */
	public static final String TABLE_NAME = "t_address";

	/**
	 * The column street
	 */
	public static final String COLUMN_STREET = "c_street";
	/**
	 * The column house number
	 */
	public static final String COLUMN_HOUSE_NUMBER = "c_house_number";
	/**
	 * The column city
	 */
	public static final String COLUMN_CITY = "c_city";
	/**
	 * The column zip
	 */
	public static final String COLUMN_ZIP = "c_zip";
	/**
	 * The column country
	 */
	public static final String COLUMN_COUNTRY = "c_country";

	/*
	 * FIELDS
	 */

	private static final long serialVersionUID = 1L;
	/**
	 * Street name
	 */
	@DatabaseField (columnName = COLUMN_STREET, useGetSet = true)
	private String street;
	/**
	 * House number, kept as text (it may hold letters or a slash)
	 */
	@DatabaseField (columnName = COLUMN_HOUSE_NUMBER, useGetSet = true)
	private String houseNumber;
	/**
	 * City
	 */
	@DatabaseField (columnName = COLUMN_CITY, useGetSet = true)
	private String city;
	/**
	 * Postal code, kept as text
	 */
	@DatabaseField (columnName = COLUMN_ZIP, useGetSet = true)
	private String zip;
	/**
	 * Country
	 */
	@DatabaseField (columnName = COLUMN_COUNTRY, useGetSet = true)
	private String country;

	/**
	 * @return the street
	 */
	public String getStreet() {
		// ORMLite reads and writes the columns through these accessors (useGetSet = true), so any
		// logic added to a getter or setter runs on every load and save. Renaming a column
		// constant also breaks the projections that read these columns by name.
		return street;
	}
	/**
	 * @param street the street to set
	 */
	public void setStreet(String street) {
		// No setter checks its value: null and empty text are stored as given, for every part of
		// the address.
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
