/*
 * Binds the two views of a badge row into a CViewHolderBadge and clears them again. inject looks
 * up each view by id in the source, fails if it is absent, and casts it to the field's type. reset
 * nulls both fields.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;
import sk.fenvitix.sequoia.ui.customview.CTintableImageButton;

public class CRecyclerAdapterBadges$CViewHolderBadge$$ViewInjector<T extends CRecyclerAdapterBadges.CViewHolderBadge>
	implements ButterKnife.Injector<T>
{
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// The quoted field name is used in the message when the view is missing or has the wrong
		// type.
		view = (View) finder.findRequiredView(source, R.id.item_badge_button, "field 'mBtnAchiev'");
		target.mBtnAchiev = (CTintableImageButton) finder.castView(view, R.id.item_badge_button, "field 'mBtnAchiev'");
		view = (View) finder.findRequiredView(source, R.id.item_badge_text, "field 'mTextTitle'");
		target.mTextTitle = (TextView) finder.castView(view, R.id.item_badge_text, "field 'mTextTitle'");
	}

	@Override
	public void reset(T target)
	{
		// Clearing both references lets the views be released once the holder is done with them.
		target.mBtnAchiev = null;
		target.mTextTitle = null;
	}
}
