/*
 * Drives the login screen end to end. A good login must add the account, finish the login screen,
 * start the Facebook and main activities, fill the tables with the synced data and register for
 * push. An empty field must show its crouton with no progress dialog and no account. Each refused
 * login must show the dialog for its cause and leave no account. closeDialog reads a shown
 * dialog's message and presses OK, so the same login screen can take the next attempt.
 */
package sk.fenvitix.medusa.service.authenticator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import org.junit.Test;

import java.time.Duration;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityFacebook;
import sk.fenvitix.medusa.ui.activity.CActivityLogin;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CLoginTest extends AAppTest
{
	@Test
	public void loginAddsAccountOpensMainAndFacebookAndSyncsData()
	{
		CActivityLogin login = launch();
		typeCredentials(login, "jan@example.com", "secret1");

		// The account already exists here because typeCredentials pumps the host after Done.
		assertEquals("jan@example.com", account().name);
		assertTrue(login.isFinishing());
		// the Facebook offer is started last, over the main screen
		assertNotNull(open(login, CActivityFacebook.class));
		assertNotNull(open(login, CActivityMain.class));
		// One config row holds user server id 1001 with both tokens set. The item counts that
		// follow match the lists CConverterTest reads, such as five operations and four vouchers.
		assertEquals(1, count("t_medusa_config", "c_user_server_id = ? AND c_user_auth_token IS NOT NULL AND c_user_master_token IS NOT NULL", "1001"));
		assertEquals(1, count("t_user", "c_email = ?", "jan@example.com"));
		assertEquals(1, count("t_medusa_account", null));
		assertEquals(1, count("t_medusa_card", "c_number = ?", "8581000001010"));
		assertEquals(5, count("t_operation", null));
		assertEquals(3, count("t_badge", null));
		assertEquals(2, count("t_event", null));
		assertEquals(2, count("t_message", null));
		assertEquals(4, count("t_voucher", null));
		assertEquals(2, count("t_offer", null));
		assertEquals(2, count("t_tour", null));
		assertEquals(1, count("t_dashboard", null));
		// A single registration shows that login also registered the device for push.
		assertEquals(1, mServer.getPushServer().getRegistrations().size());
	}

	@Test
	public void emptyFieldShowsItsCrouton()
	{
		CActivityLogin login = launch();

		// The password is filled, so only the empty-username rule applies.
		typeCredentials(login, "", "secret1");
		assertEquals(login.getString(R.string.crouton_login_empty_username), text(login.getWindow().getDecorView(), R.id.crouton_text_desc));

		// the crouton goes away after its time
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		typeCredentials(login, "jan@example.com", "");
		assertEquals(login.getString(R.string.crouton_login_empty_password), text(login.getWindow().getDecorView(), R.id.crouton_text_desc));
		// Validation stops the login before any request: no progress dialog is shown and no
		// account is added.
		assertNull(login.getSupportFragmentManager().findFragmentByTag(CActivityLogin.TAG_PROGRESS_DIALOG));
		assertNull(account());
	}

	@Test
	public void refusedLoginShowsTheDialogOfItsStatus()
	{
		CActivityLogin login = launch();

		typeCredentials(login, "jan@example.com", "wrong");
		// A wrong password has its own dialog tag. The role and server refusals share
		// TAG_ERROR_DIALOG and differ only in their message.
		assertEquals(login.getString(R.string.dialog_login_pswd_error), closeDialog(login, CActivityLogin.TAG_LOGIN_BAD));

		typeCredentials(login, "staff@example.com", "secret4");
		assertEquals(login.getString(R.string.dialog_login_role_error), closeDialog(login, CActivityLogin.TAG_ERROR_DIALOG));

		// failNext makes the next authenticate call fail with status 500 and the given body, so
		// even correct credentials get the server error message.
		mServer.failNext("/mobile/authenticate", 500, "2000");
		typeCredentials(login, "jan@example.com", "secret1");
		assertEquals(login.getString(R.string.dialog_login_server_error), closeDialog(login, CActivityLogin.TAG_ERROR_DIALOG));

		assertNull(account());
		// The screen stays open after all three refusals, which lets each attempt reuse it.
		assertFalse(login.isFinishing());
		assertNull(login.getSupportFragmentManager().findFragmentByTag(CActivityLogin.TAG_PROGRESS_DIALOG));
	}

	/**
	 * Returns the message of the shown dialog with the tag and presses its OK button.
	 */
	private static String closeDialog(CActivityLogin login, String tag)
	{
		DialogFragment fragment = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag(tag);
		assertNotNull(tag, fragment);
		AlertDialog dialog = (AlertDialog) fragment.getDialog();
		assertTrue(dialog.isShowing());
		// The message is read while the dialog is still showing, before OK dismisses it.
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The pump lets the dismissal finish before the caller's next attempt.
		CHost.pump();
		return message;
	}
}
