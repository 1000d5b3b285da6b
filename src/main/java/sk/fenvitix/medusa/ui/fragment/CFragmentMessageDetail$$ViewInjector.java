/*
 * Binds the message detail fragment's layout container and description text view to its fields by
 * resource id, and clears both fields again when the binding is reset.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentMessageDetail$$ViewInjector<T extends CFragmentMessageDetail> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.frag_message_detail_layout, "field 'mItemLayout'");
		target.mItemLayout = (RelativeLayout) finder.castView(view, R.id.frag_message_detail_layout, "field 'mItemLayout'");
		view = finder.findRequiredView(source, R.id.frag_message_detail_text_desc, "field 'mTextDesc'");
		target.mTextDesc = (TextView) finder.castView(view, R.id.frag_message_detail_text_desc, "field 'mTextDesc'");
	}
	
	@Override
	public void reset(T target) {
		// Nulling both references keeps the fragment from holding these views after a reset; the
		// next inject assigns them again.
		target.mItemLayout = null;
		target.mTextDesc = null;
	}
}
