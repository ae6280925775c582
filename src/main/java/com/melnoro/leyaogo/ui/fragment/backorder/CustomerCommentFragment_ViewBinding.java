/*
 * Connects CustomerCommentFragment's fields to views in a given layout and sends taps on the
 * submit view to the fragment's onClick. Each required view is looked up by id and cast to its
 * field's type. Only the submit view gets a listener, and it is kept for unbind. unbind clears the
 * fields, detaches that listener and nulls the target, after which another unbind throws.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.RatingBar;

public class CustomerCommentFragment_ViewBinding<T extends CustomerCommentFragment> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can detach its click listener.
     */
    private View commentView;

    public CustomerCommentFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Submit view lookup; the description names both the field and onClick for the
        // missing-view error.
        View view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
        target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        commentView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, which helps keep a double tap
        // from starting two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvGoodsDes = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'mTvGoodsDes'", TextView.class);
        target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
        // Cast to the app's own RatingBar widget, the one whose change listener the fragment
        // implements.
        target.mRatingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'mRatingbar'", RatingBar.class);
        target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtComment'", EditText.class);
        target.mRcvCommentPics = Utils.findRequiredViewAsType(source, R.id.rcv_comment_pics, "field 'mRcvCommentPics'", RecyclerView.class);
        target.mHintCommentNum = Utils.findRequiredViewAsType(source, R.id.hint_comment_num, "field 'mHintCommentNum'", TextView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A cleared target means bindings were already released, so a repeat call fails loudly.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.mTvComment = null;
        t.mTvGoodsName = null;
        t.mTvGoodsDes = null;
        t.mIvGoodsPic = null;
        t.mRatingbar = null;
        t.mEdtComment = null;
        t.mRcvCommentPics = null;
        t.mHintCommentNum = null;
        // The listener is removed before the view reference is dropped, so a stale view no longer
        // calls into the fragment.
        commentView.setOnClickListener(null);
        commentView = null;


        this.target = null;
    }
}
