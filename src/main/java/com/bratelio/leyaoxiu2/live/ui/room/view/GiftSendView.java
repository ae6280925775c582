/*
 * Animates one gift slot, showing a sender's gift with its running count and queueing
 * notifications that arrive meanwhile. Notifications are grouped by a userId|giftId key:
 * playAnimation plays at once, appends a same-key notification to showingList, or appends it to
 * waitingList and records the key in waitingKey. Animations chain through onAnimationEnd: entry,
 * then a count pop, then a short hold, then either the next queued count or the exit, after which
 * showNextQuene pulls the next waiting gift. GiftContinuityView reads isShowing, the current key
 * and the queue sizes to choose a slot.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.RankUtil;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomGiftNotify;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * 礼物动画的View
 * 使用的动画：
 * 1.进场动画 (in)
 * 2.x的数字跳动动画(num)
 * 3.礼物图标动画(gift)
 * 4.数字变化后的停留间隔动画(stay)
 * 5.退出动画(out)
 */
public class GiftSendView extends RelativeLayout implements View.OnClickListener,Animation.AnimationListener{

    /**
     * 控件
     */
    private ImageView iv_gift;
    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_content;
    private StTextView tv_count;
    private TextView tv_rank;
    private Context context;
    /**
     * May stay null; onClick checks it before calling.
     */
    private OnGiftUserIconClickListener giftUserIconClickListener;

    /**
     * 动画
     */
    private AnimationSet animation_in;
    private AnimationSet animation_out;
    private AnimationSet animation_stay;
    private AnimationSet animation_num;
    private AnimationSet animation_gift;

    /**
     * 当前礼物数据
     */
    private RoomGiftNotify currentModel;

    /**
     * 正在显示的礼物连送的信息列表
     */
    private LinkedList<RoomGiftNotify> showingList = new LinkedList<>();

    /**
     * 等待播放的队列
     */
    private LinkedList<RoomGiftNotify> waitingList = new LinkedList<>();

    /**
     * 等待播放队列的key，用于标记等待队列中已有的礼物
     */
    private Map<String,RoomGiftNotify> waitingKey = new HashMap<>();


    /**
     * true:正在播放动画，false:未播放动画
     */
    private boolean isShowing = false;


    public GiftSendView(Context context) {
        super(context);
        initView(context);
    }

    public GiftSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setGiftUserIconClickListener(OnGiftUserIconClickListener giftUserIconClickListener) {
        this.giftUserIconClickListener = giftUserIconClickListener;
    }

    private void initView(Context context) {
        inflate(context, R.layout.zlb_sdk_item_room_gift,this);
        this.context = context;
        iv_gift = (ImageView) findViewById(R.id.iv_gift);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        // Avatar taps report currentModel, which is null once the last count has finished, so the
        // listener can receive null.
        iv_icon.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_count = (StTextView) findViewById(R.id.tv_count);
        tv_rank = (TextView)findViewById(R.id.tv_rank);
        initAnimation();
    }

    private void initAnimation() {
        animation_num = new AnimationSet(true);
        // Count pop: scales from three times its size down to normal about its centre while fading
        // in over 400 ms; fill-after keeps the final frame.
        animation_num.addAnimation(new ScaleAnimation(3.0f,1.0f,3.0f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f));
        animation_num.addAnimation(new AlphaAnimation(0.0f,1.0f));
        animation_num.setDuration(400);
        animation_num.setFillAfter(true);


        // Entry and gift-icon animations are loaded from the same resource but are separate
        // instances, so the icon's 600 ms offset and fill-after do not touch the entry; the casts
        // need that resource's root to be a set.
        animation_in = (AnimationSet) AnimationUtils.loadAnimation(getContext(),R.anim.zlb_sdk_continue_gift_show);

        animation_gift = (AnimationSet) AnimationUtils.loadAnimation(getContext(),R.anim.zlb_sdk_continue_gift_show);
        animation_gift.setFillAfter(true);
        animation_gift.setStartOffset(600);

        animation_stay = new AnimationSet(true);
        // Opacity stays at 1, so this serves only as a 300 ms pause before the next count or the
        // exit.
        animation_stay.addAnimation(new AlphaAnimation(1.0f,1.0f));
        animation_stay.setDuration(300);



        // All four report to onAnimationEnd, which tells them apart by identity; animation_gift
        // matches no branch there, so its end drives nothing.
        animation_num.setAnimationListener(this);
        animation_in.setAnimationListener(this);
        animation_gift.setAnimationListener(this);
        animation_stay.setAnimationListener(this);

    }


    /**
     * 播放礼物动画
     * @param currentModel
     */
    public synchronized void playAnimation(RoomGiftNotify currentModel){
        // Idle with nothing waiting: play at once. Same gift: append to the count queue. Anything
        // else: wait for this slot to finish.
        if(!isShowing&&waitingList.isEmpty()){
            // The empty-queue check matters because isShowing is already false during the exit
            // animation; a new gift then queues behind gifts already waiting instead of jumping
            // ahead of them.
            this.currentModel = currentModel;
            startAnimation();
        }else if(isSameCurrentGift(currentModel)){
            showingList.add(currentModel);
        }else{
            // waitingKey keeps the first notification stored per key, while waitingList receives
            // every one, including repeats of the same key.
            if(!waitingKey.containsKey(getKey(currentModel))){
                waitingKey.put(getKey(currentModel),currentModel);
            }
            waitingList.add(currentModel);
        }
    }

    private synchronized void startAnimation(){
        // This combination is now current, so it no longer counts as waiting and isHasWaitingList
        // returns false for it.
        waitingKey.remove(getKey(currentModel));

        isShowing = true;

        // A null nickname shows as empty text.
        tv_name.setText(currentModel.getNickName()==null?"":currentModel.getNickName());
        tv_content.setText(getContext().getString(R.string.live_gift_send_msg,currentModel.getGiftName()));
        // The count is shown with an X prefix, e.g. a continuity count of 5 shows X5.
        tv_count.setText("X"+currentModel.getContinuityCount());
        GlideUtil.displayCircleImg(getContext(), currentModel.getIconUrl(),iv_icon, R.mipmap.live_default_header_icon);
        GlideUtil.displayDefaultImg(getContext(),currentModel.getGiftUrl(),iv_gift,R.mipmap.zlb_sdk_gift_04,R.mipmap.zlb_sdk_gift_04);
        RankUtil.setRank(currentModel.getUserLevel(), tv_rank);


        setVisibility(View.VISIBLE);
        // The entry runs on the whole slot while the icon animates in parallel; the icon starts
        // 600 ms later because of its start offset.
        startAnimation(animation_in);
        iv_gift.startAnimation(animation_gift);


    }

    private void hideAnimation(){
        // Built on each exit because it uses the current height: with a height of 120 px the slot
        // slides up 120 px while fading out over 600 ms.
        animation_out = new AnimationSet(true);
        animation_out.addAnimation(new TranslateAnimation(0,0,0,-getHeight()));
        animation_out.addAnimation(new AlphaAnimation(1.0f,0.0f));
        animation_out.setDuration(600);
        animation_out.setAnimationListener(this);
        startAnimation(animation_out);
    }

    private void showNextQuene(){
        if(waitingList.isEmpty()){
            // Nothing is waiting, so the slot becomes idle and stays invisible.
            isShowing = false;
            currentModel = null;
        }else{
            // The head of the waiting queue becomes current, and every later waiting item with the
            // same key moves, in order, to showingList so its counts play in this run. Example:
            // waiting A1, B1, A2 gives current A1, showingList A2 and waiting B1.
            currentModel = waitingList.poll();
            if(!waitingList.isEmpty()&&currentModel!=null){
                Iterator<RoomGiftNotify> iterator = waitingList.iterator();
                RoomGiftNotify item;
                for(;iterator.hasNext();){
                    item = iterator.next();
                    if(isSameCurrentGift(item)){
                        showingList.add(item);
                        iterator.remove();
                    }
                }
            }
            startAnimation();
        }
    }

    /**
     * 拿到唯一key
     * @param giftModel
     * @return
     */
    private String getKey(RoomGiftNotify giftModel){
        // Same sender and same gift mean a continuation, e.g. user 7 sending gift 3 gives the key
        // 7|3.
        return giftModel.getUserId()+"|"+giftModel.getGiftId();
    }

    /**
     * 判断是否为同一个礼物在连送
     * @param giftModel
     * @return
     */
    public boolean isSameCurrentGift(RoomGiftNotify giftModel){
        return currentModel!=null&&getKey(giftModel).equals(getKey(currentModel));
    }

    /**
     * 判断当前等待队列中是否有礼物唯一key
     * @param giftModel
     * @return
     */
    public boolean isHasWaitingList(RoomGiftNotify giftModel){
        return waitingKey.containsKey(getKey(giftModel));
    }

    /**
     * 返回总的队列大小
     * @return
     */
    public int getQueneTotalSize(){
        // Sum of both queues; GiftContinuityView compares it across the two slots to pick the less
        // loaded one.
        return waitingList.size()+showingList.size();
    }

    /**
     * 是否正在显示
     * @return
     */
    public boolean isShowing(){
        return isShowing;
    }


    /*动画监听*/
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(animation == animation_in){
            // Entry finished, so the count pops.
            tv_count.startAnimation(animation_num);
        }else if(animation == animation_stay){
            // Hold finished: exit if no further count is queued, otherwise show the next one.
            if(showingList.isEmpty()){
                // Cleared before the exit animation, so a gift arriving during it goes straight to
                // startAnimation when nothing is waiting.
                isShowing = false;
                currentModel = null;
                hideAnimation();
            }else{
                // The polled notification becomes current so later same-key checks and avatar taps
                // refer to it.
                currentModel = showingList.poll();
                if(currentModel!=null){
                    tv_count.setText("X"+currentModel.getContinuityCount());
                    tv_count.startAnimation(animation_num);
                }
            }
        }else if(animation == animation_num){
            // Each count is shown for the 400 ms pop plus the 300 ms hold before the next step.
            startAnimation(animation_stay);
        }else if(animation == animation_out){
            // The slot is hidden only after the exit finishes; then the next waiting gift, if any,
            // starts.
            setVisibility(View.INVISIBLE);
            showNextQuene();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onClick(View v) {
        if (giftUserIconClickListener!=null){
            giftUserIconClickListener.onGiftUserIconClick(currentModel);
        }
    }

    public interface OnGiftUserIconClickListener{
        public void onGiftUserIconClick(RoomGiftNotify giftSendMessage);
    }

}
