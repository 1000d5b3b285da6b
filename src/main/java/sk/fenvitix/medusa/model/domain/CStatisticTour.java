package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Model class with information about entered Tour
 */
@DatabaseTable (tableName = CStatisticTour.TABLE_NAME)
public class CStatisticTour extends CStatistic implements Serializable{

	/*
	 * CONSTANTS
	 */

	/**
	 * The table name
	 */
	public static final String TABLE_NAME = "t_statistic_tour";

	/**
	 * The column name for Tour entered
	 */
	public static final String COLUMN_TOUR_SERVER_ID = "c_tour_server_id";

	/*
	 * FIELDS
	 */

	private static final long serialVersionUID = 1L;

	/**
	 * Server id of the entered tour
	 */
	@DatabaseField (columnName = COLUMN_TOUR_SERVER_ID, useGetSet = true, canBeNull = false)
	private Long tourId;

	// Holds the tour's server id as a plain Long, not a foreign reference to CTour.
	public Long getTourId() {
		return tourId;
	}

	public void setTourId(Long tourId) {
		this.tourId = tourId;
	}

}
