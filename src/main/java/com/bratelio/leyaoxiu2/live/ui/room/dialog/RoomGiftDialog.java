/*
 * Shows a room's gifts in a paged grid at the bottom of the screen, lets the user pick one, sends
 * it as a purchase and shows the user's ledou balance. show() registers for events and asks for
 * the gift list (only while none is stored) and the balance. The replies come back on the main
 * thread through the @Subscribe handlers. Those handlers fill giftInfos and ledouCount. The
 * selected gift, selectInfo, is shared by the grid click handler, updateAdapterStatus and buyGift.
 */
package com.bratelio.leyaoxiu2.live.ui.room.dialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.utils.SpannableUtil;
import com.bratelio.leyaoxiu2.live.logic.GiftLogic;
import com.bratelio.leyaoxiu2.live.logic.UserLogic;
import com.bratelio.leyaoxiu2.live.protocol.gift.BuyGiftResp;
import com.bratelio.leyaoxiu2.live.protocol.gift.GiftInfo;
import com.bratelio.leyaoxiu2.live.protocol.gift.QueryRoomGiftsResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserLedouResp;
import com.bratelio.leyaoxiu2.live.ui.adapter.RoomGiftDialogAdapter;
import com.bratelio.leyaoxiu2.live.ui.dialog.BaseDialog;
import com.bratelio.leyaoxiu2.live.ui.dialog.DialogUtil;
import com.bratelio.leyaoxiu2.live.view.GridViewPager;
import com.bratelio.leyaoxiu2.live.view.GridViewPagerDataAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomGiftDialog extends BaseDialog implements View.OnClickListener{

    /**
     * Holds one adapter per grid page, added by getGridViewAdapter as the pager builds its pages,
     * so updateAdapterStatus can mark the selection on every page.
     */
    private List<RoomGiftDialogAdapter> adapters = new ArrayList<>();
    private List<GiftInfo> giftInfos = new ArrayList<>();
    /**
     * The gift currently chosen, or null when none is chosen; it decides whether the send button
     * is enabled and is what buyGift sends.
     */
    private GiftInfo selectInfo = null;

    private GridViewPager mViewPager;
    private LinearLayout mIndicator;

    private String roomId;
    private RoomInfo roomInfo;
    private TextView tv_price;
    private Button btn_send;
    /**
     * Balance taken from the latest successful ledou query or purchase response.
     */
    private int ledouCount;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public RoomGiftDialog(Context context,RoomInfo info,int orientation){
        super(context,R.style.zlb_sdk_dialog02);
        roomInfo = info;
        roomId = info.getRoomId();
        this.orientation = orientation;
        Log.d("TEST","ORIENTATION:"+orientation);
        // Registering in the constructor lets replies arrive before the first show, which is why
        // updateLedouCount checks tv_price for null.
        registerEventBus();
    }

    public void setRoomInfo(RoomInfo info){
        roomInfo = info;
        roomId = info.getRoomId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_dialog_live_gift);
        windowDeploy(Gravity.BOTTOM);
        initView();
    }

    private void initView(){
        mViewPager = (GridViewPager) findViewById(R.id.grid_viewpager);
        mIndicator = (LinearLayout) findViewById(R.id.pager_indicator);

        tv_price = (TextView) findViewById(R.id.tv_price);
        btn_send = (Button) findViewById(R.id.btn_send);
        // Stays disabled until a gift is selected.
        btn_send.setEnabled(false);
        btn_send.setOnClickListener(this);

        //create the empty view.
        setGiftData(null);
    }

    public void queryGiftData(){
        GiftLogic.queryRoomGiftsReq(UserManager.getInstance().getUserId(),roomId,0,100);
    }

    public void queryUserLedou(){
        UserLogic.queryUserLedou(UserManager.getInstance().getUserId());
    }

    /**
     * Needs initView to have run, since it uses mViewPager and btn_send. A non-null list replaces
     * giftInfos and preselects its first gift, so that list must not be empty. Null keeps the
     * stored list but clears the selection; initView uses this to build the grid from whatever
     * list is already stored.
     */
    public void setGiftData(List<GiftInfo> data){
        if (data!=null){
            this.giftInfos.clear();
            this.giftInfos.addAll(data);
            selectInfo = giftInfos.get(0);
        }else{
            this.selectInfo = null;
        }

        // Cleared before the new pager adapter is set, so the list only tracks adapters of the
        // pages being built now.
        adapters.clear();
        // Landscape passes 1 and 6, portrait 2 and 4; onItemClick assumes a page holds 6 gifts in
        // landscape and 8 in portrait.
        mViewPager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<GiftInfo>(giftInfos,orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 1 : 2,
                orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 6 : 4)  {
            @Override
            public BaseAdapter getGridViewAdapter(List<GiftInfo> list, final int index) {
                RoomGiftDialogAdapter adapter = new RoomGiftDialogAdapter(RoomGiftDialog.this.getContext(),list);
                adapters.add(adapter);
                return adapter;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex) {

                // Converts a position within a page into a giftInfos index. In portrait, page 1
                // position 3 gives 1*8+3 = 11; in landscape, the same click gives 1*6+3 = 9.
                int selectIndex = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE? (pageIndex * 6 + position) : pageIndex *8 + position;
                GiftInfo info = giftInfos.get(selectIndex);

                // Tapping the gift that is already selected clears the selection and so disables
                // send; tapping any other gift replaces the selection.
                if (selectInfo != null && selectInfo.getGiftId()!=null && selectInfo.getGiftId().equals(info.getGiftId())){
                    selectInfo = null;
                }else{
                    selectInfo = info;
                }
                updateAdapterStatus(selectInfo);
            }
        },mIndicator);
        // Applies the preselected first gift, or no selection, to the newly created page adapters
        // and to the send button.
        updateAdapterStatus(selectInfo);
    }

    private void updateAdapterStatus(GiftInfo giftInfo){
        for (RoomGiftDialogAdapter a : adapters){
            a.setSelectInfo(giftInfo);
        }

        if (giftInfo == null){
            btn_send.setEnabled(false);
        }else{
            btn_send.setEnabled(true);
        }
    }

    /**
     * 更新乐豆数量
     */
    private void updateLedouCount(){
        if (tv_price!=null){
            tv_price.setText(String.valueOf(ledouCount));
        }
    }

    private void buyGift(){
        // Does nothing without a selection; the new balance is applied later by onBuyGiftResp, not
        // here.
        if (selectInfo!=null){
            GiftLogic.buyGiftReq(UserManager.getInstance().getUserId(),roomInfo,selectInfo.getGiftId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomGiftDataResp(QueryRoomGiftsResp resp){
        if (resp.isSuccess() && resp.getGiftInfos()!=null && resp.getGiftInfos().size()>0){
            //preload the gift images
            SpannableUtil.loadGiftDrawable(getContext(),resp.getGiftInfos());

            // The grid is rebuilt only while the dialog is visible; otherwise the list is just
            // stored, and because it is non-empty, show() will not query again.
            if (isShowing()){
                setGiftData(resp.getGiftInfos());
            }else{
                giftInfos.clear();
                giftInfos.addAll(resp.getGiftInfos());
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyGiftResp(BuyGiftResp resp){
        // A successful purchase reports the remaining balance, which replaces ledouCount; if the
        // balance is short, the recharge dialog opens; any other failure shows the server message.
        if (resp.isSuccess()){
            ledouCount = resp.getBalance();
            updateLedouCount();

        }else if (resp.isNoMoney()){
            //show recharge money dialog.
            DialogUtil.showRechargeDialog(getContext());
        }else{
            showToast(resp.getResultMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryUserLedouResp(QueryUserLedouResp resp){
        if (resp.isSuccess()){
            ledouCount = resp.getLedouCount();
            updateLedouCount();
        }
    }

    @Override
    public void show(){
        super.show();
        registerEventBus();
        // Gifts are fetched only while none are stored, but the balance is refreshed on every
        // show.
        if (giftInfos.size() == 0){
            queryGiftData();
        }
        queryUserLedou();
    }

    @Override
    public void dismiss(){
        super.dismiss();
        // Once unregistered, replies that arrive while the dialog is hidden are not delivered to
        // it.
        unRegisterEventBus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send){
            buyGift();
        }
    }
}
