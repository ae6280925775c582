/*
 * Shows a small window pinned to the right edge that shares a video to QQ, QQ Zone, WeChat
 * friends, WeChat Moments or Sina Weibo through LeXiuInitService's share service, reposts it in
 * the app, or deletes it. Intent extras supply the ShareBean, video id, type, video type and
 * status flags. getIntentValues uses views assigned in initView, so it depends on initView having
 * run inside super.onCreate. A background thread loads the cover bitmap into firstBitmap, which
 * every click passes to ShareBiz.setContent. Presenter results come back through
 * showTransmitSuccess, showTransmitFailed and deleteResult.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratelio.leyaoxiu2.live.ShareCallback;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.base.ShareBean;
import com.bratelio.lxlibrary.bean.mine.RefreshMessage;
import com.bratelio.lxlibrary.biz.ShareBiz;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.presenter.lexiu.VideoMorePresenter;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.bratelio.lxlibrary.ui.base.NoActionBarBaseActivity;
import com.bratelio.lxlibrary.view.IVideoMoreView;

import org.greenrobot.eventbus.EventBus;

/**
 *         视频分享界面
 */
public class LeXiuShareTransmitActivity extends NoActionBarBaseActivity implements IVideoMoreView {

    private String type;
    private String videoId;

    private String describe = "";
    private String image = "";
    private Button fl_transmit;
    private ShareBiz mShareBiz = new ShareBiz(this);
    private LinearLayout popLayout;
    private Object umShareListener;
    private ShareBean mShareBean;
    private VideoMorePresenter mVideoMorePresenter = new VideoMorePresenter(this);
    private TextView tv_title;
    private Button delete;
    /**
     * Written by the download thread started in getIntentValues. It stays null until that thread
     * finishes, so a click before then passes null to setContent.
     */
    private Bitmap firstBitmap = null;
    private String videoType;
    /**
     * When isTranscoded or isPass is null or empty, the matching check in onClick is skipped. Only
     * a non-empty value other than "true" blocks sharing.
     */
    private String isTranscoded;
    private String isPass;


    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_share_transmit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Moves the window to the right edge, 150 pixels down. A touch outside the window then
        // closes it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.RIGHT;
        params.y = 150;
        params.x = 0;
        this.getWindow().setAttributes(params);
        setFinishOnTouchOutside(true);
        getIntentValues();
    }

    private void getIntentValues() {
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("Type");
        videoId = bundle.getString("Share_videoId");
        // A "PERSON" type shows the title and hides the repost button. A missing type also hides
        // the repost button but leaves the title as the layout set it.
        if(type!=null){
            if(type.equals("PERSON")){
                tv_title.setVisibility(View.VISIBLE);
                fl_transmit.setVisibility(View.GONE);
            }
        }else{
            fl_transmit.setVisibility(View.GONE);
        }
        // Read before any null check, so a launch without a "ShareBean" extra fails at getImgUrl
        // on the next line.
        mShareBean = (ShareBean) bundle.getSerializable("ShareBean");

        // An empty image url skips the download, and firstBitmap stays null.
        if (!mShareBean.getImgUrl().equals("")) {
            final String url = mShareBean.getImgUrl();
            /**
             * 获取首帧图的Bitmap
             */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    firstBitmap = ShareBiz.getBitMBitmap(url);
                }
            }).start();

        }
        videoType = bundle.getString("videoType");
        // The delete button is shown only when StringUtils.stringEmpty reports that videoType is
        // not empty. The same videoType is later passed to deleteVideo.
        if(!StringUtils.stringEmpty(videoType)){
            delete.setVisibility(View.VISIBLE);
        }else{
            delete.setVisibility(View.GONE);
        }

        isTranscoded = bundle.getString("isTranscoded");
        isPass = bundle.getString("isPass");
    }

    @Override
    public void initView() {
        popLayout = getViewById(R.id.pop_layout);
        fl_transmit = getViewById(R.id.fl_transmit);
        tv_title = getViewById(R.id.tv_title);
        delete = getViewById(R.id.delete);
    }

    @Override
    public void setListener() {
        getViewById(R.id.back).setOnClickListener(this);
        getViewById(R.id.qq_friend).setOnClickListener(this);
        getViewById(R.id.qq_zone).setOnClickListener(this);
        getViewById(R.id.wx_friend).setOnClickListener(this);
        getViewById(R.id.wx_circle).setOnClickListener(this);
        getViewById(R.id.xinlang_ll).setOnClickListener(this);
        delete.setOnClickListener(this);
        fl_transmit.setOnClickListener(this);

        // The empty listener makes the popup layout consume its own taps, so they do not fall
        // through to onTouchEvent, which would close the window.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    /**
     * 分享的内容
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        // Runs before the id checks, so the share content is set even for back and delete.
        mShareBiz.setContent(this, mShareBean, firstBitmap);

        //返回
        if (i == R.id.back) {
            finish();
        }

        //QQ好友
        if (i == R.id.qq_friend) {
            // The transcoding check comes first, then the review check. For example, isTranscoded
            // "false" shows the transcoding toast and stops. Null, empty or "true" lets the isPass
            // check run next.
            if(!StringUtils.stringEmpty(isTranscoded) && !"true".equals(isTranscoded)){
                showToastShort("视频还未转码成功");
                return;
            }
            if(!StringUtils.stringEmpty(isPass) && !"true".equals(isPass)){
                showToastShort("视频正在审核中");
                return;
            }
            // The callback only logs the event code it receives; nothing on screen reacts to the
            // share result.
            LeXiuInitService.getInstance().share().onShareQQ(getContext(), mShareBean.getTitle(), mShareBean.getDesc() , mShareBean.getUrl(), mShareBean.getImgUrl(), new ShareCallback() {
                @Override
                public void onShareEventCallback(int eventcode) {
                    LogUtils.d("devlog","QQ分享  "+eventcode);
                }
            });
        }

        //QQ空间
        if (i == R.id.qq_zone) {
            if(!StringUtils.stringEmpty(isTranscoded) && !"true".equals(isTranscoded)){
                showToastShort("视频还未转码成功");
                return;
            }
            if(!StringUtils.stringEmpty(isPass) && !"true".equals(isPass)){
                showToastShort("视频正在审核中");
                return;
            }
            // Uses the same status checks and arguments as the QQ friend branch, but calls the QQ
            // Zone entry point.
            LeXiuInitService.getInstance().share().onShareQZONE(getContext(), mShareBean.getTitle(), mShareBean.getDesc() , mShareBean.getUrl(), mShareBean.getImgUrl(), new ShareCallback() {
                @Override
                public void onShareEventCallback(int eventcode) {
                    LogUtils.d("devlog","QQ空间分享  "+eventcode);
                }
            });

        }

        //微信好友
        if (i == R.id.wx_friend) {
            if(!StringUtils.stringEmpty(isTranscoded) && !"true".equals(isTranscoded)){
                showToastShort("视频还未转码成功");
                return;
            }
            if(!StringUtils.stringEmpty(isPass) && !"true".equals(isPass)){
                showToastShort("视频正在审核中");
                return;
            }

            // Uses the same checks and arguments, but calls the WeChat friend entry point.
            LeXiuInitService.getInstance().share().onShareWechatFriend(getContext(), mShareBean.getTitle(), mShareBean.getDesc() , mShareBean.getUrl(), mShareBean.getImgUrl(), new ShareCallback() {
                @Override
                public void onShareEventCallback(int eventcode) {
                    LogUtils.d("devlog","微信好友分享 "+eventcode);
                }
            });

        }
        //朋友圈
        if (i == R.id.wx_circle) {
            if(!StringUtils.stringEmpty(isTranscoded) && !"true".equals(isTranscoded)){
                showToastShort("视频还未转码成功");
                return;
            }
            if(!StringUtils.stringEmpty(isPass) && !"true".equals(isPass)){
                showToastShort("视频正在审核中");
                return;
            }


            // Uses the same checks and arguments, but calls the WeChat Moments entry point.
            LeXiuInitService.getInstance().share().onShareWechatLine(getContext(), mShareBean.getTitle(), mShareBean.getDesc() , mShareBean.getUrl(), mShareBean.getImgUrl(), new ShareCallback() {
                @Override
                public void onShareEventCallback(int eventcode) {
                    LogUtils.d("devlog","朋友圈分享 "+eventcode);
                }
            });

        }
        //新浪
        if (i == R.id.xinlang_ll) {

            if(!StringUtils.stringEmpty(isTranscoded) && !"true".equals(isTranscoded)){
                showToastShort("视频还未转码成功");
                return;
            }
            if(!StringUtils.stringEmpty(isPass) && !"true".equals(isPass)){
                showToastShort("视频正在审核中");
                return;
            }


            // Weibo receives only the description and image url; the title and link are not
            // passed.
            LeXiuInitService.getInstance().share().onShareSinaWeibo(getContext(), mShareBean.getDesc() , mShareBean.getImgUrl(), new ShareCallback() {
                @Override
                public void onShareEventCallback(int eventcode) {
                    LogUtils.d("devlog","新浪分享 "+eventcode);
                }
            });

        }

        //转发至乐秀
        if (i == R.id.fl_transmit) {

            if(!StringUtils.stringEmpty(isTranscoded) && !"true".equals(isTranscoded)){
                showToastShort("视频还未转码成功");
                return;
            }
            if(!StringUtils.stringEmpty(isPass) && !"true".equals(isPass)){
                showToastShort("视频正在审核中");
                return;
            }

            // Reposting uses the same two status checks as sharing. The result comes back through
            // showTransmitSuccess or showTransmitFailed.
            mVideoMorePresenter.postTransmit(videoId);
        }

        //删除
        if (i == R.id.delete) {
            // Deleting has no status checks and runs whenever the delete button is visible.
            mVideoMorePresenter.deleteVideo(videoId,videoType);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no view consumes closes the window before the event is passed on.
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void showTransmitSuccess() {
        showToastShort("转发成功");
        finish();
    }

    @Override
    public void showTransmitFailed(String code, String msg) {
        // Code "9918" gets a fixed message. Any other code, or an empty one, shows the msg text as
        // given.
        if (!TextUtils.isEmpty(code)) {
            if ("9918".equals(code)) {
                Toast.makeText(this, "对不起，您无法转发此视频", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteResult(String code, String errorMsg) {
        // A non-null errorMsg alone marks failure, whatever the code says. On success, a
        // RefreshMessage carrying videoId is posted on the default EventBus. Either way the window
        // closes.
        if(errorMsg!=null){
            showToastShort("删除视频失败!");
            LogUtils.d("devlog","删除视频失败   msg "+errorMsg);
        }else{
            showToastShort("删除视频成功!");
            EventBus.getDefault().post(new RefreshMessage(videoId));
        }
        finish();
    }

}
