/*
 * Extends OrmLite's Android open helper with shared data-access helpers. It builds raw JOIN clause
 * strings, runs create, update and delete work for single items and lists inside transactions, and
 * looks rows up by the local "_id" column or the "c_server_id" column. It also runs batched INSERT
 * OR IGNORE statements. Nearly every method gets its DAO through queryForClass, which calls getDao
 * and casts the key type to Long. Each constructor checks the SQLite version once and sets
 * mUseInsertUNION. That flag then picks the INSERT syntax that toArgsParts and toInsertOrIgnore
 * build, and toValuesParts must cut the bound values into slices that match those statements one
 * to one.
 */
package sk.fenvitix.sequoia.database.ormlite.connection;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.CancellationSignal;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import sk.fenvitix.sequoia.database.ormlite.model.IHasLocalId;
import sk.fenvitix.sequoia.database.ormlite.model.IHasServerId;
import sk.fenvitix.sequoia.database.ormlite.utils.CStatusWrapperCreateOrUpdate;
import sk.fenvitix.sequoia.database.ormlite.utils.CStatusWrapperCreateOrUpdateList;
import sk.fenvitix.sequoia.database.ormlite.utils.CStatusWrapperDelete;
import sk.fenvitix.sequoia.database.ormlite.utils.CStatusWrapperDeleteList;
import sk.fenvitix.sequoia.database.ormlite.utils.ICallableStrategy;

public abstract class ADatabaseHelper extends OrmLiteSqliteOpenHelper{
	
	private static final String TAG = ADatabaseHelper.class.getSimpleName();
	
	/**
	 * Caps how many records one generated INSERT holds: records per statement are max(1, 20 /
	 * columns), so 3 columns give 6 records (18 parameters) and 25 columns give 1 record (25
	 * parameters).
	 */
	private static final int SQLITE_MAX_VARIABLE_NUMBER = 20;
	/**
	 * The running SQLite version is compared with this one; a version below it switches inserts to
	 * the UNION ALL SELECT form.
	 */
	public static final String SQLITE_VERSION_INSERT_UNION = "3.7.11";
	
	/**
	 * Written only by resolveSQLiteVersion during construction; read by toInsertOrIgnore and
	 * toArgsParts, which must agree on the syntax for a statement to be valid.
	 */
	private boolean mUseInsertUNION = false;
	
	/**
	 * Kept for the create-or-update strategies and for query(), which goes through its
	 * ContentResolver.
	 */
	protected Context mContext;
	
	/**
	 * Join kinds read by createJoin and createJoinWithSelection; JOIN_NONE or any value not listed
	 * adds no prefix, which gives a plain JOIN.
	 */
	public static final int JOIN_NONE = 0;
	public static final int JOIN_INNER = 1;
	public static final int JOIN_LEFT = 2;
	public static final int JOIN_OUTER = 3;
	
	/** Supported range of Join types */
	@Retention(RetentionPolicy.CLASS)
	public @interface JOIN{};
	
	
	/**
	 * Hooks that the by-server-id list strategy calls when a callback is passed to
	 * callInTransactionCreateOrUpdateListByServerId; each call is forwarded from the strategy's
	 * overrides.
	 */
	public interface Callback<T>{
		void updateData(T oldItem, T newItem);
		void createData(T newItem);
	}
	
	/**
	 * The "left" table is the one being joined and the "right" table is the one already in the
	 * query. For example, (JOIN_LEFT, "a", "id", "b", "a_id", null) gives " LEFT  JOIN `b` ON (
	 * `a`.`id` = `b`.`a_id` )". Every name is wrapped in backquotes.
	 */
	public static String createJoin(@JOIN int joinType, String rightTableName, String rightTableId, String leftTableName, String leftTableId, String leftTableAlias)
	{
		StringBuilder stringBuilder = new StringBuilder();
		switch (joinType) {
		case JOIN_NONE:
			break;
		case JOIN_INNER:
			stringBuilder.append(" INNER ");
			break;
		case JOIN_LEFT:
			stringBuilder.append(" LEFT ");
			break;
		case JOIN_OUTER:	
			stringBuilder.append(" OUTER ");
			break;
		default:
			break;
		}
		
		stringBuilder.append(" JOIN ");
		stringBuilder.append("`");
		stringBuilder.append(leftTableName); 
		stringBuilder.append("`");
		
		// When an alias is given, it is declared here and also replaces the table name on the ON
		// side.
		if (leftTableAlias != null)
		{
			stringBuilder.append(" AS ");
			stringBuilder.append("`");
			
			stringBuilder.append(leftTableAlias); 
			
			stringBuilder.append("`");
		}
		
		stringBuilder.append(" ON ( ");
		stringBuilder.append("`");
		stringBuilder.append(rightTableName);
		stringBuilder.append("`");
		stringBuilder.append(".");
		stringBuilder.append("`");
		stringBuilder.append(rightTableId);
		stringBuilder.append("`");
		stringBuilder.append(" = ");
		stringBuilder.append("`");
		
		if (leftTableAlias != null)
		{
			stringBuilder.append(leftTableAlias);
		}
		else
		{
			stringBuilder.append(leftTableName);
		}
		stringBuilder.append("`");
		stringBuilder.append(".");
		stringBuilder.append("`");
		stringBuilder.append(leftTableId);
		stringBuilder.append("`");
		stringBuilder.append(" )");
		
		
		
		return stringBuilder.toString();
	}
	
	
	/**
	 * Joins a derived table. The table is built as (SELECT fields FROM selectTable alias INNER
	 * JOIN joinedTable ON alias.selectCol = joinedTable.joinedCol), takes selectTableAlias as its
	 * name, and is matched to outerJoinSelectAlias.joinedCol. Unlike createJoin, no names are
	 * backquoted.
	 */
	public static String createJoinWithSelection(@JOIN int joinType, String selectTableName, String selectTableAlias, String selectTableColumn, String joinedTableName, String joinedTableColumn, String outerJoinSelectAlias, String[] fieldsToSelect)
	{
		StringBuilder stringBuilder = new StringBuilder();
		switch (joinType) {
		case JOIN_NONE:
			break;
		case JOIN_INNER:
			stringBuilder.append(" INNER ");
			break;
		case JOIN_LEFT:
			stringBuilder.append(" LEFT ");
			break;
		case JOIN_OUTER:	
			stringBuilder.append(" OUTER ");
			break;
		default:
			break;
		}
		
		stringBuilder.append(" JOIN ");
		stringBuilder.append("(SELECT");
		
		// A null field list selects every column with *. Otherwise the fields are joined by
		// commas, and the last one is followed by a space so it stays apart from the FROM that
		// comes next.
		if(fieldsToSelect != null)
		{
			for(int i = 0; i < fieldsToSelect.length ; i++)
			{    
				if(i == fieldsToSelect.length -1)
				{
					stringBuilder.append(" " + fieldsToSelect[i] + " ");
				}else
				{
					stringBuilder.append(" " + fieldsToSelect[i] + ",");
				}
				
			}
		}else
		{
			stringBuilder.append(" * ");
		}
		// selectTableAlias is used both inside the subquery and as the name of the derived table,
		// so the outer ON clause reads alias.selectCol from the subquery's result.
		stringBuilder.append("FROM "+ selectTableName +" "+selectTableAlias+" INNER JOIN "+joinedTableName+" ON "+selectTableAlias+"." + selectTableColumn + " = " + joinedTableName + "." + joinedTableColumn + " )" +selectTableAlias+" ON "+selectTableAlias+"." +selectTableColumn + " = " + outerJoinSelectAlias + "." + joinedTableColumn);
		return stringBuilder.toString();
	}

	

	/**
	 * All four constructors differ only in where OrmLite reads its table config. Each stores the
	 * context and then calls resolveSQLiteVersion, which opens a readable database while the
	 * object is still being built.
	 */
	public ADatabaseHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, databaseName, factory, databaseVersion);
		mContext = context;
		resolveSQLiteVersion();
	}

	public ADatabaseHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion, int configFileId) {
		super(context, databaseName, factory, databaseVersion, configFileId);
		mContext = context;
		resolveSQLiteVersion();
	}

	public ADatabaseHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion, File configFile) {
		super(context, databaseName, factory, databaseVersion, configFile);
		mContext = context;
		resolveSQLiteVersion();
	}

	public ADatabaseHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion, InputStream stream) {
		super(context, databaseName, factory, databaseVersion, stream);
		mContext = context;
		resolveSQLiteVersion();
	}

	
	/**
	 * Builds a new TransactionManager on each call. OrmLite commits when the callable returns and
	 * rolls back when it throws, then rethrows the exception.
	 */
	public <T> T callInTransaction(Callable<T> callable) throws SQLException {
		return new TransactionManager(getConnectionSource()).callInTransaction(callable);
	}
	
	
	/**
	 * Update the value of a single column on the row having the id
	 * field matching the main item id.
	 */
	
	public <T extends IHasLocalId> int updateItemColumn( T mainItem,  String columnName, Object value) throws SQLException {
		// The DAO is chosen by the item's runtime class, and the row by its getId().
		return updateItemColumn(queryForClass(mainItem.getClass()), mainItem.getId(), columnName, value);
	}
	
	public <T extends IHasLocalId> int updateItemColumn( Class<T> cl, Long mainItemId,  String columnName, Object value) throws SQLException {
		return updateItemColumn(queryForClass(cl), mainItemId, columnName, value);
	}
	
		
	/**
	 * Every update built here is limited to the row whose "_id" column equals the id, so entities
	 * must map their local id to that column name. Callers add column values and then call
	 * update().
	 */
	public <T extends IHasLocalId> UpdateBuilder<T, Long> updateBuilderForId(Dao<T, Long> dao, Long mainItemId) throws SQLException {
		UpdateBuilder<T, Long> updateBuilder = dao.updateBuilder();
		updateBuilder.where().eq("_id", mainItemId);
		return updateBuilder;
	}
	
	
	
	/**
	 * Unchecked cast: the DAO found for the runtime class is assumed to be keyed by Long.
	 */
	public <T extends IHasLocalId> UpdateBuilder<T, Long> updateBuilderForItem(T mainItem) throws SQLException {
		return updateBuilderForId((Dao<T, Long>) queryForClass(mainItem.getClass()), mainItem.getId());
	}
	
	public <T extends IHasLocalId> UpdateBuilder<T, Long> updateBuilderForClass(Class<T> cl, Long mainItemId) throws SQLException {
		return updateBuilderForId(queryForClass(cl), mainItemId);
	}
	
	/**
	 * Sets one column and returns the number of rows changed, which is 0 when no row has that id.
	 */
	public <T extends IHasLocalId> int updateItemColumn(Dao<T, Long> dao,  Long mainItemId,  String columnName, Object value) throws SQLException {
		UpdateBuilder<T, Long> u = updateBuilderForId(dao, mainItemId);
		u.updateColumnValue(columnName, value);
		return u.update();
	}

	
	
	/**
	 * Create or update items list in a transaction.
	 * 
	 * @param data List of items to insert or update
	 */
	public <T> CStatusWrapperCreateOrUpdateList<T> callInTransactionCreateOrUpdateList(final List<T> data) throws SQLException {
		// All items go through the DAO of the first element's class, so the list must hold a
		// single entity type. Because the strategy runs inside one transaction, an SQLException
		// from it rolls back the whole list. A null or empty list returns an empty wrapper without
		// touching the database.
		return this.callInTransaction(new Callable<CStatusWrapperCreateOrUpdateList<T>>() {
			
			public CStatusWrapperCreateOrUpdateList<T> call() throws SQLException {
				if (data != null && data.size() > 0) {
					final Dao<T, Long> dao = (Dao<T, Long>) getDao(data.get(0).getClass());
					ICallableStrategy.CallableStrategyCreateOrUpdateList<List<T>, T> callableStrategy = new ICallableStrategy.CallableStrategyCreateOrUpdateList<List<T>, T>(mContext);
					return callableStrategy.callStrategy(dao, data);
				}
				return new CStatusWrapperCreateOrUpdateList<T>(Collections.<CStatusWrapperCreateOrUpdate<T>>emptyList());
			}
		});
	}
	
	/**
	 * Create or update items list. Make decision on the basis server ID
	 * identifier.
	 * 
	 * @param data List of items to insert or update
	 */
	public <T extends IHasServerId> CStatusWrapperCreateOrUpdateList<T> callInTransactionCreateOrUpdateListByServerId(final List<T> data) throws SQLException {
		// A null callback selects the plain strategy, with no overridden hooks.
		return callInTransactionCreateOrUpdateListByServerId(data, null);
	}
	
	/**
	 * Matches items to existing rows by server id. When updateCallback is given, it is told about
	 * every update and every create the strategy reports.
	 */
	public <T extends IHasServerId> CStatusWrapperCreateOrUpdateList<T> callInTransactionCreateOrUpdateListByServerId(final List<T> data, final Callback<T> updateCallback) throws SQLException {
		return this.callInTransaction(new Callable<CStatusWrapperCreateOrUpdateList<T>>() {
			
			public CStatusWrapperCreateOrUpdateList<T> call() throws SQLException {
				if (data != null && data.size() > 0) {
					final Dao<T, Long> dao = (Dao<T, Long>) getDao(data.get(0).getClass());
					ICallableStrategy.CallableStrategyCreateOrUpdateListByServerId<T> callableStrategy;
					// With a callback, an anonymous subclass of the strategy sends its update and
					// create hooks to the callback. Without one, the strategy's own hooks run.
					if(updateCallback != null){
						callableStrategy = new ICallableStrategy.CallableStrategyCreateOrUpdateListByServerId<T>(mContext){
							@Override
							public void updateData(T oldItem, T newItem) {
								updateCallback.updateData(oldItem, newItem);
							};
							
							@Override
							public void createData(T newItem) {
								updateCallback.createData(newItem);
							}
							
						};
					}else{
						callableStrategy = new ICallableStrategy.CallableStrategyCreateOrUpdateListByServerId<T>(mContext);
					}
					
					return callableStrategy.callStrategy(dao, data);
				}
				return new CStatusWrapperCreateOrUpdateList<T>(new ArrayList<CStatusWrapperCreateOrUpdate<T>>());
			}
		});
	}
	

	/**
	 * The wrapper's status is set inside the transaction from dao.createOrUpdate. Its result is
	 * set to the same item only after the transaction returns. For null input the status is never
	 * set and the result is null.
	 */
	public <T extends IHasLocalId> CStatusWrapperCreateOrUpdate<T> callInTransactionCreateOrUpdateItem(final T data) throws SQLException {
		final CStatusWrapperCreateOrUpdate<T> status = new CStatusWrapperCreateOrUpdate<T>(null);		
		status.setResult(this.callInTransaction(new Callable<T>() {			
			@SuppressWarnings("unchecked")
			public T call() throws SQLException {
				if (data != null) {
					final Dao<T, Long> dao = (Dao<T, Long>) getDao(data.getClass());
					status.setStatus(dao.createOrUpdate(data));
				}
				return data;
			}
		}));
		return status;
	}
	
	/**
	 * The strategy's return value is dropped and setStatus is not called here, so callers get back
	 * only the item as the result.
	 */
	public <T extends IHasServerId> CStatusWrapperCreateOrUpdate<T> callInTransactionCreateOrUpdateItemByServerId(final T data) throws SQLException {
		final CStatusWrapperCreateOrUpdate<T> status = new CStatusWrapperCreateOrUpdate<T>(null);		
		status.setResult(this.callInTransaction(new Callable<T>() {			
			@SuppressWarnings("unchecked")
			public T call() throws SQLException  {
				if (data != null) {
					final Dao<T, Long> dao = (Dao<T, Long>) getDao(data.getClass());
					ICallableStrategy.CallableStrategyCreateOrUpdateByServerId<T> callableStrategy = new ICallableStrategy.CallableStrategyCreateOrUpdateByServerId<T>();
					callableStrategy.callStrategy(dao, data);
				}
				return data;
				
			}
		}));
		return status;
	}

	
	/**
	 * Delete items list.
	 * 
	 * @param data List of items to delete
	 */
	public <T> CStatusWrapperDeleteList callInTransactionDeleteList(final List<T> data) throws SQLException {
		// The DAO comes from the first element's class, and everything runs in one transaction. A
		// null or empty list returns a wrapper around an empty list of counts.
		return this.callInTransaction(new Callable<CStatusWrapperDeleteList>() {
			
			public CStatusWrapperDeleteList call() throws SQLException {
				if (data != null && data.size() > 0) {
					final Dao<T, Long> dao = (Dao<T, Long>) getDao(data.get(0).getClass());
					ICallableStrategy.CallableStrategyDeleteList<List<T>, T> callableStrategy = new ICallableStrategy.CallableStrategyDeleteList<List<T>, T>();
					return callableStrategy.callStrategy(dao, data);
				}
				return new CStatusWrapperDeleteList(Collections.<Integer>emptyList());
			}
		});
	}
	

	/**
	 * Returns the row count from dao.delete, which the wrapper records inside the transaction.
	 */
	public <T> int callInTransactionDeleteItem(final T data) throws SQLException {
		final CStatusWrapperDelete status = new CStatusWrapperDelete(null);
		this.callInTransaction(new Callable<T>() {
			
			@SuppressWarnings("unchecked")
			public T call() throws SQLException {
				if (data != null) {
					final Dao<T, Long> dao = (Dao<T, Long>) getDao(data.getClass());
					status.setStatus(dao.delete(data));
				}
				return data;
			}
		});
		return status.getStatus().intValue();
	}
	
	
	/**
	 * A null class yields null instead of a DAO. Otherwise the key type is cast to Long without
	 * being checked.
	 */
	public <T> Dao<T, Long> queryForClassException(final Class<T> baseClass) throws SQLException {
		return baseClass != null ? (Dao<T, Long>) getDao(baseClass) : null;
	}
	

	public <T> Dao<T, Long> queryForClass(final Class<T> baseClass) throws SQLException  {
		return queryForClassException(baseClass);
	}
	
	
	public <T> T queryForId(final Long id, final Class<T> baseClass) throws SQLException  {
		return queryForClass(baseClass).queryForId(id);
	}
	

	/**
	 * Matches on the "c_server_id" column, which can return several rows.
	 */
	public <T extends IHasServerId> List<T> queryForServerIds(final Long server_id, final Class<T> baseClass) throws SQLException  {
		return queryForClass(baseClass).queryForEq("c_server_id", server_id);
	}
	
	/**
	 * Returns the first matching row, or null if there is none.
	 */
	public <T extends IHasServerId> T queryForServerId(final Long server_id, final Class<T> baseClass) throws SQLException  {
		final List<T> list = queryForServerIds(server_id, baseClass);
		return (list != null && list.size() > 0) ? list.get(0) : null;
	}

	public <T extends IHasServerId> T queryForServerId(final T baseItem) throws SQLException  {
		final List<T> list = queryForServerIds(baseItem);
		return (list != null && list.size() > 0) ? list.get(0) : null;
	}
	
	/**
	 * Concatenates the matches for each item in order, so an item whose server id matches several
	 * rows adds all of them.
	 */
	public <T extends IHasServerId> List<T> queryForServerIds(final List<T> baseItems) throws SQLException  {
		List<T> result = new ArrayList<T>();
		for(T baseItem: baseItems){
			result.addAll(queryForServerIds(baseItem));
		}
		return result;
	}
	
	/**
	 * Uses the item's runtime class for the DAO and its getServerId() for the "c_server_id" match.
	 */
	@SuppressWarnings("unchecked")
	public <T extends IHasServerId> List<T> queryForServerIds(final T baseItem) throws SQLException  {
		final Dao<T, Long> dao = (Dao<T, Long>) queryForClass(baseItem.getClass());
		return dao.queryForEq("c_server_id", baseItem.getServerId());
	}

	public <T> List<T> queryForEq(final String fieldName, final Object fieldValue, final Class<T> baseClass) throws SQLException {
		return queryForClass(baseClass).queryForEq(fieldName, fieldValue);
	}
	
	public <T> List<T> queryForAll(final Class<T> baseClass) throws SQLException {
		return queryForClass(baseClass).queryForAll();
	}
	
	/**
	 * Deletes every row of the class's table but keeps the table itself.
	 */
	public <T> void clearTable(final Class<T> baseClass) throws SQLException {
		TableUtils.clearTable(getConnectionSource(), baseClass);
	}

	
	/**
	 * Reads through the application's ContentResolver rather than this helper's database, so rows
	 * come from whatever provider serves the uri.
	 */
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder,
			CancellationSignal cancellationSignal) {
		return mContext.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
	}
	
	
	/**
	 * Runs DELETE ... WHERE NOT (column IN (...)). By SQL rules, rows whose column is NULL make
	 * that test NULL and are not deleted.
	 */
	public <T> int deleteNotInList(final Class<T> classToQuery, String columnName, Iterable<?> inValuesList) throws SQLException{
		DeleteBuilder<T, Long> deleteBuilder = queryForClass(classToQuery).deleteBuilder();
		deleteBuilder.where().not().in(columnName, inValuesList);
		int rows = deleteBuilder.delete();
		Log.d(TAG, "deleteNotInList rows: "+rows);
		return rows;
	}
	
	/**
	 * Joins T1 to T2 with OrmLite, which needs a foreign-field link between them. It filters with
	 * NOT IN, loads all matching T1 rows into memory, and deletes them with a second statement
	 * through dao1. The count returned is the one from that delete.
	 */
	public <T1, T2> int deleteJoinedNotInList(Class<T1> forClass1, Class<T2> forClass2, String columnName, List<Long> notInList) throws SQLException {
		Dao<T1, ?> dao1 = queryForClass(forClass1);
		Dao<T2, ?> dao2 = queryForClass(forClass2);
		QueryBuilder<T1, ?> t1QueryBuilder = dao1.queryBuilder();
		QueryBuilder<T2, ?> t2QueryBuilder = dao2.queryBuilder();
		Where<T1, ?> where1 = t1QueryBuilder.join(t2QueryBuilder).where();
		where1.not().in(columnName, notInList);
		int del = dao1.delete(dao1.query(where1.prepare()));
		Log.d(TAG, "deleteJoinedNotInList rows: "+del);
		return del;
	}
	
	/**
	 * Deletes the rows whose column value appears in the given values.
	 */
	public <T> int deleteInList(final Class<T> classToQuery, String columnName, Iterable<?> inValuesList) throws SQLException{
		DeleteBuilder<T, Long> deleteBuilder = queryForClass(classToQuery).deleteBuilder();
		deleteBuilder.where().in(columnName, inValuesList);
		int rows = deleteBuilder.delete();
		Log.d(TAG, "deleteInList rows: "+rows);
		return rows;
	}
	
	/**
	 * Builds SELECT ... FROM T1 WHERE fieldNameT1 IN (SELECT validColumnNameIdInT2 FROM TMN WHERE
	 * fieldNameInTMN = ?). The SelectArg is left unset, so the caller binds it on the returned
	 * query with setArgumentHolderValue(0, value) before running it.
	 */
	public <TMN, T1> PreparedQuery<T1> makeT2ForT1Query(final Class<TMN> tmnClazz, final Class<T1> t1Clazz, String fieldNameT1, String validColumnNameIdInT2, String fieldNameInTMN) throws SQLException{
		QueryBuilder<TMN, ?> tmnDb = queryForClass(tmnClazz).queryBuilder();
		tmnDb.selectColumns(validColumnNameIdInT2);
		SelectArg t2IdArg = new SelectArg();
		tmnDb.where().eq(fieldNameInTMN, t2IdArg);
		
		QueryBuilder<T1, ?> t1Db = queryForClass(t1Clazz).queryBuilder();
		t1Db.where().in(fieldNameT1, tmnDb);
		return t1Db.prepare();
	}
	
	
	/**
	 * Same link-table subquery as makeT2ForT1Query, but it builds a prepared DELETE on T1 whose
	 * single argument the caller must still bind.
	 */
	public <TMN, T1> PreparedDelete<T1> makeT2ForT1QueryD(final Class<TMN> tmnClazz, final Class<T1> t1Clazz, String fieldNameT1, String validColumnNameIdInT2, String fieldNameInTMN) throws SQLException{
		QueryBuilder<TMN, ?> tmnDb = queryForClass(tmnClazz).queryBuilder();
		tmnDb.selectColumns(validColumnNameIdInT2);
		SelectArg t2IdArg = new SelectArg();
		tmnDb.where().eq(fieldNameInTMN, t2IdArg);
		
		DeleteBuilder<T1, ?> t1Db = queryForClass(t1Clazz).deleteBuilder();
		t1Db.where().in(fieldNameT1, tmnDb);
		return t1Db.prepare();
	}
	
	
	
	/**
	 * Copies the local id of the stored row with the same server id into the item, then reloads
	 * every field of the item from that row. It returns the refresh count, or 0 when the item is
	 * null or no stored row matches.
	 */
	@SuppressWarnings("unchecked")
	public <T extends IHasServerId> int refreshByServerId(T item) throws SQLException {
		if(item != null)
		{
			T storedItem = queryForServerId(item);
			if(storedItem != null){
				item.setId(storedItem.getId());
				return ((Dao<T,Long>)queryForClass(item.getClass())).refresh(item);
			}
		}
		return 0;
	}


	
	/**
	 * Decides once, at construction, which INSERT syntax toInsertOrIgnore and toArgsParts
	 * produce. Every insertOrIgnore call depends on this flag.
	 */
	private void resolveSQLiteVersion() {
		String version = getSQLiteVersion();
		// versionCompare returns -1, 0 or 1. If the version query failed, the version is "", and
		// comparing "" with "3" hits a parse error that returns 1, so the VALUES syntax is chosen.
		Integer cv = versionCompare(version, SQLITE_VERSION_INSERT_UNION);
		Log.d(TAG, "Current SQLite version "+version+" diff version from UNION "+cv);
		// older SQLite versions do not support multi-row VALUES, so UNION ALL SELECT is used instead
		if(cv < 0){
			mUseInsertUNION = true;
		}else{
			mUseInsertUNION = false;
		}
	}

	/**
	 * Adds up column 0 of every result row. Any exception is only logged, and the text gathered so
	 * far is returned, which may be empty.
	 */
	public String getSQLiteVersion(){
		String version = "";
		Cursor c = null;
		try{
			c = getReadableDatabase().rawQuery("select sqlite_version() AS sqlite_version", null);
			while (c.moveToNext()) {
				version += c.getString(0);
			}
		} catch(Exception e){
			Log.d(TAG, "Cannot getSQLiteVersion "+e.getCause());
		} finally {
			if(c != null){
				c.close();
			}
		}	
		return version;
	}
	
	/**
	 * Finds the first dotted level that differs and compares it as a number. So "3.7.9" against
	 * "3.7.11" gives -1, and "3.8.0" against "3.7.11" gives 1. When one version is a prefix of the
	 * other, the longer one is greater: "3.7" against "3.7.11" gives -1. A level that is not a
	 * number makes the result 1.
	 */
	public Integer versionCompare(String str1, String str2){
		String[] levels1 = str1.split("\\.");
		String[] levels2 = str2.split("\\.");

		int i = 0;
		for (; i < levels1.length && i < levels2.length; i++) {
			if (!levels1[i].equals(levels2[i])) {
				break;
			}
		}

		if (i < levels1.length && i < levels2.length) {
			try{
				return Integer.signum(Integer.valueOf(levels1[i]).compareTo(Integer.valueOf(levels2[i])));
			}catch (Throwable e) {
				return 1;
			}
		} else {
			return Integer.signum(levels1.length - levels2.length);
		}
	}
	
	
	/**
	 * Returns 0 without touching the database when either array is empty, or when the values are
	 * not a multiple of the column count (2 fields with 5 values, for example). Values are
	 * row-major, one full record after another. For example, 3 fields and 21 values make 7
	 * records, split into statements of 6 and 1 records with value slices [0,18) and [18,21). Rows
	 * skipped by OR IGNORE add 0 to the total.
	 */
	public <T> int insertOrIgnore(Class<T> forClass, String[] fields, String []values) throws Exception{
		int countValues = values.length;
		int countColumn = fields.length;
		
		int rows = 0;

		if(countValues == 0 || countColumn == 0){
			return rows;
		}

		if(countValues%countColumn != 0){
			return rows;
		}
				
		final Dao<T, ?> dao = queryForClass(forClass);
		// The table name comes from the class's table configuration. That name and the field names
		// go into the SQL without quoting.
		final String tableName = DatabaseTableConfig.extractTableName(forClass);
		final String fieldsString = toFieldsString(fields);
		final String[] argsParts = toArgsParts(countColumn, countValues, fields);
		final String[][] valuesParts = toValuesParts(values, countColumn);
		try {
			rows = dao.callBatchTasks(new Callable<Integer>() {

			    public Integer call() throws Exception {
					int rows = 0;
					for(int i=0; i<argsParts.length; i++){
						String argsPart = argsParts[i];
						String[] valuesPart = valuesParts[i];
						// Part i is run with value slice i. The loop is bounded by argsParts, so a
						// trailing empty value slice is never run.
						rows += dao.executeRaw(toInsertOrIgnore(tableName, fieldsString, argsPart), valuesPart);
						Log.d(TAG, "insertOrIgnore rows: "+rows);
					}
					return rows;
			    }
			});
		} catch (Throwable e) {
			Log.d(TAG, "SQL insertOrIgnore() Exception: "+e.getMessage()+"\n"+e.getCause());
			// Exceptions are logged and then rethrown, so callers still see the failure.
			throw e;
		}
		return rows;
	}
	
	/**
	 * In UNION mode the args already start with SELECT, giving INSERT OR IGNORE INTO t ( a , b )
	 * SELECT ... UNION ALL SELECT .... Otherwise they are parenthesized tuples that follow VALUES.
	 */
	private String toInsertOrIgnore(String tableName, String fieldsString, String args){
		return mUseInsertUNION ? 
				" INSERT OR IGNORE INTO "+tableName+" ( "+fieldsString+" ) "+args			
				:
				" INSERT OR IGNORE INTO "+tableName+" ( "+fieldsString+" ) VALUES "+args;
	}
	
	
	public <T> int insertOrIgnore(Class<T> forClass, String[] fields, List<String> values) throws Exception{
		return insertOrIgnore(forClass, fields, values.toArray(new String[values.size()]));
	}
	
	
	/**
	 * Must cut records at the same boundaries as toValuesParts, or the placeholder counts will not
	 * match the bound values.
	 */
	private String[] toArgsParts(int countColumn, int countValues, String[] fieldStrings){
		return mUseInsertUNION ? 
				toValueArgsPartsUNION(countColumn, countValues, fieldStrings)
				:
		        toValueArgsParts(countColumn, countValues);
	}
	
	/**
	 * Worked example: 3 columns and 21 values give 7 records and 6 per statement. The remainder is
	 * 1, so there are 2 parts, and the last part holds 7 - 6 = 1 record. Each part looks like " (
	 * ? , ? , ? ) , ( ... )".
	 */
	private String[] toValueArgsParts(int countColumn, int countValues){
		List<String> argList = new ArrayList<String>();
		StringBuilder argsBuilder = new StringBuilder();

		int records = countValues/countColumn;
		// Math.max keeps at least one record per statement when there are more than 20 columns.
		int maxRecordsPerStatement = Math.max(1, SQLITE_MAX_VARIABLE_NUMBER/countColumn);
		int rest = (records%maxRecordsPerStatement) > 0 ? 1 : 0;

		int parts = (records/maxRecordsPerStatement)+rest;
		// This stays 0 when the records divide evenly, and then every part is full.
		int restRecords = 0;

		if(rest != 0){
			restRecords = records-(maxRecordsPerStatement*(parts-1));
		}

		for(int p = 0; p<parts; p++){
			int maxR = (rest != 0 && p == (parts-1)) ? restRecords : maxRecordsPerStatement;
			for(int r = 0; r<maxR; r++){
				if(r>0){
					argsBuilder.append(",");
				}
				argsBuilder.append(" ( ");
				for(int i=0; i<countColumn; i++){
					if(i>0){
						argsBuilder.append(",");
					}
					argsBuilder.append(" ? ");
				}
				argsBuilder.append(" ) ");
			}
			argList.add(argsBuilder.toString());
			argsBuilder.setLength(0);
		}

		return argList.toArray(new String[argList.size()]);
	}
	
	
	/**
	 * The first row of each part names its columns with "? AS field", and each later row adds "
	 * UNION ALL SELECT ?, ...". A part of 2 records in columns a and b reads " SELECT  ? AS a, ?
	 * AS b   UNION ALL SELECT  ? , ?  ".
	 */
	private String[] toValueArgsPartsUNION(int countColumn, int countValues, String[] fieldStrings){
		List<String> argList = new ArrayList<String>();
		StringBuilder argsBuilder = new StringBuilder();

		int records = countValues/countColumn;
		int maxRecordsPerStatement = Math.max(1, SQLITE_MAX_VARIABLE_NUMBER/countColumn);
		int rest = (records%maxRecordsPerStatement) > 0 ? 1 : 0;

		int parts = (records/maxRecordsPerStatement)+rest;
		int restRecords = 0;

		if(rest != 0){
			restRecords = records-(maxRecordsPerStatement*(parts-1));
		}

		for(int p = 0; p<parts; p++){
			int maxR = (rest != 0 && p == (parts-1)) ? restRecords : maxRecordsPerStatement;
			for(int r = 0; r<maxR; r++){
				if(r>0){
					argsBuilder.append(" ");
				}
				if(r==0){
					argsBuilder.append(" SELECT ");
					for(int i=0; i<countColumn; i++){
						if(i>0){
							argsBuilder.append(",");
						}
						argsBuilder.append(" ? AS ");
						argsBuilder.append(fieldStrings[i]);
					}
				} else {
					argsBuilder.append(" UNION ALL SELECT ");
					for(int i=0; i<countColumn; i++){
						if(i>0){
							argsBuilder.append(",");
						}
						argsBuilder.append(" ? ");
					}
				}
				argsBuilder.append(" ");
			}
			argList.add(argsBuilder.toString());
			argsBuilder.setLength(0);
		}
		return argList.toArray(new String[argList.size()]);
	}
	
	/**
	 * Cuts the bound values into slices of as many whole records as SQLITE_MAX_VARIABLE_NUMBER
	 * holds (at least one), which must line up one to one with the parts from toArgsParts. For
	 * example, 2 columns and 28 values give slices of 20 and 8. A length that divides evenly leaves
	 * an empty last slice (40 values give 20, 20, 0), and insertOrIgnore never reaches it because it
	 * loops over argsParts.
	 */
	private String[][] toValuesParts(String[] values, int countColumn){
		int valueCount = values.length;
		int step = Math.max(1, SQLITE_MAX_VARIABLE_NUMBER/countColumn)*countColumn;
		int partCount = (valueCount/step)+1;
		String[][] parts = new String[partCount][];
		for(int i=0; i<partCount; i++){
			if(i == partCount-1){
				parts[i] = Arrays.copyOfRange(values, i*step, valueCount);
			} else {
				parts[i] = Arrays.copyOfRange(values, i*step, (i+1)*step);
			}
		}
		return parts;
	}
	
	/**
	 * Joins the field names with commas and pads them with spaces, without quoting. A null array
	 * gives "".
	 */
	private String toFieldsString(String[] fields){
		final StringBuilder sb = new StringBuilder();
		if(fields != null){
			int len = fields.length;
			for(int i=0; i<len; i++){
				String field = fields[i];
				if(i>=1){sb.append(",");}
				sb.append(" ");
				sb.append(field);
				sb.append(" ");
			}
		}
		return sb.toString();
	}
	
	private String toFieldsStringUNION(String[] fields){
		final StringBuilder sb = new StringBuilder();
		if(fields != null){
			int len = fields.length;
			for(int i=0; i<len; i++){
				String field = fields[i];
				if(i>=1){sb.append(",");}
				sb.append(" "+i+" AS "+field+" ");
			}
		}
		return sb.toString();
	}
	
	
	/**
	 * Reloads the item's fields from the row with its local id and returns the refresh count. A
	 * null item returns 0.
	 */
	@SuppressWarnings("unchecked")
	public <T extends IHasLocalId> int refresh(T item) throws SQLException {
		if (item != null) {
			return ((Dao<T, Long>) queryForClass(item.getClass())).refresh(item);
		}
		return 0;
	}
	
	/**
	 * Runs a raw "select _id" on the DAO's table, matching the item's own server-id column name
	 * with the server id bound as a string. It returns -1 when the item is null or the DAO is not
	 * a BaseDaoImpl.
	 */
	@SuppressWarnings("unchecked")
	public <T extends IHasServerId> Long extractIdByServerId(T item) throws SQLException {
		if (item != null) {
			Dao<T, Long> dao = (Dao<T, Long>) queryForClass(item.getClass());
			if (dao instanceof BaseDaoImpl<?, ?>) {
				BaseDaoImpl<?, ?> baseImpl = (BaseDaoImpl<?, ?>) dao;

				return dao
						.queryRawValue(
								" select _id from "
										+ baseImpl.getTableInfo().getTableName() + " where " + item.getServerIdColumnName() + " =? ",
								String.valueOf(item.getServerId()));
			}
		}
		return -1l;
	}
}
