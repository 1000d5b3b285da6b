package sk.fenvitix.medusa.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.j256.ormlite.dao.CloseableIterator;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.CDashboard;
import sk.fenvitix.medusa.model.domain.CMedusaAccount;
import sk.fenvitix.medusa.model.domain.CSegment;
import sk.fenvitix.medusa.model.domain.CStatisticSection;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.model.domain.EAccountType;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.pnp.command.CSyncCmdPnpMarkAsRed;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetCard;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetDashboardPictures;
import sk.fenvitix.medusa.ui.CDividerItemDecoration;
import sk.fenvitix.medusa.ui.adapter.CAdapterNavigationDrawer;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveStatLaunch;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveStatSection;
import sk.fenvitix.medusa.ui.customview.CNavItemFactory;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import sk.fenvitix.medusa.ui.fragment.CFragmentContact;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperations;
import sk.fenvitix.medusa.ui.fragment.CFragmentVouchers;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CHandler;
import sk.fenvitix.medusa.utils.CViewUtils;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * This is main view. Right now of Nav Drawer implementation for Material Desing.
 */
public class CActivityMain extends AActivityToolbar implements CAdapterNavigationDrawer.OnItemClickListener, IActivityCallbackMain {

	@SuppressWarnings("unused")
	public static final String TAG = CActivityMain.class.getSimpleName();

	/**
	 * Back presses on the dashboard count up from COUNT_RESET; reaching COUNT_TO_EXIT lets the
	 * activity close, so with 2 the first press shows a toast and the second exits.
	 */
	private static final int COUNT_RESET = 0;
	private static final int COUNT_TO_EXIT = 2;

	/**
	 * Starts main activity and saves launch statistic.
	 *
	 * @param context context
	 */
	public static void startActivity(final Context context) {
		Intent intent = new Intent(context, CActivityMain.class);
		// CLEAR_TOP brings back an existing instance and delivers the intent to onNewIntent rather
		// than stacking a second main screen; NEW_TASK allows starting from a non-activity
		// context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

		// The launch statistic is recorded on every call, independent of whether a new instance is
		// created.
		new CAsyncSaveStatLaunch(context.getApplicationContext()).execute();
	}

	@Inject
	CDatabaseHelper mDbHelper;

	@Inject
	CRestAdapterMc mRestAdapter;


	@Override
	protected void injectComponent() {
		getActivityComponent().inject(this);
	}

	/**
	 * Position which is selected in navigation drawer
	 */
	private ENavItem mActualPosition = ENavItem.DASHBOARD;

	/**
	 * Current Count to Exit on back press
	 */
	private int mCountToExit = COUNT_RESET;

	/**
	 * Drawer layout for navigation drawer and content fragment
	 */
	@InjectView(R.id.drawer_layout)
	DrawerLayout mDrawerLayout;

	/**
	 * Drawer ActionBarToggle for create navigation drawer correctly
	 */
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Adapter for navigation drawer recycle navigation view
	 */
	private CAdapterNavigationDrawer mDrawerAdapter;

	/**
	 * Animator which is able show a rotate from burger icon to up arrow
	 */
	private CBurgerArrowAnimator mBurger;

	/**
	 * FrameLayout item which is in navigation drawer in layout. It is for correct insets
	 */
	@InjectView(R.id.left_drawer_scrimInsetsFrameLayout)
	FrameLayout mDrawerLeftLayout;

	/**
	 * RecycleView with navigation drawer
	 */
	@InjectView(R.id.left_drawer)
	RecyclerView mDrawerLeftList;

	/**
	 * Temporary string for saving title. First it is set to Navigation Drawer title
	 * and later to toolbar title
	 */
	private CharSequence mDrawerTitle;

	/**
	 * Temporary toast
	 */
	private Toast mToastToExit;

	/**
	 * Set in onCreate and never reset by onNewIntent; while true, back finishes the activity
	 * instead of walking back to the dashboard.
	 */
	private boolean mIsFromNotification;

	/**
	 * Loader manger which load user info and rewrite information in navigation drawer
	 */
	private CLoaderManager mLoaderMgrUser;

	private CLoaderManager mLoaderMgrDashboard;

	/**
	 * Refilled on each user load and returned by reference from getSegments, so callers see later
	 * reloads.
	 */
	private ArrayList<CSegment> mSegments = new ArrayList<>();

	/**
	 * Handler for offering on position set in runnable.
	 * <p>
	 * It is useful if you select item of drawer navigation.
	 * First navigation drawer must be closed and then fragment can be replaced.
	 * Otherwise it causes bad behavior in application or in animations.
	 */
	private final CHandlerMain mHandler = new CHandlerMain(this);

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_with_toolbar_and_drawer;
	}

	@Override
	public boolean getPostponedEnterTransition() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Account validation runs before the syncs and loaders start on every resume.
		valideAccount();
		CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetCard());
		CSyncHelperMedusa.requestManualSync(this, new CSyncCmdGetDashboardPictures());
		mLoaderMgrUser.startLoader();
		mLoaderMgrDashboard.startLoader();
		// Leaving and returning restarts the double-back exit sequence.
		resetCountToExit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mLoaderMgrUser != null) {
			mLoaderMgrUser.unbind();
			mLoaderMgrUser = null;
		}
		if (mLoaderMgrDashboard != null) {
			mLoaderMgrDashboard.unbind();
			mLoaderMgrDashboard = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mHandler != null) {
			// Drops a pending delayed selection so it cannot fire while the activity is paused;
			// the chosen drawer item is then not shown.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Accordingly with instance state and navigation drawer data states it prepare view.
	 * It must be prepare for navigation drawer {@link #onCreateNavigationDrawer}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// prepare navigation drawer
		onCreateNavigationDrawer();

		// prepare saved fragment position
		if (savedInstanceState != null) {
			int savedFragmentPos = savedInstanceState.getInt("sk.fenvitix.medusa.KEY_BUNDLE_FRAGMENT_POSITION", CConstant.KEY_INVALID_POSITION);
			if (savedFragmentPos != CConstant.KEY_INVALID_POSITION) {
				// A stored position that no longer parses to an item keeps the DASHBOARD default.
				ENavItem parsedNavItem = ENavItem.parse(savedFragmentPos);

				// if nav item is parse it can be displayed
				if (parsedNavItem != null) {
					mActualPosition = parsedNavItem;
				}
			}
		}
		// if this activity is created from application
		// if not from notification select actual item or nav drawer
		mIsFromNotification = selectItemFromNotification(getIntent());
		// After recreation the fragment manager restores the content fragment, so selecting again
		// would replace it; only a fresh start selects here.
		if (!mIsFromNotification && savedInstanceState == null) {
			selectItemImmediately(mActualPosition);
		}

		// Both loaders are built after the initial selection and first started in onResume.
		mLoaderMgrUser = new CLoaderManager.CLoaderManagerBuilder(mDbHelper.getUriForPath("user_with_all"), CConstant.KEY_LOADER_USER_MAIN, this, getSupportLoaderManager(), new IOnLoadData<Cursor>() {
			@Override
			public void onLoadData(Cursor cursor) {
				CUser user = (CUser) mDbHelper.mapCursorFirst("user_with_all", cursor);
				Log.d(TAG, "User " + user);
				onLoadUser(user);
			}
		}).build();

		mLoaderMgrDashboard = new CLoaderManager.CLoaderManagerBuilder(mDbHelper.getUriForPath("dashboard_with_all"), CConstant.KEY_LOADER_DASHBOARD, this, getSupportLoaderManager(), new IOnLoadData<Cursor>() {
			@Override
			public void onLoadData(Cursor cursor) {
				CDashboard dashboard = (CDashboard) mDbHelper.mapCursorFirst("dashboard_with_all", cursor);
				Log.d(TAG, "Dashboard " + dashboard);
				onLoadDashboard(dashboard);
			}
		}).setSelection("t_dashboard._id =? ").setSelectionArgs(new String[] {
				String.valueOf(CDashboard.DEFAULT_ID)
		}).build();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The return value is ignored here, so a later notification intent does not change
		// back-press behaviour.
		selectItemFromNotification(intent);
	}

	/**
	 * Go from intent and select item from {@link CActivityMain}.
	 * <p>
	 * {@link CActivityMain} get bundle parameter {@code KEY_EXTRAS_NAV_FRAGMENT_POSTION}
	 * which implicitly can replaced fragment or {@code KEY_EXTRAS_NAV_ITEM_ID} which
	 * explicitly open detail fragment
	 *
	 * @param intent intent
	 * @return true if item was selected from intent
	 */
	private boolean selectItemFromNotification(Intent intent) {
		int fragmentPostion = CConstant.KEY_INVALID_POSITION;
		long fragmentId = CConstant.KEY_INVALID_ID;

		if (intent != null) {
			Log.d(TAG, "onNewIntent() intent: " + intent.toString());
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// obtain content fragment from extras bundle
				fragmentPostion = extras.getInt("sk.fenvitix.medusa.KEY_EXTRAS_NAV_FRAGMENT_POSTION", CConstant.KEY_INVALID_POSITION);
				fragmentId = extras.getLong("sk.fenvitix.medusa.KEY_EXTRAS_NAV_ITEM_ID", CConstant.KEY_INVALID_ID);

				// mark notification as read, notification is not selected it is only read in database
				String notificationId = extras.getString("sk.fenvitix.medusa.KEY_EXTRAS_NOTIFICATION_ID", "");
				// An absent notification id defaults to the empty string, which skips the
				// mark-as-read sync.
				if (!"".equals(notificationId)) {
					CSyncHelperMedusa.requestManualSync(getApplicationContext(), new CSyncCmdPnpMarkAsRed(notificationId));
				}

				// Clears the extras of the intent so they are handled only once.
				extras.clear();
				intent.replaceExtras(extras);
			}

			// A position takes precedence over an item id when both are present.
			if (fragmentPostion != CConstant.KEY_INVALID_POSITION) {
				selectItemImmediately(fragmentPostion);
				Log.d(TAG, "onNewIntent() fragmentPosition: " + fragmentPostion);
				return true;
			} else if (fragmentId != CConstant.KEY_INVALID_ID) {
				// The parse uses fragmentPostion, which is -1 on this branch.
				ENavItem parsedNavItem = ENavItem.parse(fragmentPostion);
				if (parsedNavItem != null) {
					switch (parsedNavItem) {
						case OFFERS:
							CActivityOfferDetail.startActivity(this, fragmentId, null);
							return true;
						default:
							break;
						case VOUCHERS:
							CActivityVoucherDetail.startActivity(this, fragmentId, null);
							return true;
						case BADGES:
							CActivityBadgeDetail.startActivity(this, fragmentId, null);
							return true;
					}
				}
			}
		}
		return false;
	}

	private void onLoadDashboard(CDashboard dashboard) {
		if (dashboard != null && dashboard.getPictureMenu() != null) {

			mDrawerAdapter.setPhotoUrl(mRestAdapter.getPictureDashboard(dashboard.getPictureMenu()));
		}
	}

	protected void onLoadUser(CUser user) {
		if (user != null) {
			mSegments.clear();
			// The segment list is cleared even when the user has no segments, so stale segments
			// from an earlier user never remain.
			if (user.getSegments() != null && user.getSegments().closeableIterator() != null) {
				CloseableIterator<CSegment> iterator = user.getSegments().closeableIterator();
				try {
					while (iterator.hasNext()) {
						mSegments.add(iterator.next());
					}
				} finally {
					// The iterator is closed even if reading fails part way; a close failure is
					// only logged.
					if (iterator != null) {
						try {
							iterator.close();
						} catch (IOException e) {
							Log.d(TAG, "Exception while read segments", e);
						}
					}
				}
			}
			// A vouchers list created before this load (e.g. opened from a notification) read no
			// segments, so it loads again with them.
			Fragment vouchers = getSupportFragmentManager().findFragmentByTag(ENavItem.VOUCHERS.getFragmentTag());
			if (vouchers instanceof CFragmentVouchers) {
				((CFragmentVouchers) vouchers).restartLoader();
			}

			CMedusaAccount medusaAccount = user.getMedusaAccount();

			if (medusaAccount != null) {
				EAccountType accountType = medusaAccount.getAccountType();

				// Without an account type the adapter keeps its previous type, BUSINESS from
				// construction.
				if (accountType != null) {
					mDrawerAdapter.setAccountType(accountType);
				}
			}
		}
	}

	/**
	 * Initialisation of navigation drawer.
	 * <p>
	 * If some state of view can be changed please follow {@link CAdapterNavigationDrawer} or {@link #setToolbarTitleType(int)}
	 */
	private void onCreateNavigationDrawer() {
		mTitle = mDrawerTitle = getTitle();

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

		// Set the adapter for the list view
		mDrawerLeftList.setHasFixedSize(false);

		mDrawerLeftList.setLayoutManager(new LinearLayoutManager(this));
		// Starts as BUSINESS until the loaded user supplies its account type.
		mDrawerAdapter = new CAdapterNavigationDrawer(this, EAccountType.BUSINESS);
		mDrawerLeftList.setAdapter(mDrawerAdapter);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		onCreateDrawerToggle();

		mDrawerLayout.addDrawerListener(mDrawerToggle);
		mDrawerLeftList.addItemDecoration(new CDividerItemDecoration(CViewUtils.getDrawable(this, R.drawable.divider_nav_drawer)));

		// create animator for burger arrow
		mBurger = new CBurgerArrowAnimator(mDrawerToggle, mDrawerLayout, this);
	}

	public void onCreateDrawerToggle() {
		// create drawer listener
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
			/**
			 * Called when a drawer has settled in a completely closed state.
			 */
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(mTitle);
				invalidateOptionsMenu();
			}

			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(mDrawerTitle);
				invalidateOptionsMenu();
			}
		};

		// toolbar navigation click performs back press
		mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performBackPress();
			}
		});
	}

	/**
	 * Handler which selects the stored position after the navigation drawer is closed.
	 */
	private static final class CHandlerMain extends CHandler<CActivityMain> {

		/**
		 * Holds only the last requested position; a second click before the delay elapses
		 * overwrites it, and each queued message then selects that same position.
		 */
		public int mPosition;

		public CHandlerMain(CActivityMain activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg, CActivityMain activity) {
			activity.selectItem(mPosition);
		}
	}

	@Override
	public void onClick(View view, int position) {
		selectItemInHandler(position);
	}

	/**
	 * Select item calling immediately
	 *
	 * @param item item to be immediately selected
	 */
	@Override
	public void selectItemImmediately(ENavItem item) {
		selectItemImmediately(item.getPosition());
	}

	/**
	 * It prepares view for current position. Prepare means, for example,
	 * if toolbar should have title or image. If is necessary view set new
	 * toolbar type
	 *
	 * @param position position of navigation drawer item
	 */
	private void preSelectItem(int position) {
		ENavItem item = ENavItem.parse(position);
		if (item != null) {

			// switch for actions during content setting
			switch (item) {

				// select action
				case DASHBOARD:
				case MY_CARD:
					// Index 0 of the toolbar animator is used for DASHBOARD and MY_CARD, index 1
					// for every other item.
					setToolbarTitleType(VIEW_LOGO);
					break;

				default:
					setToolbarTitleType(VIEW_TITLE);
					break;

			}
		}
	}

	/**
	 * Sets current displayed child for toolbar animator
	 *
	 * @param index index of showed child
	 */
	private void setToolbarTitleType(int index) {

		// if other toolbar is not not displayed show one
		if (mToolbarAnimator.getDisplayedChild() != index) {
			mToolbarAnimator.setDisplayedChild(index);
		}
	}

	/**
	 * It set titles and call switch fragment content
	 *
	 * @param position position of navigation drawer item
	 */
	private void selectItem(int position) {
		ENavItem item = ENavItem.parse(position);

		if (item != null) {

			// Section statistics are saved for every selected item except the dashboard.
			if (!ENavItem.DASHBOARD.equals(item)) {
				CAsyncSaveStatSection task = new CAsyncSaveStatSection(getApplicationContext());

				CStatisticSection stat = new CStatisticSection();
				stat.setSection(CConverter.fromNavItem(item));
				task.execute(stat);
			}
			// switch for actions during content setting
			switch (item) {

				// title is hidden
				case DASHBOARD:
				case MY_CARD:
					setTitle("");
					break;

				// default action
				default:
					// Moving away from the dashboard restarts the double-back exit sequence.
					resetCountToExit();
					setTitle(item.getTitleId());
					break;

			}
			Class<?> clazz = item.getClazz();

			// Items backed by these activity classes, or with no class, produce no content
			// fragment here.
			if (clazz != null && !clazz.equals(AActivityDefault.class) && !clazz.equals(CActivityLogin.class)) {
				selectItemFragment(item);
			}

			// Items that do not store their position leave mActualPosition, and thus back handling
			// and saved state, unchanged.
			if (item.getStorePosition()) {
				mActualPosition = item;
			}
		}
	}

	private void resetCountToExit() {
		mCountToExit = COUNT_RESET;
		resetToastToExit();
	}

	private void resetToastToExit() {
		if (mToastToExit != null) {
			mToastToExit.cancel();
			mToastToExit = null;
		}
	}


	private void showToastToExit() {
		// create toast
		if (mToastToExit == null) {
			mToastToExit = Toast.makeText(this, R.string.toast_one_more_close, Toast.LENGTH_SHORT);
		}

		mToastToExit.show();
	}

	/**
	 * If content is selected it switch in {@link FrameLayout} in layout
	 *
	 * @param item {@link ENavItem}
	 */
	private void selectItemFragment(ENavItem item) {

		// finds fragment by tag which is represent ENavItem
		String tag = item.getFragmentTag();
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

		// Reuses the fragment already added under this tag before building a new one.
		if (fragment == null) {
			fragment = CNavItemFactory.buildItem(item);
		}

		if (fragment != null) {
			switchContent(fragment, tag, false);
		} else {
			Log.e(TAG, "Cannot siwth content fragment is null!");
		}
	}

	/**
	 * Select item actually position
	 *
	 * @param position position which will be selected
	 */
	public void selectItemImmediately(int position) {
		preSelectItem(position);
		selectItem(position);
	}

	/**
	 * Sets position which will be selected.
	 *
	 * @param position position which will be selected
	 */
	void selectItemInHandler(int position) {

		// prepare position which wil be selected after close drawer
		preSelectItem(position);
		mHandler.mPosition = position;
		mHandler.sendMessageDelayed(mHandler.obtainMessage(), 350L);

		// close navigation drawer
		mDrawerLayout.closeDrawer(mDrawerLeftLayout);
	}

	/**
	 * Set title by actual position
	 */
	private void setTitleByActualPosition() {
		setTitle(mActualPosition.getTitleId());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("sk.fenvitix.medusa.KEY_BUNDLE_FRAGMENT_POSITION", mActualPosition.getPosition());
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {

		// if activity is from notififation close activity
		if (mIsFromNotification) {
			finish();
			return;
		}

		// if tag is open close send data fragment otherwise do back pres
		// While the contact fragment is shown, back returns to the dashboard instead of leaving.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(CFragmentContact.TAG);
		if (fragment != null) {
			selectItemImmediately(ENavItem.DASHBOARD);
			return;
		}

		// if nav drawer is on rhe main position close activity, otherwise go to the main position. After that close activity
		if (ENavItem.DASHBOARD.equals(mActualPosition)) {
			mCountToExit++;
			if (mCountToExit >= COUNT_TO_EXIT) {
				resetToastToExit();
				super.onBackPressed();
			} else {
				showToastToExit();
			}
		} else if (ENavItem.OFFERS.equals(mActualPosition) || ENavItem.VOUCHERS.equals(mActualPosition)) {

			// if opening fragment element opened remove this fragment
			Fragment operationsFragment = getSupportFragmentManager().findFragmentByTag(CFragmentOperations.TAG);
			// With the operations fragment open inside offers or vouchers, back is handled by the
			// default behaviour; otherwise it returns to the dashboard.
			if (operationsFragment != null) {
				super.onBackPressed();
			} else {
				selectItemImmediately(ENavItem.DASHBOARD);
			}
		} else {
			selectItemImmediately(ENavItem.DASHBOARD);
		}
	}

	/**
	 * USE THIS METHOD when you want to show or hide up arrow instead of navigation drawer burger.
	 * It is works also for reverse arrow animation in rotation with fade out and fade in
	 *
	 * @param lock             determine if up arrow is shown instead of burger icon
	 * @param lockDrawerClosed if true the navigation drawer is locked closed
	 */
	@Override
	public void setNavigationDrawerLock(boolean lock, boolean lockDrawerClosed) {
		if (lock) {
			mBurger.setupUpArrow(lockDrawerClosed);
		} else {
			mBurger.setupUpNavDrawer(lockDrawerClosed);
		}
	}

	/**
	 * It controller ActionBarToggle switch in action bar. You can select what you want
	 * switch. Is used for creating burger arrow animation
	 */
	private static class CBurgerArrowAnimator {

		private final Activity mCallback;

		private final ActionBarDrawerToggle mDrawerToggle;

		/**
		 * Drawer layout for navigation drawer and content fragment
		 */
		private final DrawerLayout mDrawerLayout;

		/**
		 * Animator which is able show a rotate from burger icon to up arrow
		 */
		private ValueAnimator mAnimatorBurgerArrow;
		private ObjectAnimator mAnimatorAlphaArrow;
		private ObjectAnimator mAnimatorAlphaBurger;

		public CBurgerArrowAnimator(ActionBarDrawerToggle drawerToggle, DrawerLayout drawerLayout, Activity callback) {
			mDrawerToggle = drawerToggle;
			mDrawerLayout = drawerLayout;
			mCallback = callback;

			// Progress 0 draws the burger and 1 draws the arrow; reverse() runs from arrow back to
			// burger.
			mAnimatorBurgerArrow = ValueAnimator.ofFloat(0, 1);
			mAnimatorBurgerArrow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					float offset = (float) valueAnimator.getAnimatedValue();
					mDrawerToggle.getDrawerArrowDrawable().setProgress(offset);
				}
			});

			// Alpha dips from 255 to 124 and back while progress is held at 1, a fade pulse for an
			// already shown arrow.
			mAnimatorAlphaArrow = ObjectAnimator.ofInt(drawerToggle.getDrawerArrowDrawable(), "alpha", 0xFF, 0x7C, 0xFF);
			mAnimatorAlphaArrow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					mDrawerToggle.getDrawerArrowDrawable().setProgress(1);
				}
			});

			// Same fade pulse as the arrow animator, but holds progress at 0 so the burger stays
			// drawn.
			mAnimatorAlphaBurger = ObjectAnimator.ofInt(drawerToggle.getDrawerArrowDrawable(), "alpha", 0xFF, 0x7C, 0xFF);
			mAnimatorAlphaBurger.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					mDrawerToggle.getDrawerArrowDrawable().setProgress(0);
				}
			});
		}

		/**
		 * USE THIS METHOD when up arrow should replace the burger icon
		 *
		 * @param lockDrawerClosed if true the navigation drawer is locked closed
		 */
		public void setupUpArrow(boolean lockDrawerClosed) {
			// animate icon
			mDrawerLayout.removeDrawerListener(mDrawerToggle);
			// The indicator is still enabled only when the burger shows, so that case animates to
			// the arrow; otherwise the arrow is already shown and only fades.
			if (mDrawerToggle.isDrawerIndicatorEnabled()) {
				mAnimatorBurgerArrow.start();
			} else {
				mAnimatorAlphaArrow.start();
			}

			// lock drawer
			mDrawerLayout.setDrawerLockMode(lockDrawerClosed ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
			// set up icon
			mDrawerToggle.setHomeAsUpIndicator(mDrawerToggle.getDrawerArrowDrawable());

			// change up arrow
			mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (mCallback != null) {
						mCallback.onBackPressed();
					}
				}
			});
			mDrawerToggle.setDrawerIndicatorEnabled(false);

			// set state
			mDrawerToggle.syncState();
		}

		/**
		 * USE THIS METHOD when burger icon of navigation drawer should be restored
		 *
		 * @param lockDrawerClosed if true the navigation drawer is locked closed
		 */
		public void setupUpNavDrawer(boolean lockDrawerClosed) {
			// Removing before adding keeps the toggle registered only once.
			mDrawerLayout.removeDrawerListener(mDrawerToggle);

			mDrawerLayout.addDrawerListener(mDrawerToggle);
			// animate icon
			if (mDrawerToggle.isDrawerIndicatorEnabled()) {
				mAnimatorAlphaBurger.start();
			} else {
				mAnimatorBurgerArrow.reverse();
			}

			// enable drawer
			mDrawerLayout.setDrawerLockMode(lockDrawerClosed ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);

			// set state
			mDrawerToggle.setDrawerIndicatorEnabled(true);
			mDrawerToggle.syncState();

		}

		/**
		 * Shows a custom up icon whose click performs back press.
		 *
		 * @param lockDrawerClosed if true the navigation drawer is locked closed
		 * @param upDrawableId     resource of up icon
		 */
		public void setupUpClose(boolean lockDrawerClosed, @DrawableRes int upDrawableId) {
			mDrawerLayout.removeDrawerListener(mDrawerToggle);
			mDrawerLayout.addDrawerListener(mDrawerToggle);

			// lock drawer
			mDrawerLayout.setDrawerLockMode(lockDrawerClosed ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
			// set up icon
			mDrawerToggle.setHomeAsUpIndicator(upDrawableId);

			// change up arrow
			mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (mCallback != null) {
						mCallback.onBackPressed();
					}
				}
			});
			mDrawerToggle.setDrawerIndicatorEnabled(false);
			mDrawerToggle.syncState();
		}
	}

	@Override
	public ArrayList<CSegment> getSegments() {
		return mSegments;
	}
}
