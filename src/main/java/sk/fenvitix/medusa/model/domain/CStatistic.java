/*
 * Base fields shared by the launch, section and tour statistic records: each row stores its
 * creation date as a long and a required link to a CMedusaStatistic row, and subclasses add their
 * own table and columns.
 */
package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

/**
 * Carries no table annotation, so it only contributes columns to each subclass's table.
 */
public abstract class CStatistic extends AHasLocalId {

	/*
	 * CONSTANTS
	 */
	
	/**
	 * The column name for date record
	 */
	public static final String COLUMN_DATE_RECORD = "c_date_record";
	
	/**
	 * The column name for medusa statistic
	 */
	public static final String COLUMN_MEDUSA_STAT = "c_medusa_stat";
	
	
	/*
	 * FIELDS
	 */
	
	/**
	 * Date of creation record
	 */
	@DatabaseField(canBeNull = false, columnName = COLUMN_DATE_RECORD, useGetSet = true, defaultValue = "0", dataType = DataType.DATE_LONG)
	private Date dateRecord;
	
	/**
	 * foreign Medusa stat
	 */
	@DatabaseField(canBeNull = false, columnName = COLUMN_MEDUSA_STAT, useGetSet = true, foreign = true)
	private CMedusaStatistic medusaStat;

	public Date getDateRecord() {
		return dateRecord;
	}

	public void setDateRecord(Date dateRecord) {
		this.dateRecord = dateRecord;
	}

	/**
	 * Without foreignAutoRefresh, a loaded record's CMedusaStatistic may hold only its id until
	 * refreshed.
	 */
	public CMedusaStatistic getMedusaStat() {
		return medusaStat;
	}

	public void setMedusaStat(CMedusaStatistic medusaStat) {
		this.medusaStat = medusaStat;
	}
}
