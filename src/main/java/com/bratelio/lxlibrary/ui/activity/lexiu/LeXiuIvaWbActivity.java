/*
 * Shows a web page from the "url" extra in a WebView, with the "title" extra in the title bar.
 * xWebChromeClient moves HTML5 full-screen video out of the page. onShowCustomView hides the
 * WebView and puts the player view into the video_view frame, and onHideCustomView reverses this
 * and forces portrait. xCustomView is the shared state that lets onKeyDown decide whether Back
 * leaves full-screen video or closes the page. xWebViewClientent keeps navigation inside the
 * WebView and hides it while a load error is showing.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.ui.activity.lepai.UtilsActivity;

public class LeXiuIvaWbActivity extends UtilsActivity implements View.OnClickListener {
    private FrameLayout videoview;
    private TextView mTitleTextView;
    private WebView videowebview;
    private TextView videoerror;
    private xWebChromeClient xwebchromeclient;
    /**
     * Non-null only while the page's full-screen video view is attached. inCustomView and
     * onKeyDown rely on this.
     */
    private View xCustomView;
    /**
     * Saved with xCustomView so the WebView can be told when that view is removed.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private TextView videorefresh;
    private Boolean islandport = true;
    /**
     * Tap counter and timestamps shared with onDoubleClick, which resets all three after every
     * second tap.
     */
    private int count=0;
    private long firClick;
    private long secClick;
    private onDoubleClick listClick=new onDoubleClick();
    private GestureDetector gestureScanner;
    private String mUrl;
    private String mTitle;
    private int firstId;
    private long lastClick;
    private WebView mWb_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the window feature can no longer
        // be changed.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.lx_sdk_activity_wb);
        // The intent values must be read before loadUrl uses mUrl. initwidget must run before
        // initListener and setText, which use the views it finds.
        getIntentValues();
        initwidget();
        initListener();
        videowebview.loadUrl(mUrl);
        mTitleTextView.setText(mTitle);
    }

    private void getIntentValues() {
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
    }

    private void initListener() {
        // Only the title view gets a listener, so tapping it closes the page through onClick.
        mTitleTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.right_titleTextView || i == R.id.titleTextView) {
            finish();
        }
    }

    private void initwidget() {
        videoview = (FrameLayout) this.findViewById(R.id.video_view);
        mTitleTextView = (TextView) findViewById(R.id.titleTextView);
        videowebview = (WebView) this.findViewById(R.id.wb_content);

        videowebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings webset = videowebview.getSettings();
        webset.setBuiltInZoomControls(true);
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webset.setUseWideViewPort(true);
        webset.setLoadWithOverviewMode(true);
        webset.setSavePassword(true);
        webset.setSaveFormData(true);
        // JavaScript and DOM storage are turned on so page scripts and HTML5 video players can
        // run.
        webset.setJavaScriptEnabled(true);
        webset.setGeolocationEnabled(true);
        webset.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webset.setDomStorageEnabled(true);
        xwebchromeclient = new xWebChromeClient();
        videowebview.setWebChromeClient(xwebchromeclient);
        // Both clients are set before onCreate calls loadUrl, so the first page already uses them.
        videowebview.setWebViewClient(new xWebViewClientent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back first leaves full-screen video if one is shown. Otherwise it loads about:blank,
            // which replaces the page and stops its media and scripts, then finishes. The key is
            // consumed either way.
            if (inCustomView()) {

                hideCustomView();
            } else {
                videowebview.loadUrl("about:blank");
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class xWebChromeClient extends WebChromeClient {
        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

            if (islandport){ }
            // The WebView is hidden before the check. If a custom view is already showing, the new
            // one is refused at once through its own callback and the existing one stays.
            videowebview.setVisibility(View.GONE);
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoview.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);

        }
        @Override
        public void onHideCustomView() {


            // Returns early when no video is full screen, so a second call does nothing.
            if (xCustomView == null) return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            // The view is detached and the field cleared before the callback runs, so inCustomView
            // already reports false when the WebView reacts.
            videoview.removeView(xCustomView);
            xCustomView = null;
            videoview.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            videowebview.setVisibility(View.VISIBLE);
        }
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (xdefaltvideo == null) { }

            return xdefaltvideo;
        }
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on first request and reused afterwards.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(LeXiuIvaWbActivity.this);
                xprogressvideo = inflater.inflate(R.layout.lx_sdk_video_loading_progress, null);
            }

            return xprogressvideo;
        }
        /**
         * The page title goes to the activity title, while mTitleTextView keeps the title from the
         * intent.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            (LeXiuIvaWbActivity.this).setTitle(title);
        }
    }

    public class xWebViewClientent extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false makes the WebView load every link itself instead of handing it to
            // another app.
            return false;

        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The WebView stays hidden after an error until a later page finishes loading and
            // onPageFinished shows it again.
            videowebview.setVisibility(View.GONE);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            videowebview.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }

    /**
     * Counts ACTION_DOWN events in pairs. With taps at 1000 ms and 1300 ms the gap of 300 is under
     * 500 and the toast shows. At 1000 ms and 1700 ms nothing shows. Either way the second tap
     * resets the counter and timestamps.
     */
    class onDoubleClick implements View.OnTouchListener{


        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction()==MotionEvent.ACTION_DOWN){
                count++;
                if (count==1){
                    firClick=System.currentTimeMillis();
                }else if (count==2){
                    secClick=System.currentTimeMillis();
                    if (secClick-firClick<500){
                        Toast.makeText(LeXiuIvaWbActivity.this, "双击了屏幕",Toast.LENGTH_LONG).show();
                    }
                    count=0;
                    firClick=0;
                    secClick=0;
                }
            }

            return true;
        }
    }
}
