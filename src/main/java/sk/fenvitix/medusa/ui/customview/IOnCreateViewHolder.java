package sk.fenvitix.medusa.ui.customview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import sk.fenvitix.medusa.ui.adapter.CAdapterNavigationDrawer;

public interface IOnCreateViewHolder {

    /**
     * Method for create new instance of {@link CAdapterNavigationDrawer.CViewHolder}.
     * @param parent View group for inflates new view.
     * @param inflater LayoutInflater for inflates new specific view.
     * @return New instance of {@link CAdapterNavigationDrawer.CViewHolder}.
     */
    public CAdapterNavigationDrawer.CViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType);

    /**
     * Method for bind {@link CAdapterNavigationDrawer.CViewHolder} to {@link ENavItem}
     * with refs for {@link CAdapterNavigationDrawer.OnItemClickListener}.
     * @param viewHolder the browsed {@link CAdapterNavigationDrawer.CViewHolder}.
     * @param navItem the browsed {@link ENavItem}.
     * @param onItemClickListener the browsed {@link CAdapterNavigationDrawer.OnItemClickListener}.
     */
    public void onBindViewHolder(CAdapterNavigationDrawer.CViewHolder viewHolder,
                                 ENavItem navItem,
                                 CAdapterNavigationDrawer.OnItemClickListener onItemClickListener);
}
