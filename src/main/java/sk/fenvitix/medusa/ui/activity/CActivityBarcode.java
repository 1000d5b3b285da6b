/*
 * Shows the barcode string from the intent extra in a CFragmentBarcode, with a database helper
 * injected through the activity component.
 */
package sk.fenvitix.medusa.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.ui.fragment.CFragmentBarcode;

public class CActivityBarcode extends AActivityToolbarWithBack
{

    public final static String TAG = "CActivityBarcode";
    
    String mBarcode;
    
    @Inject
    CDatabaseHelper mDbHelper;
   
    @Override
    protected void injectComponent()
    {
        // AActivityDefault.onCreate calls this after the views are bound, so mDbHelper is set
        // before the body of this class's onCreate runs.
        getActivityComponent().inject(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mToolbarAnimator.setDisplayedChild(VIEW_TITLE);
        
        Intent intent = getIntent();
        if(intent != null)
            mBarcode = intent.getStringExtra("sk.fenvitix.medusa.KEY_ARGUMENT_BARCODE");

        // mBarcode stays null when the extra is absent and is passed to the fragment unchanged.
        switchContent(CFragmentBarcode.newInstance(mBarcode), "AFragmentDefault", false);
    }
}
