/*
 * Binds the six views of an operation list row to the public fields of CViewHolderOperation and
 * clears them again. inject looks up each id in source through the ButterKnife finder, which
 * reports the quoted field name if the view is missing. It casts the text and image fields to
 * their declared widget types. reset sets every field back to null so the holder no longer
 * references the row's views.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

/**
 * Injector for binding {@link sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOperations.CViewHolderOperation} fields in project
 */
public class CRecyclerAdapterOperations$CViewHolderOperation$$ViewInjector<T extends CRecyclerAdapterOperations.CViewHolderOperation> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The two color strips are declared as plain View, so they are assigned without castView.
        // The other four fields go through castView to reach their TextView or ImageView types.
        view = finder.findRequiredView(source, R.id.item_pub_color_left, "field 'mViewLeft'");
        target.mViewLeft = view;
        view = finder.findRequiredView(source, R.id.item_pub_color_right, "field 'mViewRight'");
        target.mViewRight = view;
        view = finder.findRequiredView(source, R.id.item_pub_text_address, "field 'mTextAddress'");
        target.mTextAddress = finder.castView(view, R.id.item_pub_text_address, "field 'mTextAddress'");
        view = finder.findRequiredView(source, R.id.item_pub_text_distance, "field 'mTextDistance'");
        target.mTextDistance = finder.castView(view, R.id.item_pub_text_distance, "field 'mTextDistance'");
        view = finder.findRequiredView(source, R.id.item_pub_text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.item_pub_text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.item_pub_img_visited, "field 'mImgVisited'");
        target.mImgVisited = finder.castView(view, R.id.item_pub_img_visited, "field 'mImgVisited'");
    }

    @Override
    public void reset(T target) {
        target.mViewLeft = null;
        target.mViewRight = null;
        target.mTextAddress = null;
        target.mTextDistance = null;
        target.mTextTitle = null;
        target.mImgVisited = null;
    }
}
