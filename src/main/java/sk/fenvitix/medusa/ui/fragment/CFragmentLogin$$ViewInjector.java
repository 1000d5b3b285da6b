/*
 * Binds the six views of the login layout into a CFragmentLogin: the login and password EditTexts,
 * the registration and contact CTintableImageButton buttons and the two TextViews beside them.
 * Each view is found by id and cast to the field's type, and reset sets all six fields back to
 * null so no destroyed view is kept.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;
import sk.fenvitix.sequoia.ui.customview.CTintableImageButton;

public class CFragmentLogin$$ViewInjector<T extends sk.fenvitix.medusa.ui.fragment.CFragmentLogin> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws with the field description if the id is missing, and castView
    // reports a view of the wrong type the same way, so a broken layout fails at injection.
    target.mEditLogin = finder.castView((View) finder.findRequiredView(source, R.id.frag_login_edit_login, "field 'mEditLogin'"), R.id.frag_login_edit_login, "field 'mEditLogin'");
    target.mEditPass = finder.castView((View) finder.findRequiredView(source, R.id.frag_login_edit_pass, "field 'mEditPass'"), R.id.frag_login_edit_pass, "field 'mEditPass'");
    target.mBtnRegister = finder.castView((View) finder.findRequiredView(source, R.id.frag_login_button_registration, "field 'mBtnRegister'"), R.id.frag_login_button_registration, "field 'mBtnRegister'");
    target.mBtnContact = finder.castView((View) finder.findRequiredView(source, R.id.frag_login_button_contact, "field 'mBtnContact'"), R.id.frag_login_button_contact, "field 'mBtnContact'");
    target.mTextRegister = finder.castView((View) finder.findRequiredView(source, R.id.frag_login_text_registration, "field 'mTextRegister'"), R.id.frag_login_text_registration, "field 'mTextRegister'");
    target.mTextContact = finder.castView((View) finder.findRequiredView(source, R.id.frag_login_text_contact, "field 'mTextContact'"), R.id.frag_login_text_contact, "field 'mTextContact'");
  }

  @Override public void reset(T target) {
    target.mEditLogin = null;
    target.mEditPass = null;
    target.mBtnRegister = null;
    target.mBtnContact = null;
    target.mTextRegister = null;
    target.mTextContact = null;
  }
}
