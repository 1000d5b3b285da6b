/*
 * Manages the app's SQLite database through ORMLite. It creates every table listed in
 * CUriHolder.tablesMap, seeds three singleton rows (config, statistic, dashboard) and migrates
 * older schemas on upgrade. The constructor builds tablesJoinedMap, a map from content-provider
 * paths to prepared join queries. mapCursorFirst, mapCursorList, getUriForPath and notifyChange
 * all read that map, so it must exist before any of them runs. notifyChange tells the content
 * resolver which base-table and joined URIs changed, so observers of either can reload.
 */
package sk.fenvitix.medusa.database.connection;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.database.contentprovider.CUriHolder.CTableClass;
import sk.fenvitix.medusa.database.contentprovider.CUriHolder.CTableJoined;
import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.CBadge;
import sk.fenvitix.medusa.model.domain.CContact;
import sk.fenvitix.medusa.model.domain.CDashboard;
import sk.fenvitix.medusa.model.domain.CEvent;
import sk.fenvitix.medusa.model.domain.CFbFriend;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.CMedusaStatistic;
import sk.fenvitix.medusa.model.domain.CMessage;
import sk.fenvitix.medusa.model.domain.COffer;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.COperationFbFriend;
import sk.fenvitix.medusa.model.domain.COperationOffer;
import sk.fenvitix.medusa.model.domain.COperationVoucher;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.model.domain.CSegment;
import sk.fenvitix.medusa.model.domain.CSegmentVoucher;
import sk.fenvitix.medusa.model.domain.CTour;
import sk.fenvitix.medusa.model.domain.CTourOperation;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.model.domain.CVoucher;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.sequoia.database.ormlite.connection.ADatabaseHelper;

/**
 * Database helper for Medusa.
 */
public class CDatabaseHelper extends ADatabaseHelper {
    /**
     * Log tag shared by every log call in this helper.
     */
    public static final String TAG = "CDatabaseHelper";

    /**
     * Database name
     * The file name where the data are stored
     */
    public static final String DATABASE_NAME = "medusa.db";

    /**
     * Database version
     * The version of the database schema
     */
    public static final int DATABASE_VERSION = 4;

    /**
     * Joined tables used by the content provider, keyed by their path.
     */
    public Map<String, CUriHolder.CTableJoined> tablesJoinedMap;

    /**
     * Creates instance of {@link CDatabaseHelper}
     */
    public CDatabaseHelper(final Context context) {
        // The application context is passed so the helper, which may live as long as the process,
        // does not hold a short-lived context; when the stored schema version is lower than
        // DATABASE_VERSION the framework calls onUpgrade.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        // Runs on every construction so the joined-query map is ready before any cursor mapping,
        // URI lookup or change notification uses it.
        initJoinedTables();
    }

    /**
     * This is where the database schema will be initialized the first time
     * <p/>
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final SQLiteDatabase database, final ConnectionSource connectionSource) {
        // A fresh database gets the same create-and-seed routine that recreateDatabase uses.
        createDatabase();
    }

    /**
     * Full reset: dropDatabase only logs drop failures, while a create failure surfaces as a
     * RuntimeException from createDatabase, so the declared SQLException is not what callers see
     * for create errors.
     */
    public void recreateDatabase() throws SQLException {
        dropDatabase(connectionSource);
        createDatabase();
    }

    /**
     * Creates the tables in tablesMap iteration order and then seeds the singleton rows; any
     * SQLException is wrapped in a RuntimeException, so a failed create or seed aborts the caller.
     */
    private void createDatabase() {
        try {
            for (CTableClass tableClass : CUriHolder.tablesMap.values()) {
                TableUtils.createTable(connectionSource, tableClass.mClazz);
            }

            // Seeding must come after table creation because the seed rows are written into the
            // tables just created.
            initDB();
        } catch (SQLException e) {
            Log.e(TAG, "Unable to create tables.", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Shared by createDatabase and clearDatabase, so both a new and an emptied database end up
     * with the config, statistic and dashboard rows in place.
     */
    private void initDB() {
        try {
            Log.d(TAG, "Init table.");

            createMedusaConfig();
            createMedusaStatistic();
            createDashboard();
        } catch (SQLException e) {
            Log.e(TAG, "Unable to init tables.", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * The dashboard row is keyed by CDashboard.DEFAULT_ID, the same id queryDashboard reads, and
     * starts with all five pictures unset.
     */
    private CDashboard createDashboard() throws SQLException {
        final CDashboard dashboard = new CDashboard();
        dashboard.setId(CDashboard.DEFAULT_ID);
        dashboard.setPictureEvents(null);
        dashboard.setPictureMenu(null);
        dashboard.setPictureOffers(null);
        dashboard.setPictureOperations(null);
        dashboard.setPictureVouchers(null);
        callInTransactionCreateOrUpdateItem(dashboard);

        return dashboard;
    }

    /**
     * Builds the single config row under CMedusaConfig.DEFAULT_ID, the id queryMedusaConfig reads
     * back; the user id is set to CConstant.KEY_INVALID_ID, tokens are null, and every last-update
     * timestamp starts out null.
     */
    private CMedusaConfig createMedusaConfig() throws SQLException {
        final CMedusaConfig config = new CMedusaConfig();
        config.setId(CMedusaConfig.DEFAULT_ID);
        config.setGcmRegisteredAppVersion(-1);
        config.setGcmRegisteredRegId("");
        config.setUserServerId(CConstant.KEY_INVALID_ID);
        config.setUserAuthToken(null);
        config.setUserMasterToken(null);
        config.setLastUpdateAccountData(null);
        config.setLastUpdateBadges(null);
        config.setLastUpdateCard(null);
        config.setLastUpdateContact(null);
        config.setLastUpdateOffers(null);
        config.setLastUpdateOperations(null);
        config.setLastUpdateTours(null);
        config.setLastUpdateUser(null);
        config.setLastUpdateVouchers(null);
        callInTransactionCreateOrUpdateItem(config);

        return config;
    }

    /**
     * Only the id is set, so every other statistic field keeps the default of a newly constructed
     * CMedusaStatistic.
     */
    private CMedusaStatistic createMedusaStatistic() throws SQLException {
        final CMedusaStatistic statistic = new CMedusaStatistic();
        statistic.setId(CMedusaStatistic.DEFAULT_ID);
        callInTransactionCreateOrUpdateItem(statistic);

        return statistic;
    }

    /**
     * If the database schema has changed, then the onUpdate() method should take care of transforming the database from the old schema to the new schema
     * <p/>
     * {@inheritDoc}
     */
    @Override
    public void onUpgrade(final SQLiteDatabase database, final ConnectionSource connectionSource, final int oldVersion, final int newVersion) {
        // Both steps below are cumulative. From version 2, the database is rebuilt at the current
        // schema and then the version-4 step also runs on it. From version 3, only the version-4
        // step runs.
        Log.d(TAG, "onUpgrade Database oldVersion=[" + oldVersion + "], newVersion=[" + newVersion + "]");

        // Schemas older than 3 are not migrated; all tables are dropped and recreated, so their
        // data is lost.
        if (oldVersion < 3) {
            dropDatabase(connectionSource);
            onCreate(database, connectionSource);
        }

        // Resets two sync timestamps on the existing config row and rebuilds the voucher and
        // message tables empty, keeping the rest of the data.
        if (oldVersion < 4) {
            try {
                final CMedusaConfig config = queryMedusaConfig();
                // Date(0) is the epoch, which moves both timestamps to the earliest possible time;
                // the column names are passed as literal strings to the inherited
                // updateItemColumn.
                updateItemColumn(config, "c_last_update_messages", new Date(0)); // force server data refresh
                updateItemColumn(config, "c_last_update_vouchers", new Date(0)); // force server data refresh

                // recreate Voucher and Message tables
                TableUtils.dropTable(connectionSource, CVoucher.class, false);
                // dropTable above is called with ignoreErrors false, so a missing table throws and
                // sends control to the fallback below instead of continuing.
                TableUtils.createTable(connectionSource, CVoucher.class);
                TableUtils.dropTable(connectionSource, CMessage.class, false);
                TableUtils.createTable(connectionSource, CMessage.class);
            } catch (SQLException e) {
                // On any failure in this step, the version-4 migration falls back to the same full
                // drop-and-create used for old schemas, discarding all data.
                Log.e(TAG, "Cannot create Voucher column for Type!", e);
                dropDatabase(connectionSource);
                onCreate(database, connectionSource);
            }
        }
    }

    /**
     * Each drop has its own try, so one failing table is logged and the loop moves on to the rest;
     * because ignoreErrors is false, a table that does not exist is one such logged failure.
     */
    public void dropDatabase(final ConnectionSource connectionSource) {
        for (CTableClass tableClass : CUriHolder.tablesMap.values()) {
            try {
                TableUtils.dropTable(connectionSource, tableClass.mClazz, false);
            } catch (Exception e) {
                Log.e(TAG, "Unable to drop table " + tableClass.mClazz.getSimpleName());
            }
        }
    }

    /**
     * Clear all table data
     */
    public void clearDatabase() throws SQLException {
        // Uses the helper's own connection source, unlike dropDatabase, which takes one from the
        // caller.
        clearDatabase(getConnectionSource());
    }

    /**
     * Clear all table data
     */
    private void clearDatabase(final ConnectionSource connectionSource) throws SQLException {
        // clearTable removes rows but keeps the schema. A failure on one table propagates at once,
        // leaving later tables uncleared and skipping the reseed.
        for (CTableClass tableClass : CUriHolder.tablesMap.values()) {
            TableUtils.clearTable(connectionSource, tableClass.mClazz);
        }
        // Reseeds the singleton rows that the clear just deleted, so the query methods still find
        // them afterwards.
        initDB();
    }

    @Override
    public void onOpen(final SQLiteDatabase database) {
        super.onOpen(database);

        // enable Foreign Key check
        database.execSQL("PRAGMA foreign_keys=ON;");

        // like case insensitive
        database.execSQL("PRAGMA case_sensitive_like = OFF;");
    }

    /**
     * Returns null in three cases: a null cursor, an empty cursor or a mapping error, so callers
     * cannot tell them apart. An unknown path also ends up as a caught exception and returns null.
     * The cursor is not closed here.
     */
    @Nullable
    public <T> T mapCursorFirst(String path, @Nullable Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        // The wrapper reads from the given cursor directly, and first() moves it to row 0, which
        // is the row mapRow reads.
        AndroidDatabaseResults androidDatabaseResults = new AndroidDatabaseResults(cursor, null, false);
        if (!androidDatabaseResults.first()) {
            return null;
        }

        T result = null;
        try {
            // The cast to T is unchecked; a caller that asks for the wrong type gets a
            // ClassCastException where the value is used, not here.
            result = (T) tablesJoinedMap.get(path).mapRow(androidDatabaseResults);
        } catch (Exception e) {
            Log.e(TAG, "Error while mapping cursor: " + cursor);
        }

        Log.d(TAG, "Mapped cursor: " + result);

        return result;
    }

    /**
     * Returns an empty list for a null, closed or empty cursor. If mapping fails partway through,
     * the rows mapped before the failure are returned; for example, an error on row 3 yields a
     * list of two.
     */
    public <T> List<T> mapCursorList(String path, Cursor cursor) {
        if (cursor == null) {
            return new ArrayList<T>();
        }

        // The wrapper and the loop below share one cursor, so each cursor.moveToNext() advances
        // the row that mapRow reads next.
        AndroidDatabaseResults androidDatabaseResults = new AndroidDatabaseResults(cursor, null, false);
        List<T> resultList = new ArrayList<T>();

        try {
            if (cursor != null && (!cursor.isClosed() && cursor.moveToFirst())) {
                do {
                    T result = (T) tablesJoinedMap.get(path).mapRow(androidDatabaseResults);
                    resultList.add(result);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while mapping cursor: " + cursor + " exception " + e.getMessage());
        }

        Log.d(TAG, "Mapped cursor: " + resultList);

        return resultList;
    }

    /**
     * An unregistered path makes the map lookup return null, so this throws a
     * NullPointerException.
     */
    public Uri getUriForPath(String path) {
        return tablesJoinedMap.get(path).mUri;
    }

    /**************************************
     * NOTIFIER
     *************************************************/

    public void notifyChange(Class<?> clazz) {
        notifyChange(clazz, null);
    }

    /**
     * Notifies the base-table URI and every joined entry whose primary class is clazz. For
     * example, notifying CVoucher reaches voucher_with_all but not
     * operations_for_voucher_with_all, whose primary class is COperationVoucher. A null observer
     * means no observer is skipped.
     */
    public void notifyChange(Class<?> clazz, ContentObserver observer) {
        final Uri uri = CUriHolder.getUriForClass(clazz);
        mContext.getContentResolver().notifyChange(uri, observer);

        for (CTableJoined tableJoined : tablesJoinedMap.values()) {
            if (clazz.equals(tableJoined.mClazz)) {
                mContext.getContentResolver().notifyChange(tableJoined.mUri, observer);
            }
        }
    }

    /**
     * Sends one notifyChange per registered table, which also covers each joined entry whose
     * primary class is that table.
     */
    public void notifyChangeAll() {
        for (CTableClass tableClass : CUriHolder.tablesMap.values()) {
            notifyChange(tableClass.mClazz);
        }
    }

    /**
     * Initialize joined tables from database, build joining dynamically and generate content provider path for joined tables.
     */
    public void initJoinedTables() {
        // Every query is built before anything is put into the map, so an SQLException from any
        // builder leaves the map empty. That empty map is still assigned below, so tablesJoinedMap
        // is never null after construction.
        Map<String, CTableJoined> resultMap = new LinkedHashMap<String, CTableJoined>();
        try {
            // ORMLite's join() is an inner join, so a contact with no matching address or picture
            // row is absent from this view; leftJoin, used below for CSegmentVoucher, keeps rows
            // that have no match.
            CTableJoined joinedContactAndAddress = new CTableJoined(CContact.class, "contact_with_address_and_picture",
                    getDao(CContact.class).queryBuilder().join(getDao(CAddress.class).queryBuilder()).join(getDao(CPicture.class).queryBuilder()).prepare()
            );
            CTableJoined joinedUserAndAll = new CTableJoined(CUser.class, "user_with_all",
                    getDao(CUser.class).queryBuilder().prepare()
            );
            CTableJoined joinedBadgeAndAll = new CTableJoined(CBadge.class, "badge_with_all",
                    getDao(CBadge.class).queryBuilder().join(getDao(CPicture.class).queryBuilder()).prepare()
            );
            CTableJoined joinedVoucherAndAll = new CTableJoined(CVoucher.class, "voucher_with_all",
                    getDao(CVoucher.class).queryBuilder().join(getDao(CPicture.class).queryBuilder()).leftJoin(getDao(CSegmentVoucher.class).queryBuilder()).prepare()
            );
            CTableJoined joinedOfferAndAll = new CTableJoined(COffer.class, "offer_with_all",
                    getDao(COffer.class).queryBuilder().join(getDao(CPicture.class).queryBuilder()).prepare()
            );
            CTableJoined joinedEventAndAll = new CTableJoined(CEvent.class, "event_with_all",
                    getDao(CEvent.class).queryBuilder().prepare()
            );
            CTableJoined joinedMessageAndAll = new CTableJoined(CMessage.class, "message_with_all",
                    getDao(CMessage.class).queryBuilder().prepare()
            );
            CTableJoined joinedTourAndAll = new CTableJoined(CTour.class, "tour_with_all",
                    getDao(CTour.class).queryBuilder().join(getDao(CPicture.class).queryBuilder()).prepare()
            );
            CTableJoined joinedDashboardAndAll = new CTableJoined(CDashboard.class, "dashboard_with_all",
                    getDao(CDashboard.class).queryBuilder().prepare()
            );
            // COperationVoucher has two entries that join in opposite directions. This one nests
            // the address under the operation; the next one nests the picture and segment under
            // the voucher. Each gets its own path so both can exist at once.
            CTableJoined joinedOperationVoucherAndAll_voucher = new CTableJoined(COperationVoucher.class, "operations_for_voucher_with_all",
                    getDao(COperationVoucher.class).queryBuilder().join(getDao(CVoucher.class).queryBuilder()).join(getCOperationQueryBuilder().join(getDao(CAddress.class).queryBuilder())).prepare()
            );
            CTableJoined joinedOperationVoucherAndAll_operation = new CTableJoined(COperationVoucher.class, "vouchers_for_operation_with_all",
                    getDao(COperationVoucher.class).queryBuilder().join(getCOperationQueryBuilder()).join(getDao(CVoucher.class).queryBuilder().join(getDao(CPicture.class).queryBuilder()).leftJoin(getDao(CSegmentVoucher.class).queryBuilder())).prepare()
            );
            CTableJoined joinedOperationOfferAndAll_operation = new CTableJoined(COperationOffer.class, "offers_for_operation_with_all",
                    getDao(COperationOffer.class).queryBuilder().join(getCOperationQueryBuilder()).join(getDao(COffer.class).queryBuilder().join(getDao(CPicture.class).queryBuilder())).prepare()
            );
            CTableJoined joinedOperationOfferAndAll_offer = new CTableJoined(COperationOffer.class, "operations_for_offer_with_all",
                    getDao(COperationOffer.class).queryBuilder().join(getDao(COffer.class).queryBuilder()).join(getCOperationQueryBuilder().join(getDao(CAddress.class).queryBuilder())).prepare()
            );
            CTableJoined joinedTourOperationAndAll = new CTableJoined(CTourOperation.class, "operations_for_tour_with_all",
                    getDao(CTourOperation.class).queryBuilder().join(getDao(CTour.class).queryBuilder()).join(getCOperationQueryBuilder().join(getDao(CAddress.class).queryBuilder())).prepare()
            );
            CTableJoined joinedSegmentVoucherAndAll = new CTableJoined(CSegmentVoucher.class, "vouchers_for_segment_with_all",
                    getDao(CSegmentVoucher.class).queryBuilder().join(getDao(CSegment.class).queryBuilder()).join(getDao(CVoucher.class).queryBuilder()).prepare()
            );
            CTableJoined joinedFbFriendAndAll = new CTableJoined(COperationFbFriend.class, "fb_friends_for_operation_with_all",
                    getDao(COperationFbFriend.class).queryBuilder().join(getDao(CFbFriend.class).queryBuilder()).join(getCOperationQueryBuilder()).prepare()
            );

            // Entries are keyed by mPath, so two entries with the same path would leave only the
            // later one. LinkedHashMap keeps insertion order for iteration and the log output.
            resultMap.put(joinedContactAndAddress.mPath, joinedContactAndAddress);
            resultMap.put(joinedUserAndAll.mPath, joinedUserAndAll);
            resultMap.put(joinedBadgeAndAll.mPath, joinedBadgeAndAll);
            resultMap.put(joinedVoucherAndAll.mPath, joinedVoucherAndAll);
            resultMap.put(joinedOfferAndAll.mPath, joinedOfferAndAll);
            resultMap.put(joinedEventAndAll.mPath, joinedEventAndAll);
            resultMap.put(joinedMessageAndAll.mPath, joinedMessageAndAll);
            resultMap.put(joinedTourAndAll.mPath, joinedTourAndAll);
            resultMap.put(joinedDashboardAndAll.mPath, joinedDashboardAndAll);
            resultMap.put(joinedOperationVoucherAndAll_voucher.mPath, joinedOperationVoucherAndAll_voucher);
            resultMap.put(joinedOperationVoucherAndAll_operation.mPath, joinedOperationVoucherAndAll_operation);
            resultMap.put(joinedOperationOfferAndAll_operation.mPath, joinedOperationOfferAndAll_operation);
            resultMap.put(joinedOperationOfferAndAll_offer.mPath, joinedOperationOfferAndAll_offer);
            resultMap.put(joinedTourOperationAndAll.mPath, joinedTourOperationAndAll);
            resultMap.put(joinedSegmentVoucherAndAll.mPath, joinedSegmentVoucherAndAll);
            resultMap.put(joinedFbFriendAndAll.mPath, joinedFbFriendAndAll);
        } catch (SQLException e) {
            Log.e(TAG, "joined table exception: " + e.getMessage());
        }

        // Wrapped as read-only, so code outside this method cannot add or remove paths after
        // construction.
        tablesJoinedMap = Collections.unmodifiableMap(resultMap);
        Log.d(TAG, "tablesJoinedMap: " + tablesJoinedMap);
    }

    /**
     * Method which generates join for {@link com.j256.ormlite.stmt.PreparedQuery} in {@link #initJoinedTables()}
     *
     * @return {@link com.j256.ormlite.stmt.QueryBuilder} of {@link COperation}
     * @throws SQLException
     */
    public QueryBuilder<COperation, ?> getCOperationQueryBuilder() throws SQLException {
        // Each call returns a new builder, so every joined query nests its own COperation joins
        // without sharing one builder between queries.
        return getDao(COperation.class).queryBuilder();
    }

    /**
     * Reads the single row seeded by createMedusaConfig; if that row is missing, the result is
     * whatever the inherited queryForId returns for an absent id.
     */
    public CMedusaConfig queryMedusaConfig() throws SQLException {
        final CMedusaConfig config = queryForId(CMedusaConfig.DEFAULT_ID, CMedusaConfig.class);

        Log.d(TAG, "query MedusaConfig " + config);

        return config;
    }

    /**
     * Reads the single statistic row seeded under CMedusaStatistic.DEFAULT_ID.
     */
    public CMedusaStatistic queryMedusaStatistics() throws SQLException {
        final CMedusaStatistic statistic = queryForId(CMedusaStatistic.DEFAULT_ID, CMedusaStatistic.class);

        Log.d(TAG, "query MedusaStatistics " + statistic);

        return statistic;
    }

    /**
     * Reads the single dashboard row seeded under CDashboard.DEFAULT_ID.
     */
    public CDashboard queryDashboard() throws SQLException {
        final CDashboard dashboard = queryForId(CDashboard.DEFAULT_ID, CDashboard.class);

        Log.d(TAG, "query CDashboard " + dashboard);

        return dashboard;
    }

    /**
     * Initialize {@link CDatabaseHelper} whenever needed.
     *
     * @param context The {@link Context} where to take application context.
     * @return Initialized instance of {@link CDatabaseHelper}
     */
    public static CDatabaseHelper getHelper(Context context) {
        // OpenHelperManager hands out one shared, reference-counted helper, so each getHelper call
        // should be matched by OpenHelperManager.releaseHelper.
        return OpenHelperManager.getHelper(context, CDatabaseHelper.class);
    }
}
