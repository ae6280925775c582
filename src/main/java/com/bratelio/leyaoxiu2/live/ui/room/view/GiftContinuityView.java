/*
 * Routes each gift notification to one of two GiftSendView slots inflated from a layout. addGift
 * keeps a sender-and-gift combination in the slot already showing or queueing it; otherwise it
 * picks an idle slot, and failing that the slot whose combined queues are shorter. The chosen
 * slot's playAnimation then decides whether to play now, add a count or wait. Both slots share one
 * avatar-click listener.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomGiftNotify;

/**
 * 礼物连送的View，有两个位置显示，可以适时管理当前显示队列
 */
public class GiftContinuityView extends LinearLayout {
    private GiftSendView view_gift01;
    private GiftSendView view_gift02;

    public GiftContinuityView(Context context) {
        super(context);
        initView(context);
    }

    public GiftContinuityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftContinuityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        inflate(context, R.layout.zlb_sdk_view_room_gift,this);
        // The layout must supply both ids as GiftSendView instances, or these casts fail.
        view_gift01 = (GiftSendView) findViewById(R.id.view_gift01);
        view_gift02 = (GiftSendView) findViewById(R.id.view_gift02);
    }

    /**
     * 设置礼物点击监听
     * @param giftUserIconClickListener
     */
    public void setOnGiftClickListener(GiftSendView.OnGiftUserIconClickListener giftUserIconClickListener){
        view_gift01.setGiftUserIconClickListener(giftUserIconClickListener);
        view_gift02.setGiftUserIconClickListener(giftUserIconClickListener);
    }

    /**
     * 根据情况添加礼物进入连送队列
     * @param giftModel
     */
    public synchronized void addGift(RoomGiftNotify giftModel){
        // Matches on the currently shown combination are checked before waiting-queue matches and
        // before any idle slot, so repeat counts of one combination stay in one slot and play in
        // order.
        if(this.view_gift01.isSameCurrentGift(giftModel)){
            view_gift01.playAnimation(giftModel);
        }else if(this.view_gift02.isSameCurrentGift(giftModel)){
            view_gift02.playAnimation(giftModel);
        }else if(view_gift01.isHasWaitingList(giftModel)){
            view_gift01.playAnimation(giftModel);
        }else if(view_gift02.isHasWaitingList(giftModel)){
            view_gift02.playAnimation(giftModel);
        }else if(!view_gift01.isShowing()){
            view_gift01.playAnimation(giftModel);
        }else if(!view_gift02.isShowing()){
            view_gift02.playAnimation(giftModel);
        }else if(view_gift01.getQueneTotalSize()>view_gift02.getQueneTotalSize()){
            view_gift02.playAnimation(giftModel);
        }else {
            view_gift01.playAnimation(giftModel);
        }
    }

}
