/*
 * Adapter contract that the sticky-header touch listener casts to; it reads getHeaderId for a
 * tapped header position and reports it with the header view.
 */
package sk.fenvitix.sequoia.ui.customview.stickyheadersrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface IStickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

	long getHeaderId(int position);


	int getItemCountForHeader();


	VH onCreateHeaderViewHolder(ViewGroup parent);


	void onBindHeaderViewHolder(VH holder, int position);
}
