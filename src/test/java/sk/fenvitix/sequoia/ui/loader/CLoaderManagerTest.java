package sk.fenvitix.sequoia.ui.loader;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.model.domain.CMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen's loader gets the provider's cursor, gets it again when the data changes, and nothing
 * once it is unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class CLoaderManagerTest
{
	private CDatabaseHelper mDbHelper;
	private long mServerId;

	@Test
	public void deliversTheCursorAndAgainAfterAChangeUntilUnbound() throws Exception
	{
		mDbHelper = ((CApplication) RuntimeEnvironment.getApplication()).getComponent().databaseHelper();
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

		// run by the activity's LoaderManager (screens) and standalone (list rows, services)
		for (LoaderManager loaderManager : new LoaderManager[] { activity.getSupportLoaderManager(), null })
		{
			// Each pass selects its own range of server ids. Pass 1 selects >= 10 and stores 10
			// and 11. Pass 2 then starts at 12 + 10 = 22, so earlier rows are not counted.
			mServerId += 10;
			// Synchronised because the callback may run off the test thread.
			final List<Integer> counts = Collections.synchronizedList(new ArrayList<Integer>());
			// A null cursor is recorded as -1, so it shows in the list instead of being skipped.
			CLoaderManager loader = new CLoaderManager.CLoaderManagerBuilder(mDbHelper.getUriForPath(CUriHolder.PATH_MESSAGE_WITH_ALL), 5,
					activity, loaderManager, data -> counts.add(data == null ? -1 : data.getCount()))
					.setSelection("t_message.c_server_id >= ? ").setSelectionArgs(new String[] { String.valueOf(mServerId) }).build();
			loader.startLoader();
			waitForDeliveries(counts, 1);
			// The first delivery comes with an empty result, not with nothing.
			assertEquals(Arrays.asList(0), counts);

			storeMessage();
			// The change notification in storeMessage makes the loader deliver again.
			waitForDeliveries(counts, 2);
			assertEquals(Arrays.asList(0, 1), counts);

			loader.unbind();
			storeMessage();
			// No third delivery should come, so this waits the full two seconds before checking.
			waitForDeliveries(counts, 3);
			assertEquals(Arrays.asList(0, 1), counts);
		}
	}

	/**
	 * Stores a message and notifies its uris, as the messages sync does.
	 */
	private void storeMessage() throws Exception
	{
		CMessage message = new CMessage();
		// Post-increment gives each stored message a new server id inside the pass's range.
		message.setServerId(mServerId++);
		message.setTitle("Quiz night");
		message.setDateCreated(new Date());
		message.setDateUpdated(new Date());
		mDbHelper.callInTransactionCreateOrUpdateListByServerId(Collections.singletonList(message));
		mDbHelper.notifyChange(CMessage.class);
	}

	/**
	 * Runs the main looper while the loader works in the background, until the number of
	 * deliveries is reached or two seconds have passed.
	 */
	private static void waitForDeliveries(List<Integer> counts, int number) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 2000;
		while (counts.size() < number && System.currentTimeMillis() < end)
		{
			// Deliveries posted to the main looper run only when it is idled.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
