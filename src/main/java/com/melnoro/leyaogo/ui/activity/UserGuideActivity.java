/*
 * Shows three swipeable guide pages in a banner with dot indicators and animates each page as it
 * is selected. showPage hides the other two pages and any visible highlight circle, slides the
 * selected page's phone image up and brings its three clouds in from the sides. It starts the
 * circle highlight once the phone animation ends. Circle views are cached in fields the first time
 * their page is shown and are shared by showPage, hidePage and clearPageTwoAnimation. The banner's
 * jump control calls finishGuide, which marks first entry done and opens supplier selection.
 */
package com.melnoro.leyaogo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import butterknife.BindView;

import com.taldavio.variousbanner.anim.select.ZoomInEnter;
import com.taldavio.variousbanner.widget.loopviewpager.ViewPagerCompat;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseAppActivity;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.activity.home.SelectSupplierNewActivity;
import com.melnoro.leyaogo.utils.AnimationUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.UserGuideBanner;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseOkHttpActivity {

    // ---------------------------------------------------------------------------------------------
    // Views
    // ---------------------------------------------------------------------------------------------

    @BindView(R.id.userGuide_banner)
    UserGuideBanner mUserGuideBanner;

    // ---------------------------------------------------------------------------------------------
    // Data
    // ---------------------------------------------------------------------------------------------

    private List<View> guideViews;
    /**
     * Each circle field stays null until its page is first shown; hidePage and the visibility
     * checks in showPage skip a null circle.
     */
    private View circleView0;
    private View circleView1;
    private View circleView2;

    // ---------------------------------------------------------------------------------------------
    // BaseOkHttpActivity
    // ---------------------------------------------------------------------------------------------

    @Override
    protected boolean isStatusBarColorEnabled() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected BaseAppActivity.TransitionMode getTransitionMode() {
        return BaseAppActivity.TransitionMode.MAIN;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The list order fixes the page positions 0, 1 and 2 that showPage and hidePage switch on.
        guideViews = new ArrayList<>();
        View guideView0 = getLayoutInflater().inflate(R.layout.view_guide_0, null);
        View guideView1 = getLayoutInflater().inflate(R.layout.view_guide_1, null);
        View guideView2 = getLayoutInflater().inflate(R.layout.view_guide_2, null);
        guideViews.add(guideView0);
        guideViews.add(guideView1);
        guideViews.add(guideView2);

        // Indicator dots are 6 by 6 with a gap of 12 and a corner radius of 3.5; the selected dot
        // uses the ZoomInEnter animation.
        mUserGuideBanner
                .setIndicatorWidth(6.0F)
                .setIndicatorHeight(6.0F)
                .setIndicatorGap(12.0F)
                .setIndicatorCornerRadius(3.5F)
                .setSelectAnimClass(ZoomInEnter.class)
                .setIndicatorMargin(0.0F, 10.0F, 0.0F, 10.0F)
                .setSource(guideViews)
                .startScroll();

        // Skipping the guide goes through finishGuide, so the first-entry flag is set to false the
        // same way.
        mUserGuideBanner.setOnJumpClickListener(new UserGuideBanner.OnJumpClickListener() {
            @Override
            public void onJumpClick() {
                finishGuide();
            }
        });

        // 解决 ViewPager 回弹效果
        mUserGuideBanner.getViewPager().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Only page selection matters here; scroll progress and scroll state changes are ignored.
        mUserGuideBanner.setOnPageChangeListener(new ViewPagerCompat.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Animates the first page right away instead of waiting for a page-change callback.
        showPage(0);
    }

    // ---------------------------------------------------------------------------------------------
    // Custom Methods
    // ---------------------------------------------------------------------------------------------

    /**
     * 结束引导页面
     */
    final void finishGuide() {
        // Stops any animation still running on page 2, including its highlight circle, before
        // leaving.
        clearPageTwoAnimation();

        // With the flag false, the splash screen sends later launches past this guide.
        Utils.setFirstEnter(false);

        Bundle bundle = new Bundle();
        bundle.putBoolean("first_select_supplier", true);
        Utils.openActivityWithBundle(UserGuideActivity.this, SelectSupplierNewActivity.class, bundle);
        finish();
    }

    /**
     * 显示指定页面的动画
     *
     * @param position 页面位置
     */
    private void showPage(final int position) {
        // Position must be 0 to 2; the list holds three pages, so any other value makes get throw.
        View guideView = guideViews.get(position);

        // Hides every highlight circle shown so far, so only the selected page's circle reappears
        // after its phone animation.
        if ((circleView0 != null) && (circleView0.getVisibility() == View.VISIBLE)) {
            circleView0.setVisibility(View.INVISIBLE);
        }
        if ((circleView1 != null) && (circleView1.getVisibility() == View.VISIBLE)) {
            circleView1.setVisibility(View.INVISIBLE);
        }
        if ((circleView2 != null) && (circleView2.getVisibility() == View.VISIBLE)) {
            circleView2.setVisibility(View.INVISIBLE);
        }

        View bgView = null;
        View cloudView0 = null;
        View cloudView2 = null;
        View cloudView1 = null;


        // 先隐藏其他页面
        // 再显示指定页面的手机动画
        // 再显示指定页面的云朵动画
        // 最后显示指定页面的圆形高亮区动画
        switch (position) {
            case 0: {
                bgView = guideView.findViewById(R.id.iv_bg_0_phone);

                cloudView0 = guideView.findViewById(R.id.iv_cloud_0_0);
                cloudView1 = guideView.findViewById(R.id.iv_cloud_0_1);
                cloudView2 = guideView.findViewById(R.id.iv_cloud_0_2);

                // Cached on the first visit so hidePage can reach this circle later.
                if (circleView0 == null) {
                    circleView0 = guideView.findViewById(R.id.iv_circle_0);
                }

                // Hiding the other pages also cancels their unfinished animations, so effects from
                // a page swiped past do not keep playing.
                hidePage(1);
                hidePage(2);
            }
            break;

            case 1: {
                bgView = guideView.findViewById(R.id.iv_bg_1_phone);

                cloudView0 = guideView.findViewById(R.id.iv_cloud_1_0);
                cloudView1 = guideView.findViewById(R.id.iv_cloud_1_1);
                cloudView2 = guideView.findViewById(R.id.iv_cloud_1_2);

                if (circleView1 == null) {
                    circleView1 = guideView.findViewById(R.id.iv_circle_1);
                }

                hidePage(0);
                hidePage(2);
            }
            break;

            case 2: {
                bgView = guideView.findViewById(R.id.iv_bg_2_phone);

                cloudView0 = guideView.findViewById(R.id.iv_cloud_2_0);
                cloudView1 = guideView.findViewById(R.id.iv_cloud_2_1);
                cloudView2 = guideView.findViewById(R.id.iv_cloud_2_2);

                if (circleView2 == null) {
                    circleView2 = guideView.findViewById(R.id.iv_circle_2);
                }

                hidePage(0);
                hidePage(1);
            }
            break;
        }

        // The phone image slides up from the bottom, and its end listener starts the highlight
        // circle, so the circle animates only after the phone finishes.
        AnimationUtils.animateView(AnimationUtils.FROM_BOTTOM, 2, bgView, 800, 0, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // position is final and captured, so this listener animates the circle of the page
                // that started the animation, even if the user has since moved on.
                switch (position) {
                    case 0: {
                        animateCircle(circleView0);
                    }
                    break;

                    case 1: {
                        animateCircle(circleView1);
                    }
                    break;

                    case 2: {
                        animateCircle(circleView2);
                    }
                    break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        AnimationUtils.animateView(AnimationUtils.FROM_LEFT, 2, cloudView0, 800, 0, null);
        // The middle cloud enters from the left on page 0 and from the right on pages 1 and 2,
        // while the outer clouds always come from the left and the right respectively.
        AnimationUtils.animateView((position == 0) ? AnimationUtils.FROM_LEFT : AnimationUtils.FROM_RIGHT, 2, cloudView1, 800, 0, null);
        AnimationUtils.animateView(AnimationUtils.FROM_RIGHT, 2, cloudView2, 800, 0, null);
    }

    /**
     * 圆形高亮区动画
     *
     * @param circleView 高亮区 View
     */
    private void animateCircle(View circleView) {
        AnimationUtils.animateHighlight(circleView, 2, 300, 0);
    }

    private void clearPageTwoAnimation() {
        // Finds page 2's views by id on each call rather than caching them; circleView2 is the
        // cached field and may be null if page 2 was never shown.
        View guideView2 = guideViews.get(2);
        View bgView2 = guideView2.findViewById(R.id.iv_bg_2_phone);
        View cloudView2_0 = guideView2.findViewById(R.id.iv_cloud_2_0);
        View cloudView2_1 = guideView2.findViewById(R.id.iv_cloud_2_1);
        View cloudView2_2 = guideView2.findViewById(R.id.iv_cloud_2_2);
        clearViewAnimation(bgView2);
        clearViewAnimation(cloudView2_0);
        clearViewAnimation(cloudView2_1);
        clearViewAnimation(cloudView2_2);

        // 圆形高亮区动画
        clearViewAnimation(circleView2);
    }

    private void clearViewAnimation(View view) {
        // Null-safe because circle fields and view lookups may be null.
        if (view != null) {
            view.clearAnimation();
        }
    }

    /**
     * 隐藏指定页面
     *
     * @param position 指定页面的位置
     */
    private void hidePage(int position) {
        View bgView = null;
        View cloudView0 = null;
        View cloudView1 = null;
        View cloudView2 = null;

        // Looks up the same ids that showPage uses for each position, so the two switches must
        // stay in step when the layouts change.
        View guideView = guideViews.get(position);
        switch (position) {
            case 0: {
                bgView = guideView.findViewById(R.id.iv_bg_0_phone);
                cloudView0 = guideView.findViewById(R.id.iv_cloud_0_0);
                cloudView1 = guideView.findViewById(R.id.iv_cloud_0_1);
                cloudView2 = guideView.findViewById(R.id.iv_cloud_0_2);
            }
            break;

            case 1: {
                bgView = guideView.findViewById(R.id.iv_bg_1_phone);
                cloudView0 = guideView.findViewById(R.id.iv_cloud_1_0);
                cloudView1 = guideView.findViewById(R.id.iv_cloud_1_1);
                cloudView2 = guideView.findViewById(R.id.iv_cloud_1_2);
            }
            break;

            case 2: {
                bgView = guideView.findViewById(R.id.iv_bg_2_phone);
                cloudView0 = guideView.findViewById(R.id.iv_cloud_2_0);
                cloudView1 = guideView.findViewById(R.id.iv_cloud_2_1);
                cloudView2 = guideView.findViewById(R.id.iv_cloud_2_2);
            }
            break;
        }

        hideView(bgView);
        hideView(cloudView0);
        hideView(cloudView1);
        hideView(cloudView2);

        // A circle not yet cached is null here, and hideView ignores it.
        switch (position) {
            case 0: {
                hideView(circleView0);
            }
            break;

            case 1: {
                hideView(circleView1);
            }
            break;

            case 2: {
                hideView(circleView2);
            }
            break;
        }
    }

    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            // Only an animation still in progress is cancelled; a finished one is left attached.
            if ((view.getAnimation() != null) && (!view.getAnimation().hasEnded())) {
                view.getAnimation().cancel();
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Override Methods
    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean isPageTrackingEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PUserGuide";
    }
}
