/*
 * Binds the friend row's layout, name label and photo button onto a CViewHolderFbFriend. inject
 * finds and casts each required view, and reset nulls the three fields.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CRecyclerAdapterFbFriends$CViewHolderFbFriend$$ViewInjector<T extends CRecyclerAdapterFbFriends.CViewHolderFbFriend> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // A missing id or a wrong view type makes inject fail, with the quoted field name as the
        // label.
        target.layout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_points_fb_friend_layout, "field \'layout\'"), R.id.item_points_fb_friend_layout, "field \'layout\'");
        target.textName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_points_fb_friend_text_name, "field \'textName\'"), R.id.item_points_fb_friend_text_name, "field \'textName\'");
        target.btnUser = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.item_points_fb_friend_button, "field \'btnUser\'"), R.id.item_points_fb_friend_button, "field \'btnUser\'");
    }

    @Override
    public void reset(T target) {
        target.layout = null;
        target.textName = null;
        target.btnUser = null;
    }
}
