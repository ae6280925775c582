/*
 * Lists a room's goods in a paged list that supports pull-to-refresh and load-more. It also lets
 * an anchor take items on and off sale, or open an item. Each call to queryData sends a page
 * request. onQueryRoomGoodsResp then merges the reply into data and advances page. Refresh, retry
 * and scroll-to-top all reset page to 1 first. Item taps are resolved by type and isReplayView.
 * The on/off buttons go through upOrDownGoods, and onGoodsGoundingResp patches the matching item.
 * onCreate must run before show(), because show() uses recyclerView.
 */
package com.bratelio.leyaoxiu2.live.ui.room.dialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.common.widget.DividerDecoration;
import com.bratelio.leyaoxiu2.live.common.widget.RecycleViewScrollHelper;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.logic.GoodsLogic;
import com.bratelio.leyaoxiu2.live.protocol.company.CompanyGoodsInfo;
import com.bratelio.leyaoxiu2.live.protocol.goods.GoodsGoundingResp;
import com.bratelio.leyaoxiu2.live.protocol.goods.QueryRoomGoodsResp;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.leyaoxiu2.live.ui.adapter.RoomGoodsAuthorAdapter;
import com.bratelio.leyaoxiu2.live.ui.dialog.BaseDialog;
import com.bratelio.leyaoxiu2.live.view.LiveEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomGoodsDialog extends BaseDialog implements RecycleViewScrollHelper.OnScrollPositionChangedListener{

    private static final String TAG = RoomGoodsDialog.class.getSimpleName();
    private String anthorId;
    private String roomId;
    /**
     * The value "anchor" selects the anchor behaviour: query flag "0", opening the goods page on
     * tap, and the anchor empty message. Any other value takes the other branch.
     */
    private String type;

    private List<CompanyGoodsInfo> data = new ArrayList<>();
    private XRecyclerView recyclerView;
    private RoomGoodsAuthorAdapter adapter;
    /**
     * The next 1-based page to request; it resets to 1 on refresh and only advances when a
     * successful reply contains items.
     */
    private int page = 1;
    private int pageSize = 10;
    private String emptyMsg = "loading";
    private LiveEmptyView emptyView;
    private ImageView iv_back;

    /**
     * When true, tapping an item opens the goods page even when type is not "anchor".
     */
    private boolean isReplayView = false;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public RoomGoodsDialog(Context context,String roomId,String anthorId,String type,int orientation){
        super(context,R.style.zlb_sdk_dialog);
        this.anthorId = anthorId;
        this.roomId = roomId;
        this.type = type;
        this.orientation = orientation;
    }

    public void setIsReplayView(boolean isReplay){
        isReplayView = isReplay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_dialog_room_goos_author);

        // Both calls run after setContentView, because setLandLayout looks up rootView in the
        // inflated layout.
        windowDeploy();
        setLandLayout();

        iv_back = (ImageView) findViewById(R.id.iv_back);
        if (iv_back !=null)
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        emptyView = (LiveEmptyView) findViewById(R.id.emptyView);
        emptyView.setSmallEmptyView();
        emptyView.setLoadingState();
        // Retry reuses the pull-to-refresh path, whose onRefresh resets page to 1 before querying.
        emptyView.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //update data
                if (recyclerView!=null)
                    recyclerView.setRefreshing(true);
            }
        });

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The recycler shows emptyView while data has no items, so the loading, empty and error
        // states set on it become visible then.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setSmallRefreshHeader();
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        DividerDecoration itemDecoration = new DividerDecoration.Builder(getContext()).build();
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new RoomGoodsAuthorAdapter(getContext(),type,data);
        recyclerView.setAdapter(adapter);

        initListener();

        registerEventBus();
    }

    private void setLandLayout(){
        if (orientation==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            View rootView = findViewById(R.id.rootView);
            // In landscape the panel takes half the screen width (a 1920 px screen gives 960 px),
            // matching the right-anchored full-height window set by windowDeploy.
            int width = DeviceUtils.getScreenWidth(getContext())/2;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(params);
        }
    }

    private void initListener(){
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
                // Positions here are treated as one past the data index, so position 1 reads
                // data.get(0); child clicks use the same offset.
                String goodsId = data.get(position-1).getGoodsId();
                // Anchors and replays open the goods page directly; otherwise the goods id is
                // posted as MSG_START_ROOM_FLOAT for other subscribers. The dialog closes in both
                // cases.
                if (isAnchorType() || isReplayView){
                    LiveInitService.getInstance().jumpLego().jumpToGoodsActivity(getContext(),goodsId);
                }else{
                    EventBus.getDefault().post(new EventMsg(EventMsg.MSG_START_ROOM_FLOAT,goodsId));
                }
                dismiss();
            }
        });

        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
                CompanyGoodsInfo info = data.get(position-1);
                // btn_up sends isOnline 1 and btn_down sends 0; clicks on other child views are
                // ignored.
                if (view.getId() == R.id.btn_up){
                    upOrDownGoods(1,info.getGoodsId());
                }else if (view.getId() == R.id.btn_down){
                    upOrDownGoods(0,info.getGoodsId());
                }
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                queryData();
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses the current page, which the last non-empty reply has already
                // advanced.
                queryData();
            }
        });
    }

    private void queryData(){
        // Sends "0" as the last argument for anchor type and "1" otherwise, then puts the empty
        // view into its loading state.
        GoodsLogic.queryRoomGoodsReq(UserManager.getInstance().getUserId(),roomId,anthorId,page,pageSize,type.equals("anchor")?"0" : "1");
        emptyView.setLoadingState();
    }

    private void upOrDownGoods(int isOnline,String goodsId){
        GoodsLogic.goodsGoundingReq(UserManager.getInstance().getUserId(),roomId,goodsId,isOnline);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRoomGoodsResp(QueryRoomGoodsResp resp){
        // Both completions are called because a reply may answer either a refresh or a load-more.
        if (recyclerView!=null){
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
        if (resp.isSuccess()){
            // A page-1 reply replaces the list. For example, a refresh asks for page 1; if 10
            // items come back, data is cleared and refilled, page becomes 2, and the next
            // load-more asks for page 2.
            if (page == 1){
                data.clear();
            }
            // An empty reply leaves page unchanged, so the next load-more asks for the same page
            // again.
            if (resp.getRoomGooodsInfos()!=null && resp.getRoomGooodsInfos().size()>0){
                data.addAll(resp.getRoomGooodsInfos());
                page++;
            }else{
                //show empty view icon
                emptyView.setIconAndMsg(R.mipmap.live_empty_no_data,type.equals("anchor") ? getContext().getString(R.string.live_goods_empty_anchor) : getContext().getString(R.string.live_goods_empty_comment));
            }

            if (adapter!=null)
                adapter.notifyDataSetChanged();
            resp.checkCanLoaderMore(recyclerView,pageSize,resp.getRoomGooodsInfos());
        }else{
            showToast(resp.getResultMsg());
            // This error state offers the retry handler set in onCreate.
            emptyView.setEmptyState("ERROR_AND_REFRESH");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGoundingResp(GoodsGoundingResp resp){
        if (resp.isSuccess()){
            //update state
            if (resp.getGoodsId()!=null){
                // Applies the reply's goods id and isOnline to the local item; an isOnline of 0
                // shows the "taken down" message and any other value shows the "put up" message.
                updateGoodsState(resp.getGoodsId(),resp.getIsOnline());
                if (resp.getIsOnline() == 0){
                    showToast(getContext().getString(R.string.live_goods_down_success));
                }else{
                    showToast(getContext().getString(R.string.live_goods_up_success));
                }
            }
        }else{
            showToast(resp.getResultMsg());
        }
    }

    private void updateGoodsState(String goodsId,int isOnline){
        // Linear search by goods id that stops at the first match; an unknown id leaves the list
        // and adapter untouched.
        for (int i = 0; i < data.size(); i++) {
            CompanyGoodsInfo info = data.get(i);
            if (info.getGoodsId().equals(goodsId)){
                info.setIsOnline(isOnline);
                data.set(i,info);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void show() {
        super.show();
        registerEventBus();
        // super.show() has already run onCreate on the first show, so recyclerView exists here.
        // Starting a refresh triggers onRefresh, which resets page to 1 and queries.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        unRegisterEventBus();
    }

    @Override
    public void onScrollToTop() {
        // Mirrors the refresh and load-more listeners: reaching the top reloads from page 1, and
        // reaching the bottom requests the current page.
        page = 1;
        queryData();
    }

    @Override
    public void onScrollToBottom() {
        queryData();
    }

    @Override
    public void onScrollToUnknown(boolean isAtTop, boolean isAtBottom) {

    }

    public boolean isAnchorType(){
        return type.equals("anchor");
    }

    public void windowDeploy() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        Display d = win.getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
        // Landscape makes the window full height and docks it to the right; portrait makes it full
        // width and docks it to the bottom.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            lp.height = d.getHeight(); // 高度设置为屏幕高度
            lp.gravity = Gravity.RIGHT;
        }else{
            lp.width = d.getWidth(); // 宽度设置为屏幕
            lp.gravity = Gravity.BOTTOM;
        }
        win.setAttributes(lp);
    }
}
