/*
 * Binds the RecyclerView with id frag_tours_list to the mRecyclerView field of CFragmentTours.
 * findRequiredView fails when the layout lacks that view, and reset sets the field back to null.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentTours$$ViewInjector<T extends CFragmentTours> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.frag_tours_list, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.frag_tours_list, "field 'mRecyclerView'");
	}

	@Override
	public void reset(T target)
	{
		target.mRecyclerView = null;
	}
}
