/*
 * Reuses CDialogFragment's stored fields and loadData, but shows a non-cancelable spinner
 * ProgressDialog with the stored icon, title and message instead of an AlertDialog with buttons.
 * It adds no state of its own, so the saved state is the parent's.
 */
package sk.fenvitix.sequoia.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

public class CDialogFragmentProgress<T> extends CDialogFragment<T> {

    public final static String TAG = "CProgressDialogFragment";

    public CDialogFragmentProgress() {

    }

    public static <T> CDialogFragmentProgress<T> newInstance(String tag) {

        CDialogFragmentProgress<T> dialog = new CDialogFragmentProgress<T>();
        dialog.dialogTag = tag;
        return dialog;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        loadData(savedInstanceState);
        ProgressDialog pDialog = new ProgressDialog(getActivity());
        // setCancelable(false) already stops back and outside taps from cancelling; the key
        // listener also swallows KEYCODE_BACK, and setCanceledOnTouchOutside repeats the outside
        // rule.
        pDialog.setCancelable(false);
        pDialog.setIcon(iconId);
        pDialog.setTitle(labelTitle);
        pDialog.setMessage(labelMessage);
        pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Spinner style with indeterminate set to false; no progress value is set here.
        pDialog.setIndeterminate(false);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCanceledOnTouchOutside(false);

        return pDialog;

    }

}
