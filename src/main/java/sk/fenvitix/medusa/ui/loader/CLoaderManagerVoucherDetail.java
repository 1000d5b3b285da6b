/*
 * Loader callbacks that query voucher rows at a caller-supplied URI, matching c_server_id against
 * the id that IActivityCallbackVoucher gives when the loader is created. The resulting cursor is
 * passed unchanged to IOnLoadData. It is passed on even when it is empty. Unlike the config
 * loader, this class keeps the LoaderManager. startLoader therefore takes no argument, and unbind
 * destroys the loader under KEY_LOADER_VOUCHER_DETAIL before dropping its references. bind, also
 * run by the constructor, must come before startLoader or unbind, since both use mLoaderManager.
 */
package sk.fenvitix.medusa.ui.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import sk.fenvitix.medusa.ui.activity.IActivityCallbackVoucher;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

public final class CLoaderManagerVoucherDetail implements LoaderManager.LoaderCallbacks<Cursor>
{
	/*
	 * members
	 */
	private Context mCxt;
	private Uri mUri;
	private IOnLoadData<Cursor> mOnLoadDataCallback;
	private IActivityCallbackVoucher mCallbackVoucher;
	/**
	 * Kept so that startLoader and unbind can use the same manager that bind received.
	 */
	private LoaderManager mLoaderManager;

	/*
	 * ctors
	 */
	public CLoaderManagerVoucherDetail(Context cxt, IOnLoadData<Cursor> callback, IActivityCallbackVoucher callbackVoucher, LoaderManager loaderManager, Uri uri)
	{
		bind(cxt, callback, callbackVoucher, loaderManager, uri);
	}

	/*
	 * body
	 */
	public void bind(Context cxt, IOnLoadData<Cursor> callback, IActivityCallbackVoucher callbackVoucher, LoaderManager loaderManager, Uri uri)
	{
		mCxt = cxt;
		mUri = uri;
		mOnLoadDataCallback = callback;
		mCallbackVoucher = callbackVoucher;
		mLoaderManager = loaderManager;
	}

	public void unbind()
	{
		// Destroying the loader before the references are cleared stops further deliveries for
		// this id.
		mLoaderManager.destroyLoader(CConstant.KEY_LOADER_VOUCHER_DETAIL);
		mLoaderManager = null;
		mCxt = null;
		mOnLoadDataCallback = null;
		mCallbackVoucher = null;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		String selection = "t_voucher.c_server_id =? ";
		// The voucher id is read only when the loader is created; a loader reused by initLoader
		// keeps the id from its first query.
		String[] selectionArgs = new String[] { String.valueOf(mCallbackVoucher.getVoucherId()) };

		// A null projection returns every column, and the null sort order leaves the row order to
		// the provider.
		return new CursorLoader(mCxt, mUri, null, selection, selectionArgs, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data)
	{

		if(data != null)
		{
			if(mOnLoadDataCallback != null)
			{
				// The cursor is passed as received, with no row moved to; the CursorLoader that
				// produced it remains its owner.
				mOnLoadDataCallback.onLoadData(data);
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
	}

	public void startLoader()
	{
		mLoaderManager.initLoader(CConstant.KEY_LOADER_VOUCHER_DETAIL, null, this);
	}
}
