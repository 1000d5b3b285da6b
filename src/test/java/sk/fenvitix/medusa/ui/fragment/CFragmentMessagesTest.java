/*
 * Opens the messages list, opens one message and checks that deleting it takes effect only when
 * the confirm dialog's positive button is pressed. After a cancel, the local table still holds
 * both rows. After confirming, the detail closes, the list loses the row and the server records
 * the deletion.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityMessageDetail;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CFragmentMessagesTest extends AMainSectionTest
{
	@Test
	public void messageDeletedOnlyAfterConfirmation()
	{
		CActivityMain main = openSection("jan@example.com", "secret1", ENavItem.MESSAGES);
		RecyclerView list = main.findViewById(R.id.frag_messages_list);
		// The list shows both messages, in this order.
		assertEquals(Arrays.asList("Quiz night", "Welcome"), texts(list, R.id.item_message_text_title));

		click(row(list, R.id.item_message_text_title, "Quiz night"));
		CActivityMessageDetail detail = open(main, CActivityMessageDetail.class);
		View screen = detail.getWindow().getDecorView();
		assertEquals("Quiz night", text(screen, R.id.item_message_text_title));
		assertEquals("November 20, 2026", text(screen, R.id.item_message_text_date));
		assertEquals("Come to the quiz on Wednesday.", text(screen, R.id.frag_message_detail_text_desc));

		// The delete menu item opens a fresh confirm dialog each time. The first dialog is
		// answered with cancel.
		menu(detail, R.id.action_message_detail_delete);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(detail.isFinishing());
		// count reads the rows of the local message table. Two rows means the cancel deleted
		// nothing.
		assertEquals(2, count("t_message", null));

		menu(detail, R.id.action_message_detail_delete);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(detail.isFinishing());
		assertEquals(Arrays.asList("Welcome"), texts(list, R.id.item_message_text_title));
		// The server now lists message 62 as deleted and keeps only message 61.
		assertEquals(Collections.singletonList(62L), mServer.getUser("jan@example.com").getDeletedMessages());
		assertEquals(Collections.singletonList(61L), mServer.getUser("jan@example.com").getMessageIds());
	}

	/**
	 * Presses one button of the latest AlertDialog, given as a DialogInterface button constant,
	 * then pumps so the click's work completes.
	 */
	private static void answer(int button)
	{
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		CHost.pump();
	}
}
