/*
 * Checks the contact screen reached from the login screen: its address, mail and phone texts, the
 * colour of its logo, and the intents started by tapping mail and phone. The phone path goes
 * through a runtime permission request. The test grants the permission on the shadow application
 * and then reports the result back to the activity by hand. Two helpers support this: one draws a
 * view into a bitmap to sample its centre pixel, the other scans the queue of started activities
 * for a call.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityLogin;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CFragmentContactTest extends AAppTest
{
	@Test
	public void contactShowsCompanyAndItsMailAndPhoneStartIntents()
	{
		// The contact screen opens from the login screen, so no login is needed.
		CActivityLogin login = launch();
		login.findViewById(R.id.frag_login_button_contact).performClick();
		CHost.pump();
		final View screen = login.getWindow().getDecorView();
		assertEquals("Obchodna 12\n81106 Bratislava\nSlovakia", text(screen, R.id.frag_contact_text_address));
		assertEquals("info@medusa.example", text(screen, R.id.frag_contact_text_info));
		assertEquals("+421 2 5555 0100", text(screen, R.id.frag_contact_text_phone));
		// the logo picture of the contact is purple
		assertTrue(CHost.pumpUntil(() -> {
			// The logo loads asynchronously. Each poll advances the main looper 500 ms and samples
			// the centre pixel. For example, a pixel of (128, 0, 192) passes: red above 110, green
			// below 80, blue above 150.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			int colour = centreColour(screen.findViewById(R.id.frag_contact_image_logo));
			return Color.red(colour) > 110 && Color.green(colour) < 80 && Color.blue(colour) > 150;
		}));

		screen.findViewById(R.id.frag_contact_text_info).performClick();
		// The mail tap starts its activity at once, so that activity is the next entry in the
		// shadow's queue.
		Intent mail = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("info@medusa.example", mail.getData().getSchemeSpecificPart());

		screen.findViewById(R.id.frag_contact_text_phone).performClick();
		// Without the CALL_PHONE permission, the phone tap requests the permission instead of
		// calling.
		ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
		assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
		// Robolectric shows no permission prompt. So the grant is recorded on the shadow
		// application and the result is delivered to the activity directly.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		CHost.pump();
		assertTrue(startedCall(login, "+421 2 5555 0100"));
	}

	/**
	 * Drains started activities in order until one is a CALL intent with a tel URI for the number.
	 * It returns false once the queue is empty, and it consumes every intent it passes over.
	 */
	private static boolean startedCall(CActivityLogin login, String number)
	{
		Intent intent;
		while ((intent = shadowOf(login).getNextStartedActivity()) != null)
		{
			if (Intent.ACTION_CALL.equals(intent.getAction()) && "tel".equals(intent.getData().getScheme())
					&& number.equals(intent.getData().getSchemeSpecificPart()))
			{
				return true;
			}
		}
		return false;
	}

	private static int centreColour(View view)
	{
		// createBitmap needs a laid-out view, because a width or height of zero makes it throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}
}
