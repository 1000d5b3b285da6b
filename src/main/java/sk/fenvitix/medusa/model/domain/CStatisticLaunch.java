package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Records one application launch, together with the push notification state at that time.
 */
@DatabaseTable (tableName = CStatisticLaunch.TABLE_NAME)
public class CStatisticLaunch extends CStatistic implements Serializable{

	/*
	 * CONSTANTS
	 */

	/**
	 * The table name
	 */
	public static final String TABLE_NAME = "t_statistic_launch";

	/**
	 * The column name for active status of push notifications
	 */
	public static final String COLUMN_IS_PUSH_ACTIVE = "c_is_push_active";

	/*
	 * FIELDS
	 */

	private static final long serialVersionUID = 1L;

	/**
	 * Push notifications activation state
	 */
	@DatabaseField (columnName = COLUMN_IS_PUSH_ACTIVE, useGetSet = true, canBeNull = false)
	private Boolean isPushActive;

	// Column is not null, so this must be set before the record is saved.
	public Boolean getIsPushActive() {
		return isPushActive;
	}

	public void setIsPushActive(Boolean isPushActive) {
		this.isPushActive = isPushActive;
	}

}
