/*
 * Feeds a RecyclerView from a flat list of ShoppingCartGood rows, where each item's getType value
 * doubles as its view type. SwipeMenuAdapter splits holder creation into onCreateContentView and
 * onCompatCreateViewHolder. Types 1 and 7 are goods rows, 2 is a section title, 5 and 6 are
 * footers that prompt an exchange or gift choice, and any other type gets a SpaceViewHolder.
 * Checking a row flips the flag on the model item and rebinds every row. Count changes go to
 * OnNumChangeListener, and the AddOrMinusView events are gated by numChangeEnabled until the
 * caller re-enables them. The list is held by reference, so callers edit it and then call refresh.
 */
package com.melnoro.leyaogo.ui.adapter.shoppingcart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsSKU;
import com.melnoro.leyaogo.model.response.shoppingcart.ShoppingCartGood;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.AddOrMinusView;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;
import com.melnoro.leyaogo.view.widgets.QuantityView;

import java.util.List;

public class ShoppingCartAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Not copied here. Positions passed to every listener index into this list, and each item's
     * type picks its layout and holder.
     */
    private List<ShoppingCartGood> cartGoods;

    private CheckChangeListener checkChangeListener;
    private OnEditClickListener editClickListener;
    private OnNumChangeListener numChangeListener;
    // Cleared after a count change is reported; the caller re-enables it when the change is handled
    private boolean numChangeEnabled = true;

    public ShoppingCartAdapter(Context context, List<ShoppingCartGood> cartGoods) {
        this.context = context;
        this.cartGoods = cartGoods;
    }

    /**
     * Rebinds all rows. Needed after the caller changes the shared list, because the adapter does
     * not track those edits.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setNumChangeEnabled(boolean numChangeEnabled) {
        this.numChangeEnabled = numChangeEnabled;
    }

    /**
     * Must stay in step with onCompatCreateViewHolder, since each holder calls findViewById for
     * ids that exist only in its own layout. Types 3 and 4 get a view built in code, full width
     * and R.dimen.pay_order_deliver tall.
     */
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_goods, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_title, parent, false);
                break;
            case 3:
            case 4:
                view = new View(context);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        context.getResources().getDimensionPixelSize(R.dimen.pay_order_deliver));
                view.setLayoutParams(lp);
                view.setBackgroundColor(context.getResources().getColor(R.color.common_bg_color_4));
                break;
            case 5:
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_full_bottom, parent, false);
                break;
            // An unlisted type still inflates the goods layout. onCompatCreateViewHolder wraps it
            // in a SpaceViewHolder, and onBindViewHolder only toggles its visibility, so none of
            // its views are filled in.
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_goods, parent, false);
                break;
        }
        return view;
    }

    /**
     * The casts in bindCart, bindTitle and the footer branch rely on this mapping using the same
     * type values that onBindViewHolder tests.
     */
    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        if (viewType == 2) {
            return new TitleViewHolder(realContentView);
        } else if (viewType == 1 || viewType == 7) {
            return new CartViewHolder(realContentView);
        } else if (viewType == 5 || viewType == 6) {
            return new FullBottomViewHolder(realContentView);
        } else {
            return new SpaceViewHolder(realContentView);
        }
    }

    /**
     * Dispatches on the item's type, which is the same value getItemViewType returned, so each
     * cast below matches the holder that was created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShoppingCartGood cartGood = cartGoods.get(position);
        if (cartGood.getType() == 1 || cartGood.getType() == 7) {
            bindCart(holder, cartGood, position);
        } else if (cartGood.getType() == 2) {
            bindTitle(holder, cartGood, position);
        } else if (cartGood.getType() == 5 || cartGood.getType() == 6) {
            FullBottomViewHolder fullBottomViewHolder = (FullBottomViewHolder) holder;
            // Type 5 fills the format with the exchange word and type 6 with the gift word.
            fullBottomViewHolder.fullView.setText(context.getString(R.string.select_good_format,
                    cartGood.getType() == 5 ? "换购" : "赠送"));
        } else {
            // A spacer in the first position is hidden. The else branch is needed because a
            // recycled holder may still be GONE from that earlier use.
            if (position == 0) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the divider above a title that is first in the list. Activity types 1, 2 and 7 clear
     * the buy text, while 3 to 6 show a matched or go-add text based on isMatch. Any other
     * activity type leaves the buy and tag views as the recycled holder had them. The position is
     * stored as a tag on the whole row; no listener is set here.
     */
    private void bindTitle(RecyclerView.ViewHolder holder, ShoppingCartGood cartGood, int position) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        if (position == 0) {
            titleViewHolder.deliverView.setVisibility(View.GONE);
        } else {
            titleViewHolder.deliverView.setVisibility(View.VISIBLE);
        }
        titleViewHolder.desView.setText(cartGood.getTitleDes());
        switch (cartGood.getActivityType()) {
            case 1:
            case 2:
            case 7:
                titleViewHolder.buyView.setText("");
                titleViewHolder.tagView.setText(cartGood.getTitle());
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                titleViewHolder.buyView.setText(cartGood.isMatch() ? context.getString(R.string.match) : context.getString(R.string.go_add_order));
                titleViewHolder.tagView.setText(cartGood.getTitle());
                break;
            default:
                break;
        }
        titleViewHolder.containerView.setTag(position);
    }

    /**
     * Order matters here: applyState sets the base visibilities for the row's state first, and for
     * state 1 the goods-source switch at the end then overrides price, quantity, label and
     * checkbox views.
     */
    private void bindCart(RecyclerView.ViewHolder holder, final ShoppingCartGood cartGood, final int position) {
        CartViewHolder cartViewHolder = (CartViewHolder) holder;
        applyState(cartGood.getState(), cartViewHolder);
        if (cartGood.getState() == 1) {
            updateNotEnough(cartViewHolder, cartGood);
        } else {
            cartViewHolder.notEnoughView.setVisibility(View.GONE);
        }

        cartViewHolder.titleView.setText(cartGood.getGoodsName());
        String subTitle = "";
        // Goods type 1 shows the first SKU's itemVals, or nothing if there is no SKU; every other
        // goods type shows goodsDesc.
        if (cartGood.getGoodsType() == 1) {
            GoodsSKU goodsSKU = Utils.getFirstSku(cartGood);
            if (CheckUtils.isNull(goodsSKU)) {
                subTitle = "";
            } else {
                subTitle = goodsSKU.getItemVals();
            }
        } else {
            String seasonDesc = cartGood.getGoodsDesc();
            subTitle = seasonDesc;
        }
        cartViewHolder.subTitleView.setText(subTitle);
        double goodsPrice;
        // Activity types 1 and 2 show the discount price, and all others show Utils.getGoodsPrice.
        // Goods source type 1 later replaces this value with the exchange price.
        if (cartGood.getActivityType() == 1 ||
                cartGood.getActivityType() == 2) {
            goodsPrice = cartGood.getDiscountPrice();
        } else {
            goodsPrice = Utils.getGoodsPrice(cartGood);
        }
        cartViewHolder.priceView.setAmount(goodsPrice);
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(cartGood.getGoodsPic()), cartViewHolder.goodsImage);

        // Only state-1 rows get check and count listeners. Rows in other states have their check
        // listeners cleared and keep whatever count listeners their recycled view already had.
        if (cartGood.getState() == 1) {
            if (cartGood.isChecked()) {
                cartViewHolder.checkBox.setChecked(true, false, false);
            } else {
                cartViewHolder.checkBox.setChecked(false, false, false);
            }

            // The click listener uses the captured position, but the tag is set too so the view
            // carries its row index.
            cartViewHolder.checkBox.setTag(position);
            cartViewHolder.checkBox.setOnClickListener(v -> {
                onCartCheckClick(position, v);
            });
            // Tapping the area around the checkbox does the same toggle as tapping the checkbox
            // itself.
            cartViewHolder.checkBoxContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleChecked(position);
                }
            });
        } else {
            // Cleared so that a holder recycled from a state-1 row cannot toggle an unavailable
            // item.
            cartViewHolder.checkBox.setOnClickListener(null);
            cartViewHolder.checkBoxContainer.setOnClickListener(null);
        }

        // The limit hint is hidden when the limit is 0 or the count is already above it. For
        // example, with a limit of 5, a count of 3 or 5 shows the hint and a count of 6 hides it.
        if (cartGood.getLimitCount() == 0 || cartGood.getNumber() > cartGood.getLimitCount()) {
            cartViewHolder.limitCountView.setText("");
            cartViewHolder.limitCountView.setVisibility(View.GONE);
        } else {
            cartViewHolder.limitCountView.setVisibility(View.VISIBLE);
            cartViewHolder.limitCountView.setText(String.format(context.getString(R.string.limit_count), cartGood.getLimitCount()));
        }

        // The last row hides its divider. For every other row, the check on the next item below
        // replaces this value.
        if (position == cartGoods.size() - 1) {
            cartViewHolder.lineView.setVisibility(View.INVISIBLE);
        } else {
            cartViewHolder.lineView.setVisibility(View.VISIBLE);
        }
        // The bounds test guards the lookup of the next item. A following spacer (3 or 4) or title
        // (2) hides the divider, and any other type shows it.
        if (position + 1 < cartGoods.size()) {
            if (cartGoods.get(position + 1).getType() == 3
                    || cartGoods.get(position + 1).getType() == 4
                    || cartGoods.get(position + 1).getType() == 2) {
                cartViewHolder.lineView.setVisibility(View.INVISIBLE);
            } else {
                cartViewHolder.lineView.setVisibility(View.VISIBLE);
            }
        }

        if (cartGood.getState() == 1) {
            // The position stored here comes back as the data argument of the prepare callbacks
            // below.
            cartViewHolder.addOrMinusView.setTagData(position);
            cartViewHolder.addOrMinusView.setShowerCount(cartGood.getNumber());
            cartViewHolder.addOrMinusView.setOnPrepareCountAddOrMinusListener(new AddOrMinusView.OnPrepareCountAddOrMinusListener() {
                @Override
                public boolean onPrepareAdd(Object data, int position, int countValue, boolean userOperation) {
                    if (numChangeListener != null && numChangeEnabled) {
                        numChangeEnabled = false;
                        numChangeListener.onNumIncrease(countValue, (Integer) data);
                    }
                    return true;
                }

                @Override
                public boolean onPrepareMinus(Object data, int position, int countValue, boolean userOperation) {
                    if (numChangeListener != null && numChangeEnabled) {
                        numChangeEnabled = false;
                        // Here the callback's position argument is passed as minusFlag, and the
                        // tagged row position is passed as position.
                        numChangeListener.onNumDecrease(countValue, position, (Integer) data);
                    }
                    return true;
                }
            });

            cartViewHolder.quantityView.setEditCount(cartGood.getNumber());
            // QuantityView events are not gated by numChangeEnabled, so every one reaches the
            // listener. A decrease always passes 0 as minusFlag.
            cartViewHolder.quantityView.setCountChangeListener(new QuantityView.ICountChangeListener() {
                @Override
                public void onCountChanged(int count) {
                }

                @Override
                public void onCountIncreased(int count) {
                    if (numChangeListener != null) {
                        numChangeListener.onNumIncrease(count, position);
                    }
                }

                @Override
                public void onCountDecreased(int count) {
                    if (numChangeListener != null) {
                        numChangeListener.onNumDecrease(count, 0, position);
                    }
                }
            });
            // Shows a fixed toast text whenever QuantityView raises its warning.
            cartViewHolder.quantityView.setCountWarningListener(() -> showPurchaseLimitWarning());
            cartViewHolder.quantityView.setEditClickListener(count -> {
                onEditClick(position, count);
            });

            // Source 0 is an ordinary item with a quantity editor. Source 1 is an exchange item
            // showing the exchange price next to the original price. Source 2 is a gift item with
            // the current price and the checkbox hidden and the check area disabled. Other values
            // change nothing, leaving the views as applyState or the recycled holder left them.
            switch (cartGood.getGoodsSourcesType()) {
                case 0:
                    cartViewHolder.quantityView.setVisibility(View.VISIBLE);
                    cartViewHolder.typeView.setVisibility(View.GONE);
                    cartViewHolder.originPriceView.setVisibility(View.GONE);
                    cartViewHolder.priceView.setVisibility(View.VISIBLE);
                    cartViewHolder.labelView.setVisibility(View.GONE);
                    cartViewHolder.checkBox.setVisibility(View.VISIBLE);
                    cartViewHolder.checkBoxContainer.setEnabled(true);
                    break;
                case 1:
                    cartViewHolder.quantityView.setVisibility(View.GONE);
                    cartViewHolder.typeView.setVisibility(View.VISIBLE);
                    cartViewHolder.originPriceView.setVisibility(View.VISIBLE);
                    cartViewHolder.priceView.setVisibility(View.VISIBLE);
                    cartViewHolder.typeView.setText("换购价");
                    cartViewHolder.priceView.setAmount(cartGood.getExchangePrice());
                    cartViewHolder.originPriceView.setAmount(Utils.getGoodsPrice(cartGood));
                    cartViewHolder.labelView.setVisibility(View.VISIBLE);
                    cartViewHolder.labelView.setText("换购");
                    cartViewHolder.checkBox.setVisibility(View.VISIBLE);
                    cartViewHolder.checkBoxContainer.setEnabled(true);
                    break;
                case 2:
                    cartViewHolder.quantityView.setVisibility(View.GONE);
                    cartViewHolder.typeView.setVisibility(View.VISIBLE);
                    cartViewHolder.priceView.setVisibility(View.GONE);
                    cartViewHolder.originPriceView.setVisibility(View.VISIBLE);
                    cartViewHolder.typeView.setText("赠品");
                    // A gift's original price is taken from getPrice, not from Utils.getGoodsPrice
                    // as in the exchange case.
                    cartViewHolder.originPriceView.setAmount(cartGood.getPrice());
                    cartViewHolder.labelView.setVisibility(View.VISIBLE);
                    cartViewHolder.labelView.setText("赠品");
                    cartViewHolder.checkBox.setVisibility(View.GONE);
                    cartViewHolder.checkBoxContainer.setEnabled(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Delegates to toggleChecked; the clicked view plays no part in the result.
     */
    private void onCartCheckClick(int position, View v) {
        toggleChecked(position);
    }

    private static void showPurchaseLimitWarning() {
        XToastUtils.showToast("最多购买200件哦~");
    }

    /**
     * Passes the count before the position, which is the reverse of this method's own parameter
     * order.
     */
    private void onEditClick(int position, int count) {
        if (editClickListener != null) {
            editClickListener.onEditClick(count, position);
        }
    }

    /**
     * Flips the checked flag on the model item, rebinds every row so each checkbox redraws from
     * the model, and only then reports the new value. This means the listener sees the list
     * already updated.
     */
    private void toggleChecked(int position) {
        ShoppingCartGood cartGood = cartGoods.get(position);
        cartGood.setChecked(!cartGood.isChecked());
        notifyDataSetChanged();
        if (checkChangeListener != null) {
            checkChangeListener.onCheckChanged(cartGood.isChecked(), position);
        }
    }

    /**
     * States 2, 3 and 4 share showUnavailable and differ only in the description text. Any other
     * state changes nothing, so a recycled holder keeps its previous look.
     */
    private void applyState(int state, CartViewHolder holder) {
        switch (state) {
            case 1:
                holder.outView.setVisibility(View.INVISIBLE);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.outDesView.setVisibility(View.GONE);
                holder.priceView.setVisibility(View.VISIBLE);
                holder.quantityView.setVisibility(View.VISIBLE);
                holder.subTitleView.setVisibility(View.VISIBLE);
                holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_333333));
                break;
            case 2:
                holder.outDesView.setText(context.getString(R.string.out_stock));
                showUnavailable(holder);
                break;
            case 3:
                holder.outDesView.setText(context.getString(R.string.not_more));
                showUnavailable(holder);
                break;
            case 4:
                holder.outDesView.setText(context.getString(R.string.del_flag));
                showUnavailable(holder);
                break;
        }
    }

    private void showUnavailable(CartViewHolder holder) {
        holder.outView.setVisibility(View.VISIBLE);
        holder.checkBox.setVisibility(View.INVISIBLE);
        holder.outDesView.setVisibility(View.VISIBLE);
        holder.priceView.setVisibility(View.GONE);
        holder.quantityView.setVisibility(View.GONE);
        holder.subTitleView.setVisibility(View.GONE);
        holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
        holder.titleView.setTextColor(context.getResources().getColor(R.color.color_cccccc));
    }

    /**
     * Shown only when the cart count is above the available stock. For example, a count of 3 with
     * a stock of 2 shows it, while a count equal to the stock hides it.
     */
    private void updateNotEnough(CartViewHolder cartViewHolder, ShoppingCartGood cartGood) {
        if (cartGood.getNumber() > Utils.getAvailableStock(cartGood)) {
            cartViewHolder.notEnoughView.setVisibility(View.VISIBLE);
        } else {
            cartViewHolder.notEnoughView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. The other methods read the list directly, so they are only
        // reached when it is non-null.
        return cartGoods == null ? 0 : cartGoods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is returned as the view type unchanged, so a new type needs matching
        // branches in both creation methods and in onBindViewHolder.
        return cartGoods.get(position).getType();
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public void setOnEditClickListener(OnEditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public void setOnNumChangeListener(OnNumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    /**
     * Looks up its views in the goods layout used for types 1 and 7, which gives every view
     * reference bindCart needs.
     */
    private static class CartViewHolder extends RecyclerView.ViewHolder {
        public ImageView goodsImage;
        public TextView titleView;
        public TextView subTitleView;
        public MoneyTextView priceView;
        public RoundTextView labelView;
        public TextView notEnoughView;
        public TextView typeView;
        public MoneyTextView originPriceView;
        public TextView outView;
        public TextView outDesView;
        public AnimationCheckBox checkBox;
        public AddOrMinusView addOrMinusView;
        public QuantityView quantityView;
        public TextView limitCountView;
        public View lineView;
        public LinearLayout rootLayout;
        public View checkBoxContainer;

        public CartViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            subTitleView = (TextView) itemView.findViewById(R.id.tv_sub_title);
            priceView = (MoneyTextView) itemView.findViewById(R.id.tv_price);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            checkBox = (AnimationCheckBox) itemView.findViewById(R.id.anim_check_box);
            addOrMinusView = (AddOrMinusView) itemView.findViewById(R.id.add_or_minus_view);
            checkBoxContainer = itemView.findViewById(R.id.fl_acb);
            notEnoughView = (TextView) itemView.findViewById(R.id.tv_not_enough);
            outView = (TextView) itemView.findViewById(R.id.tv_out);
            outDesView = (TextView) itemView.findViewById(R.id.tv_out_des);
            limitCountView = (TextView) itemView.findViewById(R.id.tv_limit_count);
            lineView = itemView.findViewById(R.id.line);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            originPriceView = (MoneyTextView) itemView.findViewById(R.id.tv_origin_price);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_view);
            labelView = (RoundTextView) itemView.findViewById(R.id.rv_label);
            quantityView = (QuantityView) itemView.findViewById(R.id.qv_view);
        }
    }

    /**
     * containerView is the whole row view, which is what bindTitle tags with the position.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView desView;
        public View deliverView;
        public TextView buyView;
        public RoundTextView tagView;
        public View containerView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            desView = (TextView) itemView.findViewById(R.id.tv_des);
            deliverView = itemView.findViewById(R.id.deliver);
            buyView = (TextView) itemView.findViewById(R.id.tv_buy);
            tagView = (RoundTextView) itemView.findViewById(R.id.iv_tag);
            this.containerView = itemView;
        }
    }

    private static class FullBottomViewHolder extends RecyclerView.ViewHolder {
        public TextView fullView;

        public FullBottomViewHolder(View itemView) {
            super(itemView);
            fullView = (TextView) itemView.findViewById(R.id.tv_full);
        }
    }

    private static class SpaceViewHolder extends RecyclerView.ViewHolder {
        public SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface CheckChangeListener {
        void onCheckChanged(boolean checked, int position);
    }

    public interface OnEditClickListener {
        void onEditClick(int count, int position);
    }

    public interface OnNumChangeListener {
        void onNumIncrease(int count, int position);

        /**
         * The minusFlag is the widget's own position argument when the event comes from
         * AddOrMinusView, and 0 when it comes from QuantityView.
         */
        void onNumDecrease(int count, int minusFlag, int position);
    }
}
