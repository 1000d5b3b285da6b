/*
 * Shows the dashboard as a two-column grid of tiles, one for each drawer item whose section counts
 * as a dashboard section, in drawer order. onCreateView builds the adapter and a loader restricted
 * to the dashboard row; each load maps the cursor's first row to a CDashboard and passes it to the
 * adapter, which rebinds all tiles. A tile shows the picture whose id is stored for its item,
 * loaded through the REST adapter, or the item's own drawable when no id is stored. onDestroyView
 * unbinds the loader and drops the view references, and the loader callback copes with fields
 * already cleared.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.CDashboard;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusacard.client.mobile.model.ECSMobileSection;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * Dashboard: one tile per dashboard section with the section's picture and title; a tap opens the
 * section. The pictures come from the single dashboard row (CSyncCmdGetDashboardPictures). MENU is
 * not a tile: its picture is the drawer header.
 */
public class CFragmentDashboard extends AFragmentMain
{
	/**
	 * LOG TAG.
	 */
	public static final String TAG = "CFragmentDashboard";

	/**
	 * Rest adapter.
	 */
	@Inject
	CRestAdapterMc mRestAdapter;

	/**
	 * Database helper.
	 */
	@Inject
	CDatabaseHelper mDbHelper;

	/**
	 * Tiles recycler view.
	 */
	private RecyclerView mRecyclerView;

	/**
	 * Created in onCreateView and set to null in onDestroyView, which is why the loader callback
	 * checks it before use.
	 */
	private CAdapterDashboard mAdapter;

	/**
	 * Loads the dashboard row.
	 */
	private CLoaderManager mLoaderMgrDashboard;

	/**
	 * Get a new fragment instance.
	 *
	 * @return new fragment instance
	 */
	public static CFragmentDashboard newInstance()
	{
		return new CFragmentDashboard();
	}

	@Override
	protected void injectComponent(AActivityDefault activity)
	{
		activity.getActivityComponent().inject(this);
	}

	@Override
	protected void clearInjectedComponent()
	{
		// After this the loader callback finds mDbHelper null and passes a null dashboard instead
		// of mapping the cursor.
		mRestAdapter = null;
		mDbHelper = null;
	}

	@Override
	protected int getLayoutResource()
	{
		return R.layout.fragment_dashboard;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);

		mAdapter = new CAdapterDashboard(mRestAdapter, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The tag is the ENavItem set in onBindViewHolder; any other tag is ignored.
				Object item = v.getTag();
				if (item instanceof ENavItem)
				{
					selectItemImmediately((ENavItem) item);
				}
			}
		});

		mRecyclerView = (RecyclerView) view.findViewById(R.id.frag_dashboard_list);
		// Two columns filled row by row, so n tiles take (n + 1) / 2 rows; e.g. 9 tiles take 5
		// rows, with one tile in the last.
		mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);

		// The selection with DEFAULT_ID as its only argument limits the query to the single
		// dashboard row, so mapCursorFirst gets that row or nothing.
		mLoaderMgrDashboard = new CLoaderManager.CLoaderManagerBuilder(mDbHelper.getUriForPath(CUriHolder.PATH_DASHBOARD_WITH_ALL), CConstant.KEY_LOADER_DASHBOARD, getActivity(), getLoaderManager(), new IOnLoadData<Cursor>()
		{
			@Override
			public void onLoadData(Cursor cursor)
			{
				// Stays null when the helper was cleared, and setDashboard(null) makes every tile
				// fall back to its item's drawable.
				CDashboard dashboard = null;
				// The helper is gone once the fragment is detached.
				if (mDbHelper != null)
				{
					dashboard = mDbHelper.mapCursorFirst(CUriHolder.PATH_DASHBOARD_WITH_ALL, cursor);
				}
				if (mAdapter != null)
				{
					mAdapter.setDashboard(dashboard);
				}
			}
		}).setSelection("t_dashboard._id =? ").setSelectionArgs(new String[] {
				String.valueOf(CDashboard.DEFAULT_ID)
		}).build();

		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The dashboard is the home screen: it shows the drawer burger, the sections the up arrow.
		setNavigationDrawerLock(false, false);
		// Uses the loader built in onCreateView, so onResume relies on the view having been
		// created first.
		mLoaderMgrDashboard.startLoader();
	}

	@Override
	public void onDestroyView()
	{
		// The loader is unbound before the views go away, so it stops delivering to an adapter
		// that is about to be dropped.
		if (mLoaderMgrDashboard != null)
		{
			mLoaderMgrDashboard.unbind();
			mLoaderMgrDashboard = null;
		}
		mRecyclerView = null;
		mAdapter = null;
		super.onDestroyView();
	}

	/**
	 * Drawer items shown as tiles, in drawer order: those whose section is a dashboard section.
	 */
	private static List<ENavItem> getTileItems()
	{
		// ENavItem.values() is in declaration order, which matches drawer positions, so the tiles
		// follow the drawer order.
		List<ENavItem> items = new ArrayList<>();
		for (ENavItem item : ENavItem.values())
		{
			ECSMobileSection section = CConverter.fromNavItem(item);
			if (section != ECSMobileSection.MENU && section.isDashboardSection())
			{
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Dashboard picture id of a tile, null when none is stored.
	 */
	private static Long getPictureId(CDashboard dashboard, ENavItem item)
	{
		if (dashboard == null)
		{
			return null;
		}
		// Items without a case here, e.g. HEADER, DASHBOARD or MY_CARD, get null and show their
		// drawable.
		switch (item)
		{
			case VOUCHERS:
				return dashboard.getPictureVouchers();
			case OFFERS:
				return dashboard.getPictureOffers();
			case OPERATIONS:
				return dashboard.getPictureOperations();
			case OPERATIONS_MAP:
				return dashboard.getPictureOperationMap();
			case BADGES:
				return dashboard.getPictureBadges();
			case TOURS:
				return dashboard.getPictureTours();
			case EVENTS:
				return dashboard.getPictureEvents();
			case MESSAGES:
				return dashboard.getPictureMessages();
			case POINTS:
				return dashboard.getPicturePoints();
			default:
				return null;
		}
	}

	/**
	 * Tiles adapter; the item's image is the placeholder until its picture is loaded.
	 */
	private static class CAdapterDashboard extends RecyclerView.Adapter<CViewHolderTile>
	{
		/**
		 * Computed once per adapter, so getItemCount stays the same for the adapter's lifetime.
		 */
		private final List<ENavItem> mItems = getTileItems();
		private final CRestAdapterMc mRestAdapter;
		private final View.OnClickListener mListener;
		private CDashboard mDashboard;

		CAdapterDashboard(CRestAdapterMc restAdapter, View.OnClickListener listener)
		{
			mRestAdapter = restAdapter;
			mListener = listener;
		}

		void setDashboard(CDashboard dashboard)
		{
			// Every tile is rebound, since any of the picture ids may have changed with the new
			// row.
			mDashboard = dashboard;
			notifyDataSetChanged();
		}

		@Override
		public CViewHolderTile onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard, parent, false);
			return new CViewHolderTile(view);
		}

		@Override
		public void onBindViewHolder(CViewHolderTile holder, int position)
		{
			ENavItem item = mItems.get(position);

			holder.mText.setText(item.getTitleId());
			// The tag carries the item to the shared click listener, which needs no per-tile
			// listener.
			holder.itemView.setTag(item);
			holder.itemView.setOnClickListener(mListener);

			Long pictureId = getPictureId(mDashboard, item);
			if (pictureId != null && mRestAdapter != null)
			{
				// The item's drawable serves both as placeholder and as error image, so a failed
				// load looks the same as having no picture.
				Glide.with(holder.mImage.getContext())
						.load(mRestAdapter.getPictureDashboard(pictureId))
						.placeholder(item.getImageId())
						.error(item.getImageId())
						.into(holder.mImage);
			}
			else
			{
				// Clearing cancels a pending load on a recycled view, so a picture requested for
				// an earlier tile cannot arrive later and replace this drawable.
				Glide.clear(holder.mImage);
				holder.mImage.setImageResource(item.getImageId());
			}
		}

		@Override
		public int getItemCount()
		{
			return mItems.size();
		}
	}

	private static class CViewHolderTile extends RecyclerView.ViewHolder
	{
		final ImageView mImage;
		final TextView mText;

		CViewHolderTile(View view)
		{
			super(view);
			mImage = (ImageView) view.findViewById(R.id.item_dashboard_image);
			mText = (TextView) view.findViewById(R.id.item_dashboard_text);
			// The font is set once per holder, when it is created, not on each bind.
			CFontUtils.overrideFont(mText, CFontUtils.EFontType.OSWALD_REGULAR);
		}
	}
}
