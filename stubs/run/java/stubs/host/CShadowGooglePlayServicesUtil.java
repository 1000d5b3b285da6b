// Stand-in for the Google Play services app on the device, for runs under Robolectric (the host
// here): Robolectric has no Play services package, so the real library's check would fail.
package stubs.host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers the availability check as a device with current Play services does.
 */
@Implements(GooglePlayServicesUtil.class)
public class CShadowGooglePlayServicesUtil
{
	/**
	 * This always gives SUCCESS and ignores the context. The real check returns an error code when
	 * Play services is missing or out of date.
	 */
	@Implementation
	public static int isGooglePlayServicesAvailable(Context context)
	{
		return ConnectionResult.SUCCESS;
	}
}
