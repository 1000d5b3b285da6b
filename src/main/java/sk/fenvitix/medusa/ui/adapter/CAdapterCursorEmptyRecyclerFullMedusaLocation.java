/*
 * Cursor recycler adapter that also tracks the user's location through a CLocationGuard. Each fix
 * the guard reports is stored in mLocationUser for subclasses to read. The guard's loader callback
 * is told to reload on every location change, and onDetachActivity removes its updates and
 * releases the location manager.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.location.Location;

public abstract class CAdapterCursorEmptyRecyclerFullMedusaLocation extends CAdapterCursorEmptyRecyclerFullMedusa
{
	protected Location mLocationUser;

	/**
	 * Field initializers run after super() returns, so the guard already exists when the
	 * constructor calls onAttachActivity.
	 */
	private CLocationGuard mLocationGuard = new CLocationGuard(new CLocationGuard.IListenerLocation()
	{
		@Override
		public void updateLocation(Location locationUser)
		{
			setLocationUser(locationUser);
		}
	});

	public CAdapterCursorEmptyRecyclerFullMedusaLocation(Activity activity, Cursor cursor, CLocationGuard.IListenerLoader listenerLoader)
	{
		super(activity, cursor);

		// Attaching also seeds mLocationUser from the last known GPS or network fix, if the needed
		// permissions are already granted.
		onAttachActivity(activity, listenerLoader);
	}

	public void onAttachActivity(Activity activity, CLocationGuard.IListenerLoader listenerLoader)
	{
		mLocationGuard.onAttachLocationListener(activity, listenerLoader);
	}

	public void onDetachActivity()
	{
		mLocationGuard.onDetachLocationListener();
	}

	private void setLocationUser(Location locationUser)
	{
		mLocationUser = locationUser;
	}

	/**
	 * May be null until the first fix arrives, or when the guard reports a null last-known
	 * location.
	 */
	public Location getLocationUser()
	{
		return mLocationUser;
	}
}
