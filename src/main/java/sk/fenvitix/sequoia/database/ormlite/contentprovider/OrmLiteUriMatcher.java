package sk.fenvitix.sequoia.database.ormlite.contentprovider;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.j256.ormlite.table.DatabaseTableConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Matches content uris of one authority to their entries: an ORMLite class table (addClass) or a
 * joined-tables SQL (addTablesSQL). Subclasses register their paths in instantiate.
 *
 * @param <E> type of the entries
 */
public abstract class OrmLiteUriMatcher<E extends OrmLiteMatcherEntry>
{
	/**
	 * Tag of the debug log written for every registered entry.
	 */
	protected static final String TAG = OrmLiteUriMatcher.class.getSimpleName();

	/**
	 * suffix of the single row paths, "#" matches the numeric id
	 */
	private static final String PATH_ITEM_SUFFIX = "/#";

	/**
	 * one matcher per authority
	 */
	private static final Map<String, OrmLiteUriMatcher> sInstances = new HashMap<String, OrmLiteUriMatcher>();

	private final String mAuthority;

	/**
	 * A uri that matches no registered path yields NO_MATCH, which match turns into null.
	 */
	private final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * registered entries, the index is the UriMatcher code
	 */
	private final List<E> mEntries = new ArrayList<E>();

	/**
	 * constructs new matcher
	 * @param authority authority of the content uris
	 */
	public OrmLiteUriMatcher(String authority)
	{
		mAuthority = authority;
	}

	/**
	 * Returns the matcher of the authority. The first call constructs it through its (String)
	 * constructor and instantiates it; later calls return the same instance.
	 *
	 * @param clazz class of the matcher
	 * @param authority authority of the content uris
	 * @param context context given to instantiate
	 * @return the matcher
	 */
	@SuppressWarnings("unchecked")
	public static synchronized <U extends OrmLiteUriMatcher> U getInstance(Class<U> clazz, String authority, Context context)
	{
		// Keyed by authority only, so one authority can never have matchers of two classes.
		OrmLiteUriMatcher matcher = sInstances.get(authority);
		if (matcher == null)
		{
			try
			{
				// The class needs a public constructor taking only the authority String; without
				// one this throws IllegalStateException.
				matcher = clazz.getConstructor(String.class).newInstance(authority);
			}
			catch (Exception e)
			{
				throw new IllegalStateException("Cannot create matcher " + clazz.getName(), e);
			}
			// Cached only after instantiate succeeded, so a failed registration is retried.
			matcher.instantiate(context);
			sInstances.put(authority, matcher);
		}
		else if (!clazz.isInstance(matcher))
		{
			// Asking for a registered authority with another class fails here instead of at the
			// cast below.
			throw new IllegalStateException("Authority " + authority + " already has matcher " + matcher.getClass().getName());
		}
		// The cast holds: the matcher was either just built from clazz or passed isInstance.
		return (U) matcher;
	}

	/**
	 * Registers the paths of this matcher (addClass, addTablesSQL).
	 * @param context the context
	 */
	public abstract void instantiate(Context context);

	/**
	 * Registers the table of an ORMLite class (its @DatabaseTable name). A path ending with "/#"
	 * is a single row (ITEM) uri, any other path the whole table (DIR).
	 *
	 * @param path path matched by the content uri
	 * @param clazz ORMLite entity class
	 */
	public void addClass(String path, Class<?> clazz)
	{
		String tableName = DatabaseTableConfig.extractTableName(clazz);
		// Only the suffix decides the type: "items/#" gives ITEM, "items" gives DIR.
		SQLiteMatcherEntry.Type type = path.endsWith(PATH_ITEM_SUFFIX) ? SQLiteMatcherEntry.Type.ITEM : SQLiteMatcherEntry.Type.DIR;
		// The primary column is qualified with the table, for example table "t_a" gives "t_a._id".
		E entry = createEntry(tableName, path, type, tableName + "." + BaseColumns._ID);
		entry.setClazz(clazz);
		addEntry(entry);
	}

	/**
	 * Registers a read-only path over joined tables: tablesSQL is the FROM part of the query
	 * (for example "t_a INNER JOIN t_b ON (t_a.c_b=t_b._id)"), its first table is the main
	 * table. "path/#" is registered too, for one row of the main table by its _id.
	 *
	 * @param path path matched by the content uri
	 * @param tablesSQL joined tables SQL
	 */
	public void addTablesSQL(String path, String tablesSQL)
	{
		// For "t_a INNER JOIN t_b ON ..." this gives "t_a._id", so an ITEM id selects rows of the
		// first table.
		String primaryColumnName = SQLiteMatcherEntry.extractMainTableName(tablesSQL) + "." + BaseColumns._ID;
		addEntry(createEntry(tablesSQL, path, SQLiteMatcherEntry.Type.DIR, primaryColumnName));
		// Both entries query the same tablesSQL and differ only in path and type.
		addEntry(createEntry(tablesSQL, path + PATH_ITEM_SUFFIX, SQLiteMatcherEntry.Type.ITEM, primaryColumnName));
	}

	/**
	 * @param uri content uri
	 * @return the entry registered for the uri or null if none matches
	 */
	public E match(Uri uri)
	{
		int code = mUriMatcher.match(uri);
		if (code == UriMatcher.NO_MATCH)
		{
			return null;
		}
		// The code is the list index assigned in addEntry, so entries must never be removed or
		// reordered.
		return mEntries.get(code);
	}

	/**
	 * @return authority of the content uris
	 */
	public String getAuthority()
	{
		return mAuthority;
	}

	/**
	 * Creates an entry; override when E is a subclass of OrmLiteMatcherEntry.
	 */
	@SuppressWarnings("unchecked")
	protected E createEntry(String tableName, String path, SQLiteMatcherEntry.Type type, String primaryColumnName)
	{
		// When E is narrower and this is not overridden, the unchecked cast fails only where the
		// entry is used as E.
		return (E) new OrmLiteMatcherEntry(tableName, path, type, primaryColumnName);
	}

	private void addEntry(E entry)
	{
		// A path registered again is matched by the later entry.
		mUriMatcher.addURI(mAuthority, entry.getPath(), mEntries.size());
		// Added after addURI took the current size as code, so each code equals the index of its
		// entry.
		mEntries.add(entry);
		Log.d(TAG, "added " + entry);
	}
}
