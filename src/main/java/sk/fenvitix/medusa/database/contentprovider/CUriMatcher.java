/*
 * Fills the provider's URI matcher with every route. instantiate first takes the database helper
 * from the application component. For each table in CUriHolder.tablesMap it registers both the
 * directory and the single-row path against the domain class, then each joined entry from the
 * helper's tablesJoinedMap with its SQL fragment. Last come the two operation paths, whose join
 * strings are built once when the class loads.
 */
package sk.fenvitix.medusa.database.contentprovider;

import android.content.Context;
import android.util.Log;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.database.ormlite.contentprovider.OrmLiteMatcherEntry;
import sk.fenvitix.sequoia.database.ormlite.contentprovider.OrmLiteUriMatcher;

/**
 * The matcher for ALL entries in this project.
 * 
 */

public class CUriMatcher extends OrmLiteUriMatcher<OrmLiteMatcherEntry>
{

	/**
	 * Assigned by instantiate and null before it runs.
	 */
	public CDatabaseHelper dbHelper;

	private static final String TABLES_SQL_OPERATION_ADDRESS = "t_operation" +
			createInnerJoin("t_operation", "c_address", "t_address", "_id", "alias_address") +
			createInnerJoin("t_operation", "c_logo", "t_picture", "_id", "alias_logo");

	/**
	 * t_picture is joined twice here, so the separate aliases alias_logo and alias_picture are
	 * what keep the two joins apart.
	 */
	private static final String TABLES_SQL_OPERATION_PICTURE_LOGO_ADDRESS = "t_operation" +
			createInnerJoin("t_operation", "c_address", "t_address", "_id", "alias_address") +
			createInnerJoin("t_operation", "c_logo", "t_picture", "_id", "alias_logo") +
			createInnerJoin("t_operation", "c_picture", "t_picture", "_id", "alias_picture");

	public CUriMatcher(String authority)
	{
		super(authority);
	}

	/**
	 * Example: ("t_operation", "c_address", "t_address", "_id", "alias_address") gives " INNER
	 * JOIN t_address AS alias_address ON (t_operation.c_address=alias_address._id)", with the
	 * leading space that lets fragments be appended to a table name.
	 */
	private static String createInnerJoin( String tableName, String columnName, String joinedTableName, String columnId, String alias )
	{

		StringBuilder result = new StringBuilder( );
		result.append(" INNER JOIN ").append(joinedTableName);
		// With a null alias there is no AS clause and the ON condition names the joined table
		// itself.
		if (alias != null) result.append(" AS ").append(alias);
		result.append(" ON ").append("(").append(tableName).append(".").append(columnName).append("=");
		if (alias != null) result.append(alias);
		else result.append(joinedTableName);
		result.append(".").append(columnId).append(")");

		return result.toString( );
	}

	@Override
	public void instantiate( Context context )
	{
		dbHelper = CUtils.getRealApplication(CApplication.class, context.getApplicationContext( )).getComponent( ).databaseHelper( );


		for (CUriHolder.CTableClass table : CUriHolder.tablesMap.values( ))
		{
			Log.d(TAG, "table.mClazz: " + table.mClazz + " table.getPathDir(): " + table.getPathDir( ) + " table.getPathItem(): " + table.getPathItem( ));

			addClass(table.getPathDir( ), table.mClazz);
			addClass(table.getPathItem( ), table.mClazz);
		}

		// The helper must already hold its joined-table map here, since each entry's path and SQL
		// are read directly from it.
		for (CUriHolder.CTableJoined table : dbHelper.tablesJoinedMap.values( ))
		{
			Log.d(TAG, "table.mPath: " + table.mPath + " table.mPreparedSql: " + table.mPreparedSql);
			addTablesSQL(table.mPath, table.mPreparedSql);
		}

		addTablesSQL(CUriHolder.PATH_OPERATION_BASE, TABLES_SQL_OPERATION_ADDRESS);
		addTablesSQL(CUriHolder.PATH_OPERATION_DETAIL, TABLES_SQL_OPERATION_PICTURE_LOGO_ADDRESS);
	}

}
