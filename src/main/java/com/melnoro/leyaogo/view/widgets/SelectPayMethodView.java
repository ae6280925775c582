/*
 * A three-option payment picker. Tapping a row shows the selected icon for that row and normal
 * icons for the other two, and records the choice as code 1, 2 or 3. setPayMethod applies the same
 * icon update from code, and any other code shows all three icons unselected. getPayMethod returns
 * the last code stored by either path, or 0 before any choice.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnoro.leyaogo.R;

import java.util.List;

public class SelectPayMethodView extends FrameLayout {

    @BindView(R.id.fl_my_wallet)
    public LinearLayout mLlWallet;

    /**
     * The order of these ids fixes the list indexes 0..2 that updateIcons pairs with the icon
     * arrays.
     */
    @BindViews({R.id.iv_wx_pay, R.id.iv_ali_pay, R.id.iv_my_wallet})
    public List<ImageView> mIvList;

    /**
     * 0 until a row is tapped or setPayMethod is called. Codes 1..3 map to icon indexes 0..2.
     */
    private int payMethod;
    private int[] selectedIcons = {R.drawable.pay_wechat_p, R.drawable.pay_alipay_p, R.drawable.pay_card_p};
    private int[] normalIcons = {R.drawable.pay_wechat_n, R.drawable.pay_alipay_n, R.drawable.pay_card_n};

    public SelectPayMethodView(Context context){
        this(context, null);
    }

    public SelectPayMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without attaching, bound with ButterKnife against the inflated tree, then added
        // as the only child.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_pay_type_select, this, false);
        ButterKnife.bind(this, inflate);
        addView(inflate);
    }

    @OnClick({R.id.fl_wx_pay, R.id.fl_ali_pay, R.id.fl_my_wallet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_wx_pay: {
                updateIcons(0);
                payMethod = 1;
                break;
            }
            case R.id.fl_ali_pay: {
                updateIcons(1);
                payMethod = 2;
                break;
            }
            case R.id.fl_my_wallet: {
                updateIcons(2);
                payMethod = 3;
                break;
            }
            default: {
                break;
            }
        }

    }

    /**
     * Each icon gets the selected or normal image at its own index. selectIndex -1 matches no
     * index, so all three show as normal.
     */
    private void updateIcons(int selectIndex) {
        for (int i = 0; i < mIvList.size(); i ++) {
            if (i == selectIndex) {
                mIvList.get(i).setImageResource(selectedIcons[i]);
            } else {
                mIvList.get(i).setImageResource(normalIcons[i]);
            }
        }
    }

    public void hideWallet() {
        // Hides the third row only. payMethod is left as it was, so an earlier 3 is still
        // returned.
        mLlWallet.setVisibility(GONE);
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
        switch (payMethod) {
            case 1: {
                updateIcons(0);
                break;
            }
            case 2: {
                updateIcons(1);
                break;
            }
            case 3: {
                updateIcons(2);
                break;
            }
            default: {
                updateIcons(-1);
                break;
            }
        }
    }

    public int getPayMethod() {
        return payMethod;
    }
}
