/*
 * Shows an advertisement page in a WebView and lets the user share it or close the screen.
 * initView reads the ad from the launching intent into mUrl and mTitle, builds the WebView, then
 * loads mUrl. onClick later reads the same fields and the ad object to build a ShareBean for
 * LeXiuShareTransmitActivity. HTML5 full-screen video is handled by the inner chrome client, which
 * moves the page's custom view into the video_view frame and tracks it in xCustomView and
 * xCustomViewCallback. onKeyDown checks that state, so back first leaves full screen and only a
 * later press closes the page.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.base.Advertiment;
import com.bratelio.lxlibrary.bean.base.ShareBean;
import com.bratelio.lxlibrary.bean.lexiu.AdvertList;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuShareTransmitActivity;
import com.bratelio.lxlibrary.ui.base.BaseActivity;

public class WbActivity extends BaseActivity {
    private WebView mWb_content;
    /**
     * Ad source used when isCompanyAd is false; onClick reads it again to fill the share data.
     */
    private Advertiment advertiment;
    private TextView mTitleTextView;
    private String mUrl;
    private String mTitle;
    /**
     * Read once from the intent; it selects whether advertiment or mAdvertList supplies the URL,
     * title and share fields for the whole life of the screen.
     */
    private boolean isCompanyAd;
    /**
     * Ad source used when isCompanyAd is true.
     */
    private AdvertList mAdvertList;

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_wb;
    }

    @Override
    public void initView() {

        // The order matters: the intent values must be read and the WebView built before loadUrl
        // runs, and mTitleTextView only exists after initwidget.
        getIntentValues();
        initwidget();
        initListener();
        videowebview.loadUrl(mUrl);
        // An empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTextView.setText(mTitle);
        }
    }

    @Override
    public void setListener() {
        // Only the share button is wired here; the title click is set by initListener, which runs
        // inside initView.
        getViewById(R.id.tv_share).setOnClickListener(this);
    }

    private void getIntentValues() {
        // The caller must put the extra that matches this flag, because the cast result is
        // dereferenced at once; a missing "advertLists" or "advertiment" extra makes this throw.
        isCompanyAd = getIntent().getBooleanExtra("isCompanyAd", false);
        if (isCompanyAd) {
            mAdvertList = (AdvertList) getIntent().getSerializableExtra("advertLists");
            mUrl = mAdvertList.getGoodsLink();
            System.out.println("mUrl111" + mUrl);
            mTitle = mAdvertList.getTitle();
        } else {
            advertiment = (Advertiment) getIntent().getSerializableExtra("advertiment");
            mUrl = advertiment.getAdvertisementLink();
            System.out.println("mUrl222"+mUrl);
            mTitle = advertiment.getTitle();
        }
    }

    private void initListener() {
        mTitleTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Tapping either title view closes the page; the share check below tests a different id,
        // so at most one branch acts on a click.
        if (viewId == R.id.right_titleTextView || viewId == R.id.titleTextView) {
            finish();
        }
        if (viewId == R.id.tv_share) {
            // Sharing needs a URL; when StringUtils.stringEmpty reports mUrl empty, the tap does
            // nothing.
            if (!StringUtils.stringEmpty(mUrl)) {
                Intent intent = new Intent(getContext(), LeXiuShareTransmitActivity.class);
                ShareBean shareBean = new ShareBean();
                // Each field is copied only when it is non-empty, so blank ad fields leave the
                // ShareBean defaults untouched; the source object follows the same isCompanyAd
                // choice as getIntentValues.
                if (isCompanyAd){
                    if (!StringUtils.stringEmpty(mAdvertList.getTitle())){
                        shareBean.setTitle(mAdvertList.getTitle());
                    }

                    if (!StringUtils.stringEmpty(mAdvertList.getGoodsLink())){
                        shareBean.setUrl(mAdvertList.getGoodsLink());
                    }

                    if (!StringUtils.stringEmpty(mAdvertList.getDescribe())){
                        shareBean.setDesc(mAdvertList.getDescribe());
                    }
                }else {
                    if (!StringUtils.stringEmpty(advertiment.getTitle())){
                        shareBean.setTitle(advertiment.getTitle());
                    }

                    if (!StringUtils.stringEmpty(advertiment.getAdvertisementLink())){
                        shareBean.setUrl(advertiment.getAdvertisementLink());
                    }

                    if (!StringUtils.stringEmpty(advertiment.getAdDescription())){
                        shareBean.setDesc(advertiment.getAdDescription());
                    }
                }
                shareBean.setImgUrl("");
                Bundle bundle = new Bundle();
                // The bean travels serialized in the extras under the key "ShareBean".
                bundle.putSerializable("ShareBean", shareBean);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        }
    }

    private WebView videowebview;
    /**
     * Callback handed over with the full-screen view; it is told when that view is removed so the
     * WebView can return to inline display.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private xWebChromeClient xwebchromeclient;
    private Boolean islandport = true;
    /**
     * Non-null exactly while a full-screen view is shown; inCustomView and onHideCustomView both
     * rely on this.
     */
    private View xCustomView; //这是一个全屏的View
    /**
     * Frame that hosts the full-screen view; it is hidden whenever no such view is shown.
     */
    private FrameLayout videoview;
    private int firstId;
    private TextView videoerror;
    private TextView videorefresh;
    private GestureDetector gestureScanner;
    /**
     * Times of the first and second touch-down, used by onDoubleClick.
     */
    private long firClick;
    private long secClick;
    private long lastClick;
    /**
     * Touch-down counter, reset to 0 after every second tap.
     */
    private int count = 0;
    private onDoubleClick listClick = new onDoubleClick();


    private void initwidget() {
        videoview = (FrameLayout) findViewById(R.id.video_view);

        mTitleTextView = (TextView) findViewById(R.id.titleTextView);
        videowebview = (WebView) findViewById(R.id.wb_content);
        videowebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings set = videowebview.getSettings();
        set.setBuiltInZoomControls(true);//设置控制缩放
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置网页自适应屏幕
        set.setUseWideViewPort(true);//使能任意比例缩放
        set.setLoadWithOverviewMode(true);//设置网页屏幕显示的合适窗口
        set.setSavePassword(true);//保存填写的用户名和密码
        set.setSaveFormData(true);//保存输入记录
        set.setJavaScriptEnabled(true);//设置可以支持js
        set.setGeolocationEnabled(true);//允许html5定位
        set.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        set.setDomStorageEnabled(true);  //localStorage 能否使用
        xwebchromeclient = new xWebChromeClient();
        videowebview.setWebChromeClient(xwebchromeclient);
        videowebview.setWebViewClient(new xWebViewClientent());//响应各个消息
    }

    /**
     * Detects a double tap by counting touch-downs, and the second down within 500 ms of the first
     * shows a toast. Example: downs at t=1000 and t=1300 differ by 300 < 500, so the toast
     * appears; downs at t=1000 and t=1700 differ by 700, so nothing shows. In both cases the
     * counter and both times reset, so a third tap starts a new pair.
     */
    class onDoubleClick implements View.OnTouchListener {//触摸事件

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //设置监听，实现双击
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                count++;
                if (count == 1) {
                    firClick = System.currentTimeMillis();
                } else if (count == 2) {
                    secClick = System.currentTimeMillis();
                    if (secClick - firClick < 500) {
                        //双击事件
                        Toast.makeText(WbActivity.this, "双击了屏幕", Toast.LENGTH_LONG).show();
                    }
                    count = 0;
                    firClick = 0;
                    secClick = 0;
                }
            }
            // Returning true consumes every touch event, so a view using this listener gets no
            // other touch handling.
            return true;
        }

    }


    public class xWebChromeClient extends WebChromeClient {
        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {//当打开特定视频的时候会走这个方法
            if (islandport) {//横竖屏控制

            } else {

            }
            videowebview.setVisibility(View.GONE);
            // 如果一个视图已经存在，那么立刻终止
            if (xCustomView != null) {
                // A second full-screen request while one is already showing is refused at once
                // through its own callback, and the first view stays in place.
                callback.onCustomViewHidden();
                return;
            }
            // The page-supplied view is shown in the video_view frame; the view and its callback
            // are kept for onHideCustomView.
            videoview.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {//退出全屏所走的方法

            if (xCustomView == null)//不是全屏播放状态
                return;
            // Leaving full screen always returns the screen to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            videoview.removeView(xCustomView);
            // Clearing the field marks full screen as ended, so a later back press finishes the
            // activity instead of calling this again.
            xCustomView = null;
            videoview.setVisibility(View.GONE);
            // Tells the WebView that the custom view is gone, then shows the page again.
            xCustomViewCallback.onCustomViewHidden();
            videowebview.setVisibility(View.VISIBLE);
        }

        public Bitmap getDefaultVideoPoster() {
            if (xdefaltvideo == null) {
            }
            return xdefaltvideo;
        }

        public View getVideoLoadingProgressView() {//loading动画
            // Inflated on the first request and reused afterwards.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(WbActivity.this);
                xprogressvideo = inflater.inflate(R.layout.lx_sdk_video_loading_progress, null);
            }
            return xprogressvideo;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {//展示html内容时
            // Page titles go to Activity.setTitle, not to mTitleTextView.
            WbActivity.this.setTitle(title);
        }
    }


    public class xWebViewClientent extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A load error hides the WebView; onPageFinished shows it again when a later load
            // completes.
            videowebview.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {//开始载入页面调用的

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {//当所有页面载入成功的时候被调用
            videowebview.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
    }

    //这个方法我目前在调用的时候是写在回退物理键里面的；
    public boolean inCustomView() {
        // Full screen is active exactly when xCustomView is set.
        if (xCustomView == null)
            return false;

        return true;
    }
    public void hideCustomView() {
        // Delegates to the chrome client, so the back key and the WebView's own exit share one
        // tear-down path.
        xwebchromeclient.onHideCustomView();
    }
    /**
     * In full screen, back only leaves full screen. Otherwise it blanks the page and finishes.
     * Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) { //表示按返回键 时的操作
            if (inCustomView()) {//点击的时候判断状态，退出全屏
                hideCustomView();
            } else {
                // Loading a blank page first replaces the current content, so its media and
                // scripts stop before the activity closes.
                videowebview.loadUrl("about:blank");
                finish();        //后退
            }
            // Returning true consumes the back press in both cases, so the default back handling
            // does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
