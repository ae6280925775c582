/*
 * Connects MyCollectionFragment's annotated fields to views in the inflated layout, on top of what
 * the base binding class binds. The cart icon is looked up once, cast to ImageView and given a
 * debouncing click listener that calls the fragment's onClick, while the other three views are
 * found and cast in one step. unbind reverses this by nulling each field and removing the
 * listener.
 */
package com.melnoro.leyaogo.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.roundview.RoundTextView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment_ViewBinding;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;

public class MyCollectionFragment_ViewBinding<T extends MyCollectionFragment> extends SwipeRefreshAndLoadFragment_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View addToCartView;

    public MyCollectionFragment_ViewBinding(final T target, View source) {
        super(target, source);
        // A required view missing from the layout makes the constructor throw rather than leave
        // the field null.
        View view = Utils.findRequiredView(source, R.id.iv_add_to_cart, "field 'ivAddToCart' and method 'onClick'");
        target.ivAddToCart = Utils.castView(view, R.id.iv_add_to_cart, "field 'ivAddToCart'", ImageView.class);
        this.addToCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.mRlCollectionContainer = Utils.findRequiredViewAsType(source, R.id.rl_collection_container, "field 'mRlCollectionContainer'", MyRelativeLayout.class);
        target.mIvCartNum = Utils.findRequiredViewAsType(source, R.id.iv_cart_num, "field 'mIvCartNum'", RoundTextView.class);
        target.mRlAddToCart = Utils.findRequiredViewAsType(source, R.id.rl_add_to_cart, "field 'mRlAddToCart'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is taken before super.unbind() runs, and this class's own fields are cleared
        // after it.
        MyCollectionFragment target = (MyCollectionFragment) this.target;
        super.unbind();
        target.ivAddToCart = null;
        target.mRlCollectionContainer = null;
        target.mIvCartNum = null;
        target.mRlAddToCart = null;
        this.addToCartView.setOnClickListener(null);
        this.addToCartView = null;
    }
}
