package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

/**
 * Model class for a picture referenced by offers, vouchers, badges, tours, operations and the
 * contact. Only the name is stored; the image itself is loaded through the REST adapter.
 */
@DatabaseTable (tableName = CPicture.TABLE_NAME)
public class CPicture extends AHasLocalId implements Serializable{

	/*
	 * CONSTANTS
	 */

	/**
	 * The table name
	 */
	public static final String TABLE_NAME = "t_picture";

	/**
	 * The column name
	 */
	public static final String COLUMN_NAME = "c_name";

	/*
	 * FIELDS
	 */

	private static final long serialVersionUID = 1L;
	/**
	 * Picture name: the URL of the image, or for tours the server picture id as text
	 */
	@DatabaseField (columnName = COLUMN_NAME, useGetSet = true)
	private String name;

	/**
	 * @return the name
	 */
	public String getName() {
		// The name is either a URL or a picture id in text form, so the reader must know which
		// kind of owner the picture belongs to. ORMLite uses these accessors (useGetSet = true).
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
}
