/*
 * Connects the app's database to the OrmLite-based content provider base class. The helper comes
 * from the application component, and URI matching uses CUriMatcher under the same authority
 * constant that CUriHolder builds every URI from. getUriMatcher and getAuthority must therefore
 * name the same authority for those URIs to resolve here.
 */
package sk.fenvitix.medusa.database.contentprovider;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.database.ormlite.contentprovider.OrmLiteMatcherEntry;
import sk.fenvitix.sequoia.database.ormlite.contentprovider.OrmLiteProvider;
import sk.fenvitix.sequoia.database.ormlite.contentprovider.OrmLiteUriMatcher;

/**
 * The implementation for the database contentprovider
 * 
 */
public class CProvider extends OrmLiteProvider<OrmLiteSqliteOpenHelper, OrmLiteUriMatcher<OrmLiteMatcherEntry>>
{

	@Override
	protected OrmLiteSqliteOpenHelper createHelper( )
	{
		return CUtils.getRealApplication(CApplication.class, getContext( ).getApplicationContext( )).getComponent( ).databaseHelper( );
	}

	@Override
	public OrmLiteUriMatcher<OrmLiteMatcherEntry> getUriMatcher( )
	{
		return OrmLiteUriMatcher.getInstance(CUriMatcher.class, CUriHolder.CONTENT_AUTHORITY, getContext( ));
	}

	@Override
	public String getAuthority( )
	{
		return CUriHolder.CONTENT_AUTHORITY;
	}

}
