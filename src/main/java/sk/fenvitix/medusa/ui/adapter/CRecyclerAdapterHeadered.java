/*
 * Header rows use view type VIEW_TYPE_HEADER and are created and bound by subclass methods. Every
 * other call is answered by mAdapter at the position minus getItemCountHeader. The observer is
 * built once in the constructor and registered on whichever adapter setAdapter installs, which
 * keeps this adapter's notifications in step with the wrapped one.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import sk.fenvitix.sequoia.ui.adapter.CAdapterCursorRecycler;

/**
 * Wraps another adapter and puts getItemCountHeader() header rows before its items; positions from
 * the inner adapter are offset by that count when reading, and its change notifications are
 * forwarded shifted by the same count.
 */
public abstract class CRecyclerAdapterHeadered extends CAdapterCursorRecycler<RecyclerView.ViewHolder>
{
	private static final String TAG = "CRecyclerAdapterHeadered";

	/**
	 * Default header count, returned by getItemCountHeader unless a subclass overrides it.
	 */
	private static final int HEADER_ITEM_COUNT = 1;
	/**
	 * The wrapped adapter must not use -1 as a view type, or its rows would be sent to the header
	 * methods.
	 */
	public static final int VIEW_TYPE_HEADER = -1;

	protected RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

	private RecyclerView.AdapterDataObserver mAdapterDataObserver;
	/**
	 * Seed mixed into header ids by hashCode.
	 */
	private static final long HASH_TAG = TAG.hashCode();

	/**
	 * The observer has to exist before setAdapter runs, because setAdapter registers
	 * mAdapterDataObserver on the new adapter.
	 */
	public CRecyclerAdapterHeadered(FragmentActivity context, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter)
	{
		super(context, null);
		createAdapterDataObserver();
		setAdapter((RecyclerView.Adapter) adapter);
	}

	private void createAdapterDataObserver()
	{
		mAdapterDataObserver = new RecyclerView.AdapterDataObserver()
		{
			@Override
			public void onItemRangeChanged(int positionStart, int itemCount)
			{
				super.onItemRangeChanged(positionStart, itemCount);
				CRecyclerAdapterHeadered.this.notifyItemRangeChanged(positionStart + getItemCountHeader(), itemCount);
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount)
			{
				super.onItemRangeInserted(positionStart, itemCount);
				CRecyclerAdapterHeadered.this.notifyItemRangeInserted(positionStart + getItemCountHeader(), itemCount);
			}

			@Override
			public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
			{
				super.onItemRangeMoved(fromPosition, toPosition, itemCount);
				// Both positions are shifted by the header count. With one header, a move from 2
				// to 5 in the inner adapter is reported as 3 to 6.
				CRecyclerAdapterHeadered.this.notifyItemMoved(fromPosition + getItemCountHeader(), toPosition + getItemCountHeader());
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount)
			{
				super.onItemRangeRemoved(positionStart, itemCount);
				CRecyclerAdapterHeadered.this.notifyItemRangeRemoved(positionStart + getItemCountHeader(), itemCount);
			}

			@Override
			public void onChanged()
			{
				super.onChanged();
				// A full change in the inner adapter refreshes the whole list, headers included.
				CRecyclerAdapterHeadered.this.notifyDataSetChanged();
			}
		};
	}

	/**
	 * The old adapter is unregistered first so it stops forwarding changes here. Passing null is
	 * allowed, and getItemCountAdapter then reports 0.
	 */
	public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter)
	{
		if (mAdapter != null)
		{
			mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
			mAdapter = null;
		}

		mAdapter = adapter;

		if (mAdapter != null)
		{
			mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
		}
	}

	/**
	 * Runs the base class bind directly, skipping the header check and the position shift.
	 */
	public void onBindViewHolderSuper(RecyclerView.ViewHolder holder, int position)
	{
		super.onBindViewHolder(holder, position);
	}

	public RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup parent, int viewType)
	{
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if (viewType == VIEW_TYPE_HEADER)
		{
			return onCreateViewHolderHeader(parent, viewType);
		}
		else
		{
			// Non-header types are created by the wrapped adapter, so its holders are reused
			// as-is.
			return mAdapter.onCreateViewHolder(parent, viewType);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		if (viewHolder.getItemViewType() == VIEW_TYPE_HEADER)
		{
			onBindViewHolderHeader(viewHolder, position);
		}
		else
		{
			// With one header, list position 3 binds inner item 2.
			mAdapter.onBindViewHolder(viewHolder, position - getItemCountHeader());
		}
	}

	@Override
	public long getItemId(int position)
	{
		if (position < getItemCountHeader())
		{
			// The base id for the header position goes through hashCode, giving 31 * HASH_TAG plus
			// that id.
			return hashCode(super.getItemId(position));
		}
		else
		{
			return mAdapter.getItemId(position - getItemCountHeader());
		}
	}

	private static long hashCode(long id)
	{
		long result = HASH_TAG;
		result = 31 * result + id;
		return result;
	}

	@Override
	public int getItemCount()
	{
		// With one header and 4 inner items, the list reports 5.
		return getItemCountAdapter() + getItemCountHeader();
	}

	@Override
	public int getItemViewType(int position)
	{
		if (position < getItemCountHeader())
		{
			return VIEW_TYPE_HEADER;
		}
		else
		{
			return mAdapter.getItemViewType(position - getItemCountHeader());
		}
	}

	private int getItemCountAdapter()
	{
		return mAdapter != null ? mAdapter.getItemCount() : 0;
	}

	/**
	 * Number of items in header. This method can be override and for more then 1 item
	 * the appropriate implementation of bind method is also required. By default, 1 its only allowed.
	 *
	 * @return Number of items in header
	 */
	public int getItemCountHeader()
	{
		return HEADER_ITEM_COUNT;
	}

	/**
	 * Called only for VIEW_TYPE_HEADER.
	 */
	public abstract RecyclerView.ViewHolder onCreateViewHolderHeader(ViewGroup parent, int viewType);

	/**
	 * Receives the unshifted list position, which is below getItemCountHeader.
	 */
	public abstract void onBindViewHolderHeader(RecyclerView.ViewHolder holder, int position);
}
