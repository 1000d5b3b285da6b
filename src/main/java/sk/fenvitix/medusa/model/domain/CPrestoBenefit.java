package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

/**
 * Model class for Presto Benefit
 */
@DatabaseTable (tableName = CPrestoBenefit.TABLE_NAME)
public class CPrestoBenefit extends AHasLocalId implements Serializable{

	/*
	 * CONSTANTS
	 */

	/**
	 * The table name
	 */
	public static final String TABLE_NAME = "t_presto_benefit";


	/**
	 * The column current menu count
	 */
	public static final String COLUMN_CURRENT_MENU_COUNT = "c_current_menu_count";
	/**
	 * The column target menu count
	 */
	public static final String COLUMN_TARGET_MENU_COUNT = "c_target_menu_count";
	/**
	 * The column entitled
	 */
	public static final String COLUMN_ENTITLED = "c_entitled";

	/*
	 * FIELDS
	 */

	private static final long serialVersionUID = 1L;
	/**
	 * Current Menu Count count
	 */
	@DatabaseField (columnName = COLUMN_CURRENT_MENU_COUNT, useGetSet = true, canBeNull = false)
	private Integer currentMenuCount;
	/**
	 * Target Menu Count count
	 */
	@DatabaseField (columnName = COLUMN_TARGET_MENU_COUNT, useGetSet = true, canBeNull = false)
	private Integer targetMenuCount;
	/**
	 * Determines if user is entitled to get presto reward
	 */
	@DatabaseField (columnName = COLUMN_ENTITLED, useGetSet = true, canBeNull = false)
	private Boolean entitled;

	/**
	 * @return the currentMenuCount
	 */
	public Integer getCurrentMenuCount() {
		// Returns the menu count reached so far; together with targetMenuCount this gives
		// progress, e.g. 3 of 10.
		return currentMenuCount;
	}
	/**
	 * @param currentMenuCount the currentMenuCount to set
	 */
	public void setCurrentMenuCount(Integer currentMenuCount) {
		// Column is not null, so a value must be set before the row is saved.
		this.currentMenuCount = currentMenuCount;
	}
	/**
	 * @return the targetMenuCount
	 */
	public Integer getTargetMenuCount() {
		return targetMenuCount;
	}
	/**
	 * @param targetMenuCount the targetMenuCount to set
	 */
	public void setTargetMenuCount(Integer targetMenuCount) {
		// Like currentMenuCount, this column is required before saving.
		this.targetMenuCount = targetMenuCount;
	}
	/**
	 * @return the entitled
	 */
	public Boolean getEntitled() {
		// Stored as a flag received with the counts; it is not computed from them in this class.
		return entitled;
	}
	/**
	 * @param entitled the entitled to set
	 */
	public void setEntitled(Boolean entitled) {
		this.entitled = entitled;
	}
}
