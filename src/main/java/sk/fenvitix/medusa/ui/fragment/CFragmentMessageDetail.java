/*
 * Shows one message. After the activity is created, it wraps the injected layout in a list-row
 * view holder and builds a loader that queries the joined message path for the id the host
 * activity reports. When data arrives, the first row is read into a row model and bound to the
 * holder. The row's HTML description is rendered into the text view, which is given a custom link
 * movement method. The loader starts on each resume and is unbound on destroy, and a menu action
 * asks for confirmation and then deletes the message in a background task.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackMessage;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterMessages;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderMessage;
import sk.fenvitix.medusa.ui.asynctask.CAsyncTaskDeleteMessage;
import sk.fenvitix.medusa.ui.customview.CLinkMovementMethod;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.sequoia.ui.dialog.CDialogOpener;
import sk.fenvitix.sequoia.ui.dialog.COnSubmitListener;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * The Class CFragmentMessageDetail.
 *
 */
public class CFragmentMessageDetail extends AFragmentDefaultCallback<IActivityCallbackMessage> {
	
	public static final String		TAG	=	CFragmentMessageDetail.class.getSimpleName();
	
	/** The Constant TAG_DIALOG_MESSAGE_DELETE. */
	private static final String		TAG_DIALOG_MESSAGE_DELETE		=	"TAG_DIALOG_MESSAGE_DELETE";
	
	/**  CRecyclerAdapterMessages.CViewHolderMessage. */
	CRecyclerAdapterMessages.CViewHolderMessage mViewHolderMessage;
	
	/**
	 * Row model reused for every load; it is created and initialised with the context before the
	 * loader is built.
	 */
	private CRowHolderMessage mRowHolderMessage;
	
	/** The m text desc. */
	@InjectView(R.id.frag_message_detail_text_desc) TextView				mTextDesc;
	
	/** The m Item layout. */
	@InjectView(R.id.frag_message_detail_layout) RelativeLayout				mItemLayout;
	
	@Inject CDatabaseHelper		mDbHelper;
	@Inject CRestAdapterMc		mRestAdapter;
	
	private CLoaderManager		mLoaderManagerMessage;
	
	/**
	 * New instance.
	 *
	 * @return the c fragment message detail
	 */
	public static CFragmentMessageDetail newInstance() {
		return new CFragmentMessageDetail();
	}
	
	@Override
	protected void injectComponent(AActivityDefault activity) {
		activity.getActivityComponent().inject(this);
	}
	
	@Override
	protected void clearInjectedComponent() {
		mDbHelper = null;
		mRestAdapter = null;
	}
	
	/** The on delete message. */
	private COnSubmitListener<Object>	onDeleteMessage	=	new COnSubmitListener<Object>() {
		
		@Override
		public void onSubmit(Object value) {
			// mViewHolderMessage is nulled in onDetach, so a confirmation arriving after detach
			// deletes nothing; otherwise the holder's message id is passed to the delete task.
			if (mViewHolderMessage != null) {
				new CAsyncTaskDeleteMessage(CFragmentMessageDetail.this).execute(mViewHolderMessage.mId);
			}
		}
		
	};
	
	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_message_detail;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		setHasOptionsMenu(true);
		
		// Uses mItemLayout, so the view fields must already be injected when this runs.
		mViewHolderMessage = new CRecyclerAdapterMessages.CViewHolderMessage(mItemLayout, true);
		mRowHolderMessage = new CRowHolderMessage();
		mRowHolderMessage.init(getContext());
		
		CFontUtils.overrideFont(mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT);
		
		Uri uri = mDbHelper.getUriForPath("message_with_all");
		int loaderId = CConstant.KEY_LOADER_MESSAGE_DETAIL;
		// Limits the query to a single message row; the placeholder is filled by the
		// selection-args callback below.
		String selection = "t_message._id =? ";
		
		mLoaderManagerMessage = new CLoaderManager.CLoaderManagerBuilder(uri, loaderId, getActivity(), getLoaderManager(), new IOnLoadData<Cursor>() {
			
			@Override
			public void onLoadData(Cursor cursor) {
				// A null, closed or empty cursor leaves the views as they are.
				if (cursor != null && !cursor.isClosed()) {
					if (cursor.moveToFirst()) {
						// Column indexes are looked up before the values are read from the same
						// row.
						mRowHolderMessage.loadColumnIndexesFromCursor(cursor);
						mRowHolderMessage.loadDataFromCursor(cursor);
						
						mViewHolderMessage.bindData(mRowHolderMessage, null);
						bindData(mRowHolderMessage);
					}
				}
			}
		})
		.setSelection(selection)
		.setGetSelectionArgs(new CLoaderManager.IGetStrings() {
			
			@Override
			public String[] getStrings() {
				// Read each time the arguments are requested, so it uses the activity's current
				// message id; for id 42 the args are {"42"}.
				return new String[] { String.valueOf(getActivityCallback().getMessageId()) };
			}
		})
		.build();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		mViewHolderMessage = null;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		mLoaderManagerMessage.startLoader();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The manager is unbound and then dropped; it is only rebuilt in onActivityCreated.
		mLoaderManagerMessage.unbind();
		mLoaderManagerMessage = null;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		
		inflater.inflate(R.menu.menu_message_detail, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the delete action is handled here; yes runs onDeleteMessage and no has no listener,
		// so declining triggers nothing in this fragment.
		if (item != null && item.getItemId() == R.id.action_message_detail_delete) {
			CDialogOpener.showChoiceDialog(getContext(), TAG_DIALOG_MESSAGE_DELETE,
					getString(R.string.action_message_delete), getString(R.string.dialog_message_delete_content),
					getString(R.string.dialog_yes), onDeleteMessage,
					getString(R.string.dialog_no), null);
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Binds the data.
	 *
	 * @param rowHolderMessage the message model
	 */
	private void bindData(CRowHolderMessage rowHolderMessage) {
		String description = rowHolderMessage.mMessage.getDescription();
		// From API level N the two-argument fromHtml with legacy mode is used; older versions only
		// offer the one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			mTextDesc.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
		} else {
			mTextDesc.setText(Html.fromHtml(description));
		}
		// A TextView only reacts to taps on links when a movement method is set; this sets a
		// custom one.
		mTextDesc.setMovementMethod(CLinkMovementMethod.getInstance());
	}
	
}
