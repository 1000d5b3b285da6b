/*
 * Stores rows through the app's database helper and reads them back through the content resolver.
 * The stored rows are operations with addresses and pictures, vouchers with pictures, two
 * segments, and links between segments and vouchers. The reads cover a class table filtered by
 * server id, the pubs search over normalised titles with the active flag, and a voucher joined to
 * its picture and mapped back to an entity. They also cover the segment filter written as GROUP BY
 * and HAVING inside the selection, and every registered joined path. storeRows runs before the
 * test because the selections refer to the server ids and segment ids it creates.
 */
package sk.fenvitix.sequoia.database.ormlite.contentprovider;

import android.content.ContentResolver;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.model.domain.CSegment;
import sk.fenvitix.medusa.model.domain.CSegmentVoucher;
import sk.fenvitix.medusa.model.domain.CVoucher;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperation;

import static org.junit.Assert.assertEquals;

/**
 * Rows the app's database helper stores come back through its content provider, for class tables
 * and for joined tables, with the selections the screens use.
 */
@RunWith(RobolectricTestRunner.class)
public class OrmLiteProviderTest
{
	private CDatabaseHelper mDbHelper;
	private ContentResolver mResolver;
	/**
	 * Kept for its local row id, which the segment filter compares against the link column.
	 */
	private CSegment mSegment1;

	@Before
	public void storeRows() throws Exception
	{
		mDbHelper = ((CApplication) RuntimeEnvironment.getApplication()).getComponent().databaseHelper();
		mResolver = RuntimeEnvironment.getApplication().getContentResolver();

		mDbHelper.callInTransactionCreateOrUpdateListByServerId(Arrays.asList(
				operation(1, "Medusa Čierny orol", "Trnava", true),
				operation(2, "Medusa Square", "Bratislava", true),
				operation(3, "Medusa Čierna pani", "Nitra", false)));

		mSegment1 = segment(1);
		CSegment segment2 = segment(2);
		mDbHelper.callInTransactionCreateOrUpdateListByServerId(Arrays.asList(
				voucher(11, "Burger", "voucher-burger"), voucher(12, "Beer", "voucher-beer"), voucher(13, "Party", "voucher-party")));
		List<String> links = new ArrayList<>();
		// The list is flat: each pair is a segment id then a voucher id, matching the two column
		// names. Beer (12) gets segment 1, Party (13) segment 2, and Burger (11) no link; both ids
		// are local row ids, not server ids.
		links.addAll(Arrays.asList(String.valueOf(mSegment1.getId()), String.valueOf(voucherId(12))));
		links.addAll(Arrays.asList(String.valueOf(segment2.getId()), String.valueOf(voucherId(13))));
		mDbHelper.insertOrIgnore(CSegmentVoucher.class, new String[] { "c_segment", "c_voucher" }, links);
	}

	@Test
	public void storedRowsComeBackForTablesAndJoinedTables() throws Exception
	{
		// Server id 2 is Medusa Square, so exactly one row comes back.
		try (Cursor cursor = mResolver.query(CUriHolder.getUriForClass(COperation.class), null, "c_server_id = ?", new String[] { "2" }, null))
		{
			assertEquals(1, cursor.getCount());
			cursor.moveToFirst();
			assertEquals("Medusa Square", cursor.getString(cursor.getColumnIndexOrThrow("c_title")));
		}

		// the pubs list: active pubs whose normalised title contains the search text, with address
		try (Cursor cursor = mResolver.query(CUriHolder.URI_OPERATION_BASE, CRowHolderOperation.projectionBase,
				"t_operation.c_title_norm LIKE ?  AND t_operation.c_active = 1 ", new String[] { "%cier%" }, "t_operation.c_title_norm ASC "))
		{
			// Both "Čierny orol" and "Čierna pani" contain "cier" once normalised, but operation 3
			// is inactive, so only operation 1 is counted.
			assertEquals(1, cursor.getCount());
			cursor.moveToFirst();
			CRowHolderOperation holder = new CRowHolderOperation();
			holder.loadDataFromCursor(cursor);
			assertEquals("Medusa Čierny orol", holder.valueTitle);
			assertEquals("Trnava", holder.valueAddressCity);
		}

		// one voucher with its picture, mapped back to the entity as the detail screen does
		Cursor voucherCursor = mResolver.query(mDbHelper.getUriForPath(CUriHolder.PATH_VOUCHER_WITH_ALL), null,
				"t_voucher.c_server_id =? ", new String[] { "12" }, null);
		// The joined row is mapped to a CVoucher with its picture filled in, which is why the
		// picture name can be read below.
		CVoucher voucher = mDbHelper.mapCursorFirst(CUriHolder.PATH_VOUCHER_WITH_ALL, voucherCursor);
		// Closed by hand since this cursor is not in a try-with-resources block.
		voucherCursor.close();
		assertEquals("Beer", voucher.getTitle());
		assertEquals("voucher-beer", voucher.getPicture().getName());

		// the vouchers of the user's segment 1 and those without a segment (GROUP BY and HAVING)
		try (Cursor cursor = mResolver.query(mDbHelper.getUriForPath(CUriHolder.PATH_VOUCHER_WITH_ALL), new String[] { "t_voucher.c_title AS c_title" },
				"t_voucher._id > 0  GROUP BY t_voucher._id having sum(t_segment_voucher.c_segment=" + mSegment1.getId()
						+ ") > 0 OR sum(t_segment_voucher.c_segment IS NULL ) > 0 ", null, "t_voucher.c_title ASC "))
		{
			List<String> titles = new ArrayList<>();
			while (cursor.moveToNext())
			{
				titles.add(cursor.getString(0));
			}
			// Beer has a segment-1 link, so the first sum is 1. Burger has no link, so its segment
			// column is null and the second sum counts it. Party only links segment 2, so both
			// sums are 0 and it is dropped.
			assertEquals(Arrays.asList("Beer", "Burger"), titles);
		}

		// every joined path the helper registers is readable
		for (String path : mDbHelper.tablesJoinedMap.keySet())
		{
			// Only opening and closing each cursor; a join whose query fails throws here and fails
			// the test.
			mResolver.query(mDbHelper.getUriForPath(path), null, null, null, null).close();
		}
	}

	/**
	 * An operation with its address, logo and picture stored first, as the operations sync does.
	 */
	private COperation operation(long serverId, String title, String city, boolean active) throws Exception
	{
		CAddress address = new CAddress();
		address.setCity(city);
		COperation operation = new COperation();
		operation.setServerId(serverId);
		operation.setCode("C" + serverId);
		operation.setTitle(title);
		operation.setColorIdentity("#1E5AC8");
		operation.setActive(active);
		operation.setLatitude(48.14);
		operation.setLongitude(17.10);
		operation.setAddress(address);
		operation.setLogo(picture("logo-" + serverId));
		operation.setPicture(picture("picture-" + serverId));
		operation.setDateCreated(new Date());
		operation.setDateUpdated(new Date());
		// Only the address is saved here; the caller saves the operation itself in one list with
		// the others.
		mDbHelper.callInTransactionCreateOrUpdateItem(address);
		return operation;
	}

	private CVoucher voucher(long serverId, String title, String pictureName) throws Exception
	{
		CVoucher voucher = new CVoucher();
		voucher.setServerId(serverId);
		voucher.setTitle(title);
		voucher.setPoints(100L);
		voucher.setPicture(picture(pictureName));
		voucher.setDateCreated(new Date());
		voucher.setDateUpdated(new Date());
		return voucher;
	}

	private CPicture picture(String name) throws Exception
	{
		CPicture picture = new CPicture();
		picture.setName(name);
		mDbHelper.callInTransactionCreateOrUpdateItem(picture);
		return picture;
	}

	private CSegment segment(long serverId) throws Exception
	{
		CSegment segment = new CSegment();
		segment.setServerId(serverId);
		// Saved at once so getId() already holds the local id when the links are built.
		mDbHelper.callInTransactionCreateOrUpdateItemByServerId(segment);
		return segment;
	}

	private long voucherId(long serverId) throws Exception
	{
		// Resolves a server id to the local row id, so it only works after the vouchers are
		// stored.
		return mDbHelper.queryForServerId(serverId, CVoucher.class).getId();
	}
}
