/*
 * Shows a grid of recommended users, lets the user toggle them one at a time or all at once, and
 * sends the chosen ids as a follow request. initView asks the presenter for recommendations.
 * getRecommend stores the list and marks every entry selected, and setRecommend binds whatever
 * list the field holds to the grid. On confirm, the view method disposeFollow joins the selected
 * ids and passes them to the presenter. The outcome arrives in setFollowUserList(Boolean), which
 * closes the screen on success.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.RecommendImage;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.presenter.lexiu.RecommendImagePresenter;
import com.bratelio.lxlibrary.ui.adapter.RecommendAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.ui.fragment.lexiu.AttentionFragment;
import com.bratelio.lxlibrary.view.IRecommendImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *         推荐关注界面
 */

public class LeXiuRecommendActivity extends BaseActivity implements IRecommendImageView {

    private GridView recommend_gv;
    private RecommendAdapter adapter;
    private String userId = "";
    /**
     * Rebuilt from scratch on each disposeFollow call, so ids from an earlier attempt never carry
     * over.
     */
    private StringBuffer sb;
    /**
     * Starts as an empty list so the all-select guard and disposeFollow have something to check
     * before any data arrives.
     */
    private List<RecommendImage> recommendImages = new ArrayList<>();
    private RecommendImagePresenter recommendImagePresenter = new RecommendImagePresenter(this);
    private ImageView allselect;

    /**
     * Starts true to match getRecommend marking every fetched item selected; only the all-select
     * branch in onClick changes it.
     */
    private boolean isallselected = true;

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_recommend;
    }

    @Override
    public void initView() {
        recommend_gv = getViewById(R.id.recommend_gv);
        allselect = getViewById(R.id.all_select);
        recommendImagePresenter.getRecommend();
    }

    @Override
    public void setListener() {
        getViewById(R.id.back).setOnClickListener(this);
        getViewById(R.id.jump).setOnClickListener(this);
        getViewById(R.id.select_ok).setOnClickListener(this);
        getViewById(R.id.all_select_ll).setOnClickListener(this);

        /**
         * 点击选择
         */
        recommend_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips just the tapped entry's flag and redraws. Taps can only come from grid
                // items, which exist once setRecommend has attached the adapter.
                if(recommendImages.get(position).isSelected()){
                    recommendImages.get(position).setIsSelected(false);
                    adapter.notifyDataSetChanged();
                }else{
                    recommendImages.get(position).setIsSelected(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        //返回
        if (i == R.id.back) {
            finish();
        }

        //跳过
        if (i == R.id.jump) {
            finish();
        }
        //确定选择的推荐人
        if (i == R.id.select_ok) {
            // Returns early when ButtonUtils.isFastDoubleClick reports true for this button, so a
            // quick second tap does not submit again.
            if (ButtonUtils.isFastDoubleClick(R.id.select_ok)) {
                return;
            }
			recommendImagePresenter.disposeFollow();
        }

        //全选
        if (i == R.id.all_select_ll) {
            // With nothing loaded there is nothing to toggle, and the flag and icon stay as they
            // are.
            if (recommendImages==null ||recommendImages.size()==0) {
                return;
            }
            // The flag decides the direction. For example, with three items and isallselected
            // true, all three are cleared, the flag becomes false and the icon shows the
            // unselected image. The next tap selects all three again.
            if (!isallselected) {
                for (RecommendImage r : recommendImages) {
                    r.setIsSelected(true);
                }
                isallselected = true;
                allselect.setImageResource(R.mipmap.lx_sdk_yixuanze);
                adapter.notifyDataSetChanged();
            } else {
                for (RecommendImage r : recommendImages) {
                    r.setIsSelected(false);
                }
                isallselected = false;
                allselect.setImageResource(R.mipmap.lx_sdk_weixuanze);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void getRecommend(List<RecommendImage> recommendImages) {
        // A null or empty result leaves the current list in place, so the grid keeps its earlier
        // contents, or stays empty on first load.
        if(recommendImages==null ||recommendImages.size()==0){

        }else {
            this.recommendImages = recommendImages;
            for (RecommendImage r : recommendImages) {
                r.setIsSelected(true);
            }
        }

    }

    @Override
    public void setRecommend() {
        // A new adapter is built over the current field on each call, so this must run after
        // getRecommend has replaced the list.
        adapter = new RecommendAdapter(getContext(), recommendImages);
        recommend_gv.setAdapter(adapter);

    }

    @Override
    public void disposeFollow() {
        sb = new StringBuffer();

        if (recommendImages != null && recommendImages.size() > 0) {
            for (RecommendImage r : recommendImages) {
                if(r.isSelected()){
                    sb.append(r.getUserID() + ",");
                }
            }
        }
        // Each selected id was appended with a trailing comma. For ids 7 and 9 the buffer holds
        // "7,9,", and deleting the last character leaves "7,9".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            userId = LeXiuUserManger.getInstance().getUserID(getContext());
            // The logged-in user's id from LeXiuUserManger is sent together with the joined ids
            // and the fixed value 1.
            recommendImagePresenter.setFollowUserList(sb,userId,1);
        } else {
            // When no entry is selected, no request is sent and the screen stays open.
            showToastShort("至少选择一个关注对象!");
        }
    }

    @Override
    public void setFollowUserList(Boolean success) {
        if(success){
            showToastShort("关注成功！");
            if(AttentionFragment.isInstanciated()){
                // The refresh is only scheduled when the attention fragment exists. It runs 500 ms
                // later through this Handler, after finish() below has already been called.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        AttentionFragment.instance().onRefresh();
                    }
                }, 500);

            }
            finish();
        }else{
            showToastShort("关注失败！");
        }
    }


}
