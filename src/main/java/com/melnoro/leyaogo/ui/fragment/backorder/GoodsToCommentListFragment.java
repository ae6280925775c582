/*
 * Lists the items of one order that have no comment yet and lets the user pick one to review.
 * loadData reads the serialized order from the arguments, keeps only items whose getComments() is
 * null or empty, and shows them in mRcvGoods. Tapping a row starts CustomerCommentFragment with
 * that item and its index. An event of type 1398 carrying an index marks that item as commented
 * and redraws its row. On both sides the index refers to the filtered orderItems list, not to the
 * order's full item list.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.constants.IntentConfig;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.ui.adapter.backorder.GoodsToCommentListAdapter;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述:提交售后 选择商品给予评论View
 */
public class GoodsToCommentListFragment extends BaseOkHttpFragment implements
        GoodsToCommentListAdapter.OnCommentClickListener {

    @BindView(R.id.rcv_goods)
    RecyclerView mRcvGoods;

    private GoodsToCommentListAdapter commentAdapter;
    //所有属于此次待评的 商品
    private List<MyOrderResponse.OrderItemBean> orderItems = new ArrayList<>();


    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Without arguments nothing is built, and both orderItems and commentAdapter stay as they
        // were.
        if (getArguments() != null) {
            MyOrderResponse order = (MyOrderResponse) getArguments().getSerializable(IntentConfig.goodsToCommentExtra);
            for (MyOrderResponse.OrderItemBean orderItem : order.getOrderItem()) {
                // TextUtils.isEmpty treats null and "" alike, so an item with either is kept as
                // still awaiting a comment.
                if (TextUtils.isEmpty(orderItem.getComments())) {
                    orderItems.add(orderItem);
                }
            }

            commentAdapter = new GoodsToCommentListAdapter(mActivity, orderItems);
            mRcvGoods.setAdapter(commentAdapter);
            mRcvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
            commentAdapter.setOnCommentClickListener(this);
        }

    }

    @Override
    protected void initViews() {
        setToolbarTitle((CharSequence) getString(R.string.goods_comment));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_to_comment_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public static GoodsToCommentListFragment newInstance(Bundle extra) {
        GoodsToCommentListFragment goodsToCommentListFragment = new GoodsToCommentListFragment();
        goodsToCommentListFragment.setArguments(extra);
        return goodsToCommentListFragment;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        switch (event.getType()) {
            case 1398://评论单个商品之后刷新列表
                // The event data is unboxed as an int index into orderItems, and a payload that is
                // not an Integer throws ClassCastException.
                int post = (int)event.getData();
                orderItems.get(post).setIsComment(1);
                commentAdapter.notifyItemChanged(post);
                break;
        }
    }

    @Override
    public void onCommentClick(View view, int postion) {
        Bundle bundle = new Bundle();
        // Sends the item together with its position in orderItems, the same kind of index that the
        // 1398 handler looks up.
        bundle.putSerializable("to_comment_goods", orderItems.get(postion));
        bundle.putInt("postion", postion);
        //跳到选择评价页面
        start(CustomerCommentFragment.newInstance(bundle));
    }
}
