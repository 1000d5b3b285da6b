/*
 * Toolbar activity with a fixed layout, an up button that behaves like back, and an account check
 * on every resume, which sends the user to login when no account is left.
 */
package sk.fenvitix.medusa.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import sk.fenvitix.medusa.R;

public abstract class AActivityToolbarWithBack extends AActivityToolbar
{

    /*
     * Methods
     */

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setupBackButton();
    }

    /*
     * Overrides
     */

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_with_toolbar;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {

        case android.R.id.home:

            // Up goes through onBackPressed, so it pops the fragment back stack or finishes
            // instead of navigating to a parent activity.
            performBackPress();
            return true;

        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // valideAccount opens the login activity and finishes this one if no account exists.
        valideAccount();
    }
}
