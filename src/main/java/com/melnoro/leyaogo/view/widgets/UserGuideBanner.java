/*
 * Prepares three guide pages for a banner, taking each page's view from mDatas and scaling its
 * pieces to the screen size. Each call to onCreateItemView for positions 0 to 2 binds that page's
 * view into this object's view fields with ButterKnife. It then resizes the top and bottom
 * backgrounds and sets margins on the phone, cloud and circle images as fractions of the screen
 * height or width. Only page 2 wires the jump button, whose clicks reach the listener given to
 * setOnJumpClickListener. Auto-scroll is switched off when the view is constructed.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavio.roundview.RoundTextView;
import com.taldavio.utils.NumberUtlis;
import com.taldavio.variousbanner.widget.banner.BaseIndicatorBanner;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.Utils;

public class UserGuideBanner extends BaseIndicatorBanner<View, UserGuideBanner> {

    /**
     * These are page 0's views. ButterKnife.bind overwrites every view field on each call, so
     * these hold page 0's views only right after case 0 binds.
     */
    @BindView(R.id.iv_bg_0_bottom)
    ImageView mIvBg0Bottom;
    @BindView(R.id.iv_bg_0_phone)
    ImageView mIvBg0Phone;
    @BindView(R.id.iv_bg_0_top)
    ImageView mIvBg0Top;
    @BindView(R.id.iv_cloud_0_0)
    ImageView mIvCloud00;
    @BindView(R.id.iv_cloud_0_1)
    ImageView mIvCloud01;
    @BindView(R.id.iv_cloud_0_2)
    ImageView mIvCloud02;
    @BindView(R.id.iv_circle_0)
    ImageView mIvCircle0;
    /**
     * These are page 1's views, valid only right after case 1 binds.
     */
    @BindView(R.id.iv_bg_1_bottom)
    ImageView mIvBg1Bottom;
    @BindView(R.id.iv_bg_1_phone)
    ImageView mIvBg1Phone;
    @BindView(R.id.iv_bg_1_top)
    ImageView mIvBg1Top;
    @BindView(R.id.iv_cloud_1_0)
    ImageView mIvCloud10;
    @BindView(R.id.iv_cloud_1_1)
    ImageView mIvCloud11;
    @BindView(R.id.iv_cloud_1_2)
    ImageView mIvCloud12;
    @BindView(R.id.iv_circle_1)
    ImageView mIvCircle1;
    /**
     * These are page 2's views, valid only right after case 2 binds.
     */
    @BindView(R.id.iv_bg_2_bottom)
    ImageView mIvBg2Bottom;
    @BindView(R.id.iv_bg_2_phone)
    ImageView mIvBg2Phone;
    @BindView(R.id.iv_bg_2_top)
    ImageView mIvBg2Top;
    @BindView(R.id.iv_cloud_2_0)
    ImageView mIvCloud20;
    @BindView(R.id.iv_cloud_2_1)
    ImageView mIvCloud21;
    @BindView(R.id.iv_cloud_2_2)
    ImageView mIvCloud22;
    @BindView(R.id.iv_circle_2)
    ImageView mIvCircle2;
    /**
     * The jump button; only its page 2 binding gets a click listener.
     */
    @BindView(R.id.tv_jump)
    RoundTextView mTvJump;

    public UserGuideBanner(Context context) {
        // Both shorter constructors pass through the three-argument one, so auto-scroll is off for
        // every instance.
        this(context, null, 0);
    }

    public UserGuideBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserGuideBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAutoScrollEnable(false);
    }

    @Override
    public View onCreateItemView(int position) {
        // Stays null for any position other than 0, 1 or 2, and that null is what gets returned.
        View view = null;

        switch (position) {
            case 0:
                // Page views are taken from mDatas by position; nothing is inflated here.
                view = mDatas.get(0);
                // Binding must come before the field reads below, because this call is what points
                // the fields at this page's views.
                ButterKnife.bind(this, view);
                ViewGroup.LayoutParams layoutParams = mIvBg0Top.getLayoutParams();
                // On a 1920 px tall screen, 0.63 gives 1209.6 and the int cast drops the fraction
                // to 1209; the bottom image gets 0.37, or 710. The two heights therefore add up to
                // no more than the screen height.
                layoutParams.height = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.63);
                mIvBg0Top.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParamsB = mIvBg0Bottom.getLayoutParams();
                layoutParamsB.height = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.37);
                mIvBg0Bottom.setLayoutParams(layoutParamsB);
                // These casts require the phone, cloud and circle images to have RelativeLayout
                // params, that is, a RelativeLayout parent; otherwise a ClassCastException is
                // thrown.
                RelativeLayout.LayoutParams layoutParamsP = (RelativeLayout.LayoutParams) mIvBg0Phone.getLayoutParams();
                // The phone's bottom margin is 29% of the screen height, for example 0.29 × 1920 =
                // 556.8, cast to 556.
                layoutParamsP.bottomMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.29);
                mIvBg0Phone.setLayoutParams(layoutParamsP);

                RelativeLayout.LayoutParams layoutParams00 = (RelativeLayout.LayoutParams) mIvCloud00.getLayoutParams();
                // Offsets use width fractions for horizontal margins and height fractions for
                // vertical ones; on a 1080 px wide screen, 0.01 gives 10.8, cast to 10.
                layoutParams00.leftMargin = (int) NumberUtlis.multiply(Utils.getScreenWidth(), 0.01);
                layoutParams00.topMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.25);
                mIvCloud00.setLayoutParams(layoutParams00);
                RelativeLayout.LayoutParams layoutParams01 = (RelativeLayout.LayoutParams) mIvCloud01.getLayoutParams();
                layoutParams01.leftMargin = (int) NumberUtlis.multiply(Utils.getScreenWidth(), 0.19);
                layoutParams01.topMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.07);
                mIvCloud01.setLayoutParams(layoutParams01);
                RelativeLayout.LayoutParams layoutParams02 = (RelativeLayout.LayoutParams) mIvCloud02.getLayoutParams();
                // Cloud 02 and the circle below set rightMargin instead of leftMargin.
                layoutParams02.rightMargin = (int) NumberUtlis.multiply(Utils.getScreenWidth(), 0.01);
                layoutParams02.topMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.17);
                mIvCloud02.setLayoutParams(layoutParams02);

                RelativeLayout.LayoutParams layoutParamsC0 = (RelativeLayout.LayoutParams) mIvCircle0.getLayoutParams();
                layoutParamsC0.rightMargin = (int) NumberUtlis.multiply(Utils.getScreenWidth(), 0.09);
                layoutParamsC0.topMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.24);
                mIvCircle0.setLayoutParams(layoutParamsC0);
                break;
            case 1:
                view = mDatas.get(1);
                ButterKnife.bind(this, view);
                // Page 1 repeats page 0's background and phone sizing exactly; only the cloud and
                // circle fractions differ.
                ViewGroup.LayoutParams layoutParams1 = mIvBg1Top.getLayoutParams();
                layoutParams1.height = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.63);
                mIvBg1Top.setLayoutParams(layoutParams1);
                ViewGroup.LayoutParams layoutParamsB1 = mIvBg1Bottom.getLayoutParams();
                layoutParamsB1.height = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.37);
                mIvBg1Bottom.setLayoutParams(layoutParamsB1);
                RelativeLayout.LayoutParams layoutParamsP1 = (RelativeLayout.LayoutParams) mIvBg1Phone.getLayoutParams();
                layoutParamsP1.bottomMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.29);
                mIvBg1Phone.setLayoutParams(layoutParamsP1);

                RelativeLayout.LayoutParams layoutParams10 = (RelativeLayout.LayoutParams) mIvCloud10.getLayoutParams();
                layoutParams10.leftMargin = (int) NumberUtlis.multiply(Utils.getScreenWidth(), 0.09);
                layoutParams10.topMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.24);
                mIvCloud10.setLayoutParams(layoutParams10);
                RelativeLayout.LayoutParams layoutParams11 = (RelativeLayout.LayoutParams) mIvCloud11.getLayoutParams();
                // On this page the second cloud takes a right margin, where page 0's second cloud
                // takes a left one.
                layoutParams11.rightMargin = (int) NumberUtlis.multiply(Utils.getScreenWidth(), 0.24);
                layoutParams11.topMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.09);
                mIvCloud11.setLayoutParams(layoutParams11);
                RelativeLayout.LayoutParams layoutParams12 = (RelativeLayout.LayoutParams) mIvCloud12.getLayoutParams();
                layoutParams12.rightMargin = (int) NumberUtlis.multiply(Utils.getScreenWidth(), 0.1);
                layoutParams12.topMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.12);
                mIvCloud12.setLayoutParams(layoutParams12);

                RelativeLayout.LayoutParams layoutParamsC1 = (RelativeLayout.LayoutParams) mIvCircle1.getLayoutParams();
                layoutParamsC1.rightMargin = (int) NumberUtlis.multiply(Utils.getScreenWidth(), 0.09);
                layoutParamsC1.topMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.25);
                mIvCircle1.setLayoutParams(layoutParamsC1);
                break;
            case 2:
                view = mDatas.get(2);
                ButterKnife.bind(this, view);
                // Page 2 uses the same background and phone sizing as pages 0 and 1.
                ViewGroup.LayoutParams layoutParams2 = mIvBg2Top.getLayoutParams();
                layoutParams2.height = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.63);
                mIvBg2Top.setLayoutParams(layoutParams2);
                ViewGroup.LayoutParams layoutParamsB2 = mIvBg2Bottom.getLayoutParams();
                layoutParamsB2.height = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.37);
                mIvBg2Bottom.setLayoutParams(layoutParamsB2);
                RelativeLayout.LayoutParams layoutParamsP2 = (RelativeLayout.LayoutParams) mIvBg2Phone.getLayoutParams();
                layoutParamsP2.bottomMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.29);
                mIvBg2Phone.setLayoutParams(layoutParamsP2);

                RelativeLayout.LayoutParams layoutParams20 = (RelativeLayout.LayoutParams) mIvCloud20.getLayoutParams();
                layoutParams20.leftMargin = (int) NumberUtlis.multiply(Utils.getScreenWidth(), 0.13);
                layoutParams20.topMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.18);
                mIvCloud20.setLayoutParams(layoutParams20);
                RelativeLayout.LayoutParams layoutParams21 = (RelativeLayout.LayoutParams) mIvCloud21.getLayoutParams();
                layoutParams21.rightMargin = (int) NumberUtlis.multiply(Utils.getScreenWidth(), 0.27);
                layoutParams21.topMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.05);
                mIvCloud21.setLayoutParams(layoutParams21);
                RelativeLayout.LayoutParams layoutParams22 = (RelativeLayout.LayoutParams) mIvCloud22.getLayoutParams();
                layoutParams22.rightMargin = (int) NumberUtlis.multiply(Utils.getScreenWidth(), 0.12);
                layoutParams22.topMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.11);
                mIvCloud22.setLayoutParams(layoutParams22);

                RelativeLayout.LayoutParams layoutParamsC2 = (RelativeLayout.LayoutParams) mIvCircle2.getLayoutParams();
                layoutParamsC2.rightMargin = (int) NumberUtlis.multiply(Utils.getScreenWidth(), 0.04);
                layoutParamsC2.topMargin = (int) NumberUtlis.multiply(Utils.getScreenHeight(), 0.31);
                mIvCircle2.setLayoutParams(layoutParamsC2);
                // The listener is set each time page 2's view is created, and pages 0 and 1 never
                // touch mTvJump.
                mTvJump.setOnClickListener(v -> onJumpClick(v));
                break;
        }

        return view;
    }

    private void onJumpClick(View v) {
        // With no listener set, taps on the jump button do nothing.
        if (onJumpClickListener != null) {
            onJumpClickListener.onJumpClick();
        }
    }

    /**
     * Set through setOnJumpClickListener; null until then.
     */
    private OnJumpClickListener onJumpClickListener;

    public void setOnJumpClickListener(OnJumpClickListener listener) {
        this.onJumpClickListener = listener;
    }

    public interface OnJumpClickListener {
        void onJumpClick();
    }
}
