/*
 * Shows a titled list dialog whose rows come from an ArrayAdapter supplied by the caller; tapping
 * a row hands that row's item to onSubmitOK. Only the tag and title are written to the saved
 * state, while the adapter and listener live only in fields. loadData runs first in
 * onCreateDialog, so a restored title replaces the default before the builder uses it.
 */
package sk.fenvitix.sequoia.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ArrayAdapter;

public class CDialogFragmentSingleChoice<T> extends DialogFragment {

    public final static String TAG = "CDialogFragmentSingleChoice";

    protected String dialogTag = "default_dialog";
    protected String labelTitle = "title";
    protected COnSubmitListener<T> onSubmitOK = null;

    /**
     * Supplies both the rows shown and the item returned for a tapped index; it must be set before
     * onCreateDialog runs.
     */
    protected ArrayAdapter<T> adapter;
    private AlertDialog alert;

    public CDialogFragmentSingleChoice() {

    }

    public static <T> CDialogFragmentSingleChoice<T> newInstance(String tag) {

        CDialogFragmentSingleChoice<T> dialog = new CDialogFragmentSingleChoice<T>();
        dialog.dialogTag = tag;
        return dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        loadData(savedInstanceState);

        alert = new AlertDialog.Builder(getActivity())
                .setTitle(labelTitle)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row index, so 2 returns the adapter's third item;
                        // onSubmitOK must be set before any row is tapped.
                        onSubmitOK.onSubmit(adapter.getItem(which));
                    }
                }).create();

        return alert;
    }

    @Override
    public void onDestroyView() {
        // Same retained-instance handling as in CDialogFragment: the torn-down dialog delivers no
        // dismiss callback to the retained fragment.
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
        this.labelTitle = title;
    }

    /**
     * @param listener the listener associated to the OK button
     * @interface
     */
    public void setOkOnSubmitListener(COnSubmitListener<T> listener) {
        this.onSubmitOK = listener;
    }


    /**
     * Sets adapter
     *
     * @param adapter ArrayAdapter
     */
    public void setAdapter(ArrayAdapter<T> adapter) {
        this.adapter = adapter;
    }

    //SAVE DATA
    @Override
    public void onSaveInstanceState(Bundle outState) {
        saveData(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Writes only the tag and the title; the keys must match those in loadData.
     */
    private void saveData(Bundle outState) {
        outState.putString("dialogTag", dialogTag);
        outState.putString("labelTitle", labelTitle);
    }

    protected void loadData(Bundle savedInstanceState) {
        // A null bundle on first creation leaves the field defaults and any setter values in
        // place.
        if (savedInstanceState != null) {
            dialogTag = savedInstanceState.getString("dialogTag");
            labelTitle = savedInstanceState.getString("labelTitle");
        }
    }

}
