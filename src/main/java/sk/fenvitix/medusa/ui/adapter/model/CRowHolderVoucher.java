/*
 * Maps one row of a voucher query, joined with its picture name, onto a single reused CVoucher and
 * the CPicture handed to it in the constructor. Column indexes are looked up by alias in
 * loadColumnIndexesFromCursor and kept for later rows. If the caller has not done that lookup,
 * loadDataFromCursor runs it on the first row. The projection arrays define the aliases the lookup
 * expects; projectionLocation adds operation coordinate columns that this holder does not read.
 * Each load overwrites the same voucher and picture objects.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;

import java.math.BigDecimal;
import java.util.Date;

import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.model.domain.CVoucher;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * Row holder for voucher
 * 
 */
public class CRowHolderVoucher extends CRowHolderBase
{
	/*
	 * Constants
	 */

	/**
	 * Log identifier
	 */
	private static final String TAG = CRowHolderVoucher.class.getSimpleName();

	/**
	 * Prefix of voucher picture columns for projection
	 */
	private static final String PROJECTION_PREFIX = "se_vo_";

	/*
	 * Projection
	 */

	/**
	 * Projection when retrieving data from database - without location of vouchers
	 */
	public static final String[] projection = {
		"t_voucher._id AS _id",
		"t_voucher.c_server_id AS c_server_id",
		"t_voucher.c_description AS c_description",
		"t_voucher.c_description_short AS c_description_short",
		"t_voucher.c_points AS c_points",
		"t_voucher.c_price AS c_price",
		"t_voucher.c_title AS c_title",
		"t_voucher.c_date_created AS c_date_created",
		"t_voucher.c_date_updated AS c_date_updated",

		"t_picture.c_name AS " + PROJECTION_PREFIX + "c_name",
	};

	/*
	 * Projection with location
	 */
	public static final String[] projectionLocation = CUtils.concat(projection, new String[] {				
		"t_operation.c_latitude AS c_latitude",
		"t_operation.c_longitude AS c_longitude",
		"t_operation.c_latitude_cos AS c_latitude_cos",
		"t_operation.c_latitude_sin AS c_latitude_sin",
		"t_operation.c_longitude_cos AS c_longitude_cos",
		"t_operation.c_longitude_sin AS c_longitude_sin"
	});

	/*
	 * Values indexes
	 */

	/**
	 * Whether the indexes were initialized
	 */
	private boolean mIsInitColumns = false;

	/**
	 * Table voucher column indexes
	 */
	private int mColumnIndexVoucherId;
	/**
	 * Each index is set from its alias by loadColumnIndexesFromCursor. Android's getColumnIndex
	 * gives -1 when the cursor lacks that alias.
	 */
	private int mColumnIndexVoucherServerId;
	private int mColumnIndexVoucherDescription;
	private int mColumnIndexVoucherDescriptionShort;
	private int mColumnIndexVoucherPoints;
	private int mColumnIndexVoucherPrice;
	private int mColumnIndexVoucherTitle;
	private int mColumnIndexVoucherDateCreated;
	private int mColumnIndexVoucherDateUpdated;

	/**
	 * Table picture column indexes
	 */
	private int mColumnIndexPictureName;

	/*
	 * Components
	 */

	/**
	 * Voucher
	 */
	public final CVoucher mVoucher = new CVoucher();
	
	/**
	 * Picture of the voucher
	 */
	private final CPicture mPicture = new CPicture();

	/*
	 * Constructor
	 */

	/**
	 * Constructor
	 */
	public CRowHolderVoucher()
	{
		// link picture with voucher
		mVoucher.setPicture(mPicture);
	}

	/*
	 * (non-Javadoc)
	 * @see sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase#loadDataFromCursor(android.database.Cursor)
	 */
	@Override
	public void loadDataFromCursor(Cursor cursor)
	{
		// With a null cursor, the voucher and picture keep the previous row's values.
		if (cursor != null)
		{
			// Indexes are resolved only once per holder. A cursor with a different column layout
			// needs an explicit loadColumnIndexesFromCursor call, because the flag stays true
			// afterwards.
			if (!mIsInitColumns)
			{
				loadColumnIndexesFromCursor(cursor);
			}

			mVoucher.setId(cursor.getLong(mColumnIndexVoucherId));
			mVoucher.setServerId(cursor.getLong(mColumnIndexVoucherServerId));
			mVoucher.setDescription(cursor.getString(mColumnIndexVoucherDescription));
			mVoucher.setDescriptionShort(cursor.getString(mColumnIndexVoucherDescriptionShort));
			mVoucher.setPoints(cursor.getLong(mColumnIndexVoucherPoints));

			// read price - may be null
			String voucherPrice = cursor.getString(mColumnIndexVoucherPrice);
			// Price is read as text and parsed into a BigDecimal, so "12.50" keeps its scale of
			// two. A SQL NULL gives a null price rather than zero.
			if (voucherPrice != null)
			{
				mVoucher.setPrice(new BigDecimal(voucherPrice));
			}
			else
			{
				mVoucher.setPrice(null);
			}


			mVoucher.setTitle(cursor.getString(mColumnIndexVoucherTitle));

			// read date created - may be null
			long voucherDateCreated = cursor.getLong(mColumnIndexVoucherDateCreated);
			// getLong yields 0 for a NULL column, so 0 is read as no date. A stored 1000 becomes a
			// Date 1000 ms after the epoch. A real epoch-zero timestamp also comes back as null.
			if (voucherDateCreated == 0)
			{
				mVoucher.setDateCreated(null);
			}
			else
			{
				mVoucher.setDateCreated(new Date(voucherDateCreated));
			}

			// read date updated - may be null
			long voucherDateUpdated = cursor.getLong(mColumnIndexVoucherDateUpdated);
			// The update date follows the same rule as the creation date, with 0 meaning missing.
			if (voucherDateUpdated == 0)
			{
				mVoucher.setDateUpdated(null);
			}
			else
			{
				mVoucher.setDateUpdated(new Date(voucherDateUpdated));
			}

			// The name goes into mPicture, the object the constructor passed to
			// mVoucher.setPicture, so no setter on the voucher is called here.
			mPicture.setName(cursor.getString(mColumnIndexPictureName));
		}
	}

	/*
	 * (non-Javadoc)
	 * @see sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase#loadColumnIndexesFromCursor(android.database.Cursor)
	 */
	@Override
	public void loadColumnIndexesFromCursor(Cursor cursor)
	{
		// With a null cursor, mIsInitColumns stays false, so the next loadDataFromCursor tries the
		// lookup again.
		if (cursor != null)
		{
			// voucher part
			mColumnIndexVoucherId = cursor.getColumnIndex("_id");
			mColumnIndexVoucherServerId = cursor.getColumnIndex("c_server_id");
			mColumnIndexVoucherDescription = cursor.getColumnIndex("c_description");
			mColumnIndexVoucherDescriptionShort = cursor.getColumnIndex("c_description_short");
			mColumnIndexVoucherPoints = cursor.getColumnIndex("c_points");
			mColumnIndexVoucherPrice = cursor.getColumnIndex("c_price");
			mColumnIndexVoucherTitle = cursor.getColumnIndex("c_title");
			mColumnIndexVoucherDateCreated = cursor.getColumnIndex("c_date_created");
			mColumnIndexVoucherDateUpdated = cursor.getColumnIndex("c_date_updated");

			// picture part
			mColumnIndexPictureName = cursor.getColumnIndex(PROJECTION_PREFIX + "c_name");

			// indexes are initialized
			mIsInitColumns = true;
		}
	}
}
