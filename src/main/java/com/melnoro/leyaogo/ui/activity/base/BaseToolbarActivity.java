/*
 * Adds a toolbar to the activity base, built from the layout's R.id.toolbar view. setupToolbar
 * fills in the title, the left and right text and the images, wires their clicks to overridable
 * hooks, installs the toolbar as the support action bar, and then adjusts the status bar. The two
 * short title setters pass empty side text and zeros, which hides the right text and both images
 * and keeps the default colours. Left-side clicks finish the page unless a subclass overrides
 * them.
 */
package com.melnoro.leyaogo.ui.activity.base;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.InflateException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.SystemBarUtils;
import com.melnoro.leyaogo.R;

/**
 * 基本的activity
 */

public abstract class BaseToolbarActivity extends BaseActivity {

    /**
     * Set by setupToolbar and null until that has been called.
     */
    protected Toolbar toolbar;

    /**
     * Looked up again on each setupToolbar call; it stays null if the toolbar has no such view.
     */
    private TextView rightTextView;

    /**
     * 设置Toolbar的标题(左右)
     *
     * @param pageTitle 标题
     */
    public void setToolbarTitles(CharSequence pageTitle, CharSequence leftTitle) {
        // An empty right title and zero images mean only the centre and left texts show.
        setupToolbar(pageTitle, leftTitle, "", 0, 0, 0, 0);
    }

    /**
     * 设置Toolbar的标题
     *
     * @param pageTitle 标题
     */
    public void setToolbarTitle(CharSequence pageTitle) {
        setupToolbar(pageTitle, "", "", 0, 0, 0, 0);
    }

    /**
     * 设置Toolbar的标题
     *
     * @param pageTitle       标题
     * @param leftTitle       左边标题
     * @param rightTitle      右标题
     * @param leftImage       左侧图片资源
     * @param rightImage      右侧图片资源
     * @param backgroundColor 背景资源
     * @param titleColor      标题颜色
     */
    public void setupToolbar(CharSequence pageTitle, CharSequence leftTitle, CharSequence rightTitle, int leftImage, int rightImage, int backgroundColor, int titleColor) {

        // Must run after the layout is set. A layout without this id fails at once with an
        // InflateException.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new InflateException("You must define a toolbar in your layout");
        }
        TextView tvToolbarTitle = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        TextView tvToolbarLeft = (TextView) toolbar.findViewById(R.id.tv_toolbar_left);
        rightTextView = (TextView) toolbar.findViewById(R.id.tv_toolbar_right);

        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(pageTitle);
        }
        // 设置标题颜色
        if (titleColor != 0) {
            // Zero keeps the layout's colour. The value is a colour int, not a resource id.
            tvToolbarTitle.setTextColor(titleColor);
        }
        if (tvToolbarLeft != null) {
            tvToolbarLeft.setText(leftTitle);
            // Blank left text hides the text view entirely, but the surrounding container keeps
            // its click listener.
            if (!CheckUtils.isBlank(leftTitle)) {
                tvToolbarLeft.setEnabled(true);
            } else {
                tvToolbarLeft.setVisibility(View.GONE);
                tvToolbarLeft.setEnabled(false);
            }
        }
        // 点击整个左侧部分
        LinearLayout linearLayoutLeft = (LinearLayout) toolbar.findViewById(R.id.ll_left_container);
        // The whole left container, not only its text, triggers onLeftClick.
        linearLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });
        if (rightTextView != null) {
            rightTextView.setText(rightTitle);
            // 如果有值，显示点击事件
            if (!CheckUtils.isBlank(rightTitle)) {
                // Only a non-blank right title gets a click listener, so onRightTextClick cannot
                // fire for an empty one.
                rightTextView.setEnabled(true);
                rightTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRightTextClick();
                    }
                });
            } else {
                rightTextView.setVisibility(View.GONE);
                rightTextView.setEnabled(false);
            }
        }
        // 右侧图片
        ImageView ivToolbarRightImage = (ImageView) toolbar.findViewById(R.id.iv_toolbar_right_img);
        // Zero means no image. Any other value is a drawable resource used as the background, and
        // clicks go to onRightImageClick.
        if (rightImage == 0) {
            ivToolbarRightImage.setVisibility(View.GONE);
        } else {
            ivToolbarRightImage.setVisibility(View.VISIBLE);
            ivToolbarRightImage.setBackgroundResource(rightImage);
            ivToolbarRightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightImageClick();
                }
            });
        }
        // 左侧图片
        ImageView ivToolbarLeftImage = (ImageView) toolbar.findViewById(R.id.iv_toolbar_left_img);
        // Same rule for the left image; its clicks go to onLeftImageClick, which finishes the page
        // by default.
        if (leftImage == 0) {
            ivToolbarLeftImage.setVisibility(View.GONE);
        } else {
            ivToolbarLeftImage.setVisibility(View.VISIBLE);
            ivToolbarLeftImage.setBackgroundResource(leftImage);
            ivToolbarLeftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftImageClick();
                }
            });
        }
        // 设置toolbar的背景
        if (backgroundColor != 0) {
            // Unlike titleColor, this value is a resource id, so zero leaves the layout's
            // background.
            toolbar.setBackgroundResource(backgroundColor);
        }
        setSupportActionBar(toolbar);
        // The built-in title is turned off so that only the custom title view shows the page
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // By default the status bar is made fully transparent and the toolbar is fitted beneath
        // it. Override isStatusBarEnabled to skip this.
        if (isStatusBarEnabled()) {
            SystemBarUtils.setStatusBarAlpha(this, 0.0F);
            SystemBarUtils.fitToolbar(this, toolbar);
        }

        //设置状态栏颜色
        if (isStatusBarColorEnabled()) {
            // This runs after the transparency step, so with both hooks true, as in the defaults,
            // this fixed colour is applied last.
            SystemBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_707070));
        }
    }

    /**
     * 左侧图片
     */
    public void onLeftImageClick() {
        finish();
    }

    /**
     * 右侧图片点击事件
     */
    public void onRightImageClick() {

    }

    /**
     * 添加右侧点击事件
     */
    public void onRightTextClick() {

    }

    /**
     * 左侧点击事件
     */
    public void onLeftClick() {
        // Default handler for the left container. Override it to intercept back navigation from
        // the toolbar.
        finish();
    }

    /**
     * 是否透明状态栏
     */
    public boolean isStatusBarEnabled() {
        // Gates the transparency and toolbar-fitting step in setupToolbar.
        return true;
    }


}
