/*
 * Binds the eight view fields of a CFragmentUser to views looked up by resource id in the given
 * source, and clears them again. inject must run once the layout holding these ids exists. reset
 * nulls exactly the fields that inject sets.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

/**
 * CFragmentUser view injector
 */
@SuppressWarnings("unused")
public class CFragmentUser$$ViewInjector<T extends CFragmentUser> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        // Each binding looks the id up in source and then casts the view to the field's type. If
        // the view is missing or of the wrong type, ButterKnife fails and puts the quoted field
        // description in its error message.
        target.mImgUser = finder.castView((View) finder.findRequiredView(source, R.id.frag_user_img, "field 'mImgUser'"), R.id.frag_user_img, "field 'mImgUser'");
        target.mTextName = finder.castView((View) finder.findRequiredView(source, R.id.frag_user_text_name, "field 'mTextName'"), R.id.frag_user_text_name, "field 'mTextName'");
        target.mTextAddress = finder.castView((View) finder.findRequiredView(source, R.id.frag_user_text_address, "field 'mTextAddress'"), R.id.frag_user_text_address,
                "field 'mTextAddress'");
        target.mTextTown = finder.castView((View) finder.findRequiredView(source, R.id.frag_user_text_town, "field 'mTextTown'"), R.id.frag_user_text_town, "field 'mTextTown'");
        target.mTextPhone = finder.castView((View) finder.findRequiredView(source, R.id.frag_user_text_phone, "field 'mTextPhone'"), R.id.frag_user_text_phone, "field 'mTextPhone'");
        target.mTextEmail = finder.castView((View) finder.findRequiredView(source, R.id.frag_user_text_email, "field 'mTextEmail'"), R.id.frag_user_text_email, "field 'mTextEmail'");
        target.mBtnLogout = finder.castView((View) finder.findRequiredView(source, R.id.frag_user_btn_logout, "field 'mBtnLogout'"), R.id.frag_user_btn_logout, "field 'mBtnLogout'");
        target.mBtnLoginFb = finder.castView((View) finder.findRequiredView(source, R.id.frag_user_btn_login_fb, "field 'mBtnLoginFb'"), R.id.frag_user_btn_login_fb, "field 'mBtnLoginFb'");
    }

    /**
     * Mirrors inject field by field, so the target keeps no references to views. Any view field
     * added to inject needs a matching null here.
     */
    @Override
    public void reset(final T target) {
        // Null is written even if inject never ran, so calling reset twice is harmless.
        target.mImgUser = null;
        target.mTextName = null;
        target.mTextAddress = null;
        target.mTextTown = null;
        target.mTextPhone = null;
        target.mTextEmail = null;
        target.mBtnLogout = null;
        target.mBtnLoginFb = null;
    }
}
