/*
 * Lets the user pick a nearby place, or no place, and returns the choice to the calling screen.
 * onCreate reads which row was selected before, then registers a listener and starts a
 * LocationClient. The listener turns a successful fix into a list whose first row is a synthetic
 * no-location entry, followed by the reported points of interest. Tapping a different row returns
 * its index and name with result code LOCATIONSETRESULT and closes the screen. A failed fix shows
 * an error view whose tap restarts locating, and onDestroy unregisters the listener and stops the
 * client.
 */
package com.bratelio.lxlibrary.ui.activity.lepai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lepai.PositionItem;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.StatusBarUtil;
import com.bratelio.lxlibrary.widget.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:选择位置的编辑页面
 */
public class ChooseLocationActivity extends Activity implements View.OnClickListener{
    ImageView mChooseLocationIvBack;
    EditTextWithDeleteButton mChooseLocationEdtSearch;
    RecyclerView mChooseLocationRecyclerview;
    LinearLayout mChooseLocationLlLoading;
    LinearLayout mChooseLocationLlError;

    /**
     * Created anew by setRecyclerView each time a fix succeeds.
     */
    private MyAdapter mAdapter;

    public LocationClient mLocationClient = null;
    /**
     * The listener is kept in a field so that onDestroy can unregister the same object.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Rows shown in the list: index 0 is the no-location entry, and index i (i >= 1) holds POI i-1
     * from the fix.
     */
    private List<PositionItem> mPositionItem = new ArrayList<>();

    /**
     * Index into mPositionItem of the checked row; the intent only ever sets it to 0 or 1, and a
     * tap can later set it to any row.
     */
    private int mSelectedPosition = 0;//默认不显示位置

    /**
     * Result code passed to setResult when a row is chosen.
     */
    public static final int LOCATIONSETRESULT = 27;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lx_sdk_activity_choose_location);
        // 自定义沉浸
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.app_homepage));

        initView();

        mChooseLocationLlError.setOnClickListener(this);
        mChooseLocationIvBack.setOnClickListener(this);

        //初始化设置recyclerView中的那个位置是被选中的，上个页面传过来
        Intent intent = getIntent();
        if (intent!=null){
            // Only an explicit 0 keeps the no-location row selected; any other value, including
            // the -1 used when the extra is missing, selects row 1, the first POI.
            int position = intent.getIntExtra("position", -1);
            if (position == 0){
                mSelectedPosition = 0;
            }else {
                mSelectedPosition = 1;
            }
        }

        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);

        // initLocation starts the client, so the listener has to be registered before this call.
        initLocation();
    }


    private void initView() {
        mChooseLocationIvBack = (ImageView) findViewById(R.id.choose_location_iv_back);
        mChooseLocationEdtSearch = (EditTextWithDeleteButton) findViewById(R.id.choose_location_edt_search);
        mChooseLocationRecyclerview = (RecyclerView) findViewById(R.id.choose_location_recyclerview);
        mChooseLocationLlLoading = (LinearLayout) findViewById(R.id.choose_location_ll_loading);
        mChooseLocationLlError = (LinearLayout) findViewById(R.id.choose_location_ll_error);
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置定位结果返回坐标类型
        option.setCoorType("bd09ll");

        //设置使用gps
        option.setOpenGps(true);

        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        // The POI list requested here is what the listener turns into rows.
        option.setIsNeedLocationPoiList(true);
        //过滤gps仿真结果
        option.setEnableSimulateGps(false);

        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);

        mLocationClient.setLocOption(option);
        // Results arrive later, in MyLocationListener.
        mLocationClient.start();
    }

    private void setRecyclerView() {
        mChooseLocationRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter over mPositionItem is attached on each call.
        mAdapter = new MyAdapter();
        mChooseLocationRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_location_ll_error){
            //重新定位页面
            if (mLocationClient.isStarted()){
                mLocationClient.stop();
            }
            mLocationClient.start();

            mChooseLocationLlLoading.setVisibility(View.VISIBLE);
            mChooseLocationLlError.setVisibility(View.GONE);
            mChooseLocationRecyclerview.setVisibility(View.GONE);
        }else if (v.getId() == R.id.choose_location_iv_back){
            finish();
        }
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位类型、定位错误返回码
            int errorCode = location.getLocType();
            LogUtils.d("cxb","onReceiveLocation(): locType=" + errorCode);
            //61：GPS定位结果；
            // 161：网络定位结果；
            if (errorCode == 61 || errorCode == 161) {
                mChooseLocationLlLoading.setVisibility(View.GONE);
                mChooseLocationLlError.setVisibility(View.GONE);
                mChooseLocationRecyclerview.setVisibility(View.VISIBLE);
                location.getLocationDescribe();//获取位置描述信息

                List<Poi> poiList = location.getPoiList();
                if (poiList!=null){
                    // The loop runs size()+1 times because row 0 is the synthetic entry and each
                    // later row i maps to poiList.get(i-1). Example: 3 POIs with mSelectedPosition
                    // 1 give 4 rows, and row 1, built from poiList.get(0), is the checked one.
                    for (int i = 0; i < poiList.size()+1; i++) {
                        LogUtils.d("cxb","onReceiveLocation: mSelectedPosition = " + mSelectedPosition);
                        if (i == 0){
                            // A synthetic Poi lets the no-location row share the PositionItem type
                            // with real POIs.
                            Poi poi = new Poi(" ", "不显示位置", 0.0);
                            if (mSelectedPosition == 0){
                                PositionItem positionItem = new PositionItem(poi, true);
                                mPositionItem.add(positionItem);
                            }else {
                                PositionItem positionItem = new PositionItem(poi, false);
                                mPositionItem.add(positionItem);
                            }
                        }else if (i== mSelectedPosition) {
                            PositionItem positionItem = new PositionItem(poiList.get(i-1), true);
                            mPositionItem.add(positionItem);
                        }else {
                            PositionItem positionItem = new PositionItem(poiList.get(i-1), false);
                            mPositionItem.add(positionItem);
                        }
                    }
                }

                // The adapter is set even when poiList is null; in that case the list shows
                // whatever rows mPositionItem already holds.
                setRecyclerView();
            }else {
                // Any other location type shows the error view, and tapping it restarts locating
                // through onClick.
                mChooseLocationLlLoading.setVisibility(View.GONE);
                mChooseLocationLlError.setVisibility(View.VISIBLE);
                mChooseLocationRecyclerview.setVisibility(View.GONE);
            }
        }
    }


    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ChooseLocationActivity.this).inflate(R.layout.lx_sdk_item_choose_location_recyclerview,parent,false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Each row shows the POI name in its checkbox. The checked state is set explicitly
            // both ways because recycled holders keep their old state.
            holder.mCheckBox.setText(mPositionItem.get(position).getPoi().getName());
            if (mPositionItem.get(position).isChecked()){
                holder.mCheckBox.setChecked(true);
            }else {
                holder.mCheckBox.setChecked(false);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getLayoutPosition();

                    Log.d("cxb","item被点击了"+ position);
                    //如果选中的位置不是刚进入是的位置
                    if (mSelectedPosition!=position){
                        // The bounds check covers a selection index that has no row, for example
                        // mSelectedPosition 1 when no POIs came back and only row 0 exists.
                        if (mSelectedPosition < mPositionItem.size()){
                            mPositionItem.get(mSelectedPosition).setChecked(false);
                        }
                        mSelectedPosition = position;
                        mPositionItem.get(position).setChecked(true);
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        // The caller gets the row index and the POI name; for row 0 that name is
                        // the no-location text.
                        intent.putExtra("position",mSelectedPosition);
                        intent.putExtra("location",mPositionItem.get(mSelectedPosition).getPoi().getName());
                        setResult(LOCATIONSETRESULT,intent);
                        finish();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPositionItem !=null?mPositionItem.size():0;
        }

        class MyViewHolder extends RecyclerView.ViewHolder{
             CheckBox mCheckBox;

            public MyViewHolder(View itemView) {
                super(itemView);
                mCheckBox = (CheckBox) itemView.findViewById(R.id.item_choose_location_cbox);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销监听并停止定位
        mLocationClient.unRegisterLocationListener(myListener);
        if (mLocationClient.isStarted()){
            mLocationClient.stop();
        }
    }
}
