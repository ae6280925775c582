/*
 * Hosts the two ranking lists, LeXiuHotBroadcastFragment and LeXiuPopularityFragment, inside
 * R.id.frame and switches between them with two tabs. setTabSelection resets both tab colors and
 * hides each child already created. It then adds the chosen child on first use or shows it again,
 * so a hidden list keeps its loaded data. A tab click also slides edit_tab sideways by 1.017 of
 * its own width to mark the choice, and initView opens on the hot list.
 */
package com.bratelio.lxlibrary.ui.fragment.lexiu;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.ui.base.BaseFragment;

/**
 * 排行榜
 */

public class LeXiuRankingFragment extends BaseFragment {
    private TextView tv_hot, tv_popularity;
    private LinearLayout edit_tab;

    /**
     * The child manager ties both lists to this fragment's view and lifecycle.
     */
    private FragmentManager fragmentManager;
    /**
     * Created lazily on first selection and reused afterwards; null means it has not been added
     * yet.
     */
    private LeXiuHotBroadcastFragment hotBroadcastFragment;
    private LeXiuPopularityFragment popularityFragment;
    private int srceenWidth;//屏幕宽度

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_fragment_ranking;
    }

    @Override
    public void initView() {
        // Must be set before setTabSelection, which begins a transaction on it.
        fragmentManager = getChildFragmentManager();
        tv_hot = (TextView) getViewById(R.id.tv_hot);
        tv_popularity = (TextView) getViewById(R.id.tv_popularity);
        edit_tab = (LinearLayout) getViewById(R.id.edit_tab);
        setTabSelection(0);
    }

    @Override
    public void setListener() {
        getViewById(R.id.layout_popularity).setOnClickListener(this);
        getViewById(R.id.layout_hot).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.layout_hot) {
            // The hot tab sits at offset 0 and popularity at 1.017 widths, so this slides the
            // indicator back from the popularity slot to the start.
            savaAnimation(1.017f,0.0f);
            setTabSelection(0);
        }
        if (id == R.id.layout_popularity) {
            savaAnimation(0.0f,1.017f);
            setTabSelection(1);
        }
    }

    /**
     * 选中动画
     * @param y 动画起始x坐标
     * @param j 动画结束x坐标
     */
    private void savaAnimation(float y,float j) {
        // RELATIVE_TO_SELF makes y and j fractions of edit_tab's own width; the vertical offset
        // stays 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, y, Animation.RELATIVE_TO_SELF, j,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);// X轴,Y轴
        translateAnimation.setDuration(300);
        // Keeps the indicator drawn at the end offset; without it the view snaps back to its
        // layout position after the 300 ms.
        translateAnimation.setFillAfter(true);
        edit_tab.startAnimation(translateAnimation);

    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示热播榜，1表示人气榜。
     */
    public void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Index 0 selects the hot list and 1 the popularity list; any other index leaves both
        // hidden.
        switch (index) {
            case 0:
                // 当点击了热播榜tab时，改变文字颜色
                tv_hot.setTextColor(getResources().getColor(R.color.app_homepage));
                if (hotBroadcastFragment == null) {
                    // 如果hotBroadcastFragment为空，则创建一个并添加到界面上
                    hotBroadcastFragment = new LeXiuHotBroadcastFragment();
                    // Added only once, since adding an already added fragment throws; later
                    // selections use show instead.
                    transaction.add(R.id.frame, hotBroadcastFragment);
                } else {
                    // 如果hotBroadcastFragment不为空，则直接将它显示出来
                    transaction.show(hotBroadcastFragment);
                }
                break;
            case 1:
                // 当点击了人气榜tab时，改变文字颜色
                tv_popularity.setTextColor(getResources().getColor(R.color.app_homepage));
                if (popularityFragment == null) {
                    // 如果popularityFragment为空，则创建一个并添加到界面上
                    popularityFragment = new LeXiuPopularityFragment();
                    transaction.add(R.id.frame, popularityFragment);
                } else {
                    // 如果popularityFragment不为空，则直接将它显示出来
                    transaction.show(popularityFragment);
                }
                break;
            default:
                break;
        }
        // Commits even after the state has been saved, accepting that the switch may be lost if
        // the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {

        // Both tabs return to app_home_text3, and setTabSelection then gives the chosen one
        // app_homepage.
        tv_hot.setTextColor(getResources().getColor(R.color.app_home_text3));
        tv_popularity.setTextColor(getResources().getColor(R.color.app_home_text3));

    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only children already created are hidden; a null one has never been added.
        if (hotBroadcastFragment != null) {
            transaction.hide(hotBroadcastFragment);
        }
        if (popularityFragment != null) {
            transaction.hide(popularityFragment);
        }
    }


}
