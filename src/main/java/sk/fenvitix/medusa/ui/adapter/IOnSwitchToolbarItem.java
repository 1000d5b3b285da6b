/*
 * Callback pair for building a toolbar menu and reacting when one of its items is switched.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.Menu;
import android.view.MenuItem;

public interface IOnSwitchToolbarItem {
    
    public void onLoadToolbarMenu (Menu menu);
    
    public void onSwitchToolbarItem (MenuItem menuItem);
}
