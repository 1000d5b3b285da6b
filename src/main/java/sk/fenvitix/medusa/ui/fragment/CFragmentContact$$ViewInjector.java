/*
 * Binds the contact fragment's four text views and its logo image for ButterKnife. inject finds
 * each required view by id in the source and casts it into the matching target field. reset nulls
 * all five fields so the fragment drops its view references.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentContact$$ViewInjector<T extends CFragmentContact> extends Object implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description that ButterKnife uses in the error it raises when the
    // id is missing from the layout, so a layout without any one of these ids fails here.
    view = finder.findRequiredView(source, R.id.frag_contact_text_address, "field 'mTextAddress'");
    target.mTextAddress = finder.castView(view, R.id.frag_contact_text_address, "field 'mTextAddress'");
    view = finder.findRequiredView(source, R.id.frag_contact_text_contacts, "field 'mTextContacts'");
    target.mTextContacts = finder.castView(view, R.id.frag_contact_text_contacts, "field 'mTextContacts'");
    view = finder.findRequiredView(source, R.id.frag_contact_text_info, "field 'mTextInfo'");
    target.mTextInfo = finder.castView(view, R.id.frag_contact_text_info, "field 'mTextInfo'");
    view = finder.findRequiredView(source, R.id.frag_contact_text_phone, "field 'mTextPhone'");
    target.mTextPhone = finder.castView(view, R.id.frag_contact_text_phone, "field 'mTextPhone'");
    view = finder.findRequiredView(source, R.id.frag_contact_image_logo, "field 'mImgLogo'");
    target.mImgLogo = finder.castView(view, R.id.frag_contact_image_logo, "field 'mImgLogo'");
  }

  @Override public void reset(T target) {
    target.mTextAddress = null;
    target.mTextContacts = null;
    target.mTextInfo = null;
    target.mTextPhone = null;
    target.mImgLogo = null;
  }
}
