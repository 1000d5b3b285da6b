/*
 * Binds and unbinds the barcode fragment's image view for ButterKnife: inject finds the required
 * view by id in the source and casts it into mImgBarcode, and reset clears that field to null.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentBarcode$$ViewInjector<T extends CFragmentBarcode> extends Object implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_barcode_image, "field 'mImgBarcode'");
    target.mImgBarcode = finder.castView(view, R.id.frag_barcode_image, "field 'mImgBarcode'");
  }

  @Override public void reset(T target) {
    target.mImgBarcode = null;
  }
}
