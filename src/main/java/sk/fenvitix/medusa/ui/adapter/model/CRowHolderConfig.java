/*
 * Reads the user server id and auth token from a row queried with projection, whose aliases are
 * the names looked up here. Column indexes are found on the first loaded row and then reused.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;

import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * <b>Description:</b><br>
 * Data holder for config projections
 */
public class CRowHolderConfig extends CRowHolderBase {
   public static final String[] projection = {
         "t_medusa_config.c_user_server_id AS c_user_server_id",
         "t_medusa_config.c_user_auth_token AS c_user_auth_token"};

   private boolean isInitColumns = false;

   public String valueAuthToken;
   public Long valueUserServerId;

   public int columnIndexAuthToken;
   public int columnIndexUserServerId;

   @Override
   public void loadDataFromCursor(Cursor cursor) {
      // check if cursor exists
      if (cursor != null) {
         // Since the lookup happens once, every later cursor is assumed to have the first cursor's
         // column layout.
         if (!isInitColumns) {
            loadColumnIndexesFromCursor(cursor);
         }

         // getLong returns a primitive, so valueUserServerId is boxed and never null after a load.
         valueUserServerId = cursor.getLong(columnIndexUserServerId);
         valueAuthToken = cursor.getString(columnIndexAuthToken);
      }
   }

   @Override
   public void loadColumnIndexesFromCursor(Cursor cursor) {
      if (cursor != null) {
         columnIndexUserServerId = cursor.getColumnIndex("c_user_server_id");
         columnIndexAuthToken = cursor.getColumnIndex("c_user_auth_token");

         isInitColumns = true;
      }
   }
}
