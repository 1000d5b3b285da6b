/*
 * Shows a confirm-style AlertDialog inside a support DialogFragment, built from label, icon and
 * flag fields that callers set before showing. onCreateDialog first restores those fields from the
 * saved state, then builds the dialog. Each button runs its COnSubmitListener and then dismisses,
 * and onResume adjusts the buttons once they exist. onSaveInstanceState writes the same fields
 * under the keys loadData reads, so the text and flags survive recreation; the two listeners are
 * not written to the bundle.
 */
package sk.fenvitix.sequoia.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class CDialogFragment<T> extends DialogFragment {

    public final static String TAG = "CDialogFragment";

    /**
     * Per-instance tag set by newInstance and carried through the saved state; nothing in this
     * class shows it.
     */
    protected String dialogTag = "default_dialog";
    protected String labelTitle = "title";
    protected String labelMessage = "message";
    protected String labelOk = "OK";
    protected String labelCancel = "CANCEL";
    /**
     * Icon resource passed to setIcon; stays 0 unless setTitleIcon is called.
     */
    protected int iconId;
    /**
     * Run by the positive button with a null argument; if it stays null, the click only dismisses.
     */
    protected COnSubmitListener<T> onSubmitOK = null;
    protected COnSubmitListener<T> onSubmitCancel = null;

    /**
     * Kept so onResume can reach the buttons of the dialog built in onCreateDialog; null until
     * then.
     */
    private AlertDialog alert;
    /**
     * Both flags are read only while building or resuming the dialog, so set them before it is
     * shown.
     */
    private boolean hideNegativeButton = false;
    private boolean flagDisableBackButton = false;

    public CDialogFragment() {

    }

    /**
     * Sets only dialogTag; labels, icon and listeners still come from the setters.
     */
    public static <T> CDialogFragment<T> newInstance(String tag) {

        CDialogFragment<T> dialog = new CDialogFragment<T>();
        dialog.dialogTag = tag;
        return dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Runs before the builder, so after recreation the builder uses the restored values rather
        // than the field defaults.
        loadData(savedInstanceState);

        // Build the dialog and set up the button click handlers
        alert = new AlertDialog.Builder(getActivity())
                .setIcon(iconId)
                .setTitle(labelTitle)
                .setMessage(labelMessage)
                .setPositiveButton(labelOk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The submit callback fires before dismiss and is passed null as its
                        // value.
                        onOkClick();
                        dismiss();
                    }
                }).setNegativeButton(labelCancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onCancelClick();
                        dismiss();
                    }
                }).create();
        // Outside taps never close the dialog; only the buttons do, or back unless it is disabled.
        alert.setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes both its down and up events, so back neither
        // cancels nor dismisses; all other keys pass through.
        if (flagDisableBackButton) {
            alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }

        return alert;
    }

    @Override
    public void onResume() {
        super.onResume();
        // AlertDialog creates its buttons only once it is shown, hence the lookups here rather
        // than in onCreateDialog, and the null checks.
        if (alert != null) {

            Button button = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (button != null) {
                button.setFocusable(false);
                button.setFocusableInTouchMode(false);
                // GONE removes the button from the layout, so the positive button keeps the row;
                // the cancel button is still built in onCreateDialog.
                if (hideNegativeButton) {
                    button.setVisibility(View.GONE);
                }
            }
            button = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                button.setFocusable(false);
                button.setFocusableInTouchMode(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message keeps the dialog torn down with
        // the view from delivering a dismiss callback to the fragment that outlives it.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    /**
     * Sets the dialog title
     *
     * @param title the title to be displayed in the dialog
     * @interface
     */
    public void setTitleDialog(String title) {
        // Like the other setters, this only stores the value; it takes effect when onCreateDialog
        // next builds the dialog, and a restored saved state replaces it there.
        this.labelTitle = title;
    }

    /**
     * Sets the dialog message
     *
     * @param message the message to be displayed in the dialog
     * @interface
     */
    public void setMessage(String message) {
        this.labelMessage = message;
    }


    /**
     * Sets the dialog icon
     *
     * @param id the icon Id to be displayed in the dialog
     * @interface
     */
    public void setTitleIcon(int id) {
        this.iconId = id;
    }

    /**
     * Sets the button OK text
     *
     * @param title the OK button to be displayed in the dialog
     * @interface
     */
    public void setButtonOK(String title) {
        this.labelOk = title;
    }

    /**
     * Sets the button Cancel text
     *
     * @param title the Cancel button to be displayed in the dialog
     * @interface
     */
    public void setButtonCancel(String title) {
        this.labelCancel = title;
    }

    /**
     * hide negative button
     *
     * @interface
     */
    public void hideNegativeButton() {
        // Read in onResume, not at build time, so the button is created and then hidden.
        hideNegativeButton = true;
    }

    /**
     * @param listener the listener associated to the OK button
     * @interface
     */
    public void setOkOnSubmitListener(COnSubmitListener<T> listener) {
        this.onSubmitOK = listener;
    }

    /**
     * @param listener the listener associated to the Cancel button
     * @interface
     */
    public void setCancelOnSubmitListener(COnSubmitListener<T> listener) {
        this.onSubmitCancel = listener;
    }

    /**
     * call onSubmit
     */
    private void onOkClick() {
        if (onSubmitOK != null) {
            // Always passes null, because this dialog has no value of type T to report.
            onSubmitOK.onSubmit(null);
        }
    }

    /**
     * call onSubmit
     */
    private void onCancelClick() {
        if (onSubmitCancel != null) {
            onSubmitCancel.onSubmit(null);
        }
    }

    /**
     * disable back button
     */
    public void disableBackButton(boolean disable) {
        // Read only in onCreateDialog, so a change after the dialog is built does not affect the
        // dialog already showing.
        flagDisableBackButton = disable;
    }

    //SAVE DATA
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These fields are written before super stores the rest of the fragment's state; every key
        // here must match the one loadData reads.
        saveData(outState);
        super.onSaveInstanceState(outState);
    }

    private void saveData(Bundle outState) {
        outState.putString("dialogTag", dialogTag);
        outState.putString("labelTitle", labelTitle);
        // loadData reads the same key spelling; changing only one side drops the message on
        // restore.
        outState.putString("labelMessagge", labelMessage);
        outState.putInt("iconId", iconId);
        outState.putString("labelOk", labelOk);
        outState.putString("labelCancel", labelCancel);
        outState.putBoolean("hideNegativeButton", hideNegativeButton);
        outState.putBoolean("flagDisableBackButton", flagDisableBackButton);
    }

    /**
     * Does nothing on a fresh start, when the bundle is null; on recreation it overwrites every
     * field that saveData wrote. Subclasses such as the progress dialog call it too.
     */
    protected void loadData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            dialogTag = savedInstanceState.getString("dialogTag");
            labelTitle = savedInstanceState.getString("labelTitle");
            labelMessage = savedInstanceState.getString("labelMessagge");
            iconId = savedInstanceState.getInt("iconId");
            labelOk = savedInstanceState.getString("labelOk");
            labelCancel = savedInstanceState.getString("labelCancel");
            hideNegativeButton = savedInstanceState.getBoolean("hideNegativeButton");
            flagDisableBackButton = savedInstanceState.getBoolean("flagDisableBackButton");
        }
    }

}
