/*
 * Binds the connect and cancel buttons and the title and description text views of a
 * CFragmentFacebook by their layout ids, casting each found view to the field's declared type.
 * reset nulls all four so the fragment keeps no reference to released views.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentFacebook$$ViewInjector<T extends sk.fenvitix.medusa.ui.fragment.CFragmentFacebook> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup throws if its id is missing, so a layout lacking any of these four views fails
    // here rather than later.
    target.mBtnConnect = finder.castView((View) finder.findRequiredView(source, R.id.frag_fb_button_connect, "field 'mBtnConnect'"), R.id.frag_fb_button_connect, "field 'mBtnConnect'");
    target.mBtnCancel = finder.castView((View) finder.findRequiredView(source, R.id.frag_fb_button_cancel, "field 'mBtnCancel'"), R.id.frag_fb_button_cancel, "field 'mBtnCancel'");
    target.mTextTitle = finder.castView((View) finder.findRequiredView(source, R.id.frag_fb_title, "field 'mTextTitle'"), R.id.frag_fb_title, "field 'mTextTitle'");
    target.mTextDesc = finder.castView((View) finder.findRequiredView(source, R.id.frag_fb_desc, "field 'mTextDesc'"), R.id.frag_fb_desc, "field 'mTextDesc'");
  }

  @Override public void reset(T target) {
    target.mBtnConnect = null;
    target.mBtnCancel = null;
    target.mTextTitle = null;
    target.mTextDesc = null;
  }
}
