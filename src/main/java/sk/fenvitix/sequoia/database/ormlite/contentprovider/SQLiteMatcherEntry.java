package sk.fenvitix.sequoia.database.ormlite.contentprovider;

import android.provider.BaseColumns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * used for content provider uri -> matching SQLite table
 *
 * The table name is the FROM part of the query: a single table, or a joined-tables SQL text.
 */
public class SQLiteMatcherEntry
{
	/**
	 * first table name of a FROM part, optionally quoted: "t_a", "`t_a`", "\"t_a\"" or "[t_a]"
	 */
	private static final Pattern PATTERN_MAIN_TABLE = Pattern.compile("^\\s*[`\"\\[]?([^`\"\\]\\s]+)");

	/**
	 * type of the records returned by the uri
	 */
	public enum Type
	{
		/**
		 * single row, uri ends with its id (path/#)
		 */
		ITEM,
		/**
		 * set of rows
		 */
		DIR
	}

	/**
	 * database table name (or joined-tables SQL) used as the FROM part
	 */
	private final String tableName;

	/**
	 * path matched by the content uri
	 */
	private final String path;

	/**
	 * type of the records returned by the uri
	 */
	private final Type type;

	/**
	 * name of the primary column, the id of an ITEM uri is compared to it
	 */
	private final String primaryColumnName;

	/**
	 * constructs new DIR entry with primary column "_id"
	 * @param pTableName database table name
	 * @param pPath path matched by the content uri
	 */
	public SQLiteMatcherEntry(String pTableName, String pPath)
	{
		// Unqualified "_id", unlike the "table._id" columns that OrmLiteUriMatcher builds.
		this(pTableName, pPath, Type.DIR, BaseColumns._ID);
	}

	/**
	 * constructs new class instance
	 * @param pTableName database table name
	 * @param pPath path matched by the content uri
	 * @param pType type of the records returned by the uri
	 * @param pPrimaryColumnName name of the primary databases column.
	 */
	public SQLiteMatcherEntry(String pTableName, String pPath, Type pType, String pPrimaryColumnName)
	{
		tableName = pTableName;
		path = pPath;
		type = pType;
		primaryColumnName = pPrimaryColumnName;
	}

	/**
	 * @return the table name (FROM part)
	 */
	public String getTableName()
	{
		return tableName;
	}

	/**
	 * @return the matched path
	 */
	public String getPath()
	{
		return path;
	}

	/**
	 * @return the type of the records
	 */
	public Type getType()
	{
		return type;
	}

	/**
	 * @return the primary column name
	 */
	public String getPrimaryColumnName()
	{
		return primaryColumnName;
	}

	/**
	 * @return the first table of the FROM part, the table itself for a single table
	 */
	public String getMainTableName()
	{
		// For a single table this is the name itself, with any opening quote removed.
		return extractMainTableName(tableName);
	}

	/**
	 * @param tablesSQL FROM part, for example "`t_a` INNER JOIN `t_b` ON ..."
	 * @return its first table name without quotes, for example "t_a"
	 */
	public static String extractMainTableName(String tablesSQL)
	{
		// Anchored at the start: leading blanks and one opening quote are skipped, and the name
		// ends at a blank, quote or "]". For example "  [t_a] JOIN t_b" gives "t_a".
		Matcher matcher = PATTERN_MAIN_TABLE.matcher(tablesSQL);
		// When no name is found, for example in blank text, the trimmed text is returned
		// unchanged.
		return matcher.find() ? matcher.group(1) : tablesSQL.trim();
	}

	@Override
	public String toString()
	{
		// Written by the debug log of OrmLiteUriMatcher.addEntry for every registered path.
		return getClass().getSimpleName() + "[path=" + path + ", type=" + type + ", table=" + tableName + "]";
	}
}
