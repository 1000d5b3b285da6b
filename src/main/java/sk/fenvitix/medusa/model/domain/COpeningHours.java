/*
 * Describes one opening-hours entry in t_openning_hour through ORMLite: a required date range plus
 * an optional single day or from/to day interval, linked to a COperation. The operation link is
 * stored as its _id and loaded in full when the entry is read. Per the column definition, deleting
 * that operation row also deletes its opening hours.
 */
package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

@DatabaseTable(tableName = COpeningHours.TABLE_NAME)
public class COpeningHours extends AHasLocalId implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String TABLE_NAME = "t_openning_hour";

	/**
	 * This is the stored column name for the operation link; queries that filter entries by
	 * operation must use this string.
	 */
	public static final String COLUMN_OPERATION = "c_o";
	public static final String COLUMN_FROM_DATE = "c_from_date";
	public static final String COLUMN_TO_DATE = "c_to_date";
	public static final String COLUMN_DAY = "c_day";
	public static final String COLUMN_INTERVAL_DAY_FROM = "c_interval_day_from";
	public static final String COLUMN_INTERVAL_DAY_TO = "c_interval_day_to";

	/**
	 * canBeNull allows an entry with no operation; ORMLite then writes NULL, and
	 * foreignAutoRefresh loads nothing.
	 */
	@DatabaseField(columnName = COLUMN_OPERATION,
			useGetSet = true, canBeNull = true, foreign = true,
			foreignAutoRefresh = true,
			columnDefinition = "integer references t_operation(_id) on delete cascade")
	private COperation operation;

	/**
	 * Both bounds are NOT NULL and stored as epoch milliseconds, so each must be set before
	 * create. For example, a Date one second after the epoch is saved as 1000.
	 */
	@DatabaseField(columnName = COLUMN_FROM_DATE, canBeNull = false, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date fromDate;

	@DatabaseField(columnName = COLUMN_TO_DATE, canBeNull = false, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date toDate;

	/**
	 * All three day fields store the EDays constant name and may be null. The code does not
	 * enforce whether day or the interval pair is used, so both can be set at once.
	 */
	@DatabaseField(columnName = COLUMN_DAY, canBeNull = true, dataType = DataType.ENUM_STRING, useGetSet = true)
	private EDays day;

	@DatabaseField(columnName = COLUMN_INTERVAL_DAY_FROM, canBeNull = true, dataType = DataType.ENUM_STRING, useGetSet = true)
	private EDays intervalDayFrom;

	@DatabaseField(columnName = COLUMN_INTERVAL_DAY_TO, canBeNull = true, dataType = DataType.ENUM_STRING, useGetSet = true)
	private EDays intervalDayTo;

	/**
	 * ORMLite needs this no-argument constructor to create instances when it reads rows.
	 */
	public COpeningHours() {
		super();
	}

	/**
	 * @return the operation
	 */
	public COperation getOperation() {
		return operation;
	}

	/**
	 * @param operation
	 *            the operation to set
	 */
	public void setOperation(COperation operation) {
		this.operation = operation;
	}

	/**
	 * @return the fromDate
	 */
	public Date getFromDate() {
		return fromDate;
	}

	/**
	 * @param fromDate
	 *            the fromDate to set
	 */
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	/**
	 * @return the toDate
	 */
	public Date getToDate() {
		return toDate;
	}

	/**
	 * @param toDate
	 *            the toDate to set
	 */
	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	/**
	 * @return the day
	 */
	public EDays getDay() {
		return day;
	}

	/**
	 * @param day
	 *            the day to set
	 */
	public void setDay(EDays day) {
		this.day = day;
	}

	/**
	 * @return the intervalDayFrom
	 */
	public EDays getIntervalDayFrom() {
		return intervalDayFrom;
	}

	/**
	 * @param intervalDayFrom
	 *            the intervalDayFrom to set
	 */
	public void setIntervalDayFrom(EDays intervalDayFrom) {
		this.intervalDayFrom = intervalDayFrom;
	}

	/**
	 * @return the intervalDayTo
	 */
	public EDays getIntervalDayTo() {
		return intervalDayTo;
	}

	/**
	 * @param intervalDayTo
	 *            the intervalDayTo to set
	 */
	public void setIntervalDayTo(EDays intervalDayTo) {
		this.intervalDayTo = intervalDayTo;
	}

}
