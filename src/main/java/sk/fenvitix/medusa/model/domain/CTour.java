package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * The Class Tour.
 */
@DatabaseTable(tableName = CTour.TABLE_NAME)
public class CTour extends ASynchEntity implements Serializable {
	
	/*
	 * CONSTANTS
	 */

	/**
	 * The table name
	 */
	public static final String TABLE_NAME = "t_tour";
	
	/**
	 * Unlike the other columns, COLUMN_REWARD has no c_ prefix; changing the value renames the
	 * column.
	 */
	public static final String COLUMN_USER = "c_user";
	public static final String COLUMN_TITLE = "c_title";
	public static final String COLUMN_DESCRIPTION = "c_description";
	/**
	 * Picture is required and auto-refreshed, so loading a tour also loads its picture row.
	 */
	public static final String COLUMN_PICTURE = "c_picture";
	/**
	 * Start and stop dates are stored as epoch milliseconds and may be null.
	 */
	public static final String COLUMN_START_DATE = "c_start_date";
	public static final String COLUMN_STOP_DATE = "c_stop_date";
	public static final String COLUMN_REWARD = "reward";
	public static final String COLUMN_PRICE = "c_price";
	/**
	 * Tour operations are loaded eagerly, one level deep, whenever a tour is read.
	 */
	public static final String COLUMN_TOUR_OPERATIONS = "c_tour_operations";
	/**
	 * Status is stored as the enum name, so renaming an ETourStatus constant makes stored rows
	 * unreadable.
	 */
	public static final String COLUMN_STATUS = "c_status";
	
	/*
	 * FIELDS
	 */
	private static final long serialVersionUID = 1L;	

	/**
	 * The user.
	 */
	@DatabaseField(columnName = COLUMN_USER, useGetSet = true, canBeNull = false, foreign = true)
	private CUser user;

	/**
	 * The title.
	 */
	@DatabaseField(columnName = COLUMN_TITLE, useGetSet = true, canBeNull = false)
	private String title;

	/**
	 * The description.
	 */
	@DatabaseField(columnName = COLUMN_DESCRIPTION, useGetSet = true, canBeNull = true)
	private String description;

	/**
	 * The picture.
	 */
	@DatabaseField(columnName = COLUMN_PICTURE, useGetSet = true, canBeNull = false, foreign = true, foreignAutoRefresh = true)
	private CPicture picture;

	/**
	 * The start date of life.
	 */
	@DatabaseField(columnName = COLUMN_START_DATE, useGetSet = true, canBeNull = true, dataType = DataType.DATE_LONG)
	private Date startDate;

	/**
	 * The stop date of life.
	 */
	@DatabaseField(columnName = COLUMN_STOP_DATE, useGetSet = true, canBeNull = true, dataType = DataType.DATE_LONG)
	private Date stopDate;

	/**
	 * The amount of score.
	 */
	@DatabaseField(columnName = COLUMN_REWARD, useGetSet = true, canBeNull = true)
	private Long reward;

	/**
	 * The tour operations.
	 */
	@ForeignCollectionField(columnName = COLUMN_TOUR_OPERATIONS, eager = true, maxEagerLevel = 1)
	private ForeignCollection<CTourOperation> tourOperations;
	
	/**
	 * The status.
	 */
	@DatabaseField(columnName = COLUMN_STATUS, useGetSet = true, canBeNull = true, dataType = DataType.ENUM_STRING)
	private ETourStatus status;

	/**
	 * Gets the picture.
	 * 
	 * @return the picture
	 */
	public CPicture getPicture() {
		return picture;
	}
	
	/**
	 * Gets the user.
	 * 
	 * @return the user
	 */
	public CUser getUser() {
		return user;
	}

	/**
	 * Sets the user.
	 * 
	 * @param user
	 *            the new user
	 */
	public void setUser(CUser user) {
		this.user = user;
	}

	/**
	 * Sets the picture.
	 * 
	 * @param picture
	 *            the new picture
	 */
	public void setPicture(CPicture picture) {
		this.picture = picture;
	}

	/**
	 * Gets the title.
	 * 
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets the title.
	 * 
	 * @param title
	 *            the new title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets the description.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description.
	 * 
	 * @param description
	 *            the new description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the start date.
	 * 
	 * @return the start date
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Sets the start date.
	 * 
	 * @param startDate
	 *            the new start date
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Gets the stop date.
	 * 
	 * @return the stop date
	 */
	public Date getStopDate() {
		return stopDate;
	}

	/**
	 * Sets the stop date.
	 * 
	 * @param stopDate
	 *            the new stop date
	 */
	public void setStopDate(Date stopDate) {
		this.stopDate = stopDate;
	}

	/**
	 * Gets the reward.
	 * 
	 * @return the reward
	 */
	public Long getReward() {
		return reward;
	}

	/**
	 * Sets the reward.
	 * 
	 * @param reward
	 *            the new reward
	 */
	public void setReward(Long reward) {
		this.reward = reward;
	}

	/**
	 * Gets tour operations.
	 * 
	 * @return list of the tour operations
	 */
	public ForeignCollection<CTourOperation> getTourOperations() {
		return tourOperations;
	}

	/**
	 * Sets the tour operations.
	 * 
	 * @param tourOperations
	 *            the new tour operations
	 */
	public void setTourOperations(ForeignCollection<CTourOperation> tourOperations) {
		// Replaces the ORM-managed collection; a collection not created by the DAO will not write
		// through to the database.
		this.tourOperations = tourOperations;
	}
	
	/**
	 * Gets the status.
	 * 
	 * @return the status
	 */
	public ETourStatus getStatus() {
		return this.status;
	}

	/**
	 * Sets the status.
	 * 
	 * @param status
	 *            the new status
	 */
	public void setStatus(ETourStatus status) {
		this.status = status;
	}

}
