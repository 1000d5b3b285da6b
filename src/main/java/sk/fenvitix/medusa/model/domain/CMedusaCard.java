package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

/**
 * Model class for the loyalty card of the user's account. The number is shown as the barcode
 * and identifies the sender when points are transferred.
 */
@DatabaseTable (tableName = CMedusaCard.TABLE_NAME)
public class CMedusaCard extends AHasLocalId implements Serializable{

	/*
	 * CONSTANTS
	 */

	/**
	 * The table name
	 */
	public static final String TABLE_NAME = "t_medusa_card";

	/**
	 * The column number
	 */
	public static final String COLUMN_NUMBER = "c_number";

	/*
	 * FIELDS
	 */

	private static final long serialVersionUID = 1L;
	/**
	 * Card number
	 */
	@DatabaseField (columnName = COLUMN_NUMBER, useGetSet = true)
	private String number;

	/**
	 * @return the number
	 */
	public String getNumber() {
		// ORMLite goes through this getter and the setter (useGetSet = true). The number is a
		// string, so its characters are stored exactly as set.
		return number;
	}
	/**
	 * @param number the number to set
	 */
	public void setNumber(String number) {
		// No format check is made; null or empty text is stored as given.
		this.number = number;
	}
}
