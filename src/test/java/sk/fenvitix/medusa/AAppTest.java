/*
 * Base for the app tests. Each test begins a run, which yields the backend server in mServer, and
 * ends it afterwards. The helpers drive the app as a user would, from the launcher intent through
 * the login screen to the activity the login starts. CHost.pump() is called after every step that
 * hands work to the app, so the checks that follow see its results. Other helpers read state back:
 * the first account of the app's type, row counts through the app's content provider, view texts
 * and PNG snapshots of a screen.
 */
package sk.fenvitix.medusa;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import sk.fenvitix.medusa.ui.activity.CActivityLogin;
import stubs.backend.CBackendServer;
import stubs.host.CHost;
import stubs.host.CRun;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its start against the replacement servers, with the host's system loop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AAppTest
{
	protected CBackendServer mServer;

	@Before
	public void beginRun() throws Exception
	{
		mServer = CRun.begin();
		CHost.pump();
	}

	@After
	public void endRun()
	{
		// JUnit runs @After even when the test failed, so every begun run is also ended.
		CRun.end();
	}

	/**
	 * Opens the launcher activity as the launcher does.
	 */
	protected CActivityLogin launch()
	{
		// The intent is resolved through the package manager, so it depends on the manifest
		// declaring a launcher entry; without one getLaunchIntentForPackage returns null.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup() takes the activity through create, start, post-create, resume and visible before
		// the pump.
		CActivityLogin login = Robolectric.buildActivity(CActivityLogin.class, intent).setup().get();
		CHost.pump();
		return login;
	}

	/**
	 * Types the credentials into the login screen and sends them with the keyboard's Done.
	 */
	protected void typeCredentials(Activity login, String email, String password)
	{
		((EditText) login.findViewById(R.id.frag_login_edit_login)).setText(email);
		EditText pass = login.findViewById(R.id.frag_login_edit_pass);
		pass.setText(password);
		// onEditorAction hands IME_ACTION_DONE to the field's editor action listener, as the
		// keyboard would.
		pass.onEditorAction(EditorInfo.IME_ACTION_DONE);
		CHost.pump();
	}

	/**
	 * Logs in from the start and opens the activity the login opens.
	 */
	protected <T extends Activity> T loginAndOpen(String email, String password, Class<T> clazz)
	{
		CActivityLogin login = launch();
		typeCredentials(login, email, password);
		return open(login, clazz);
	}

	/**
	 * Opens the next activity the given one started, which must be of the given class.
	 */
	protected <T extends Activity> T open(Activity from, Class<T> clazz)
	{
		Intent intent;
		// Each call consumes the most recently started intent. Intents for other classes met on
		// the way are dropped, so the caller must ask for activities newest first.
		while ((intent = shadowOf(from).getNextStartedActivity()) != null)
		{
			// Intents without a component are skipped.
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(clazz.getName()))
			{
				ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
				CHost.pump();
				return controller.get();
			}
		}
		// Reached when the intents run out before one of the class turns up.
		throw new AssertionError("not started: " + clazz.getSimpleName());
	}

	protected Account account()
	{
		Account[] accounts = AccountManager.get(RuntimeEnvironment.getApplication())
				.getAccountsByType(RuntimeEnvironment.getApplication().getString(R.string.account_type));
		// Null when no account of the app's type exists, which the refused-login tests assert.
		return accounts.length == 0 ? null : accounts[0];
	}

	/**
	 * Selection args bind to the ? placeholders in order, and a null selection counts every row of
	 * the table.
	 */
	protected int count(String path, String selection, String... args)
	{
		try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
				Uri.parse("content://sk.fenvitix.medusa.authority/" + path), null, selection, args, null))
		{
			return cursor.getCount();
		}
	}

	/**
	 * Writes a picture of the activity's screen to target/snapshots/NAME.png (to look at a run).
	 */
	protected static void snapshot(Activity activity, String name) throws IOException
	{
		View screen = activity.getWindow().getDecorView();
		// The decor view is drawn at its laid-out size. A zero width or height makes createBitmap
		// throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory. The result of mkdirs is ignored, and an
		// existing directory is fine.
		new File("target/snapshots").mkdirs();
		try (OutputStream out = new FileOutputStream("target/snapshots/" + name + ".png"))
		{
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	protected static String text(View root, int id)
	{
		// Throws ClassCastException if the view is not a TextView, and NullPointerException if
		// root has no view with the id.
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
