package sk.fenvitix.medusa.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.math.RoundingMode;
import java.util.Date;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CAccountStatus;
import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.CMedusaAccount;
import sk.fenvitix.medusa.model.domain.CMedusaCard;
import sk.fenvitix.medusa.model.domain.CPrestoBenefit;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.model.domain.EAccountStatusCode;
import sk.fenvitix.medusa.model.domain.EGender;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetAccountData;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetCard;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetUserData;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.CActivityBarcode;
import sk.fenvitix.medusa.ui.activity.CActivityUser;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CHandler;
import sk.fenvitix.medusa.utils.CTextUtils;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.medusa.utils.glideutils.barcode.CBarcodeIdentifier;
import sk.fenvitix.medusa.utils.glideutils.barcode.CBarcodeModelLoader;
import sk.fenvitix.medusa.utils.glideutils.barcode.CBarcodeResourceDecoder;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager.CLoaderManagerBuilder;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * Card fragment class.
 */
public class CFragmentCard extends AFragmentMain {
	/**
	 * TAG for debug purpose.
	 */
	public static final String TAG = "CFragmentCard";

	/**
	 * Index of {@link #mAnimatorBarcode} which indicates display state when loading image.
	 */
	private static final int VIEW_BARCODE_LOADING = 0;

	/**
	 * Index of {@link #mAnimatorBarcode} which indicates display state when image is ready to display.
	 */
	private static final int VIEW_BARCODE_SHOWING = 1;

	/**
	 * Index of {@link #mAnimatorBarcode} which indicates display state when failure on barcode loading.
	 */
	private static final int VIEW_BARCODE_ERROR = 2;

	// ---------------------------------------------------
	// BAR INFORMATION PART
	// ---------------------------------------------------

	/**
	 * Text view which display amount of points of the {@link CMedusaAccount}.
	 */
	@InjectView(R.id.part_points_text_value)
	public TextView mTextPoints;

	/**
	 * Text view which display label of remaining points.
	 * e.g. POINTS.
	 */
	@InjectView(R.id.part_points_text_label)
	public TextView mTextPointsLabel;

	// ---------------------------------------------------
	// USER INFORMATION PART
	// ---------------------------------------------------

	/**
	 * Text view which display name and surname of the {@link CUser}.
	 */
	@InjectView(R.id.frag_card_text_name)
	public TextView mTextName;

	/**
	 * Text view which display address of the {@link CUser}.
	 */
	@InjectView(R.id.frag_card_text_address)
	public TextView mTextAdress;

	// ---------------------------------------------------
	// USER CARD INFO PART
	// ---------------------------------------------------

	/**
	 * Text view which display title of the {@link CAccountStatus}.
	 */
	@InjectView(R.id.frag_card_text_card_type)
	public TextView mTextCardType;

	/**
	 * Text view which display amount of money to reach next {@link CAccountStatus}.
	 */
	@InjectView(R.id.frag_card_text_money)
	public TextView mTextMoney;

	/**
	 * Text view of the {@link CPrestoBenefit} status.
	 */
	@InjectView(R.id.frag_card_text_presto_status)
	public TextView mTextPrestoStatus;

	/**
	 * Text view of the {@link CAccountStatus}.
	 */
	@InjectView(R.id.frag_card_text_status)
	public TextView mTextStatus;

	/**
	 * Text view which display valid until date of the {@link CAccountStatus}
	 */
	@InjectView(R.id.frag_card_text_valid)
	public TextView mTextValidDate;

	/**
	 * Text view which display error loading message at Barcode progress.
	 */
	@InjectView(R.id.frag_card_text_barcode_error)
	public TextView mTextBarcodeError;

	// ---------------------------------------------------
	// USER IMAGE(s) PART
	// ---------------------------------------------------

	/**
	 * Barcode image of the {@link CMedusaCard}.
	 */
	@InjectView(R.id.frag_card_img_barcode)
	public ImageView mImgBarcode;

	/**
	 * Gender image.
	 */
	@InjectView(R.id.frag_card_img_gender)
	public ImageView mImgGender;

	/**
	 * Animator of barcode loading states. Contain this three indexes: {@link #VIEW_BARCODE_LOADING}, {@link #VIEW_BARCODE_SHOWING},
	 * {@link #VIEW_BARCODE_ERROR}
	 */
	@InjectView(R.id.frag_card_barcode_animator)
	public ViewAnimator mAnimatorBarcode;

	/**
	 * Rating bar showing target and current menu items to reach next {@link CPrestoBenefit}.
	 */
	@InjectView(R.id.frag_card_rating_heart)
	public RatingBar mRatingHeart;

	/**
	 * Progress bar showing target and current money to reach next {@link CAccountStatus}.
	 */
	@InjectView(R.id.frag_card_progress)
	public ProgressBar mProgress;

	// ---------------------------------------------------
	// BUTTONS PART
	// ---------------------------------------------------

	/**
	 * Layout around user information, opens user detail on click.
	 */
	@InjectView(R.id.frag_card_layout_user)
	public RelativeLayout mLayoutUser;

	/**
	 * Heart {@link ImageButton} image for `presto` status.
	 */
	@InjectView(R.id.frag_card_btn_heart)
	public ImageButton mBtnHeart;

	/**
	 * Card {@link ImageButton} image for medusa status.
	 */
	@InjectView(R.id.frag_card_btn_card)
	public ImageButton mBtnCard;

	/**
	 * User {@link ImageButton} with small image.
	 */
	@InjectView(R.id.frag_card_btn_user)
	public ImageButton mBtnUser;

	/**
	 * Pull to refresh {@link SwipeRefreshLayout} view.
	 */
	@InjectView(R.id.frag_card_swiperefresh)
	public SwipeRefreshLayout mSwipeRefresh;

	/**
	 * Layout surrounding account status, opens status dialog on click.
	 */
	@InjectView(R.id.frag_card_layout_status)
	public FrameLayout mLayoutStatus;

	/**
	 * Layout surrounding `presto` status, opens presto status dialog on click.
	 */
	@InjectView(R.id.frag_card_layout_presto_status)
	public RelativeLayout mLayoutPrestoStatus;

	/**
	 * Database helper, class for manipulating models for persist and retrieve from DB.
	 */
	@Inject
	CDatabaseHelper mDbHelper;

	// --------------------------------------------------------
	// OTHER PART
	// --------------------------------------------------------

	/**
	 * Handler which handle message after swipe refresh is released.
	 */
	private final CHandlerRefresh mHandlerRefresh = new CHandlerRefresh(this);

	/**
	 * Barcode used for generate code image of the {@link CMedusaCard}.
	 */
	private String mBarcode;

	/**
	 * Onclick listener for open details information.
	 */
	private OnClickListener mOnClickUserDetail;

	/**
	 * Loader which cares about data refreshing for layout.
	 */
	private CLoaderManager mLoaderMgrUser;

	/**
	 * Account status enumeration object from loaded database object {@link CAccountStatus}.
	 */
	private EAccountStatusCode mAccountStatusCode;

	/**
	 * Return new instance of {@link CFragmentCard}.
	 * @return {@link CFragmentCard}
	 */
	public static CFragmentCard newInstance() {
		// Holds no arguments or state, so a new instance needs no setup before it is attached.
		return new CFragmentCard();
	}

	@Override
	protected void injectComponent(final AActivityDefault activity) {
		// Fills the @Inject fields, including mDbHelper, so this must run before onActivityCreated
		// uses the database helper.
		activity.getActivityComponent().inject(this);
	}

	@Override
	protected void clearInjectedComponent() {
		// Drops the injected helper so the fragment holds no reference to it after detaching; any
		// later use of mDbHelper would throw.
		mDbHelper = null;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// request sync account data
		CSyncHelperMedusa.requestManualSync(getActivity(), new CSyncCmdGetAccountData());

		// The same path string is used for the loader URI and for mapping the cursor, so both must
		// change together.
		mLoaderMgrUser = new CLoaderManagerBuilder(mDbHelper.getUriForPath("user_with_all"), CConstant.KEY_LOADER_CARD,
				getActivity(), getLoaderManager(), new IOnLoadData<Cursor>() {
					@Override
					public void onLoadData(final Cursor cursor) {
						// Only the first row of the cursor is mapped. The result may be null, and
						// onLoadUser ignores a null user.
						final CUser user = mDbHelper.mapCursorFirst("user_with_all", cursor);
						Log.d(TAG, "Load User " + user);
						onLoadUser(user);
					}

				}).build();

		// apply correct custom fonts
		CFontUtils.overrideFont(mTextBarcodeError, CFontUtils.EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mTextPoints, CFontUtils.EFontType.OSWALD_BOLD);
		CFontUtils.overrideFont(mTextPointsLabel, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextAdress, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextName, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextStatus, CFontUtils.EFontType.OSWALD_BOLD);
		CFontUtils.overrideFont(mTextCardType, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextValidDate, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextMoney, CFontUtils.EFontType.OSWALD_BOLD);
		CFontUtils.overrideFont(mTextPrestoStatus, CFontUtils.EFontType.OSWALD_BOLD);

		// listener for information detail
		mOnClickUserDetail = new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// new intent for starting `CActivityUser`
				final Intent intent = new Intent(getActivity(), CActivityUser.class);
				startActivity(intent);
			}
		};

		// The button and the surrounding layout share one listener, so both open the same user
		// screen.
		mBtnUser.setOnClickListener(mOnClickUserDetail);
		mLayoutUser.setOnClickListener(mOnClickUserDetail);

		mLayoutStatus.setOnClickListener(new OnClickListener() {
			@SuppressLint("InflateParams")
			@Override
			public void onClick(final View v) {
				showDialogAccountStatus();
			}
		});

		mLayoutPrestoStatus.setOnClickListener(new OnClickListener() {
			@SuppressLint("InflateParams")
			@Override
			public void onClick(final View v) {
				// The dialog is placed against the heart button rather than the clicked layout.
				showDialogNinePatch(R.layout.dialog_presto_status, mBtnHeart);
			}
		});

		// swipe refresh listener which start manual sync operation
		mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// run manual synchronization and delay to handler; handler will remove refreshing flag
				syncData();

				// The refreshing indicator is never cleared by the sync itself; only this delayed
				// message stops it, 1500 ms after the pull.
				if (mHandlerRefresh != null) {
					mHandlerRefresh.sendMessageDelayed(mHandlerRefresh.obtainMessage(), 1500);
				}
			}
		});

		mImgBarcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// new intent for starting `CActivityBarcode`
				final Intent intent = new Intent(getActivity(), CActivityBarcode.class);
				// mBarcode may still be null if no card has loaded yet; the extra is then sent
				// without a value.
				intent.putExtra("sk.fenvitix.medusa.KEY_ARGUMENT_BARCODE", mBarcode);
				startActivity(intent);
			}
		});
		// A second account data request follows the one at the top of this method, because
		// syncData also asks for it.
		syncData();
	}

	/**
	 * Creates card status dialog.
	 */
	public void showDialogAccountStatus() {
		// The description is looked up in the dialog that was just shown. If no status code has
		// loaded yet, the layout's default text stays.
		final TextView textDescription = (TextView) showDialogNinePatch(R.layout.dialog_status, mTextCardType).findViewById(R.id.dialog_black_text_desc);

		if (textDescription != null && mAccountStatusCode != null) {
			textDescription.setText(mAccountStatusCode.getResStringDialog());
		}
	}

	/**
	 * Creates a 9patch dialog with given layout and given parent view.
	 * Dialog is always at the bottom of the screen.
	 * @param resId     id of the dialog layout
	 * @param viewAnchor view for calculate dialog window position
	 * @return created view
	 */
	private View showDialogNinePatch(final int resId, final View viewAnchor) {
		final LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated with no parent because the dialog becomes the parent. This is why the lint
		// warning is suppressed on the click handlers.
		final View view = inflater.inflate(resId, null);
		final Dialog dlg = new Dialog(getActivity(), R.style.dialogTransparent);
		dlg.setContentView(view);
		setupDialog(dlg, viewAnchor);
		dlg.setCancelable(true);
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();

		// Tapping anywhere on the dialog content closes it, as does tapping outside it or pressing
		// back.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				dlg.cancel();
			}
		});

		return view;
	}

	/**
	 * Sets dialog window position to bottom while keeping is above the parent view.
	 * @param dialog     dialog itself
	 * @param viewParent parent view
	 */
	private void setupDialog(final Dialog dialog, final View viewParent) {
		final Window window = dialog.getWindow();
		final WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.gravity = Gravity.BOTTOM;
		// Removing the dim flag and setting the dim amount to zero leave the screen behind the
		// dialog unshaded.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlp.dimAmount = 0F;
		wlp.alpha = 1.0F;
		wlp.format = PixelFormat.TRANSLUCENT;
		wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// bottom of view
		final Display display = getActivity().getWindowManager().getDefaultDisplay();
		final Point size = new Point();
		display.getSize(size);
		// The full display height is used as the bottom edge, while the view location is measured
		// in window coordinates.
		final int bottom = size.y;
		final int[] location = new int[2];
		viewParent.getLocationInWindow(location);

		// With bottom gravity, y is the offset up from the bottom. The dialog's bottom edge sits
		// at the top of viewParent. For example, with a 1920 display and the view's top at 1500, y
		// = 420.
		wlp.y = bottom - location[1];
		window.setAttributes(wlp);
	}

	/**
	 * Helper method, which initialize manual synchronization by sync helper {@link CSyncCmdGetUserData}, {@link CSyncCmdGetAccountData},
	 * {@link CSyncCmdGetCard}.
	 */
	public void syncData() {
		// request sync user data
		CSyncHelperMedusa.requestManualSync(getActivity(), new CSyncCmdGetUserData());
		// request sync account data
		CSyncHelperMedusa.requestManualSync(getActivity(), new CSyncCmdGetAccountData());
		// request sync card data
		CSyncHelperMedusa.requestManualSync(getActivity(), new CSyncCmdGetCard());
	}

	/**
	 * Well known image loading method for glide methodology.
	 * @param barcode barcode to load
	 */
	private void showImageWithBarcode(final String barcode) {
		// The loading state shows until Glide reports success or failure. The check inside
		// setDisplayedChild avoids replaying the animator when the state is already loading.
		setDisplayedChild(VIEW_BARCODE_LOADING);

		// Decoding is sized to the animator's current size. This is why the load is posted from
		// onLoadUser: a view that has not been laid out reports 0 x 0.
		Glide.with(this).using(new CBarcodeModelLoader(false, true), Bitmap.class)
				.load(new CBarcodeIdentifier(barcode))
				.as(Bitmap.class)
				.decoder(new CBarcodeResourceDecoder(getContext()))
				.cacheDecoder(new FileToStreamDecoder<>(new StreamBitmapDecoder(getContext())))
				.encoder(new BitmapEncoder())
				.override(mAnimatorBarcode.getWidth(), mAnimatorBarcode.getHeight())
				.into(new BitmapImageViewTarget(mImgBarcode) {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						setDisplayedChild(VIEW_BARCODE_SHOWING);
						// Undoes the GONE set by an earlier failure, so a later successful load
						// becomes visible again.
						mAnimatorBarcode.setVisibility(View.VISIBLE);
						super.onResourceReady(resource, glideAnimation);
					}

					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable) {
						setDisplayedChild(VIEW_BARCODE_ERROR);
						// On failure the whole animator is hidden, so the error child chosen just
						// above is not seen.
						mAnimatorBarcode.setVisibility(View.GONE);
						super.onLoadFailed(e, errorDrawable);
					}
				});
	}

	/**
	 * Sets displayed child. Perform operation only if current displayed child of {@link #mAnimatorBarcode} is different then given.
	 * @param index Index of the child to display.
	 */
	private void setDisplayedChild(final int index) {
		// ViewAnimator plays its in and out animations on every setDisplayedChild call, so
		// repeated calls with the same index are skipped.
		if (mAnimatorBarcode.getDisplayedChild() != index) {
			mAnimatorBarcode.setDisplayedChild(index);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The arguments belong to the parent class method and keep their meaning there.
		setNavigationDrawerLock(true, false);

		// Starts here on every resume, so each resume reloads the user and refreshes the whole
		// screen.
		mLoaderMgrUser.startLoader();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The null check covers a fragment destroyed before onActivityCreated built the loader.
		if (mLoaderMgrUser != null) {
			mLoaderMgrUser.unbind();
			mLoaderMgrUser = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (mHandlerRefresh != null) {
			// Drops a pending "stop refreshing" message so it cannot run on a paused fragment.
			mHandlerRefresh.removeCallbacksAndMessages(null);
		}

		if (mImgBarcode != null) {
			// The argument is null, so this only removes a runnable that equals null. The posted
			// barcode load is not cancelled here.
			mImgBarcode.removeCallbacks(null);
		}
	}

	/**
	 * Helper method, which fill fragment UI fields with {@link CUser} information.
	 * @param user loaded user
	 */
	public void onLoadUser(final CUser user) {
		// A null user leaves every field as it was.
		if (user != null) {
			final StringBuilder builder = new StringBuilder();

			// name, title, surname
			final String layoutUserTitle = user.getTitle();
			if (!TextUtils.isEmpty(layoutUserTitle)) {
				builder.append(layoutUserTitle);
				builder.append(" ");
			}
			// A null name or surname is appended as the text "null", since StringBuilder does so.
			builder.append(user.getName());
			builder.append(" ");
			builder.append(user.getSurname());

			final String fullName = builder.toString();
			mTextName.setText(fullName);

			final CAddress address = user.getAddress();

			// Without an address, the previous address text stays on screen.
			if (address != null) {
				// street + house number
				builder.setLength(0);
				builder.append(address.getStreet());
				builder.append(" ");
				builder.append(address.getHouseNumber());

				final String addressUserText = builder.toString();
				mTextAdress.setText(addressUserText);
			}

			final EGender gender = user.getGender();
			if (gender != null) {
				mImgGender.setImageResource(gender.getResIcon());
				mImgGender.setContentDescription(getString(gender.getResString()));
			}

			final CMedusaAccount medusaAccount = user.getMedusaAccount();

			if (medusaAccount != null) {
				// points
				CTextUtils.setTextViewPoints(medusaAccount.getPointsCount(), mTextPoints, mTextPointsLabel, null);

				final CAccountStatus accountStatus = medusaAccount.getAccountStatus();

				if (accountStatus != null) {
					// get deadline of the next status
					final Date dateValid = accountStatus.getNextStatusDeadline();

					// A time of 0 is treated the same as no deadline: the row is hidden.
					if (dateValid != null && dateValid.getTime() != 0) {
						builder.setLength(0);
						builder.append(getString(R.string.fragment_card_valid_until));
						builder.append(" ");
						builder.append(CUtils.formatDateAccordingToLocale(getActivity(), dateValid));

						final String dateValidText = builder.toString();
						mTextValidDate.setVisibility(View.VISIBLE);
						mTextValidDate.setText(dateValidText);
					} else {
						mTextValidDate.setVisibility(View.GONE);
						mTextValidDate.setText("");
					}

					builder.setLength(0);
					// Remaining amount = target - current. For example, target 500 and current 320
					// gives "180" followed by the currency string. A null value in either field
					// throws here.
					final String moneyLeftText = builder.append(String.valueOf(accountStatus.getNextStatusTargetValue()
							.subtract(accountStatus.getNextStatusCurrentValue()))).append(" ").append(getString(R.string.fragment_card_currency)).toString();
					mTextMoney.setText(moneyLeftText);

					// StatusCode
					final EAccountStatusCode accountStatusCode = accountStatus.getAccountStatusCode();
					// mAccountStatusCode keeps the last non-null code, which the status dialog
					// reads.
					if (accountStatusCode != null) {
						mAccountStatusCode = accountStatusCode;
						mBtnCard.setImageResource(accountStatusCode.getResIcon());
						mBtnCard.setContentDescription(getString(accountStatusCode.getResString()));

						// title
						final String titleStatus = accountStatus.getTitle();
						if (TextUtils.isEmpty(titleStatus)) {
							mTextCardType.setText("");
						} else {
							mTextCardType.setText(titleStatus);
						}
					}

					// try to calculate progress information - target and current status
					try {
						final int progressMax = mProgress.getMax();
						// The ratio is rounded to 2 decimals, so progress moves in steps of 1% of
						// the maximum. For example, 320 / 500 = 0.64, and with a maximum of 100
						// the progress is 64.
						final int progress = (int) (accountStatus.getNextStatusCurrentValue().divide(accountStatus.getNextStatusTargetValue(), 2, RoundingMode.HALF_DOWN)
								.floatValue() * progressMax);

						mProgress.setProgress(progress);
					} catch (Exception e) {
						mProgress.setProgress(0);
						Log.e(TAG, String.valueOf(e.getMessage()), e);
					}
				}

				// load data about `presto` status
				final CPrestoBenefit prestoBenefit = medusaAccount.getPrestoBenefit();
				if (prestoBenefit != null) {
					final Integer maxHeart = prestoBenefit.getTargetMenuCount();
					final Integer currentHeart = prestoBenefit.getCurrentMenuCount();

					// The rating bar is left unchanged unless both counts are present.
					if (maxHeart != null && currentHeart != null) {
						mRatingHeart.setMax(maxHeart);
						mRatingHeart.setProgress(currentHeart);
					}

					if (prestoBenefit.getEntitled() != null) {
						mBtnHeart.setImageResource(prestoBenefit.getEntitled() ? R.drawable.heart_full : R.drawable.heart_empty);
					}
				}

				// barcode
				final CMedusaCard medusaCard = medusaAccount.getMedusaCard();
				if (medusaCard != null) {
					mAnimatorBarcode.setVisibility(View.VISIBLE);
					final String barcode = medusaCard.getNumber();
					// The image is rebuilt only when the card number changes, so repeated loads of
					// the same user do not reload it.
					if (mBarcode == null || !mBarcode.equals(barcode)) {
						mBarcode = barcode;

						// Posted to the view so it runs after layout, when the animator size used
						// by Glide is known. The runnable reads mBarcode when it runs, so it uses
						// the latest number.
						mImgBarcode.postDelayed(new Runnable() {
							@Override
							public void run() {
								// show barcode from string barcode
								showImageWithBarcode(mBarcode);
							}
						}, 1);
					}
				} else {
					// Without a card the barcode area is hidden and left in its error state.
					mAnimatorBarcode.setVisibility(View.GONE);
					setDisplayedChild(VIEW_BARCODE_ERROR);
				}
			}
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_card;
	}

	/**
	 * Private static class for handling refresh message, stops the refreshing indicator.
	 */
	private static final class CHandlerRefresh extends CHandler<CFragmentCard> {
		/**
		 * Constructor with component for create and handle message object, fragment in this case.
		 * @param component fragment
		 */
		public CHandlerRefresh(final CFragmentCard component) {
			super(component);
		}

		@Override
		public void handleMessage(final Message msg, final CFragmentCard component) {
			// The view field may already be reset to null by the view injector when the message
			// arrives.
			if (component.mSwipeRefresh != null) {
				component.mSwipeRefresh.setRefreshing(false);
			}
		}
	}
}
