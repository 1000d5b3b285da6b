/*
 * Binds each view field of a CFragmentCard to the view with the matching id in the inflated card
 * layout, and later clears those fields again. The inject method looks up twenty-two ids through
 * the ButterKnife Finder, casts each result to its field's type and assigns it directly. The
 * fragment's fields must therefore be reachable from this package. The reset method nulls the same
 * twenty-two fields, so the fragment keeps no references to a discarded layout. Any field added to
 * one method belongs in the other too.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

/**
 * Typed as T extends CFragmentCard, so a subclass of the fragment is bound through this same
 * injector.
 */
public class CFragmentCard$$ViewInjector<T extends CFragmentCard> implements ButterKnife.Injector<T> {
	/**
	 * Every lookup uses findRequiredView, so a layout lacking any of these ids makes injection
	 * fail instead of leaving a field null. The "field '…'" text names the field in that failure
	 * message.
	 */
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
		// castView receives the id and description again so that a view of the wrong type can be
		// reported against the same field. The TextView cast only satisfies the compiler.
		target.mTextPoints = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.part_points_text_value, "field 'mTextPoints'"),
				R.id.part_points_text_value, "field 'mTextPoints'");
		// The points value and label use part_ ids rather than frag_card_ ids, yet they are looked
		// up in the same source as the rest.
		target.mTextPointsLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.part_points_text_label, "field 'mTextPointsLabel'"),
				R.id.part_points_text_label, "field 'mTextPointsLabel'");
		target.mTextName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_text_name, "field 'mTextName'"),
				R.id.frag_card_text_name, "field 'mTextName'");
		target.mTextAdress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_text_address, "field 'mTextAdress'"),
				R.id.frag_card_text_address, "field 'mTextAdress'");
		target.mTextCardType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_text_card_type, "field 'mTextCardType'"),
				R.id.frag_card_text_card_type, "field 'mTextCardType'");
		target.mTextMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_text_money, "field 'mTextMoney'"),
				R.id.frag_card_text_money, "field 'mTextMoney'");
		target.mTextPrestoStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_text_presto_status, "field 'mTextPrestoStatus'"),
				R.id.frag_card_text_presto_status, "field 'mTextPrestoStatus'");
		target.mTextStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_text_status, "field 'mTextStatus'"),
				R.id.frag_card_text_status, "field 'mTextStatus'");
		target.mTextValidDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_text_valid, "field 'mTextValidDate'"),
				R.id.frag_card_text_valid, "field 'mTextValidDate'");
		target.mTextBarcodeError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_text_barcode_error, "field 'mTextBarcodeError'"),
				R.id.frag_card_text_barcode_error, "field 'mTextBarcodeError'");
		// The barcode image sits inside the animator bound below, and the fragment switches that
		// animator between its loading, showing and error children.
		target.mImgBarcode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_img_barcode, "field 'mImgBarcode'"),
				R.id.frag_card_img_barcode, "field 'mImgBarcode'");
		target.mImgGender = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_img_gender, "field 'mImgGender'"),
				R.id.frag_card_img_gender, "field 'mImgGender'");
		// The displayed child's index is meaningful here: the fragment uses 0 for loading, 1 for
		// the barcode and 2 for the error text, so the layout's child order must match.
		target.mAnimatorBarcode = (ViewAnimator) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_barcode_animator, "field 'mAnimatorBarcode'"),
				R.id.frag_card_barcode_animator, "field 'mAnimatorBarcode'");
		target.mRatingHeart = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_rating_heart, "field 'mRatingHeart'"),
				R.id.frag_card_rating_heart, "field 'mRatingHeart'");
		target.mProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_progress, "field 'mProgress'"),
				R.id.frag_card_progress, "field 'mProgress'");
		target.mLayoutUser = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_layout_user, "field 'mLayoutUser'"),
				R.id.frag_card_layout_user, "field 'mLayoutUser'");
		target.mBtnHeart = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_btn_heart, "field 'mBtnHeart'"),
				R.id.frag_card_btn_heart, "field 'mBtnHeart'");
		target.mBtnCard = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_btn_card, "field 'mBtnCard'"),
				R.id.frag_card_btn_card, "field 'mBtnCard'");
		target.mBtnUser = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_btn_user, "field 'mBtnUser'"),
				R.id.frag_card_btn_user, "field 'mBtnUser'");
		// This is the support-library SwipeRefreshLayout, matching the type of the fragment's
		// field, so the cast agrees with the field.
		target.mSwipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_swiperefresh, "field 'mSwipeRefresh'"),
				R.id.frag_card_swiperefresh, "field 'mSwipeRefresh'");
		target.mLayoutStatus = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_layout_status, "field 'mLayoutStatus'"),
				R.id.frag_card_layout_status, "field 'mLayoutStatus'");
		// The last binding; the fragment attaches its click listeners only after all twenty-two
		// fields are set.
		target.mLayoutPrestoStatus = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.frag_card_layout_presto_status,
				"field 'mLayoutPrestoStatus'"), R.id.frag_card_layout_presto_status, "field 'mLayoutPrestoStatus'");
	}

	/**
	 * Clears the bindings without touching the views themselves, so nothing else needs to run
	 * before it.
	 */
	@Override
	public void reset(final T target) {
		// Each field set in inject is nulled here in the same order, twenty-two in all.
		target.mTextPoints = null;
		target.mTextPointsLabel = null;
		target.mTextName = null;
		target.mTextAdress = null;
		target.mTextCardType = null;
		target.mTextMoney = null;
		target.mTextPrestoStatus = null;
		target.mTextStatus = null;
		target.mTextValidDate = null;
		target.mTextBarcodeError = null;
		target.mImgBarcode = null;
		target.mImgGender = null;
		target.mAnimatorBarcode = null;
		target.mRatingHeart = null;
		target.mProgress = null;
		target.mLayoutUser = null;
		target.mBtnHeart = null;
		target.mBtnCard = null;
		target.mBtnUser = null;
		target.mSwipeRefresh = null;
		target.mLayoutStatus = null;
		// After this the fragment's view fields are null, so its code has to check them before
		// use, as its handler does with the swipe-refresh layout.
		target.mLayoutPrestoStatus = null;
	}
}
