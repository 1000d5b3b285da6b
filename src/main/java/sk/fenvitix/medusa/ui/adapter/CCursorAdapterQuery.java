/*
 * Cursor adapter that records the text of the most recent filter query. The provider given to
 * setFilterQueryProvider is wrapped so that each filter run stores its constraint before
 * delegating. Subclasses or callers can then read that text through getQueryString, for example to
 * highlight matches.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.widget.FilterQueryProvider;

import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public abstract class CCursorAdapterQuery<T extends CRowHolderBase> extends CCursorAdapter<T>
{
	private String mQueryString = null;

	public CCursorAdapterQuery(Context context, Cursor c, DataSetObserver observer)
	{
		super(context, c, observer);
	}

	public CCursorAdapterQuery(Context context, Cursor c, int flags, DataSetObserver observer)
	{
		super(context, c, flags, observer);
	}

	public CCursorAdapterQuery(Context context, Cursor c, boolean autoRequery, DataSetObserver observer)
	{
		super(context, c, autoRequery, observer);
	}

	@Override
	public void setFilterQueryProvider(FilterQueryProvider filterQueryProvider)
	{
		super.setFilterQueryProvider(new FilterQueryProvider()
		{
			@Override
			public Cursor runQuery(CharSequence constraint)
			{
				// Stored before the delegate runs, so the text is already set when the new cursor
				// is built.
				setQueryString(constraint);

				return filterQueryProvider.runQuery(constraint);
			}
		});
	}

	protected void setQueryString(CharSequence query)
	{
		// A null constraint clears the stored text instead of storing the string "null".
		if (query == null)
		{
			mQueryString = null;
		} else
		{
			mQueryString = query.toString();
		}
	}

	public String getQueryString()
	{
		return mQueryString;
	}
}
