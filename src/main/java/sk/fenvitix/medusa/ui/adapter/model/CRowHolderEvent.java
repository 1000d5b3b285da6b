package sk.fenvitix.medusa.ui.adapter.model;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.j256.ormlite.android.AndroidDatabaseResults;

import java.sql.SQLException;

import javax.inject.Inject;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CEvent;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * <b>Description:</b><br>
 * Row holder mapping a joined event row.
 */
public class CRowHolderEvent extends CRowHolderBase {
   /**
    * Log tag
    */
   private static final String TAG = CRowHolderEvent.class.getSimpleName();
   /**
    * The database helper
    */
   @Inject protected CDatabaseHelper mDbHelper;
   /**
    * Event object
    */
   public CEvent mEvent;

   /**
    * Injects the needed components if they are not injected yet.
    *
    * @param context Context to be used
    */
   public void init(Context context) {
      // Injects only once per holder. The context must be an AActivityDefault.
      if (mDbHelper == null) {
         ((AActivityDefault) context).getActivityComponent().inject(this);
      }
   }

   /**
    * Maps the row with the "event_with_all" joined mapper. Skipped while mDbHelper is not
    * injected.
    */
   @Override public void loadDataFromCursor(Cursor cursor) {
      // check if cursor exists
      if (cursor != null && mDbHelper != null) {
         try {
            AndroidDatabaseResults results = new AndroidDatabaseResults(cursor, null, false);
            // Reset so that a failed mapping yields null instead of the previous row's event.
            mEvent = null;
            mEvent = (CEvent) mDbHelper.tablesJoinedMap.get("event_with_all").mapRow(results);
         } catch (SQLException e) {
            // Errors are only logged; mEvent remains null.
            Log.d(TAG, "Exception: " + e.getMessage());
         }
      }
   }

   @Override public void loadColumnIndexesFromCursor(Cursor cursor) {
   }
}
