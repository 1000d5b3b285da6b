package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.medusacard.client.mobile.model.ECSMobileSection;

/**
 * Model class with information about sections of application
 */
@DatabaseTable (tableName = CStatisticSection.TABLE_NAME)
public class CStatisticSection extends CStatistic implements Serializable{

	/*
	 * CONSTANTS
	 */

	/**
	 * The table name
	 */
	public static final String TABLE_NAME = "t_statistic_section";

	/**
	 * The column name for section
	 */
	public static final String COLUMN_SECTION = "c_section";


	/*
	 * FIELDS
	 */

	private static final long serialVersionUID = 1L;

	/**
	 * Last visited section
	 */
	@DatabaseField (columnName = COLUMN_SECTION, useGetSet = true, canBeNull = false, dataType = DataType.ENUM_STRING)
	private ECSMobileSection section;

	// Stored by enum name, so renaming an ECSMobileSection constant breaks reading existing rows.
	public ECSMobileSection getSection() {
		return section;
	}

	public void setSection(ECSMobileSection section) {
		this.section = section;
	}

}
