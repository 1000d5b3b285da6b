package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

import sk.fenvitix.sequoia.database.ormlite.model.AHasLocalId;

/**
 * The table {@link CTourOperation}.
 */
@DatabaseTable(tableName = CTourOperation.TABLE_NAME)
public class CTourOperation extends AHasLocalId implements Serializable
{

	/** The table name. */
	public static final String TABLE_NAME = "t_tour_operation";

	/** The column c_tour name. */
	public static final String COLUMN_TOUR = "c_tour";

	/** The column c_operation name. */
	public static final String COLUMN_OPERATION = "c_operation";

	/** The column c_visited name. */
	public static final String COLUMN_VISITED = "c_visited";

	/** The column c_visit_date name. */
	public static final String COLUMN_VISIT_DATE = "c_visit_date";

	private static final long serialVersionUID = 1L;

	/**
	 * Together with the operation column this forms a unique combination, so one tour can link a
	 * given operation at most once; deleting the tour row cascades to this link.
	 */
	@DatabaseField(columnName = CTourOperation.COLUMN_TOUR, foreign = true, foreignAutoRefresh = true, uniqueCombo = true,
			useGetSet = true, columnDefinition = "integer references t_tour(_id) on delete cascade", canBeNull = false)
	private CTour tour;

	/**
	 * Deleting the referenced operation row removes this link through the cascade in the column
	 * definition; the column itself must not be null.
	 */
	@DatabaseField(columnName = CTourOperation.COLUMN_OPERATION, foreign = true, foreignAutoRefresh = true, uniqueCombo = true,
			useGetSet = true, columnDefinition = "integer references t_operation(_id) on delete cascade", canBeNull = false)
	private COperation operation;

	/**
	 * Nullable Boolean, so null (never recorded) is distinct from false.
	 */
	@DatabaseField(columnName = CTourOperation.COLUMN_VISITED, canBeNull = true, useGetSet = true)
	private Boolean visited;

	/**
	 * Stored as epoch milliseconds in a long column rather than as a date string; null when no
	 * visit is recorded.
	 */
	@DatabaseField(columnName = CTourOperation.COLUMN_VISIT_DATE, canBeNull = true, useGetSet = true, dataType = DataType.DATE_LONG)
	private Date visitDate;

	/**
	 * Gets the operation.
	 * 
	 * @return the operation
	 */
	public COperation getOperation()
	{
		return operation;
	}

	/**
	 * Gets the tour.
	 *
	 * @return the tour
	 */
	public CTour getTour()
	{
		return tour;
	}

	/**
	 * Sets the tour.
	 *
	 * @param tour the tour
	 */
	public void setTour(CTour tour)
	{
		this.tour = tour;
	}

	/**
	 * Sets the operation.
	 * 
	 * @param operation
	 *            the operation
	 */
	public void setOperation(COperation operation)
	{
		this.operation = operation;
	}

	
	/**
	 * {@link #visited}.
	 *
	 * @return the visited
	 */
	public Boolean getVisited()
	{
		return visited;
	}

	
	/**
	 * {@link #visited}.
	 *
	 * @param visited the visited new value
	 */
	public void setVisited(Boolean visited)
	{
		this.visited = visited;
	}

	
	/**
	 * {@link #visitDate}.
	 *
	 * @return the visitDate
	 */
	public Date getVisitDate()
	{
		return visitDate;
	}

	
	/**
	 * {@link #visitDate}.
	 *
	 * @param visitDate the visitDate new value
	 */
	public void setVisitDate(Date visitDate)
	{
		this.visitDate = visitDate;
	}

}
