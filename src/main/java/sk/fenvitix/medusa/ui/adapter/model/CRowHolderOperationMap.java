package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;

import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.utils.CUtils;

/**
 * Row holder for operation query with latitude, longitude and logo name, necessary for displaying operations on map
 * 
 */
public class CRowHolderOperationMap extends CRowHolderOperation
{
	/*
	 * Static constants
	 */

	/**
	 * Log identifier
	 */
	private static final String TAG = CRowHolderOperationMap.class.getSimpleName();

	/*
	 * Projection and selection
	 */

	public static final String[] projectionMap = {
		"t_operation.c_latitude AS c_latitude",
		"t_operation.c_longitude AS c_longitude",
		"alias_logo.c_name AS alias_logoc_name"
	};

	/**
	 * Appends the map columns after the base operation columns, so the index lookups below must go
	 * by name and not by position.
	 */
	public static final String[] projectionBaseWithMap = CUtils.concat(projectionBase, projectionMap);

	/*
	 * Value indexes
	 */

	/**
	 * Index of latitude column
	 */
	private int columnIndexLatitude;

	/**
	 * Index of longitude column
	 */
	private int columnIndexLongitude;

	/**
	 * Index of logo name column
	 */
	private int columnIndexLogoName;

	/*
	 * Values
	 */

	/**
	 * Latitude of the location
	 */
	public Double valueLatitude;

	/**
	 * Longitude of the location
	 */
	public Double valueLongitude;

	/**
	 * Name of the logo
	 */
	public String valueLogoName;

	/*
	 * (non-Javadoc)
	 * @see sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase#loadDataFromCursor(android.database.Cursor)
	 */
	@Override
	public void loadDataFromCursor(Cursor cursor)
	{
		// The base operation columns are read first, and the map columns are then filled on top of
		// them.
		super.loadDataFromCursor(cursor);

		if (cursor != null)
		{
			// The cursor value passes through CConverter before it is stored, so the Double fields
			// take whatever that conversion yields, not the raw column value.
			valueLatitude = CConverter.fromDouble(cursor.getDouble(columnIndexLatitude));
			valueLongitude = CConverter.fromDouble(cursor.getDouble(columnIndexLongitude));
			valueLogoName = cursor.getString(columnIndexLogoName);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase#loadColumnIndexesFromCursor(android.database.Cursor)
	 */
	@Override
	public void loadColumnIndexesFromCursor(Cursor cursor)
	{
		// The parent indexes are resolved first, so this holder depends on a cursor built from
		// projectionBaseWithMap.
		super.loadColumnIndexesFromCursor(cursor);

		if (cursor != null)
		{
			columnIndexLongitude = cursor.getColumnIndex("c_longitude");
			columnIndexLatitude = cursor.getColumnIndex("c_latitude");

			// The alias must match "alias_logoc_name" from projectionMap exactly, or
			// getColumnIndex returns -1.
			columnIndexLogoName = cursor.getColumnIndex("alias_logoc_name");
		}
	}
}
