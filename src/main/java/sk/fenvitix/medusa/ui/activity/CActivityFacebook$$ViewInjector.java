/*
 * Binds the four views of the Facebook screen to CActivityFacebook's fields, after the toolbar
 * bindings of the parent injector, and clears them again on reset. Each view is looked up by id as
 * a required view and cast to Button or TextView.
 */
package sk.fenvitix.medusa.ui.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CActivityFacebook$$ViewInjector <T extends CActivityFacebook> extends AActivityToolbar$$ViewInjector<T>
{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // The parent runs first so its toolbar fields are bound before these four; reset keeps the
    // same order.
    super.inject(finder, target, source);

    // The quoted field name is the description passed with each lookup, so a failed lookup or cast
    // can name the field it was for.
    target.mBtnConnect = (Button) finder.castView(finder.findRequiredView(source, R.id.frag_fb_button_connect, "field 'mBtnConnect'"), R.id.frag_fb_button_connect, "field 'mBtnConnect'");
    target.mBtnCancel = (Button) finder.castView(finder.findRequiredView(source, R.id.frag_fb_button_cancel, "field 'mBtnCancel'"), R.id.frag_fb_button_cancel, "field 'mBtnCancel'");
    target.mTextTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.frag_fb_title, "field 'mTextTitle'"), R.id.frag_fb_title, "field 'mTextTitle'");
    target.mTextDesc = (TextView) finder.castView(finder.findRequiredView(source, R.id.frag_fb_desc, "field 'mTextDesc'"), R.id.frag_fb_desc, "field 'mTextDesc'");
  }

  @Override public void reset(T target)
  {
    super.reset(target);

    target.mBtnConnect = null;
    target.mBtnCancel = null;
    target.mTextTitle = null;
    target.mTextDesc = null;
  }
}
