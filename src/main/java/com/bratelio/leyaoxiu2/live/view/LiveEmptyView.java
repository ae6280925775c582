/*
 * Shows one of three placeholder states for a list: a loading spinner, an empty-data icon with
 * text, or a network-error icon with a refresh button. Each constructor inflates the layout and
 * caches its four children, which the state methods toggle between GONE and VISIBLE. Callers
 * choose a state by one of the type constants or by passing an HTTP response.
 */
package com.bratelio.leyaoxiu2.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.network.http.HttpReq;
import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 列表的空数据视图
 *
 * 有三种状态：(LOADING、NO_DATA、ERROR_AND_REFRESH）加载中，空内容，异常以及重试，请根据实际情况选择一种状态来展示
 */
public class LiveEmptyView extends LinearLayout {

    /**
     * Keys for setEmptyState(String); its switch matches them by string equality.
     */
    public final static String TYPE_LOADING = "LOADING";//加载中
    public final static String TYPE_NO_DATA = "NO_DATA";//无数据
    public final static String TYPE_ERROR_AND_REFRESH = "ERROR_AND_REFRESH";//出错重试

    private ImageView iv_empty;
    private TextView tv_msg;
    
    
    private Button btn_refresh;

    private ProgressBar pb_loading;

    public LiveEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public LiveEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor, so the child fields are set before any state method uses
     * them.
     */
    public void initView(Context context) {
        // 初始化布局
        inflate(context, R.layout.zlb_sdk_view_live_empty, this);//将布局填充到当前视图中

        iv_empty = findViewById(R.id.iv_empty);
        tv_msg = findViewById(R.id.tv_msg);
        btn_refresh = findViewById(R.id.btn_refresh);
        pb_loading = findViewById(R.id.pb_loading);
    }

    /**
     * 设置刷新点击事件
     */
    public void setRefreshClickListener(OnClickListener listener) {
        btn_refresh.setOnClickListener(listener);
    }

    public void setSmallEmptyView(){
        // A 120dp square converted to pixels for this screen; it replaces the icon's existing
        // layout params.
        int len = DeviceUtils.dip2px(getContext(),120f);
        LayoutParams layoutParams = new LayoutParams(len, len);
        iv_empty.setLayoutParams(layoutParams);
    }

    public void setEmptyState(BaseHttpResp resp){
        // A successful response reaching this view means the list came back empty, so the no-data
        // state is shown.
        if (resp.isSuccess()){
            setEmptyState(LiveEmptyView.TYPE_NO_DATA);
        } else {
            String resultCode = resp.getResultCode();
            if (resultCode.equals(HttpReq.TOKEN_NULL)){
                // A TOKEN_NULL result code gets a not-logged-in message with the no-data icon
                // instead of the network-error state.
                setIconAndMsg(R.mipmap.live_empty_no_data,"您还未登录");
            }else{
                setEmptyState(LiveEmptyView.TYPE_ERROR_AND_REFRESH);
            }
        }
    }

    /**
     * Hides the spinner and shows icon and text, but leaves the refresh button's visibility
     * unchanged.
     */
    public void setIconAndMsg(int resId,String msg){
        pb_loading.setVisibility(GONE);
        iv_empty.setVisibility(VISIBLE);
        tv_msg.setVisibility(VISIBLE);

        iv_empty.setImageResource(resId);
        tv_msg.setText(msg);
    }

    public void setIconAndMsgAndRefresh(int resId,String msg){
        pb_loading.setVisibility(GONE);
        iv_empty.setVisibility(VISIBLE);
        tv_msg.setVisibility(VISIBLE);

        iv_empty.setImageResource(resId);
        tv_msg.setText(msg);
        // The error state is the only one that makes the refresh button visible, and
        // setLoadingState is the only method that hides it.
        btn_refresh.setVisibility(VISIBLE);
    }

    public void setEmptyState(String emptyState){
        switch (emptyState){
            case TYPE_LOADING:
                setLoadingState();
                break;
            case TYPE_NO_DATA:
                setIconAndMsg(R.mipmap.live_empty_no_data,"暂时没有数据");
                break;
            case TYPE_ERROR_AND_REFRESH:
                setIconAndMsgAndRefresh(R.mipmap.live_empty_no_network,"亲，你的网络好像不太好哦");
                break;
            // Any other string leaves the current views as they are.
            default:
                break;
        }
    }

    public void setLoadingState(){
        pb_loading.setVisibility(VISIBLE);
        iv_empty.setVisibility(GONE);
        tv_msg.setVisibility(GONE);
        btn_refresh.setVisibility(GONE);
    }
}
