package sk.fenvitix.sequoia.ui.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

/**
 * Loads a content uri into a cursor and hands each result to an {@link IOnLoadData}. The query
 * (projection, selection, arguments, order) is set through {@link CLoaderManagerBuilder}; the
 * IGet* callbacks are read again on every load, so a restart or a content change queries with
 * their current values. The cursor is reloaded whenever its uri is notified as changed.
 * <p>
 * With a LoaderManager the loader follows its host's lifecycle; without one (services, views)
 * a standalone CursorLoader is started and delivers until {@link #unbind()}.
 */
public class CLoaderManager implements LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * Supplies a string (selection, order) when the loader queries.
	 */
	public interface IGetString
	{
		String getString();
	}

	/**
	 * Supplies strings (selection arguments) when the loader queries.
	 */
	public interface IGetStrings
	{
		String[] getStrings();
	}

	/*
	 * members
	 */
	private final Uri mUri;
	/**
	 * Must be unique within the LoaderManager; a loader of another manager under the same id is
	 * replaced in startLoader.
	 */
	private final int mLoaderId;
	private Context mCxt;
	private LoaderManager mLoaderManager;
	private IOnLoadData<Cursor> mOnLoadDataCallback;

	private final String[] mProjection;
	private final String mSelection;
	private final IGetString mGetSelection;
	private final String[] mSelectionArgs;
	private final IGetStrings mGetSelectionArgs;
	private final String mOrderBy;
	private final IGetString mGetOrderBy;

	/**
	 * loader started without a LoaderManager
	 */
	private CQueryCursorLoader mLoader;

	/**
	 * receives the results of the loader started without a LoaderManager
	 */
	private final Loader.OnLoadCompleteListener<Cursor> mOnLoadCompleteListener = new Loader.OnLoadCompleteListener<Cursor>()
	{
		@Override
		public void onLoadComplete(Loader<Cursor> loader, Cursor data)
		{
			// The standalone loader delivers through the same path as the LoaderManager, so unbind
			// silences both.
			deliver(data);
		}
	};

	/*
	 * ctors
	 */
	private CLoaderManager(CLoaderManagerBuilder builder)
	{
		mUri = builder.mUri;
		mLoaderId = builder.mLoaderId;
		mCxt = builder.mCxt;
		mLoaderManager = builder.mLoaderManager;
		mOnLoadDataCallback = builder.mOnLoadDataCallback;
		mProjection = builder.mProjection;
		mSelection = builder.mSelection;
		mGetSelection = builder.mGetSelection;
		mSelectionArgs = builder.mSelectionArgs;
		mGetSelectionArgs = builder.mGetSelectionArgs;
		mOrderBy = builder.mOrderBy;
		mGetOrderBy = builder.mGetOrderBy;
	}

	/*
	 * body
	 */

	/**
	 * Starts loading. A loader that already exists keeps its query and delivers its last result
	 * again (as LoaderManager.initLoader does).
	 */
	public void startLoader()
	{
		// The callback is never set again after unbind, so an unbound instance never loads; build
		// a new one instead.
		if (mOnLoadDataCallback == null)
		{
			// unbound
			return;
		}

		if (mLoaderManager != null)
		{
			// A loader left under this id by another manager (a recreated view or adapter) would
			// keep that manager's query, so it is replaced.
			Loader<Cursor> loader = mLoaderManager.getLoader(mLoaderId);
			if (loader != null && !(loader instanceof CQueryCursorLoader && ((CQueryCursorLoader) loader).mManager == this))
			{
				// restartLoader creates a fresh loader through onCreateLoader, owned by this
				// manager.
				mLoaderManager.restartLoader(mLoaderId, null, this);
			}
			else
			{
				// For this manager's own loader, initLoader reuses it and delivers its last cursor
				// again.
				mLoaderManager.initLoader(mLoaderId, null, this);
			}
			return;
		}

		if (mLoader == null)
		{
			mLoader = new CQueryCursorLoader(mCxt, this);
			// Registered only once per loader; the listener is removed again in unbind.
			mLoader.registerListener(mLoaderId, mOnLoadCompleteListener);
		}
		// As CursorLoader does, a repeated start delivers the cached cursor and loads only if the
		// content changed or nothing is cached.
		mLoader.startLoading();
	}

	/**
	 * Loads again with the current values of the IGet* callbacks.
	 */
	public void restartLoader()
	{
		if (mOnLoadDataCallback == null)
		{
			// unbound
			return;
		}

		if (mLoaderManager != null)
		{
			// A new loader is created, so onForceLoad reads the IGet* callbacks again.
			mLoaderManager.restartLoader(mLoaderId, null, this);
			return;
		}

		if (mLoader == null)
		{
			startLoader();
			return;
		}
		// A started loader reloads at once, a stopped one when it is started.
		mLoader.onContentChanged();
		if (!mLoader.isStarted())
		{
			mLoader.startLoading();
		}
	}

	/**
	 * Stops delivering and destroys the loader (its cursor is closed).
	 */
	public void unbind()
	{
		// The callback is dropped first, so destroying the loader delivers nothing.
		mOnLoadDataCallback = null;

		if (mLoaderManager != null)
		{
			// destroyLoader calls onLoaderReset, which now delivers nothing because the callback
			// is null.
			mLoaderManager.destroyLoader(mLoaderId);
			mLoaderManager = null;
		}

		if (mLoader != null)
		{
			// The listener is removed before reset, so nothing from this loader reaches the
			// manager afterwards.
			mLoader.unregisterListener(mOnLoadCompleteListener);
			mLoader.reset();
			mLoader = null;
		}

		// The context is dropped so an unbound manager no longer holds it.
		mCxt = null;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		// The id and args are ignored: every loader of this manager queries mUri with the
		// manager's query.
		return new CQueryCursorLoader(mCxt, this);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data)
	{
		// As CursorLoader does, the previous cursor is closed after a new one is delivered, so the
		// callback must not close it.
		deliver(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
		// The loader closes its cursor now, so whoever holds it must release it.
		deliver(null);
	}

	private void deliver(Cursor data)
	{
		if (mOnLoadDataCallback != null)
		{
			// Null tells the callback that its cursor is gone.
			mOnLoadDataCallback.onLoadData(data);
		}
	}

	/**
	 * Sets the current query on the loader; the IGet* callbacks are read now.
	 */
	private void applyQuery(CursorLoader loader)
	{
		loader.setProjection(mProjection);
		// A callback takes precedence over the fixed value, even when it returns null.
		loader.setSelection(mGetSelection != null ? mGetSelection.getString() : mSelection);
		loader.setSelectionArgs(mGetSelectionArgs != null ? mGetSelectionArgs.getStrings() : mSelectionArgs);
		loader.setSortOrder(mGetOrderBy != null ? mGetOrderBy.getString() : mOrderBy);
	}

	/**
	 * CursorLoader that takes the query of its manager before each load. Static, as the
	 * support LoaderManager accepts no inner-class loaders.
	 */
	private static class CQueryCursorLoader extends CursorLoader
	{
		private final CLoaderManager mManager;

		CQueryCursorLoader(Context cxt, CLoaderManager manager)
		{
			super(cxt);
			mManager = manager;
			// The uri is fixed for the loader's life; only projection, selection, arguments and
			// order are applied again before each load.
			setUri(manager.mUri);
		}

		/**
		 * Runs on the main thread before every load (start, restart, content change), so the
		 * callbacks are read there and not on the loading thread.
		 */
		@Override
		protected void onForceLoad()
		{
			// Applied before super, which starts the background query with these values.
			mManager.applyQuery(this);
			super.onForceLoad();
		}
	}

	/**
	 * Builds a {@link CLoaderManager}. The IGet* setters take precedence over the fixed values.
	 */
	public static class CLoaderManagerBuilder
	{
		private final Uri mUri;
		private final int mLoaderId;
		private final Context mCxt;
		private final LoaderManager mLoaderManager;
		private final IOnLoadData<Cursor> mOnLoadDataCallback;

		private String[] mProjection;
		private String mSelection;
		private IGetString mGetSelection;
		private String[] mSelectionArgs;
		private IGetStrings mGetSelectionArgs;
		private String mOrderBy;
		private IGetString mGetOrderBy;

		/**
		 * Loader run by the given LoaderManager.
		 *
		 * @param uri content uri to load
		 * @param loaderId id of the loader, unique in the LoaderManager
		 * @param cxt the context
		 * @param loaderManager LoaderManager of the activity or fragment
		 * @param callback receives the cursors
		 */
		public CLoaderManagerBuilder(Uri uri, int loaderId, Context cxt, LoaderManager loaderManager, IOnLoadData<Cursor> callback)
		{
			mUri = uri;
			mLoaderId = loaderId;
			mCxt = cxt;
			mLoaderManager = loaderManager;
			mOnLoadDataCallback = callback;
		}

		/**
		 * Standalone loader, without a LoaderManager (services, views); it delivers until
		 * unbind.
		 *
		 * @param uri content uri to load
		 * @param loaderId id of the loader
		 * @param cxt the context
		 * @param callback receives the cursors
		 */
		public CLoaderManagerBuilder(Uri uri, int loaderId, Context cxt, IOnLoadData<Cursor> callback)
		{
			// A null LoaderManager puts startLoader into standalone mode.
			this(uri, loaderId, cxt, null, callback);
		}

		public CLoaderManagerBuilder setProjection(String[] projection)
		{
			mProjection = projection;
			return this;
		}

		public CLoaderManagerBuilder setSelection(String selection)
		{
			mSelection = selection;
			return this;
		}

		public CLoaderManagerBuilder setGetSelection(IGetString getSelection)
		{
			mGetSelection = getSelection;
			return this;
		}

		public CLoaderManagerBuilder setSelectionArgs(String[] selectionArgs)
		{
			mSelectionArgs = selectionArgs;
			return this;
		}

		public CLoaderManagerBuilder setGetSelectionArgs(IGetStrings getSelectionArgs)
		{
			mGetSelectionArgs = getSelectionArgs;
			return this;
		}

		public CLoaderManagerBuilder setOrderBy(String orderBy)
		{
			mOrderBy = orderBy;
			return this;
		}

		public CLoaderManagerBuilder setGetOrderBy(IGetString getOrderBy)
		{
			mGetOrderBy = getOrderBy;
			return this;
		}

		public CLoaderManager build()
		{
			// Setter calls after build do not reach the manager. Arrays are shared by reference,
			// not copied.
			return new CLoaderManager(this);
		}
	}
}
