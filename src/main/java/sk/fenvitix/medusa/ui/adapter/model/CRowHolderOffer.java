/*
 * Reads an offer row joined with its picture name into one COffer and its CPicture, both built in
 * the constructor and overwritten on each load. Column indexes are found by the aliases in
 * projection on the first loaded row and cached. A null price and a zero expiration become null
 * fields on the offer.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;

import java.math.BigDecimal;
import java.util.Date;

import sk.fenvitix.medusa.model.domain.COffer;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * <b>Description:</b><br>
 * Data holder for offers projections
 */
public class CRowHolderOffer extends CRowHolderBase {
   /**
    * Log tag
    */
   private static final String TAG = "CRowHolderOffer";

   /**
    * Data projection for the database query.
    */
   public static final String[] projection = {"t_offer._id AS _id",
         "t_offer.c_title AS c_title",
         "t_offer.c_description_short AS c_description_short",
         "t_offer.c_description AS c_description",
         "t_offer.c_server_id AS c_server_id",
         "t_offer.c_points AS c_points",
         "t_offer.c_price AS c_price",
         "t_offer.c_expration AS c_expration",
         "t_picture.c_name AS c_name"
   };

   /**
    * Database column indexes
    */
   private int mColumnIndexOfferId               = 0;
   /**
    * Every index is 0 until the first lookup; a name the cursor lacks gives -1.
    */
   private int mColumnIndexOfferServerId         = 0;
   private int mColumnIndexOfferTitle            = 0;
   private int mColumnIndexOfferDescription      = 0;
   private int mColumnIndexOfferDescriptionShort = 0;
   private int mColumnIndexOfferPoints           = 0;
   private int mColumnIndexOfferPrice            = 0;
   private int mColumnIndexOfferExpiration       = 0;
   private int mColumnIndexPictureName           = 0;

   /**
    * Set once the indexes are cached and never reset, so later cursors must share the first
    * cursor's column layout.
    */
   private boolean isInitColumns = false;

   /**
    * Offer object
    */
   public COffer mOffer;

   /**
    * Picture object where name is saved
    */
   public final CPicture mPicture;

   /**
    * Constructor
    */
   public CRowHolderOffer() {
      // The picture is linked to the offer only here; later loads just change their fields, so the
      // offer keeps pointing at mPicture.
      mOffer = new COffer();
      mPicture = new CPicture();
      mOffer.setPicture(mPicture);
   }

   @Override
   public void loadDataFromCursor(Cursor cursor) {
      // check if cursor exists
      if (cursor != null) {
         if (!isInitColumns) {
            loadColumnIndexesFromCursor(cursor);
         }

         // c_name is the alias for t_picture.c_name in projection.
         mPicture.setName(cursor.getString(mColumnIndexPictureName));
         mOffer.setId(cursor.getLong(mColumnIndexOfferId));
         mOffer.setServerId(cursor.getLong(mColumnIndexOfferServerId));
         mOffer.setTitle(cursor.getString(mColumnIndexOfferTitle));
         mOffer.setDescription(cursor.getString(mColumnIndexOfferDescription));
         mOffer.setDescriptionShort(cursor.getString(mColumnIndexOfferDescriptionShort));
         mOffer.setPoints(cursor.getLong(mColumnIndexOfferPoints));

         //set price = null cause some offers not have price
         String valuePrice = cursor.getString(mColumnIndexOfferPrice);
         // The price is read as text and parsed exactly: "12.50" becomes a BigDecimal of 12.50
         // with scale 2, while text that is not a number makes the BigDecimal constructor throw
         // NumberFormatException.
         if (valuePrice != null) {
            mOffer.setPrice(new BigDecimal(valuePrice));
         } else {
            mOffer.setPrice(null);
         }

         // Zero means no expiration; any other value goes to Date as milliseconds since the epoch.
         long timestamp = cursor.getLong(mColumnIndexOfferExpiration);
         if (timestamp == 0) {
            mOffer.setExpiration(null);
         } else {
            mOffer.setExpiration(new Date(timestamp));
         }
      }
   }

   @Override
   public void loadColumnIndexesFromCursor(Cursor cursor) {
      if (cursor != null) {
         mColumnIndexOfferId = cursor.getColumnIndex("_id");
         mColumnIndexOfferServerId = cursor.getColumnIndex("c_server_id");
         mColumnIndexOfferTitle = cursor.getColumnIndex("c_title");
         mColumnIndexOfferDescription = cursor.getColumnIndex("c_description");
         mColumnIndexOfferDescriptionShort = cursor.getColumnIndex("c_description_short");
         mColumnIndexOfferPoints = cursor.getColumnIndex("c_points");
         mColumnIndexOfferPrice = cursor.getColumnIndex("c_price");
         mColumnIndexOfferExpiration = cursor.getColumnIndex("c_expration");
         mColumnIndexPictureName = cursor.getColumnIndex("c_name");

         // Set only after all nine lookups, so the data method never reads with partly set
         // indexes.
         isInitColumns = true;
      }
   }
}
