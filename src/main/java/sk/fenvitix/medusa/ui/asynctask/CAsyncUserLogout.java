/*
 * Logs the user out by removing the app's sync accounts on the background step, with UI feedback
 * before and after that depends on the context kind. An AActivityDefault context gets a progress
 * dialog, which is dismissed afterwards before valideAccount is called. Any other context gets a
 * start broadcast and a finish broadcast on the same action instead.
 */
package sk.fenvitix.medusa.ui.asynctask;

import android.content.Context;
import android.content.Intent;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.sequoia.asynctask.CAsyncTaskContextReference;
import sk.fenvitix.sequoia.ui.dialog.CDialogOpener;

/**
 * The async task with logout user execution.
 * 
 */
public final class CAsyncUserLogout extends CAsyncTaskContextReference<Void, Void, Void> {

	/**
	 * Tag of dialog logout
	 */
	private static final String TAG_DIALOG_LOGOUT = "TAG_DIALOG_LOGOUT";

	/**
	 * Constructor
	 * @param context
	 */
	public CAsyncUserLogout(Context context) {
		super(context);
	}

	@Override
	protected void doSomethingBeforeInUI(Context context) {
		super.doSomethingBeforeInUI(context);

		if(context instanceof AActivityDefault) {
			// The dialog is opened under TAG_DIALOG_LOGOUT so that doSomethingInUI can dismiss it
			// by the same tag; the dialog title is empty.
			CDialogOpener.showProgressDialog(context, TAG_DIALOG_LOGOUT, "",  context.getString(R.string.dialog_logout_progress));
		} else {
			// broadcast that the logout has started
			Intent intent = new Intent("sk.fenvitix.medusa.KEY_BROADCAST_USER_LOGOUT");
			// Only the start broadcast carries this extra, set to true; the finish broadcast uses
			// the same action without it, so receivers tell the two apart by the extra.
			intent.putExtra("sk.fenvitix.medusa.KEY_BROADCAST_USER_LOGOUT_START", true);
			context.sendBroadcast(intent);
		}
	}

	@Override
	protected Void doSomething(Context context, Void... params) {
		// Account removal runs before the superclass result is returned, so the UI step only
		// follows once it is done.
		CSyncHelperMedusa.removeAccounts(context);
		return super.doSomething(context, params);
	}

	@Override
	protected void doSomethingInUI(Context context, Void result) {
		super.doSomethingInUI(context, result);

		if (context instanceof AActivityDefault) {
			AActivityDefault activity = (AActivityDefault)context;
			CDialogOpener.dismissDialog(activity, TAG_DIALOG_LOGOUT);
			activity.valideAccount();
		} else {
			// broadcast that the logout has finished
			Intent intent = new Intent("sk.fenvitix.medusa.KEY_BROADCAST_USER_LOGOUT");
			context.sendBroadcast(intent);
		}
	}
}
