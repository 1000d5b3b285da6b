/*
 * Loader callbacks that load the single configuration row with CMedusaConfig.DEFAULT_ID through
 * the content URI registered for CMedusaConfig. The first row is mapped into a CRowHolderConfig
 * and passed to the IOnLoadData callback. bind, which the constructor also calls, sets the context
 * and callback, and unbind clears them. After unbind, finished loads are silently dropped.
 * startLoader registers this object with the given LoaderManager under KEY_LOADER_CONFIG.
 */
package sk.fenvitix.medusa.ui.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderConfig;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

public final class CLoaderManagerConfig implements LoaderManager.LoaderCallbacks<Cursor>
{
	/*
	 * members
	 */
	private Context mCxt;
	/**
	 * May be null after unbind; onLoadFinished checks it before delivering.
	 */
	private IOnLoadData<CRowHolderConfig> mOnLoadDataCallback;

	/*
	 * ctors
	 */
	public CLoaderManagerConfig(Context cxt, IOnLoadData<CRowHolderConfig> callback)
	{
		bind(cxt, callback);
	}

	/*
	 * body
	 */
	public void bind(Context cxt, IOnLoadData<CRowHolderConfig> callback)
	{
		mCxt = cxt;
		mOnLoadDataCallback = callback;
	}

	public void unbind()
	{
		mCxt = null;
		mOnLoadDataCallback = null;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		String selection = "t_medusa_config._id =? ";
		// The one argument fills the single ? placeholder, so only the row whose _id is DEFAULT_ID
		// matches.
		String[] selectionArgs = { String.valueOf(CMedusaConfig.DEFAULT_ID), };

		Uri uri = CUriHolder.getUriForClass(CMedusaConfig.class);
		return new CursorLoader(mCxt, uri, CRowHolderConfig.projection, selection, selectionArgs, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data)
	{

		if(data != null)
		{
			CRowHolderConfig config = new CRowHolderConfig();
			// An empty cursor makes moveToFirst return false, so no config is delivered at all.
			if(data.moveToFirst())
			{
				// Column indexes must be resolved from the cursor before loadDataFromCursor reads
				// values by them.
				config.loadColumnIndexesFromCursor(data);
				config.loadDataFromCursor(data);

				if(mOnLoadDataCallback != null)
				{
					mOnLoadDataCallback.onLoadData(config);
				}
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
	}

	/**
	 * starts loader
	 */
	public void startLoader(LoaderManager loaderManager)
	{
		// If a loader with this id already exists, initLoader reuses it and attaches this object
		// as its callbacks instead of starting a new query.
		loaderManager.initLoader(CConstant.KEY_LOADER_CONFIG, null, this);
	}
}
