/*
 * Binds each order in the list to a card: an order-number header, a nested list of the order's
 * items parsed from the order's JSON field, a highlighted total line, a status label and up to
 * three action buttons. The order code picks the status text and the buttons' visibility and
 * labels, and the order type and a supplier flag hide some buttons. A tap on a button is routed by
 * its displayed text to navigation or to a confirm dialog. The dialog's confirm button sends an
 * order update through AccountApi, shows a toast and posts an EventBus event on success, and a
 * delete also removes the row here.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.convenientlog.CLog;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.google.gson.reflect.TypeToken;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.constants.IntentConfig;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.convert.GsonConvert;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.ui.activity.backorder.CustomerServiceActivity;
import com.melnoro.leyaogo.ui.activity.backorder.GoodsToCommentListActivity;
import com.melnoro.leyaogo.ui.activity.me.ServiceAndHelpActivity;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter casts its context to Activity and to AppCompatActivity to open screens and show
 * dialogs, so it must be built with an AppCompatActivity.
 */
public class MyOrderNewAdapter extends QuickRcvAdapter<MyOrderResponse> {

	/**
	 * Each row is inflated from item_my_order_new and the given list becomes the adapter's data
	 * that later clicks index into.
	 */
	public MyOrderNewAdapter(Context ctx, List<MyOrderResponse> data) {
		super(ctx, data, R.layout.item_my_order_new);
	}

	/**
	 * Runs on every bind, including rebinds of recycled rows, so every button's visibility, text
	 * and listener are reset here rather than kept from a previous order.
	 */
	@Override
	protected void convert(QuickRcvHolder holder, final int position, final MyOrderResponse item) {
          // 订单编号
		holder.setText(R.id.item_order_no, "订单编号:" + item.getOrderNo());

		// The order's items arrive as a JSON string and are parsed on each bind; the resulting
		// list drives both the nested list and the item count in the total line.
		List<MyOrderResponse.OrderItemBean> itemBeans = GsonConvert.fromJson(item.getOrderItemJson(), new
			TypeToken<List<MyOrderResponse
			.OrderItemBean>>() {
			}.getType());
		// A fresh nested adapter and layout manager are created per bind, with the order type and
		// code passed in so the item rows can render according to the order's state.
		OrderItemAdapter adapter = new OrderItemAdapter(context, itemBeans, item.getOrderType(), item.getOrderCode());
		LoadMoreRecyclerView recyclerView = holder.getView(R.id.rcv_item_order);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(adapter);

		recyclerView.setHideLoadingView(true);
		// Tapping any item in the nested list opens the enclosing order's detail, using the order
		// captured for this bind rather than the tapped item.
		recyclerView.setOnItemClickListener((itemHolder, itemPosition) -> onItemClick(item, itemHolder, itemPosition));

		// The whole sentence is shown and only the "¥ price" part is coloured, e.g. 2 items,
		// payment 30 and postage 5 give "共2个商品 合计 ：  ¥ 30（含运费¥5）" with "¥ 30" highlighted.
		Utils.highlightText(holder.getView(R.id.goods_total_price),
			"共" + itemBeans.size() + "个商品 合计 ：  ¥ " + item.getPaymentPrice() + "（含运费¥" + item.getPostPrice() + "）",
			"¥ " + item.getPaymentPrice(), context.getResources().getColor(R.color.color_f91c4c));

        TextView firstButton = holder.getView(R.id.tv_one_normal);
        TextView secondButton = holder.getView(R.id.tv_two_normal);
        TextView thirdButton = holder.getView(R.id.tv_three_red);

        // The order of this list (first, second, third) matches the index order of the visibility
        // and text arrays passed to setButtons.
        List<TextView> textViews = new ArrayList<>();
		textViews.add(firstButton);
		textViews.add(secondButton);
		textViews.add(thirdButton);


		// Codes 1, 2 and 3 share one layout; a code not listed leaves the state text and buttons
		// as the recycled view had them.
		switch (item.getOrderCode()) {
			case 99:
				setStateText(holder, context.getString(R.string.deal_cancel));
				setButtons(position, textViews, new int[]{View.VISIBLE, View.GONE, View.GONE}, new String[]{context
					.getString(R
					.string.del_order), "", ""});
				break;
			case 1:
			case 2:
			case 3:
				setStateText(holder, context.getString(R.string.wait_buyer_to_pay));
				setButtons(position, textViews, new int[]{View.VISIBLE,View.VISIBLE,View.VISIBLE }, new
					String[]{context.getString(R.string
					.contact_service), context.getString(R.string.order_canel), context.getString(R.string.pay_order)});
				break;
			case 4:
				// Order type 5 gets a different paid-status label from every other type.
				String orderState = item.getOrderType() == 5 ? context.getString(R.string
					.buyer_have_payed_have_group) : context
					.getString(R.string.buyer_have_payed);
				setStateText(holder, orderState);
				// The middle button is hidden when the supplier flag is 0 or the order type is 2,
				// 3, 6 or 7, otherwise shown; the third button is always hidden for this code.
				setButtons(position, textViews, new int[]{View.VISIBLE,
					(Utils.getSupplierIntVal1() == 0 || item.getOrderType() == 2 || item.getOrderType() == 3 ||
						item
							.getOrderType
								() == 6
						|| item
						.getOrderType() == 7) ? View.GONE : View.VISIBLE, View.GONE}, new String[]{context
					.getString(R.string.contact_service), "取消订单", "查看物流"});
				break;
			case 5:
				setStateText(holder, context.getString(R.string.seller_have_delivered));
				// The same supplier-flag and order-type test hides the first (service application)
				// button here; the other two are always shown.
				setButtons(position, textViews, new int[]{
					(Utils.getSupplierIntVal1() == 0 || item.getOrderType() == 2 || item.getOrderType() == 3 ||item
						.getOrderType() == 6 || item
						.getOrderType() == 7) ? View.GONE : View
						.VISIBLE, View.VISIBLE,
					View.VISIBLE}, new String[]{
					context.getString(R.string.apply_for_service), context.getString(R.string.contact_service), context.getString(R
					.string.sure_to_receive)});
				break;
			case 6:
				setStateText(holder, context.getString(R.string.deal_success));
				setButtons(position, textViews, new int[]{
					(Utils.getSupplierIntVal1() == 0 || item.getOrderType() == 2 || item.getOrderType() == 3 || item
						.getOrderType
							() == 6 || item
						.getOrderType() == 7) ? View.GONE : View.VISIBLE, View.VISIBLE, View.GONE}, new
					String[]{context
					.getString(R.string.apply_for_service), context.getString(R.string.contact_service), context.getString(R
					.string.check_logistics)});
				break;
			case 7:
				setStateText(holder, context.getString(R.string.buyer_have_payed_wait_to_group));
				setButtons(position, textViews, new int[]{View.VISIBLE, View.GONE, View.GONE}, new String[]{context.getString
					(R.string
					.contact_service), "",
					""});
				break;
			default:
				break;
		}

	}

	/**
	 * The clicked holder and position are ignored; only the order's user and order ids are used to
	 * open its detail screen.
	 */
	private void onItemClick(MyOrderResponse item, RecyclerView.ViewHolder holder, int position) {
		Utils.openOrderDetail((Activity) context, item.getUserId(), item.getOrderId(), false);
	}

    private void setStateText(QuickRcvHolder holder, String text) {
        holder.setText(R.id.item_order_state, text);
    }

    /**
     * Returns without changing anything if the view list or either array is missing. Otherwise the
     * loop runs over the views, so each array must hold at least as many entries as there are
     * views (three here). Blank labels are shown as empty text.
     */
    private void setButtons(final int position, List<TextView> textViews, int[] visibilitys, String[] text) {
        if (CheckUtils.isEmptyList(textViews)
                || visibilitys == null || text == null
                ) {
            return;
        }

        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setVisibility(visibilitys[i]);
            textViews.get(i).setText(CheckUtils.isBlank(text[i]) ? "" : text[i]);
            // The listener captures the position from bind time, so the data list must be
            // renotified after removals for later clicks to hit the right order.
            textViews.get(i).setOnClickListener(v -> {
                handleButtonClick(position, v);
            });
        }
    }

    /**
     * Actions are chosen by comparing the button's trimmed label with string resources, so a label
     * that matches none of them, such as an empty one, does nothing when tapped.
     */
    private void handleButtonClick(int position, View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        String text = ((TextView) view).getText().toString().trim();
        if (CheckUtils.isEqual(text, context.getString(R.string.contact_service))) {
            // The shop id is passed under the "is_service_from_detail" key together with a flag
            // marking the request as coming from the order list.
            int shopID=data.get(position).getShopId();
            CLog.log("shopID = " + shopID);
            Bundle bundle= new Bundle();
            bundle.putBoolean("is_service_from_order",true);
            bundle.putInt("is_service_from_detail",shopID);

            Utils.openActivityWithBundle((Activity) context, ServiceAndHelpActivity.class, bundle);
        } else if (CheckUtils.isEqual(text, context.getString(R.string.order_canel))) {
            // For code 4 the cancel goes to a separate cancel screen with the order id, shop id
            // and paid amount; other codes confirm in a dialog instead.
            if (data.get(position).getOrderCode()==4){  //已付款--->取消订单
                Utils.openCancelOrder((Activity) context,data.get(position).getOrderId(),data.get(position).getShopId(),data.get(position).getPaymentPrice());
            }else {
                showCancelDialog(position);
            }
        } else if (CheckUtils.isEqual(text, context.getString(R.string.pay_order))) {
            MyOrderResponse item = data.get(position);
            Utils.openOrderDetail((Activity) context,item.getUserId(), item.getOrderId(), false);
        } else if (CheckUtils.isEqual(text, context.getString(R.string.sure_to_receive))) {
            showReceiveDialog(position);
        } else if (CheckUtils.isEqual(text, context.getString(R.string.del_order))) {
            showDeleteDialog(position);
        } else if (CheckUtils.isEqual(text, context.getString(R.string.check_logistics))) {
            XToastUtils.showToast("功能暂未开放");
        } else if (CheckUtils.isEqual(text, context.getString(R.string.evaluate))) {
            Bundle bundle= new Bundle();
            bundle.putSerializable(IntentConfig.goodsToCommentExtra,data.get(position));
            Utils.openActivityWithBundle((Activity) context, GoodsToCommentListActivity.class,bundle);
        }else if (CheckUtils.isEqual(text, context.getString(R.string.apply_for_service))) {
            Bundle bundle=new Bundle();
            bundle.putLong("order_id", data.get(position).getOrderId());
            Utils.openActivityWithBundle((Activity)context, CustomerServiceActivity.class,bundle);
        }
    }

    /**
     * The confirm button is the dialog's left button; the middle callback is empty and the right
     * button only dismisses.
     */
    private void showCancelDialog(final int position) {
        final CommonDialog dialog = CommonDialog.newTwoButtonDialog(context.getString(R.string
                .confirm), context.getString(R.string.cancel), "优惠不等人，确定要取消吗?");
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onLeftClick() {
                MyOrderResponse item = data.get(position);
                // Action value 1 is sent for a cancel; on success a toast is shown and event 336
                // is posted, and the row itself is not changed here.
                AccountApi.setOrder(context, item.getOrderId(),item.getUserId(), 1, new DialogCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        XToastUtils.showToast("订单取消成功");
                        EventBus.getDefault().post(new EventManager(336));
                    }
                });
                // The dialog closes right after the request is started, without waiting for the
                // response.
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
            }
        });
        // Shown through the activity's support fragment manager under the tag "cancel".
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "cancel");
    }

    /**
     * Same dialog pattern as the cancel flow, but confirming sends action value 0 and removes the
     * order from this list.
     */
    private void showDeleteDialog(final int position) {
        final CommonDialog dialog = CommonDialog.newTwoButtonDialog(context.getString(R.string
                .confirm), context.getString(R.string.cancel), "删除后无法恢复,确定要删除吗?");
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onLeftClick() {
                MyOrderResponse item = data.get(position);
                AccountApi.setOrder(context, item.getOrderId(),item.getUserId(), 0, new DialogCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        XToastUtils.showToast("订单删除成功");
                        // Removes the entry at the position captured at bind time, then tells the
                        // RecyclerView so the row animates out.
                        MyOrderNewAdapter.this.data.remove(position);
                        notifyItemRemoved(position);
                        // Rows from the removed position to the end are rebound, so their click
                        // listeners capture the shifted positions; without this a later tap could
                        // act on the wrong order or go past the end of the list.
                        notifyItemRangeChanged(position, MyOrderNewAdapter.this.data.size());
                        EventBus.getDefault().post(new EventManager(333));
                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
            }
        });
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "delete");
    }

    /**
     * Confirming sends action value 2; on success a toast is shown and event 339 is posted, with
     * the row left to be refreshed by whoever handles that event.
     */
    private void showReceiveDialog(final int position) {
        final CommonDialog dialog = CommonDialog.newTwoButtonDialog(context.getString(R.string
                .confirm), context.getString(R.string.cancel), "确认收货后,资金将转入卖家,确认收货吗?");
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onLeftClick() {
                MyOrderResponse item = data.get(position);
                AccountApi.setOrder(context, item.getOrderId(),item.getUserId(), 2, new DialogCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        XToastUtils.showToast("收货完成");
                        EventBus.getDefault().post(new EventManager(339));
                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
            }
        });
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "sure_receive");
    }


}
