/*
 * Binds the messages list fragment's recycler view to its field by resource id and clears that
 * field when the binding is reset.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentMessages$$ViewInjector<T extends CFragmentMessages> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.frag_messages_list, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.frag_messages_list, "field 'mRecyclerView'");
	}
	
	@Override
	public void reset(T target) {
		// The field stays null until the next inject assigns the view again.
		target.mRecyclerView = null;
	}
}
