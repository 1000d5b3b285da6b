package sk.fenvitix.medusa.database.contentprovider;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedStmt;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sk.fenvitix.medusa.model.domain.CAccountStatus;
import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.CBadge;
import sk.fenvitix.medusa.model.domain.CContact;
import sk.fenvitix.medusa.model.domain.CDashboard;
import sk.fenvitix.medusa.model.domain.CEvent;
import sk.fenvitix.medusa.model.domain.CFbFriend;
import sk.fenvitix.medusa.model.domain.CMedusaAccount;
import sk.fenvitix.medusa.model.domain.CMedusaCard;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.CMedusaStatistic;
import sk.fenvitix.medusa.model.domain.CMessage;
import sk.fenvitix.medusa.model.domain.COffer;
import sk.fenvitix.medusa.model.domain.COpeningHours;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.COperationFbFriend;
import sk.fenvitix.medusa.model.domain.COperationOffer;
import sk.fenvitix.medusa.model.domain.COperationVoucher;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.model.domain.CPrestoBenefit;
import sk.fenvitix.medusa.model.domain.CSegment;
import sk.fenvitix.medusa.model.domain.CSegmentVoucher;
import sk.fenvitix.medusa.model.domain.CStatisticLaunch;
import sk.fenvitix.medusa.model.domain.CStatisticSection;
import sk.fenvitix.medusa.model.domain.CStatisticTour;
import sk.fenvitix.medusa.model.domain.CTour;
import sk.fenvitix.medusa.model.domain.CTourOperation;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.model.domain.CVoucher;

/**
 * The holder for ALL URIs used in this project.
 */
public class CUriHolder
{
	private static final String TAG = CUriHolder.class.getSimpleName( );

	public static final String CONTENT_AUTHORITY = "sk.fenvitix.medusa.authority";
	/**
	 * Must stay above every field and the static block that call getUri, because static
	 * initializers run in text order and getUri would otherwise dereference a still-null field.
	 */
	public static final Uri BASE_CONTENT_URI = new Uri.Builder( ).scheme(ContentResolver.SCHEME_CONTENT).authority(CONTENT_AUTHORITY).build( );

	public static final String PATH_OFFER_WITH_ALL = "offer_with_all";
	public static final String PATH_DASHBOARD_WITH_ALL = "dashboard_with_all";
	public static final String PATH_BADGE_WITH_ALL = "badge_with_all";
	public static final String PATH_TOUR_WITH_ALL = "tour_with_all";
	public static final String PATH_EVENT_WITH_ALL = "event_with_all";
	public static final String PATH_VOUCHER_WITH_ALL = "voucher_with_all";
	public static final String PATH_VOUCHERS_FOR_SEGMENT_WITH_ALL = "vouchers_for_segment_with_all";
	public static final String PATH_VOUCHERS_FOR_OPERATION_WITH_ALL = "vouchers_for_operation_with_all";
	public static final String PATH_MESSAGE_WITH_ALL = "message_with_all";
	public static final String PATH_OFFERS_FOR_OPERATION_WITH_ALL = "offers_for_operation_with_all";
	public static final String PATH_OPERATIONS_FOR_OFFER_WITH_ALL = "operations_for_offer_with_all";
	public static final String PATH_OPERATIONS_FOR_VOUCHER_WITH_ALL = "operations_for_voucher_with_all";
	public static final String PATH_OPERATIONS_FOR_TOUR_WITH_ALL = "operations_for_tour_with_all";
	public static final String PATH_FB_FRIENDS_FOR_OPERATION_WITH_ALL = "fb_friends_for_operation_with_all";
	public static final String PATH_CONTACT_WITH_ADDRESS_AND_PICTURE = "contact_with_address_and_picture";
	public static final String PATH_USER_WITH_ALL = "user_with_all";

	/**
	 * CUriMatcher binds these two paths to join text built in that class rather than to a single
	 * table class.
	 */
	public static final String PATH_OPERATION_BASE = "operation_base";
	public static final String PATH_OPERATION_DETAIL = "operation_detail";

	public static final Uri URI_OPERATION_BASE = getUri(PATH_OPERATION_BASE);
	public static final Uri URI_OPERATION_DETAIL = getUri(PATH_OPERATION_DETAIL);

	/**
	 * Keyed by domain class and read-only once the static block finishes.
	 */
	public static final Map<Class<?>, CUriHolder.CTableClass> tablesMap;

	static
	{
		// Each class must appear once: a repeated key would make put replace the earlier entry, so
		// that table would lose its route.
		List<CUriHolder.CTableClass> list = new ArrayList<CUriHolder.CTableClass>( );
		list.add(new CUriHolder.CTableClass(CMedusaConfig.class, "t_medusa_config"));
		list.add(new CUriHolder.CTableClass(CDashboard.class, "t_dashboard")); 
		list.add(new CUriHolder.CTableClass(CAccountStatus.class, "t_account_status"));
		list.add(new CUriHolder.CTableClass(CAddress.class, "t_address"));
		list.add(new CUriHolder.CTableClass(CBadge.class, "t_badge"));
		list.add(new CUriHolder.CTableClass(CFbFriend.class, "t_fb_friend"));
		list.add(new CUriHolder.CTableClass(CMedusaCard.class, "t_medusa_card"));
		list.add(new CUriHolder.CTableClass(CMedusaAccount.class, "t_medusa_account"));
		list.add(new CUriHolder.CTableClass(COffer.class, "t_offer"));
		list.add(new CUriHolder.CTableClass(COpeningHours.class, "t_openning_hour")); 
		list.add(new CUriHolder.CTableClass(COperationVoucher.class, "t_operation_voucher"));
		list.add(new CUriHolder.CTableClass(COperationOffer.class, "t_operation_offer"));
		list.add(new CUriHolder.CTableClass(COperationFbFriend.class, "t_operation_fb_friend"));
		list.add(new CUriHolder.CTableClass(COperation.class, "t_operation"));
		list.add(new CUriHolder.CTableClass(CPicture.class, "t_picture"));
		list.add(new CUriHolder.CTableClass(CContact.class, "t_contact"));
		list.add(new CUriHolder.CTableClass(CPrestoBenefit.class, "t_presto_benefit"));
		list.add(new CUriHolder.CTableClass(CTour.class, "t_tour"));
		list.add(new CUriHolder.CTableClass(CTourOperation.class, "t_tour_operation"));
		list.add(new CUriHolder.CTableClass(CUser.class, "t_user"));
		list.add(new CUriHolder.CTableClass(CVoucher.class, "t_voucher"));
		list.add(new CUriHolder.CTableClass(CMessage.class, "t_message"));
		list.add(new CUriHolder.CTableClass(CEvent.class, "t_event"));
		list.add(new CUriHolder.CTableClass(CSegment.class, "t_segment"));
		list.add(new CUriHolder.CTableClass(CSegmentVoucher.class, "t_segment_voucher"));
		list.add(new CUriHolder.CTableClass(CStatisticLaunch.class, "t_statistic_launch")); 
		list.add(new CUriHolder.CTableClass(CStatisticSection.class, "t_statistic_section")); 
		list.add(new CUriHolder.CTableClass(CStatisticTour.class, "t_statistic_tour")); 
		list.add(new CUriHolder.CTableClass(CMedusaStatistic.class, "t_medusa_statistics")); 
		
		
		// LinkedHashMap keeps the list order, so CUriMatcher iterates and registers routes in the
		// order listed above.
		Map<Class<?>, CUriHolder.CTableClass> map = new LinkedHashMap<Class<?>, CUriHolder.CTableClass>( );
		for (CUriHolder.CTableClass table : list) map.put(table.mClazz, table);
		tablesMap = Collections.unmodifiableMap(map);

	}

	public static Uri getUri( String path )
	{
		return BASE_CONTENT_URI.buildUpon( ).appendPath(path).build( );
	}

	/**
	 * Builds the single-row pattern, e.g. t_offer becomes t_offer/#; in Android UriMatcher syntax
	 * # matches one numeric segment.
	 */
	private static String getPathItem( String pathDirectory )
	{
		return pathDirectory + "/#";
	}

	/**
	 * clazz must be a key of tablesMap; for any other class get returns null and the getUri call
	 * throws NullPointerException.
	 */
	public static Uri getUriForClass( Class<?> clazz )
	{
		return tablesMap.get(clazz).getUri( );
	}

	/**
	 * Describes one table route; the item pattern and URI are derived once in the constructor from
	 * the directory path.
	 */
	public static final class CTableClass
	{
		public final Class<?> mClazz;
		public final String mPathDirectory;
		public final String mPathItem;
		public final Uri mUri;

		public CTableClass( Class<?> clazz, String pathDirectory )
		{
			this.mClazz = clazz;
			this.mPathDirectory = pathDirectory;
			this.mPathItem = CUriHolder.getPathItem(pathDirectory);
			this.mUri = CUriHolder.getUri(mPathDirectory);
		}

		public String getPathDir( )
		{
			return mPathDirectory;
		}

		public String getPathItem( )
		{
			return mPathItem;
		}

		public Uri getUri( )
		{
			return mUri;
		}

		/**
		 * Equality uses only the class and directory, matching hashCode, so the derived fields
		 * never split two equal instances.
		 */
		@Override
		public boolean equals( Object o )
		{
			if (o == this) return true;
			if (!(o instanceof CUriHolder.CTableClass)) return false;

			CTableClass table = (CTableClass) o;
			return mClazz.equals(table.mClazz) && mPathDirectory.equals(table.mPathDirectory);
		}

		@Override
		public int hashCode( )
		{
			int ret = 17;
			ret = 31 * ret + mClazz.hashCode( );
			ret = 31 * ret + mPathDirectory.hashCode( );
			return ret;
		}
	}


	/**
	 * Links a route path to an OrmLite prepared query: mapRow turns result rows into objects
	 * through that query, and mPreparedSql keeps the statement's table part for registration.
	 */
	public static class CTableJoined
	{
		public final Class<?> mClazz;
		public final String mPath;
		public final Uri mUri;

		public final PreparedQuery<?> mPreparedQuery;
		public final String mPreparedSql;

		public CTableJoined( Class<?> clazz, String path, PreparedQuery<?> preparedQuery )
		{
			this.mClazz = clazz;
			this.mPath = path;
			this.mUri = CUriHolder.getUri(path);

			this.mPreparedQuery = preparedQuery;
			// Computed once at construction; it is an empty string if reading the statement
			// failed.
			this.mPreparedSql = getPrepareSQL(preparedQuery);
		}


		public Object mapRow( DatabaseResults results ) throws SQLException
		{
			return mPreparedQuery.mapRow(results);
		}

		@Override
		public boolean equals( Object o )
		{
			if (o == this) return true;
			if (!(o instanceof CUriHolder.CTableJoined)) return false;

			CTableJoined table = (CTableJoined) o;
			return mClazz.equals(table.mClazz) && mPath.equals(table.mPath);
		}

		@Override
		public int hashCode( )
		{
			int ret = 17;
			ret = 31 * ret + mUri.hashCode( );
			ret = 31 * ret + mPath.hashCode( );
			ret = 31 * ret + mClazz.hashCode( );
			ret = 31 * ret + mPreparedSql.hashCode( );
			ret = 31 * ret + mPreparedQuery.hashCode( );
			return ret;
		}

		/**
		 * Strips everything up to the FROM keyword, leaving the table part of the statement.
		 */
		public static String getPrepareSQL( PreparedStmt<?> preparedStmt )
		{
			try
			{
				String tables = preparedStmt.getStatement( );
				Log.d(TAG, "tables: " + tables);

				// Greedy .* removes everything up to and including the last FROM on a line,
				// keeping joins and any WHERE clause, e.g. SELECT * FROM t_offer INNER JOIN
				// t_picture ON (...) leaves " t_offer INNER JOIN t_picture ON (...)" with its
				// leading space. The match is case-sensitive, so lower-case from is left in place.
				tables = tables.replaceAll(".*FROM", "");
				Log.d(TAG, "tables From: " + tables);
				return tables;
			}
			catch (SQLException e)
			{
				e.printStackTrace( );
			}
			// Reached only when getStatement throws, after the stack trace is printed.
			return "";
		}

	}
}
