/*
 * Abstract base for dialogs whose whole content view comes from a subclass. onCreateDialog
 * restores the tag and the model's state, asks onCreateCustomView for the view and wraps it in a
 * cancelable AlertDialog with no buttons. The model, once a subclass sets it, saves and loads its
 * own state through the same bundle; nothing here calls onSubmitOK.
 */
package sk.fenvitix.sequoia.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

public abstract class CDialogFragmentCustom<T extends IDialogModel> extends DialogFragment {

    public final static String TAG = "CDialogFragmentSingleChoice";

    protected String dialogTag = "default_dialog";
    protected COnSubmitListener<T> onSubmitOK = null;
    protected AlertDialog alert;
    protected T model;

    public CDialogFragmentCustom() {

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Restore runs before onCreateCustomView, so the view can be built from the reloaded
        // model; a model that is still null at this point gets nothing restored.
        loadData(savedInstanceState);
        Context context = getContext();
        View view = onCreateCustomView();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(true);
        alert = builder.create();

        return alert;
    }


    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);

        }
        super.onDestroyView();
    }


    /**
     * Called on each dialog creation; the returned view becomes the entire dialog body.
     */
    public abstract View onCreateCustomView();


    /**
     * @param listener the listener associated to the OK button
     * @interface
     */
    public void setOkOnSubmitListener(COnSubmitListener<T> listener) {
        this.onSubmitOK = listener;
    }


    //SAVE DATA
    @Override
    public void onSaveInstanceState(Bundle outState) {
        saveData(outState);
        super.onSaveInstanceState(outState);
    }

    private void saveData(Bundle outState) {
        outState.putString("dialogTag", dialogTag);
        if (model != null) {
            model.saveData(outState);
        }
    }

    protected void loadData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            dialogTag = savedInstanceState.getString("dialogTag");
            if (model != null) {
               model.loadData(savedInstanceState);
            }
        }
    }
}
