/*
 * Feeds a Cursor into list rows through one shared row holder of type T. Column indexes are loaded
 * into the holder when a view is created or the cursor is swapped. Row values are loaded into it
 * just before each bind, and then bindDataToView copies them into the view. Subclasses supply the
 * layout per view type and, by overriding newRowHolder, the holder itself.
 */
package sk.fenvitix.sequoia.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public abstract class CCursorAdapter<T extends CRowHolderBase> extends CursorAdapter
{
	protected LayoutInflater	inflater;
	/**
	 * One holder serves every row and keeps only the values of the row bound last, so
	 * bindDataToView should read it straight after loadDataFromCursor. It stays null unless
	 * newRowHolder is overridden, and then both load methods do nothing.
	 */
	public T					mRowHolder;

	public CCursorAdapter( final Context context, final Cursor c, final int flags, final DataSetObserver dataSetObserver )
	{
		super(context, c, flags);

		initInflater(context);
		initDataObserver(dataSetObserver);
		// Runs after the superclass constructor but before any subclass field initialisers, so an
		// overridden newRowHolder cannot rely on the subclass's own fields yet.
		initCustom(context);
	}

	public CCursorAdapter( final Context context, final Cursor c, final boolean autoRequery, final DataSetObserver dataSetObserver )
	{
		super(context, c, autoRequery);

		initInflater(context);
		initDataObserver(dataSetObserver);
		initCustom(context);
	}

	public CCursorAdapter( final Context context, final Cursor c, final DataSetObserver dataSetObserver )
	{
		super(context, c);

		initInflater(context);
		initDataObserver(dataSetObserver);
		initCustom(context);
	}

	protected void loadColumnIndexesFromCursor( final Cursor cursor )
	{
		if (this.mRowHolder != null) this.mRowHolder.loadColumnIndexesFromCursor(cursor);
	}

	protected void loadDataFromCursor( final Cursor cursor )
	{
		if (this.mRowHolder != null) this.mRowHolder.loadDataFromCursor(cursor);
	}

	/**
	 * The plain newView passes view type 0 here.
	 */
	protected abstract int getItemLayoutResource( final int itemViewType );

	protected abstract void bindDataToView( final View view );

	private final void initInflater( final Context context )
	{
		this.inflater = LayoutInflater.from(context);
	}

	private void initDataObserver( DataSetObserver dataSetObserver )
	{
		if (dataSetObserver != null) registerDataSetObserver(dataSetObserver);
	}

	protected void initCustom( Context context )
	{
		this.mRowHolder = newRowHolder();
	}

	protected T newRowHolder()
	{
		return null;
	}

	protected View inflateView( final ViewGroup parent, final int itemViewType )
	{
		return this.inflater.inflate(getItemLayoutResource(itemViewType), parent, false);
	}

	@Override
	public View newView( final Context context, final Cursor cursor, final ViewGroup parent )
	{
		return newView(context, cursor, parent, 0);
	}

	public View newView( final Context context, final Cursor cursor, final ViewGroup parent,
			final int itemViewType )
	{
		// Indexes are reloaded for each new view, because a cursor given to the constructor never
		// goes through swapCursor.
		loadColumnIndexesFromCursor(cursor);
		return inflateView(parent, itemViewType);
	}

	@Override
	public void bindView( final View view, final Context context, final Cursor cursor )
	{
		loadDataFromCursor(cursor);
		bindDataToView(view);
	}

	@Override
	public Cursor swapCursor( final Cursor cursor )
	{
		final Cursor retVal = super.swapCursor(cursor);
		// Indexes are refreshed for the new cursor; a null cursor is handed on to the holder as it
		// is.
		loadColumnIndexesFromCursor(cursor);
		return retVal;
	}
}
