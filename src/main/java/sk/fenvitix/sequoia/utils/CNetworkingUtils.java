package sk.fenvitix.sequoia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state helpers.
 */
public final class CNetworkingUtils
{
	private CNetworkingUtils()
	{
	}

	/**
	 * @param context the context
	 * @return true if there is a connected network now (not merely connecting)
	 */
	public static boolean getIfIsNetworkingOn(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as no network rather than failing.
		if (cm == null)
		{
			return false;
		}
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A null active network also means off; a network that is only connecting gives false.
		return netInfo != null && netInfo.isConnected();
	}
}
