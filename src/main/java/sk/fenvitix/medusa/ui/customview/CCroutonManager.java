/*
 * Shows Crouton notifications inside the bound activity and keeps at most one crouton per message
 * resource id. The error, alert and info methods all delegate to showCrouton with their own title,
 * icon and background color. showCrouton replaces any crouton already recorded for that message,
 * builds a custom view, shows the new crouton and records it. bindActivity must come before any
 * show call; without a bound activity, or after unbindActivity, nothing is shown and null is
 * returned.
 */
package sk.fenvitix.medusa.ui.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.utils.CFontUtils;

public class CCroutonManager {

    /**
     * Keyed by the message string resource id, so showing the same message twice replaces the
     * first crouton instead of stacking a second one.
     */
    private SparseArray<Crouton> mCroutons = new SparseArray<Crouton>();
    private void addCrouton(int identifier, Crouton crouton) {
        mCroutons.append(identifier, crouton);
    }
    private Crouton getCrouton(int identifier) {
        Log.d(TAG, "getCrouton " + identifier);
        return mCroutons.get(identifier);
    }
    private void removeCrouton(int identifier) {
        mCroutons.delete(identifier);
    }

    public Crouton showCroutonError (int message) {
        return showCrouton(message, R.string.crouton_error, R.drawable.crouton_error, R.color.color_crouton_error);
    }



    public Crouton showCroutonAlert (int message) {
        return showCrouton(message, R.string.crouton_alert, R.drawable.crouton_warning, R.color.color_crouton_alert);
    }

    public Crouton showCroutonInfo (int message) {
        return showCrouton(message, R.string.crouton_info, R.drawable.crouton_succesed, R.color.color_crouton_info);
    }

    @SuppressLint("InflateParams")
    private Crouton showCrouton (int message, int title, int image, int color) {
        final Activity activity = getActivity();
        // With no bound activity there is nowhere to attach the view, so nothing is recorded and
        // null is returned.
        if (activity == null) return null;
        Crouton crouton = getCrouton(message);
        if (crouton != null) {
            // An earlier crouton for the same message is hidden and forgotten before the new one
            // is built.
            crouton.hide();
            removeCrouton(message);
        }
        final Crouton newCrouton;
        // Short duration with fade in and fade out; the configuration is rebuilt on every call.
        Configuration conf = new Configuration.Builder().setDuration(Configuration.DURATION_SHORT).setInAnimation(R.anim.fade_in).setOutAnimation(R.anim.fade_out).build();
        // All three kinds share this layout; only the text, the icon and the background color
        // differ.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_crouton_error, null);
        ImageView croutonImg = (ImageView)view.findViewById(R.id.crouton_img);
        TextView croutonTextTitle = (TextView)view.findViewById(R.id.crouton_text_title);
        TextView croutonText = (TextView)view.findViewById(R.id.crouton_text_desc);
        CFontUtils.overrideFont(croutonTextTitle, CFontUtils.EFontType.OSWALD_REGULAR);
        CFontUtils.overrideFont(croutonText, CFontUtils.EFontType.OSWALD_LIGHT);

        view.setBackgroundColor(activity.getResources().getColor(color));

        croutonText.setText(message);
        croutonTextTitle.setText(title);

        croutonImg.setImageResource(image);

        // The crouton is placed into the view group with id framelayout_content of the bound
        // activity.
        newCrouton = Crouton.make(activity, view, R.id.framelayout_content, conf);
        // Tapping the crouton hides it before its duration ends.
        view.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Crouton.hide(newCrouton);
            }
        });
        newCrouton.show();
        addCrouton(message, newCrouton);
        return newCrouton;
    }

    /**
     * Needs no bound activity; the entry is removed even when no crouton was recorded for the
     * message.
     */
    public void cancelCrouton (int message) {
        Crouton crouton = getCrouton(message);
        removeCrouton(message);
        if (crouton != null) crouton.cancel();
    }

    private Activity mActivity;
    private Activity getActivity() {
        return mActivity;
    }
    public void bindActivity (Activity activity) {
        mActivity = activity;
    }

    public void unbindActivity () {
        mActivity = null;
    }

    /**
     * Only forgets the recorded croutons; any crouton on screen is neither hidden nor cancelled.
     */
    public void clear() {
        mCroutons.clear();
    }


    private static final String TAG = "CCroutonManager";
}
