package sk.fenvitix.medusa.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import sk.fenvitix.medusa.di.ui.CComponentActivity;

/**
 * Interface of common of activities. Definition of general actions which is possible in some
 * of fragment. When you want to do some action in fragment, which only activity is capable to do it,
 * use callback to its activity.
 *
 */
public interface IActivityCallback {
    CComponentActivity getActivityComponent();

    /**
     * addToBackStack decides whether Back returns to the previous fragment.
     */
    void switchContent(Fragment baseFragment, String TAG, boolean addToBackStack);

    void switchContentWithoutAnimations(Fragment baseFragment, String TAG, boolean addToBackStack);

    /**
     * True makes the activity wait for the fragment before running its enter transition.
     */
    boolean getPostponedEnterTransition();

    String getActualFragmentTag();

    void setActualFragmentTag(String actualFragmentTag);

    void setToolbar(Toolbar toolbar);

    void performBackPress();

    Crouton showCroutonInfo(int resourceId);

    Crouton showCroutonAlert(int resourceId);

    Crouton showCroutonError(int resourceId);

    /**
     * Takes an id, not the Crouton object that the show methods return.
     */
    void cancelCrouton(int croutonId);

    void valideAccount();
}
