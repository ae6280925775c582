/*
 * Shows a grid of hosts fetched through LeyaoStarPresenter and opens a host's personal page when
 * one is tapped. showLeyaoStarData stores the presenter's result, and setLeyaoStarData shows it by
 * building a fresh adapter over that list. The fragment listens on the default EventBus from
 * initView until onDestroyView, so an operator change or a login triggers a new fetch.
 */
package com.bratelio.lxlibrary.ui.fragment.lexiu;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.LeyaoStar;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.presenter.lexiu.LeyaoStarPresenter;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.ui.adapter.LeXiuLeYaoStarAdapter;
import com.bratelio.lxlibrary.ui.base.BaseFragment;
import com.bratelio.lxlibrary.view.ILeyaoStarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播风采的GridView
 */

public class LeYaoStarFragment extends BaseFragment implements ILeyaoStarView{
    private GridView gv_star;

    /**
     * Backs both the adapter and the click handler, so a grid position indexes this list.
     */
    private List<LeyaoStar> leyaoStarList;
    private LeyaoStarPresenter leyaoStarPresenter;
    private LeXiuLeYaoStarAdapter adapter;

    public LeYaoStarFragment() {
        leyaoStarPresenter = new LeyaoStarPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_framgnet_leyaostar;
    }

    @Override
    public void initView() {

        gv_star = (GridView) getViewById(R.id.gv_star);
        leyaoStarList = new ArrayList<>();
        //用户未输入user  认为是非登录用户  就不能访问userId
        if (LeXiuUserManger.getInstance().getUserData(getContext())!=null){
            leyaoStarPresenter.getLeyaoStarData();
        }

        // Paired with the unregister in onDestroyView, so events stop reaching the fragment once
        // its view is gone.
        EventBus.getDefault().register(this);
        Log.d("cxb", "onCreateView: ");

    }

    @Override
    public void setListener() {
        gv_star.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                // Passes the tapped host's id under the key "userID".
                intent.putExtra("userID",leyaoStarList.get(position).getUserId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLeyaoStarData(List<LeyaoStar> starDatas) {
        // An empty result keeps the previous list, so a following setLeyaoStarData shows the old
        // hosts again.
        if (starDatas ==null||starDatas.size()==0){
            showToastShort("亲，已经没有数据了!");
        }else {
            leyaoStarList =starDatas;
        }
    }

    @Override
    public void setLeyaoStarData() {
        // A new adapter over the current list keeps the grid's positions aligned with the list
        // that the click handler reads.
        adapter = new LeXiuLeYaoStarAdapter(getContext(),leyaoStarList);
        gv_star.setAdapter(adapter);
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatorIdChange(String msg){
        Log.d("cxb", "LeYaoStarFragment onOperatorIdChange: ");
        // "operatorId" refetches only when user data exists, while "login_success" refetches
        // without that check. Any other message is ignored.
        if ("operatorId".equals(msg)){
            //用户未输入user  认为是非登录用户  就不能访问userId
            if (LeXiuUserManger.getInstance().getUserData(getContext())!=null) {
                leyaoStarPresenter.getLeyaoStarData();
            }
        }else if ("login_success".equals(msg)){
            leyaoStarPresenter.getLeyaoStarData();
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("cxb", "onDestroyView: ");
        EventBus.getDefault().unregister(this);
    }
}
