/*
 * Extends the standard player with a goods button and timed bubbles driven by a list of IVA
 * entries. On each reported playback second, onProgressSecond looks for entries at that second,
 * then places and fills the bubble. It then schedules hideIvaRunnable on mHandler to take the
 * bubble down. onPrepared counts a play and forwards to the optional prepare callback.
 */
package com.bratelio.lxlibrary.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.alnolin.discover.http.protocol.logic.VideoLogic;
import com.alnolin.discover.http.protocol.video.model.IVAInfoList;
import com.bratelio.leyaoxiu2.live.protocol.company.CompanyGoodsInfo;
import com.bratelio.lxlibrary.R;

import java.util.List;

/**
 * 发现页的播放器：有商品时显示购物按钮；到了 IVA 的时间点弹出气泡，持续 duration 毫秒。
 */
public class JCVideoPlayerDiscover extends JCVideoPlayerStandard {

    public ImageView iv_goods;
    /**
     * Null until setIvaData is called; while null, onProgressSecond does nothing.
     */
    private List<IVAInfoList> ivaData;
    private OnVideoPrepareVideoCallback prepareCallback;

    private final Runnable hideIvaRunnable = new Runnable() {
        @Override
        public void run() {
            hideIVA();
        }
    };

    public JCVideoPlayerDiscover(Context context) {
        super(context);
    }

    public JCVideoPlayerDiscover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        iv_goods = (ImageView) findViewById(R.id.iv_goods);
    }

    public void setIsSupportGoods(boolean support, List<CompanyGoodsInfo> goods) {
        iv_goods.setVisibility(support ? View.VISIBLE : View.GONE);
    }

    public void setVideoGoodsClickCallback(View.OnClickListener listener) {
        iv_goods.setOnClickListener(listener);
    }

    /**
     * Hides any bubble left from the previous list so it cannot outlive the data it came from.
     */
    public void setIvaData(List<IVAInfoList> ivaData) {
        this.ivaData = ivaData;
        hideIVA();
    }

    public void setOnVideoPrepareVideoCallback(OnVideoPrepareVideoCallback callback) {
        this.prepareCallback = callback;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        VideoLogic.addVideoPlayCountReq((Long) objects[0]); // the video id given to setUp
        // Optional; runs after the base class has handled prepare and the play count request has
        // been issued.
        if (prepareCallback != null) {
            prepareCallback.onVideoPrepare();
        }
    }

    @Override
    protected void onProgressSecond(int second) {
        if (ivaData == null) {
            return;
        }
        // Every entry whose time equals the second is shown in the same bubble, so with two
        // matches the later entry's image and title remain.
        for (IVAInfoList iva : ivaData) {
            if (iva.getIvaVideoTime() != null && iva.getIvaVideoTime() == second) {
                // Entry coordinates are fractions of the player size, and missing ones count as 0:
                // x 0.5 on a 720 px wide view gives 360.
                float x = iva.getIvaVideoX() == null ? 0 : iva.getIvaVideoX();
                float y = iva.getIvaVideoY() == null ? 0 : iva.getIvaVideoY();
                showIVA((int) (x * getWidth()), (int) (y * getHeight()));
                setIVA_iv(iva.getIvaUrl1());
                setIVA_tv(iva.getTitle());
                // Cancelling before posting keeps one pending hide, so a new bubble gets its full
                // duration instead of being cut short by an earlier timer; a missing duration
                // means 3000 ms.
                mHandler.removeCallbacks(hideIvaRunnable);
                mHandler.postDelayed(hideIvaRunnable, iva.getDuration() == null ? 3000 : iva.getDuration());
            }
        }
    }
}
