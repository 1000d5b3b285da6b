/*
 * Binds the event detail fragment's row layout and description text for ButterKnife: inject finds
 * both required views by id in the source and casts them into the target fields, and reset sets
 * both back to null.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentEventDetail$$ViewInjector<T extends CFragmentEventDetail> extends Object implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mItemLayout is the container that CFragmentEventDetail wraps in an event view holder, so it
    // must be bound before onActivityCreated builds that holder.
    view = finder.findRequiredView(source, R.id.frag_event_detail_layout, "field 'mItemLayout'");
    target.mItemLayout = finder.castView(view, R.id.frag_event_detail_layout, "field 'mItemLayout'");
    view = finder.findRequiredView(source, R.id.frag_event_detail_text_desc, "field 'mTextDesc'");
    target.mTextDesc = finder.castView(view, R.id.frag_event_detail_text_desc, "field 'mTextDesc'");
  }

  @Override public void reset(T target) {
    target.mItemLayout = null;
    target.mTextDesc = null;
  }
}
