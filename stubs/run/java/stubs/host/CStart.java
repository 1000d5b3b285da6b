// The start of the app on this machine, with Robolectric as its host: it lets Robolectric create
// CApplication from the manifest, opens the launcher activity with the stand-ins switched on,
// and writes a picture of the screen and the app's log. Run it as the README says.
package stubs.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Starts the app and shows what its launcher screen shows.
 */
public final class CStart
{
	/** Where the picture of the screen goes. */
	public static final String SCREEN = "target/start/screen.png";
	/** Where the app's log goes. */
	public static final String LOG = "target/start/app.log";

	public static void main(String[] args)
	{
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(CStartRun.class);
		for (Failure failure : result.getFailures())
		{
			System.err.println(failure.getTrace());
		}
		System.out.println(result.wasSuccessful() ? "Screen: " + SCREEN + "\nLog: " + LOG : "Start failed");
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * The run itself, under Robolectric.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-hdpi")
	public static class CStartRun
	{
		@Test
		public void start() throws Exception
		{
			new File(SCREEN).getParentFile().mkdirs();
			try (PrintStream log = new PrintStream(new FileOutputStream(LOG), true, "UTF-8"))
			{
				for (ShadowLog.LogItem item : ShadowLog.getLogs())
				{
					log.println("VVDIWEA".charAt(Math.min(item.type, 7) - 1) + "/" + item.tag + ": " + item.msg);
				}
				ShadowLog.stream = log;
				CRun.begin();
				try
				{
					CHost.pump();
					Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
							.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
					@SuppressWarnings("unchecked")
					Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
					Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
					CHost.pump();
					View screen = activity.getWindow().getDecorView();
					Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
					screen.draw(new Canvas(bitmap));
					try (OutputStream out = new FileOutputStream(SCREEN))
					{
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
				}
				finally
				{
					ShadowLog.stream = null;
					CRun.end();
				}
			}
		}
	}
}
