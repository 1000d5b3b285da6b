// Part of the stand-in for Android's sync manager under Robolectric: Robolectric only records a
// requested sync, so each request is also queued for CHost, which performs it as the system would.
package stubs.host;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Records every requestSync (Robolectric keeps only the last one) for the host to run.
 */
@Implements(ContentResolver.class)
public class CShadowContentResolver extends ShadowContentResolver
{
	@Implementation
	protected static void requestSync(Account account, String authority, Bundle extras)
	{
		ShadowContentResolver.requestSync(account, authority, extras);
		CHost.queueSync(account, authority, extras);
	}
}
