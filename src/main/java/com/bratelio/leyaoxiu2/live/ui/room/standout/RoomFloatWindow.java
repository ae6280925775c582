/*
 * Shows the live video in a small floating window over other apps, built on StandOutWindow. The
 * static show and close methods keep the player, context, screen type and shown flag as class-wide
 * state. The window instance reads that state when it builds its view and works out its size, so
 * show must store it before the window is created. While the window is shown it listens on
 * EventBus for home-button and screen-off messages and closes itself when one arrives. A short tap
 * on the video finishes the non-main activities through the jump helper, while drags pass on to
 * the base class to move the window.
 */
package com.bratelio.leyaoxiu2.live.ui.room.standout;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.live.bql.rtmpplaycore.api.RtmpPlayContext;
import com.live.bql.rtmpplaycore.render.VideoPlayChildView;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.common.utils.DisplayUtils;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.ui.room.standout.constants.StandOutFlags;
import com.bratelio.leyaoxiu2.live.ui.room.standout.ui.Window;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomFloatWindow extends StandOutWindow implements View.OnClickListener, View.OnTouchListener {

    /**
     * Guards close so that repeated calls, from the close button and from events, run the teardown
     * only once.
     */
    private static boolean isShow = false;//是否存在
    private static Context mContext;
    private ImageView iv_close;
    private static RtmpPlayContext mPlayContext;
    private static String screenType;

    public static void show(Context context, RtmpPlayContext playContext, String type) {
        mContext = context;
        mPlayContext = playContext;
        // Without both a context and a player nothing is shown, and isShow stays false.
        if (mPlayContext == null || mContext == null) return;
        // screenType must be set before showing, because getParams reads it when it sizes the
        // window.
        screenType = type;
        show(context, RoomFloatWindow.class, 0);
        isShow = true;
    }

    public static void close(Context context) {
        if (!isShow) return;
        isShow = false;
        closeAll(context, RoomFloatWindow.class);
        // Detaching the child view stops the player from drawing into the closed window's video
        // view.
        if (mPlayContext != null) mPlayContext.setChildView(null);
        mContext = null;
    }

    @Override
    public boolean onShow(int id, Window window) {
        Log.d("float", "onShow");
        // This registration pairs with the unregister in onCloseAll.
        EventBus.getDefault().register(this);
        return super.onShow(id, window);
    }

    @Override
    public boolean onCloseAll() {
        Log.d("float", "onCloseAll");
        EventBus.getDefault().unregister(this);
        return super.onCloseAll();
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public int getAppIcon() {
        return R.mipmap.live_default_header_icon;
    }

    @Override
    public void createAndAttachView(int id, FrameLayout frame) {
        Log.d("float", "onCreate");
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.zlb_sdk_room_float, frame, true);
        initView(view);
    }

    @Override
    public void onDestroy() {
        Log.d("float", "onDestroy");
        super.onDestroy();
    }

    private void initView(View view) {
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        videoView = (VideoPlayChildView) view.findViewById(R.id.videoChildView);
        videoView.setOnTouchListener(this);
        // The video view is handed to the shared player so the running stream draws inside this
        // window.
        if (mPlayContext != null)
            mPlayContext.setChildView(videoView);
    }

    @Override
    public StandOutLayoutParams getParams(int id, Window window) {
        // Screen type "1" gives a tall window of 120 by 180 dp; any other type gives a wide one of
        // 180 by 120 dp.
        int width =  DisplayUtils.dp2px(LiveApplication.getContext(), screenType.equals("1") ? 120 : 180);
        int height = DisplayUtils.dp2px(LiveApplication.getContext(), screenType.equals("1") ? 180 : 120);
        int widthPx = DeviceUtils.getScreenWidth(LiveApplication.getContext());
        int heightPx = DeviceUtils.getScreenHeight(LiveApplication.getContext());

        // Places the window at the right edge, raised one and a half window heights from the
        // bottom. If the sizes come to 240 by 360 px on a 1080 by 1920 px screen, x is 840 and y
        // is 1920 - 360 - 180 = 1380.
        return new StandOutWindow.StandOutLayoutParams(id, width, height, widthPx - width, heightPx - height - height / 2);
    }

    // Flags.
    @Override
    public int getFlags(int id) {
        // Keeps the base flags and ORs in three more: moving the window by dragging its body, no
        // focus indicator, and the edge-limit flag.
        return super.getFlags(id)
                | StandOutFlags.FLAG_BODY_MOVE_ENABLE
                | StandOutFlags.FLAG_WINDOW_FOCUS_INDICATOR_DISABLE
                | StandOutFlags.FLAG_WINDOW_EDGE_LIMITS_ENABLE;
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view using this listener, so any click here closes the
        // window.
        if (mContext != null)
            close(mContext);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg eventMsg) {
        if (eventMsg.getType().equals(EventMsg.MSG_HOME_CLICK)
                || eventMsg.getType().equals(EventMsg.MSG_SCREEN_OFF)) {
            close(mContext);
        }
    }

    private float mStartX;
    private float mStartY;
    private int dX;
    private int dY;
    VideoPlayChildView videoView;
    long clickTime = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This listener never consumes the event, which leaves the video view's touches to other
        // handlers.
        return false;
    }

    @Override
    public boolean onTouchBody(int id, Window window, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press resets the move step and records the start time and the raw screen
                // position.
                clickTime = System.currentTimeMillis();
                dX = 0;
                dY = 0;
                float x = event.getRawX();
                float y = event.getRawY();
                mStartX = x;
                mStartY = y;
                break;
            case MotionEvent.ACTION_UP:
                // A short press without movement counts as a click on the video
                long clickDuration = System.currentTimeMillis()-clickTime;
                // A press counts as a click when it is under 200 ms and the last move step is at
                // most 10 px on each axis. dX and dY hold only the most recent step and are reset
                // on each press.
                if (clickDuration < 200&&Math.abs(dX)<=10&&Math.abs(dY)<=10){
                    Log.d("float", "click VideoView");
                    LiveInitService.getInstance().jumpLego().finishAllNoMainActivity();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float xMove = event.getRawX();
                float yMove = event.getRawY();
                // Each step is rounded by adding 0.5 before the int cast. A step of 3.6 px becomes
                // 4, while -3.6 px becomes -3 because the cast truncates toward zero.
                dX = (int) (xMove - mStartX + 0.5F);
                dY = (int) (yMove - mStartY + 0.5F);
                mStartX = xMove;
                mStartY = yMove;
                break;
        }
        // Every event still goes to the base class, so drag-to-move keeps working alongside the
        // click check.
        return super.onTouchBody(id, window, view, event);
    }
}
