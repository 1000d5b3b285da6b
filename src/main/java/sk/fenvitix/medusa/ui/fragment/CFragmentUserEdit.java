/*
 * Edits the stored user's profile. A cursor loader reads the "user_with_all" data through the
 * injected database helper and fills the edit fields and gender buttons. The save menu action
 * builds a CUser with its CAddress from those fields and hands it to a background save task. The
 * loaded country has no field of its own, so it is kept in a member and written back on save. A
 * handler message posted after setup gives all labels one common width. mDbHelper must be injected
 * before the loader is created, and the bound views are read from onActivityCreated onward.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import de.keyboardsurfer.android.widget.crouton.LifecycleCallback;

import java.util.ArrayList;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.model.domain.EGender;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveUserdata;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CHandler;
import sk.fenvitix.medusa.utils.CViewUtils;

/**
 * The options menu holds only the save action, and one loader with a fixed id is reused across
 * resumes.
 */
public class CFragmentUserEdit extends AFragmentDefault implements LoaderManager.LoaderCallbacks<Cursor>
{

	//------------------------------------------------------------------------------------------------------------------
	//	CONSTANTS
	//------------------------------------------------------------------------------------------------------------------

	public static final String TAG = CFragmentUserEdit.class.getSimpleName();


	//------------------------------------------------------------------------------------------------------------------
	//	INSTANCE VARIABLE
	//------------------------------------------------------------------------------------------------------------------

	private ArrayList<TextView> mListLabel;

	/**
	 * Holds the country from the loaded address so the save can put it back into the new address;
	 * stays null if no address was loaded.
	 */
	private String mCountry;

	// The cursor last filled into the form; the loader hands the same cursor again on each start.
	private Cursor mCursorShown;


	/**
	 * Each label TextView pairs with the EditText of the same field further down; labels get the
	 * regular font and inputs the light one.
	 */
	@InjectView (R.id.frag_user_edit_text_degree)
	public TextView mTextDegree;

	@InjectView (R.id.frag_user_edit_text_name)
	public TextView mTextName;

	@InjectView (R.id.frag_user_edit_text_surname)
	public TextView mTextSurname;

	@InjectView (R.id.frag_user_edit_text_street)
	public TextView mTextStreet;

	@InjectView (R.id.frag_user_edit_text_number)
	public TextView mTextHouseNumber;

	@InjectView (R.id.frag_user_edit_text_city)
	public TextView mTextTown;

	@InjectView (R.id.frag_user_edit_text_psc)
	public TextView mTextPsc;

	@InjectView (R.id.frag_user_edit_text_email)
	public TextView mTextEmail;

	@InjectView (R.id.frag_user_edit_text_phone)
	public TextView mTextPhone;

	@InjectView (R.id.frag_user_edit_degree)
	public EditText mEditDegree;

	@InjectView (R.id.frag_user_edit_name)
	public EditText mEditName;

	@InjectView (R.id.frag_user_edit_surname)
	public EditText mEditSurname;

	@InjectView (R.id.frag_user_edit_street)
	public EditText mEditStreet;

	@InjectView (R.id.frag_user_edit_number)
	public EditText mEditHouseNumber;

	@InjectView (R.id.frag_user_edit_city)
	public EditText mEditCity;

	@InjectView (R.id.frag_user_edit_psc)
	public EditText mEditZip;

	@InjectView (R.id.frag_user_edit_email)
	public EditText mEditEmail;

	@InjectView (R.id.frag_user_edit_phone)
	public EditText mEditPhone;

	@InjectView (R.id.frag_user_edit_radio_group_gender)
	public RadioGroup mRadioGroup;

	@InjectView (R.id.frag_user_edit_radio_male)
	public RadioButton mRadioMale;

	@InjectView (R.id.frag_user_edit_radio_female)
	public RadioButton mRadioFemale;

	//------------------------------------------------------------------------------------------------------------------
	//	CONSTRUCTOR
	//------------------------------------------------------------------------------------------------------------------

	public CFragmentUserEdit()
	{}

	/**
	 * Takes no arguments because the fragment gets all its data from the loader, not from a
	 * bundle.
	 */
	public static CFragmentUserEdit newInstance()
	{
		return new CFragmentUserEdit();
	}


	//------------------------------------------------------------------------------------------------------------------
	//	MEMBERS
	//------------------------------------------------------------------------------------------------------------------

	private final CHandlerTextResize mHandler = new CHandlerTextResize(this);

	/**
	 * Set by the activity component in injectComponent and cleared in clearInjectedComponent;
	 * onCreateLoader and onLoadFinished dereference it, so they must run while it is set.
	 */
	@Inject public CDatabaseHelper mDbHelper;

	//------------------------------------------------------------------------------------------------------------------
	//	DEPENDENCY INJECTION
	//------------------------------------------------------------------------------------------------------------------

	@Override
	protected void injectComponent(AActivityDefault activity)
	{
		// Fills mDbHelper and the base fragment's injected fields through the activity's
		// component.
		activity.getActivityComponent().inject(this);
	}

	@Override
	protected void clearInjectedComponent()
	{
		mDbHelper = null;
	}

	//------------------------------------------------------------------------------------------------------------------
	//	METHODS
	//------------------------------------------------------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called and the save action never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		FragmentActivity activity = getActivity();
		// The title is set only when the host is an AppCompatActivity.
		if (activity != null && activity instanceof AppCompatActivity)
		{
			activity.setTitle(R.string.fragment_user_account_edit);
		}

		CFontUtils.overrideFont(mTextDegree, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextEmail, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextName, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextHouseNumber, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextPhone, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextPsc, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextStreet, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextSurname, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mTextTown, CFontUtils.EFontType.OSWALD_REGULAR);

		CFontUtils.overrideFont(mEditDegree, CFontUtils.EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mEditEmail, CFontUtils.EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mEditName, CFontUtils.EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mEditHouseNumber, CFontUtils.EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mEditPhone, CFontUtils.EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mEditZip, CFontUtils.EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mEditStreet, CFontUtils.EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mEditSurname, CFontUtils.EFontType.OSWALD_LIGHT);
		CFontUtils.overrideFont(mEditCity, CFontUtils.EFontType.OSWALD_LIGHT);

		CFontUtils.overrideFont(mRadioMale, CFontUtils.EFontType.OSWALD_REGULAR);
		CFontUtils.overrideFont(mRadioFemale, CFontUtils.EFontType.OSWALD_REGULAR);

		// mRadioMale is in the list so the gender row's first button lines up with the labels;
		// mRadioFemale is left out and keeps its own width.
		mListLabel = new ArrayList<>();
		mListLabel.add(mTextDegree);
		mListLabel.add(mTextEmail);
		mListLabel.add(mTextName);
		mListLabel.add(mTextHouseNumber);
		mListLabel.add(mTextPhone);
		mListLabel.add(mTextPsc);
		mListLabel.add(mTextStreet);
		mListLabel.add(mTextSurname);
		mListLabel.add(mTextTown);
		mListLabel.add(mRadioMale);

		// align label widths once the layout has been measured
		mHandler.sendMessageDelayed(mHandler.obtainMessage(), 1);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_edit_save, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_edit_save:

				// Only the save id is consumed here; any other id goes to the base class.
				saveUserdata();

				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void saveUserdata()
	{
		// Hiding the menu first keeps save from being chosen again while the confirmation is
		// shown.
		setMenuVisibility(false);

		CViewUtils.hideKeyboard(getActivity(), mTextDegree);

		CUser user = new CUser();
		// Every field is read as its current text, so an empty input is stored as an empty string,
		// not null.
		user.setTitle(mEditDegree.getText().toString());
		user.setName(mEditName.getText().toString());
		user.setSurname(mEditSurname.getText().toString());
		user.setEmail(mEditEmail.getText().toString());
		user.setPhone(mEditPhone.getText().toString());

		CAddress address = new CAddress();
		address.setHouseNumber(mEditHouseNumber.getText().toString());
		address.setStreet(mEditStreet.getText().toString());
		address.setCity(mEditCity.getText().toString());
		address.setZip(mEditZip.getText().toString());
		// mCountry is null here when nothing was loaded or the loaded user had no address.
		address.setCountry(mCountry);
		user.setAddress(address);

		// getCheckedRadioButtonId returns -1 when neither button is checked; that matches neither
		// id, so no gender is set on the user.
		int selectedGender = mRadioGroup.getCheckedRadioButtonId();
		if (selectedGender == mRadioFemale.getId())
		{
			user.setGender(EGender.FEMALE);
		}
		else if (selectedGender == mRadioMale.getId())
		{
			user.setGender(EGender.MALE);
		}

		//Save data
		new CAsyncSaveUserdata(getActivity().getApplicationContext()).execute(user);

		// The save task runs on its own, and when the info crouton is removed, onRemoved leaves
		// this screen through the host activity's back press.
		showCroutonInfo(R.string.crouton_user_data_saved).setLifecycleCallback(new LifecycleCallback()
		{

			@Override
			public void onDisplayed()
			{}

			@Override
			public void onRemoved()
			{
				mCallBackActivity.performBackPress();
			}

		});
	}


	@Override
	public void onResume()
	{
		super.onResume();
		// This runs on every resume; startLoaderUser explains why repeated calls do not reload the
		// form.
		startLoaderUser();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Drops any pending label-width message and cancels the save confirmation through the host
		// activity.
		if (mHandler != null)
		{
			mHandler.removeCallbacksAndMessages(null);
		}
		mCallBackActivity.cancelCrouton(R.string.crouton_user_data_saved);
	}

	private void startLoaderUser()
	{
		// With initLoader and a fixed id, the loader and its cursor are kept when onResume runs
		// again; it is not restarted, and the kept cursor does not refill the form.
		getLoaderManager().initLoader(CConstant.KEY_LOADER_USER_USER_EDIT, null, this);
	}

	@Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
		// No projection, selection or sort order is given, so the query returns all columns of the
		// helper's "user_with_all" URI.
		CursorLoader cursorLoader = new CursorLoader(getActivity(), mDbHelper.getUriForPath("user_with_all"), null, null, null, null);
        return cursorLoader;
    }

	@Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

	@Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
		// The check compares identity, not content. A new cursor object from the loader refills
		// the form even when its data is unchanged, replacing what the user typed.
		if(cursor != null && cursor != mCursorShown)
		{
			mCursorShown = cursor;
			// Only the first row of the cursor is mapped; an empty cursor, a null result or the
			// cursor already shown leaves the form and the user's edits as they are.
			CUser user = mDbHelper.mapCursorFirst("user_with_all", cursor);
			Log.d(TAG, "User " + user);
			if(user != null)
			{
				// The loaded values overwrite whatever text the fields currently hold.
				mEditDegree.setText(user.getTitle());
				mEditName.setText(user.getName());
				mEditSurname.setText(user.getSurname());
				mEditEmail.setText(user.getEmail());
				mEditPhone.setText(user.getPhone());
				
				CAddress address = user.getAddress();
				// If there is no address, the address fields and mCountry keep their previous
				// values.
				if(address != null)
				{
					mEditCity.setText(address.getCity());
					mEditStreet.setText(address.getStreet());
					mEditHouseNumber.setText(address.getHouseNumber());
					mEditZip.setText(address.getZip());
					mCountry = address.getCountry();
				}
				
				EGender gender = user.getGender();
				if(gender != null)
				{
					// MALE checks the male button and FEMALE the female one, and since both sit in
					// one RadioGroup, checking one unchecks the other. Any other value leaves the
					// group unchanged.
					switch (gender)
					{
						case MALE:
							mRadioMale.setChecked(true);
							break;
						case FEMALE:
							mRadioFemale.setChecked(true);
						default:
							break;
					}
				}
			}
		}
    }

	@Override
	protected int getLayoutResource()
	{
		// This layout holds the views bound by the @InjectView fields above.
		return R.layout.fragment_user_edit;
	}


//----------------------------------------------------------------------------------------------------------------------
//  INNER CLASSES
//----------------------------------------------------------------------------------------------------------------------

private static final class CHandlerTextResize extends CHandler<CFragmentUserEdit>
{
	public CHandlerTextResize(CFragmentUserEdit fragment)
	{
		super(fragment);
	}

	/**
	 * Handles the message posted in onActivityCreated. It finds the widest label and sets each
	 * label's minimum and maximum width to that value, so widths of 120, 90 and 140 all become
	 * 140. getWidth returns 0 for a label that has not been laid out yet, so the result depends on
	 * measurement having happened first.
	 */
	@Override
	public void handleMessage(Message msg, CFragmentUserEdit fragment)
	{
		int maxWidth = 0;

		for (TextView text : fragment.mListLabel)
		{
			int width = text.getWidth();
			if (maxWidth < width)
			{
				maxWidth = width;
			}
		}

		for (TextView text : fragment.mListLabel)
		{
			text.setMinimumWidth(maxWidth);
			text.setMaxWidth(maxWidth);
		}
	}

}

}
