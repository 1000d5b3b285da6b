/*
 * Holds the email and phone of a contact row, read by the column names that projection aliases.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;

import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * <b>Description:</b><br>
 * Data holder for contacts projections
 */
public class CRowHolderContact extends CRowHolderBase {
   public static final String[] projection = {"t_contact.c_email AS c_email",
         "t_contact.c_phone AS c_phone"};

   public int columnIndexEmail;
   public int columnIndexPhone;

   public String valueEmail;
   public String valuePhone;

   /**
    * No index lookup happens here: loadColumnIndexesFromCursor must run first, or both indexes
    * stay 0 and both values are read from the first column.
    */
   @Override
   public void loadDataFromCursor(Cursor cursor) {
      if (cursor != null) {
         valueEmail = cursor.getString(columnIndexEmail);
         valuePhone = cursor.getString(columnIndexPhone);
      }
   }

   @Override
   public void loadColumnIndexesFromCursor(Cursor cursor) {
      if (cursor != null) {
         columnIndexEmail = cursor.getColumnIndex("c_email");
         columnIndexPhone = cursor.getColumnIndex("c_phone");
      }
   }
}
