package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;
import android.provider.BaseColumns;

import java.math.BigDecimal;

import sk.fenvitix.medusa.model.domain.COffer;
import sk.fenvitix.medusa.model.domain.COperationOffer;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * <b>Description:</b><br>
 * Representation of the row item as the offer for operation.
 */
public class CRowHolderOfferForOperation extends CRowHolderBase
{
	/**
	 * Log tag.
	 */
	private static final String TAG = CRowHolderOfferForOperation.class.getSimpleName();

	/**
	 * Column prefixes used not to mix ids in mapper.
	 */
	private static final String PROJECTION_PREFIX = "of_op_";

	/**
	 * SQL prefix preventing mixing of ids in mapper.
	 */
	private static final String SQL_PREFIX = " AS " + PROJECTION_PREFIX;

	/**
	 * SQL table name for offer - operation table.
	 */
	private static final String OFFER_FOR_OPERATION_TABLE = "t_operation_offer";

	/**
	 * SQL table name for offer table.
	 */
	private static final String OFFER_TABLE = "t_offer";

	/**
	 * SQL table name for picture table.
	 */
	private static final String PICTURE_TABLE = "t_picture";

	/**
	 * SQL column name for picture name.
	 */
	private static final String C_NAME = "c_name";

	/**
	 * SQL column name for offer title.
	 */
	private static final String C_TITLE = "c_title";

	/**
	 * SQL column name for offer short description.
	 */
	private static final String C_DESCRIPTION_SHORT = "c_description_short";

	/**
	 * SQL column name for offer server id.
	 */
	private static final String C_SERVER_ID = "c_server_id";

	/**
	 * SQL column name for offer points.
	 */
	private static final String C_POINTS = "c_points";

	/**
	 * SQL column name for offer price.
	 */
	private static final String C_PRICE = "c_price";

	/**
	 * Data projection for the database query.
	 */
	public static final String[] projection = {
			OFFER_FOR_OPERATION_TABLE + '.' + BaseColumns._ID + " AS " + BaseColumns._ID,
			OFFER_TABLE + '.' + C_TITLE + SQL_PREFIX + C_TITLE,
			OFFER_TABLE + '.' + C_DESCRIPTION_SHORT + SQL_PREFIX + C_DESCRIPTION_SHORT,
			OFFER_TABLE + '.' + C_SERVER_ID + SQL_PREFIX + C_SERVER_ID,
			OFFER_TABLE + '.' + C_POINTS + SQL_PREFIX + C_POINTS,
			OFFER_TABLE + '.' + C_PRICE + SQL_PREFIX + C_PRICE,
			PICTURE_TABLE + '.' + C_NAME + SQL_PREFIX + C_NAME
	};

	/**
	 * Database column indexes.
	 */
	private int mColumnIndexOfferServerId;
	/**
	 * Only the columns read here are resolved; _id is in the projection but never read.
	 */
	private int mColumnIndexOfferTitle;
	private int mColumnIndexOfferPoints;
	private int mColumnIndexOfferDescriptionShort;
	private int mColumnIndexOfferPrice;
	/**
	 * Unresolved indexes default to 0, but resolution always runs before the first read.
	 */
	private int mColumnIndexPictureName;

	/**
	 * If column indexes are already set.
	 */
	private boolean isInitColumns = false;

	/**
	 * Offer for operation mapped from the cursor row.
	 */
	public final COperationOffer mOperationOffer;

	/**
	 * Offer mapped from the cursor row.
	 */
	public final COffer mOffer;

	/**
	 * Picture mapped from the cursor row.
	 */
	public final CPicture mPicture;

	/**
	 * Constructor.
	 */
	public CRowHolderOfferForOperation()
	{
		// The operation holds the offer and the offer holds the picture. This graph is built once
		// and refilled for every row, so each load overwrites it.
		mOperationOffer = new COperationOffer();
		mOffer = new COffer();
		mPicture = new CPicture();
		mOperationOffer.setOffer(mOffer);
		mOffer.setPicture(mPicture);
	}

	/**
	 * Fills the shared objects from one row; the operation offer itself gets no column values
	 * here.
	 */
	@Override
	public void loadDataFromCursor(Cursor cursor)
	{
		// check if cursor exists
		if (cursor != null)
		{
			// Indexes are cached after the first row and never refreshed.
			if (!isInitColumns)
			{
				loadColumnIndexesFromCursor(cursor);
			}

			mPicture.setName(cursor.getString(mColumnIndexPictureName));
			mOffer.setServerId(cursor.getLong(mColumnIndexOfferServerId));
			mOffer.setTitle(cursor.getString(mColumnIndexOfferTitle));
			mOffer.setDescriptionShort(cursor.getString(mColumnIndexOfferDescriptionShort));
			mOffer.setPoints(cursor.getLong(mColumnIndexOfferPoints));

			//set price = null cause some offers not have price
			String valuePrice = cursor.getString(mColumnIndexOfferPrice);
			// A NULL price stays null. Otherwise the text is parsed exactly, for example "9.90"
			// gives 9.90 with scale 2. Bad text throws NumberFormatException.
			if (valuePrice != null)
			{
				mOffer.setPrice(new BigDecimal(valuePrice));
			}
			else
			{
				// Reset explicitly so the previous row's price does not leak through.
				mOffer.setPrice(null);
			}
		}
	}

	/**
	 * Looks up the prefixed aliases, so "c_title" becomes "of_op_c_title". The prefix keeps these
	 * offer columns apart from same-named columns of other tables.
	 */
	@Override
	public void loadColumnIndexesFromCursor(Cursor cursor)
	{
		if (cursor != null)
		{
			// getColumnIndex returns -1 if the projection was not used.
			mColumnIndexOfferTitle = cursor.getColumnIndex(PROJECTION_PREFIX + C_TITLE);
			mColumnIndexOfferDescriptionShort = cursor.getColumnIndex(PROJECTION_PREFIX + C_DESCRIPTION_SHORT);
			mColumnIndexOfferServerId = cursor.getColumnIndex(PROJECTION_PREFIX + C_SERVER_ID);
			mColumnIndexOfferPoints = cursor.getColumnIndex(PROJECTION_PREFIX + C_POINTS);
			mColumnIndexOfferPrice = cursor.getColumnIndex(PROJECTION_PREFIX + C_PRICE);
			mColumnIndexPictureName = cursor.getColumnIndex(PROJECTION_PREFIX + C_NAME);

			// Marked done only when a cursor was supplied.
			isInitColumns = true;
		}
	}
}
