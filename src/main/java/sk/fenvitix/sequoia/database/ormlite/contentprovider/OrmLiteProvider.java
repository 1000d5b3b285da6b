package sk.fenvitix.sequoia.database.ormlite.contentprovider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Content provider over an ORMLite database. The uri matcher maps each path to a class table
 * (readable and writable) or to joined tables (read only); single rows are addressed as
 * path/#, the # being the _id of the (main) table.
 *
 * @param <H> database helper
 * @param <U> uri matcher
 */
public abstract class OrmLiteProvider<H extends OrmLiteSqliteOpenHelper, U extends OrmLiteUriMatcher> extends ContentProvider
{
	private static final String TAG = OrmLiteProvider.class.getSimpleName();

	/**
	 * " GROUP BY " inside a selection, callers append GROUP BY / HAVING to their selection
	 */
	private static final Pattern PATTERN_GROUP_BY = Pattern.compile("(?:^|\\s)GROUP\\s+BY\\s", Pattern.CASE_INSENSITIVE);

	/**
	 * " HAVING " after the GROUP BY columns
	 */
	private static final Pattern PATTERN_HAVING = Pattern.compile("(?:^|\\s)HAVING\\s", Pattern.CASE_INSENSITIVE);

	/**
	 * Read and written only in the synchronized getHelper, so it is created once.
	 */
	private H mHelper;

	/**
	 * @return the database helper used for all queries and writes
	 */
	protected abstract H createHelper();

	/**
	 * @return the matcher of this provider's uris
	 */
	public abstract U getUriMatcher();

	/**
	 * @return the authority of this provider
	 */
	public abstract String getAuthority();

	@Override
	public boolean onCreate()
	{
		// The helper and the matcher are made on first use: providers are created before
		// Application.onCreate, so what createHelper needs may not exist yet.
		return true;
	}

	/**
	 * @return the helper, created on first use
	 */
	protected synchronized H getHelper()
	{
		// Provider calls arrive on binder threads; synchronization keeps two of them from each
		// creating a helper.
		if (mHelper == null)
		{
			mHelper = createHelper();
		}
		return mHelper;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// An unknown uri throws IllegalArgumentException, while getType returns null for one.
		OrmLiteMatcherEntry entry = getEntry(uri);

		// Without a projection only the main table's columns are returned, as ORMLite selects
		// them ("t_a.*"); joined tables would otherwise repeat column names such as _id.
		String[] columns = projection != null ? projection : new String[] { entry.getMainTableName() + ".*" };

		// A selection may end with "GROUP BY ..." and "HAVING ...": they are split off and
		// passed as such, because the query builder puts the selection in parentheses.
		String where = selection;
		// Stay null unless the selection carries them, so a plain selection is passed unchanged.
		String groupBy = null;
		String having = null;
		if (selection != null)
		{
			Matcher matcherGroupBy = PATTERN_GROUP_BY.matcher(selection);
			// Example: "a = 1 GROUP BY b HAVING count(*) > 1" gives where "a = 1", groupBy "b" and
			// having "count(*) > 1". Only the first GROUP BY is split off, and HAVING is searched
			// for only after it.
			if (matcherGroupBy.find())
			{
				where = selection.substring(0, matcherGroupBy.start()).trim();
				groupBy = selection.substring(matcherGroupBy.end());
				Matcher matcherHaving = PATTERN_HAVING.matcher(groupBy);
				if (matcherHaving.find())
				{
					having = groupBy.substring(matcherHaving.end());
					groupBy = groupBy.substring(0, matcherHaving.start());
				}
			}
		}

		String[] args = selectionArgs;
		// For a row uri, the _id condition is put in front and the id becomes the first argument,
		// so the caller's ? placeholders keep their order.
		if (entry.getType() == SQLiteMatcherEntry.Type.ITEM)
		{
			where = whereItem(entry, where);
			args = argsItem(uri, selectionArgs);
		}

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(entry.getTableName());
		Cursor cursor = builder.query(getHelper().getReadableDatabase(), columns, where, args, groupBy, having, sortOrder);

		// The cursor is told about changes notified on its uri (CursorLoader reloads then).
		if (cursor != null)
		{
			// Changes notified on this uri by insert, update or delete reach the cursor; a null
			// cursor is returned as is.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri)
	{
		OrmLiteMatcherEntry entry = getUriMatcher().match(uri);
		if (entry == null)
		{
			return null;
		}
		String path = entry.getPath();
		// "t_a/#" and "t_a" share the subtype vnd.<authority>.t_a
		if (entry.getType() == SQLiteMatcherEntry.Type.ITEM)
		{
			// Example: path "t_a/#" gives vnd.android.cursor.item/vnd.<authority>.t_a, and "t_a"
			// gives the same subtype under vnd.android.cursor.dir.
			return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + getAuthority() + "." + path.substring(0, path.lastIndexOf('/'));
		}
		return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + getAuthority() + "." + path;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		OrmLiteMatcherEntry entry = getWritableEntry(uri);
		// The row id comes from the database, so a row uri cannot name one in advance.
		if (entry.getType() == SQLiteMatcherEntry.Type.ITEM)
		{
			throw new IllegalArgumentException("Insert into a single row uri: " + uri);
		}

		long id = getHelper().getWritableDatabase().insert(entry.getTableName(), null, values);
		// SQLiteDatabase.insert returns -1 on error. The failure returns null with no change
		// notified.
		if (id < 0)
		{
			Log.e(TAG, "insert failed: " + uri + " " + values);
			return null;
		}

		notifyChange(uri);
		// The table uri is notified and the new row's uri is returned, for example id 7 appended
		// as .../t_a/7.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		OrmLiteMatcherEntry entry = getWritableEntry(uri);
		String where = selection;
		String[] args = selectionArgs;
		if (entry.getType() == SQLiteMatcherEntry.Type.ITEM)
		{
			where = whereItem(entry, selection);
			args = argsItem(uri, selectionArgs);
		}

		int count = getHelper().getWritableDatabase().update(entry.getTableName(), values, where, args);
		// Notifying only when rows changed saves watching cursors a reload for nothing.
		if (count > 0)
		{
			notifyChange(uri);
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		OrmLiteMatcherEntry entry = getWritableEntry(uri);
		String where = selection;
		String[] args = selectionArgs;
		if (entry.getType() == SQLiteMatcherEntry.Type.ITEM)
		{
			where = whereItem(entry, selection);
			args = argsItem(uri, selectionArgs);
		}

		// On a table uri with a null selection, SQLite deletes every row of the table.
		int count = getHelper().getWritableDatabase().delete(entry.getTableName(), where, args);
		if (count > 0)
		{
			notifyChange(uri);
		}
		return count;
	}

	/**
	 * @throws IllegalArgumentException if no entry matches the uri
	 */
	private OrmLiteMatcherEntry getEntry(Uri uri)
	{
		OrmLiteMatcherEntry entry = getUriMatcher().match(uri);
		if (entry == null)
		{
			throw new IllegalArgumentException("Unknown uri: " + uri);
		}
		return entry;
	}

	/**
	 * Only class tables are written; joined tables (no class) are read only.
	 */
	private OrmLiteMatcherEntry getWritableEntry(Uri uri)
	{
		OrmLiteMatcherEntry entry = getEntry(uri);
		// Entries without a class are joins of several tables and cannot be written.
		if (entry.getClazz() == null)
		{
			throw new UnsupportedOperationException("Read only uri: " + uri);
		}
		return entry;
	}

	/**
	 * "t_a._id =?" and the caller's selection
	 */
	private static String whereItem(OrmLiteMatcherEntry entry, String selection)
	{
		String whereId = entry.getPrimaryColumnName() + " =? ";
		// The caller's selection is put in parentheses, so an OR in it cannot reach beyond the one
		// row. Example: "a=1 OR b=2" becomes "t_a._id =?  AND (a=1 OR b=2)".
		return TextUtils.isEmpty(selection) ? whereId : whereId + " AND (" + selection + ")";
	}

	/**
	 * the id from the uri as first argument, then the caller's arguments
	 */
	private static String[] argsItem(Uri uri, String[] selectionArgs)
	{
		// Example: id 5 with arguments ["x"] gives ["5", "x"], matching the order of the
		// placeholders built by whereItem.
		int count = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[count + 1];
		// Bound as text; SQLite compares it with the integer _id by that column's affinity.
		args[0] = String.valueOf(ContentUris.parseId(uri));
		if (count > 0)
		{
			System.arraycopy(selectionArgs, 0, args, 1, count);
		}
		return args;
	}

	private void notifyChange(Uri uri)
	{
		// A null observer means every observer of the uri is told, including the caller's own.
		getContext().getContentResolver().notifyChange(uri, null);
	}
}
