/*
 * Hosts the app's five bottom tabs, each backed by a fragment, and keeps the tab bar, the visible
 * fragment and the cart badge in step. initViews builds the tabs and fragments, fetches the cart
 * count and supplier details, schedules a version check, and replays a push message passed in the
 * launch intent once the tab bar has laid out. handleEvent reacts to bus events by refreshing the
 * cart, returning to the first tab, updating the badge, rechecking the version or registering for
 * push. When a newer version is found, an update dialog leads to a progress dialog while a
 * background thread downloads the package, compares its package name and signatures with the
 * installed app, and hands it to the installer; a cancelled install triggers another check. Back
 * on any other tab returns to tab 0, and on tab 0 it needs a second press within two seconds to
 * exit.
 */
package com.melnoro.leyaogo.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.taldavio.changeskin.MainTabEntity;
import com.taldavio.fragmentation.ControllerFragment;
import com.taldavio.tablayout.CommonTabLayout;
import com.taldavio.tablayout.listener.CustomTabEntity;
import com.taldavio.tablayout.listener.OnTabSelectListener;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.ManifestUtils;
import com.taldavio.utils.ThreadPool;
import com.taldavio.utils.ToastUtils;
import com.alnolin.discover.ui.video.fragment.DiscoverFragment;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.api.ShoppingCartApi;
import com.melnoro.leyaogo.http.api.SupplierApi;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.http.convert.GsonConvert;
import com.melnoro.leyaogo.model.response.home.SupplierInfo;
import com.melnoro.leyaogo.model.response.me.NewAppVersionResponse;
import com.melnoro.leyaogo.model.response.shoppingcart.ShoppingCartGood;
import com.melnoro.leyaogo.ui.activity.base.BaseAppActivity;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.goodscategory.GoodsCategoryFragment;
import com.melnoro.leyaogo.ui.fragment.home.HomeFragment;
import com.melnoro.leyaogo.ui.fragment.me.MeFragment;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.ShoppingCartFragment;
import com.melnoro.leyaogo.utils.DataProviderUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.dialog.CommonDialog;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;
import com.bratelio.lxlibrary.video.JCVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseOkHttpActivity {


    /**
     * Indexed by tab position 0..4; switchTab, the tab listener and handleEvent all index it
     * directly, so its order has to follow the tab order that initTabs builds.
     */
    private ControllerFragment[] fragments;// 主界面5个Fragment

    @BindView(R.id.main_tab_layout)
    public CommonTabLayout mMainTabLayout; //主界面底部状态栏

    /**
     * Updated by the tab listener and goHome, kept across recreation by the save and restore
     * methods, and used by getPageName.
     */
    private int currentTab; //当前被选中的tab

    private int lastTab; //前一个tab

    /**
     * True for two seconds after the first back press on tab 0; the TimerTask scheduled in
     * confirmExit sets it back to false on the timer's thread.
     */
    private boolean exitPending = false; //确认又一次点击back离开

    /**
     * Created in initViews and used by confirmExit; it is cancelled and nulled on exit and in
     * onDestroy.
     */
    private Timer exitTimer;

    /**
     * Built in initTabs from the titles and the two icon arrays, then handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private String[] tabTitles;

    /**
     * Read in parallel with tabTitles in initTabs, so it needs at least as many entries as there
     * are titles.
     */
    private int[] selectedIcons;

    /**
     * Read in parallel with tabTitles in initTabs, so it needs at least as many entries as there
     * are titles.
     */
    private int[] unselectedIcons;
    @BindView(R.id.rl_content)
    public MyRelativeLayout mRlContent;

    /**
     * Created together with progressDialog in showDownloadDialog; downloadHandler writes the
     * percentage into it.
     */
    private TextView progressText;
    /**
     * Non-cancelable download dialog, closed by a download failure, by a successful install
     * hand-off or by a cancelled install in onActivityResult.
     */
    private AlertDialog progressDialog;


    /**
     * Loaded once in initTabs and reused on every tab switch.
     */
    private Animation tabAnimation = null;




    /**
     * Only saved and restored here, so it survives activity recreation.
     */
    public int statisticsNum = 0;
    /**
     * Holds the current update dialog so that its button listener, dismissUpdateDialog and
     * onActivityResult can reach it.
     */
    private CommonDialog updateDialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Tabs are set up first because the cart count callback writes its badge onto tab 3 of the
        // tab layout.
        initTabs();
        initFragments(savedInstanceState);
        refreshCartCount();
        // Must exist before the first back press on tab 0, since confirmExit schedules its reset
        // task on it.
        exitTimer = new Timer();
        loadSupplierInfo();

        // The first version check runs one second after startup instead of immediately.
        ThreadPool.postDelayed(this::checkAppVersionOnStart,1000);

        ////获取消息推送传递过来的数据
        if (getIntent().getExtras() != null) {
            // The push payload arrives as a JSON string under the "message" extra; if it does not
            // parse into a message, no jump is made.
            final String strJson = getIntent().getStringExtra("message");
            final MiPushMessage message = GsonConvert.fromJson(strJson,MiPushMessage.class);
            if (message != null && mMainTabLayout != null) {

                // The jump waits for the tab bar's first global layout and then another 500 ms, so
                // the target screen opens over an activity that is already laid out.
                mMainTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed at once so that later layout passes do not open the same message
                        // again.
                        mMainTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ThreadPool.postDelayed(this::openPushMessage,500);
                    }

                    private void openPushMessage() {
                        Utils.jumpByPushMessage(MainActivity.this, message);
                    }
                });
            }
        }
    }

    private void checkAppVersionOnStart() {
        checkAppVersion();
    }

    /**
     * 确认应用退出
     */
    private void confirmExit() {
        // First press: set the flag, show a toast and clear the flag after 2000 ms. A second press
        // inside that window stops the timer, cancels any toast, finishes the activity and shuts
        // down the shared thread pool.
        if (!exitPending) {
            exitPending = true;

            XToastUtils.showToast( getString(R.string.press_again_to_exit));

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread once the two-second window ends.
                    exitPending = false;
                }
            };
            exitTimer.schedule(task, 2000);

        } else {
            if (exitTimer != null) {
                exitTimer.cancel();
                // Nulled so that onDestroy skips cancelling it a second time.
                exitTimer = null;
            }
            ToastUtils.cancel();
            finish();
            ThreadPool.shutdown();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private void initTabs() {
        tabAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_main_tab);
        selectedIcons = DataProviderUtils.getMainIconSelectedIds(this);
        unselectedIcons = DataProviderUtils.getMainIconNormalIds(this);
        tabTitles = DataProviderUtils.getMainItems();
        // The number of titles sets the number of tabs; for each title, entry i of both icon
        // arrays is read.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new MainTabEntity(tabTitles[i], unselectedIcons[i], selectedIcons[i]));//构造MainTabEntity对象
        }
        mMainTabLayout.setTabData(tabEntities);

        mMainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabSelectChange(int position, int prePosition) {
                // Positions are stored before switchTab runs, so getCurrentTab and getLastPosition
                // already report the new selection while the switch is in progress.
                currentTab = position;
                lastTab = prePosition;

                //模拟被选中的tab逐渐放大
                switchTab(position, prePosition);

                // Video playback is paused on every tab except index 2, which holds
                // DiscoverFragment.
                if (position != 2) {
                    //暂停视频播放
                    JCVideoPlayer.backPause();
                }

                // The cart tab (3) reloads its list and bottom bar each time it is selected, and
                // the me tab (4) refreshes its red dots; the type checks skip a slot that is empty
                // or holds another type.
                switch (position) {
                    case 3:
                        if (fragments[3] != null && fragments[3] instanceof ShoppingCartFragment) {
                            ((ShoppingCartFragment)fragments[3]).loadOnResume();
                            ((ShoppingCartFragment)fragments[3]).updateBottomBar();
                        }
                        break;
                    case 4:
                        if (fragments[4] != null && fragments[4] instanceof MeFragment) {
                            ((MeFragment)fragments[4]).refreshRedDots();
                        }
                        break;
                }
            }
        });
    }

    /**
     * The count is stored in the application-wide static field, shown on tab 3, and announced on
     * the event bus as event 1209 for other listeners.
     */
    public void updateCartBadge(int cartGoodsCount) {
        LeYaoGoApplication.cartGoodsCount = cartGoodsCount;
        mMainTabLayout.showMsg(3, LeYaoGoApplication.cartGoodsCount);
        EventBus.getDefault().post(new EventManager<>(1209));
    }

    /**
     * 让选中tab逐渐放大
     */
    public void switchTab(int tabIndex, int preTabIndex) {
        // The animation starts before the fragments are swapped; both indexes must lie in 0..4
        // because they index fragments directly.
        animateTabChange(tabIndex, preTabIndex);
        showHideFragment(fragments[tabIndex], fragments[preTabIndex]);
    }

    /**
     * 初始化各个界面加入到Fragment数组中
     */
    private void initFragments(Bundle savedInstanceState) {
        // With no saved state, new instances are created and loaded into fl_content. After
        // recreation the restored fragments are looked up by class, so no second set is added.
        fragments = new ControllerFragment[5];

        if (savedInstanceState == null) {
            fragments[0] = HomeFragment.newInstance();
            fragments[1] = GoodsCategoryFragment.newInstance();
            fragments[2] = new DiscoverFragment();
            fragments[3] = ShoppingCartFragment.newInstance(false);
            fragments[4] = MeFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_content, 0, fragments);
        } else {
            fragments[0] = getFragment(HomeFragment.class);
            fragments[1] = getFragment(GoodsCategoryFragment.class);
            fragments[2] = getFragment(DiscoverFragment.class);
            fragments[3] = getFragment(ShoppingCartFragment.class);
            fragments[4] = getFragment(MeFragment.class);
        }
    }

    public void animateTabChange(int curTab, int preTab) {
        // Clears any animation still on the previous tab's view, then plays the shared
        // tabAnimation on the new tab's view.
        mMainTabLayout.getTabView(preTab).clearAnimation();
        mMainTabLayout.getTabView(curTab).startAnimation(tabAnimation);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getLastPosition() {
        return lastTab;
    }

    public View getCartTabView() {
        // Returns the icon view of tab 3, the cart tab.
        return mMainTabLayout.getIconView(3);
    }

    public MyRelativeLayout getContentLayout() {
        return mRlContent;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected BaseAppActivity.TransitionMode getTransitionMode() {
        return BaseAppActivity.TransitionMode.MAIN;
    }


    public void goHome() {
        // Fragments are swapped and the bar selection is moved to 0, and only then are the fields
        // updated; for example, when going home from tab 3 lastTab becomes 3 and currentTab
        // becomes 0.
        switchTab(0, currentTab);
        mMainTabLayout.setCurrentTab(0);
        lastTab = currentTab;
        currentTab = 0;
    }

    @Override
    public void onBackPressedSupport() {
        // Back on any tab other than 0 returns to tab 0; on tab 0 it starts or completes the
        // double-press exit.
        if (currentTab != 0) {
            goHome();
        } else {
            confirmExit();
        }
    }

    /**
     * 保存activity实例状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The application-wide cart count and its fetched flag are saved along with the tab
        // fields; the keys must match the ones read in onRestoreInstanceState.
        outState.putInt("shoppingNum", LeYaoGoApplication.cartGoodsCount);
        outState.putBoolean("gotShoppingNum", LeYaoGoApplication.gotCartGoodsCount);
        outState.putInt("currentTab", currentTab);
        outState.putInt("lastPosition", lastTab);
        outState.putInt("statisticsNum", statisticsNum);
    }

    /**
     * 恢复已保存的activity实例状态
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A missing key falls back to 0 or false.
        LeYaoGoApplication.cartGoodsCount = savedInstanceState.getInt("shoppingNum", 0);
        currentTab = savedInstanceState.getInt("currentTab", 0);
        lastTab = savedInstanceState.getInt("lastPosition", 0);
        statisticsNum = savedInstanceState.getInt("statisticsNum", 0);
        LeYaoGoApplication.gotCartGoodsCount = savedInstanceState.getBoolean("gotShoppingNum", false);
    }

    /**
     * 处理事件
     */
    @Override
    protected void handleEvent(EventManager event) {
        super.handleEvent(event);

        switch (event.getType()) {
            // Both codes refetch the cart count, but refreshCartCount returns early once a count
            // has already been fetched successfully.
            case 342:
                refreshCartCount();
                break;

            case 3702:
                refreshCartCount();
                break;

            case 771:
            case 1500:
                goHome();
                break;
            case 1206:
                // The event data has to be an Integer; any other type throws a ClassCastException
                // at this cast.
                updateCartBadge(((Integer)event.getData()).intValue());

                break;
            case 315:
                checkAppVersion();
                break;
            case 202:
                // Sends the push registration id, the user id and alias, and the device brand to
                // the server; on success it stores a preference flag marking push as registered.
                AccountApi.registerPushService(this,"YOUR_MIPUSH_APP_ID",
                        MiPushClient.getRegId(LeYaoGoApplication.getAppContext()), Utils.getUserLoginInfo().getUserId(),Utils.getUserLoginInfo().getUserAlias(),
                        Build.BRAND,
                        new JsonCallback<Object>(this){
                            @Override
                            public void onSuccess(Object o, Call call, Response response) {
                                LeYaoGoApplication.getDataKeeper().putBoolean("pref_key_mi_push" ,true);
                            }
                        });
                break;
            case 1470://接收到推送消息
                // Opens the screen the push message points to; an event with null data is ignored.
                MiPushMessage miPushMessage = (MiPushMessage) event.getData();
                if (miPushMessage != null)
                    Utils.jumpByPushMessage(this, miPushMessage);
                break;
        }
    }

    private void refreshCartCount() {
        // Does nothing without a logged-in user. The fetched flag is set only on success, so a
        // failed request is retried on the next call, while a successful one stops later fetches.
        if (Utils.getUserLoginInfo() == null) {
        } else {
            if (LeYaoGoApplication.gotCartGoodsCount)return;
            ShoppingCartApi.getShoppingCartList(this,
                    Utils.getUserLoginInfo().getUserId(), Utils.getSupplierId(), new JsonCallback<List<ShoppingCartGood>>(this, true) {

                        @Override
                        public void onSuccess(List<ShoppingCartGood> response, Call call, Response response2) {
                            LeYaoGoApplication.gotCartGoodsCount = true;
                            // Only goods counted as valid by Utils.getValidGoodsCount go into the
                            // badge.
                            int num = Utils.getValidGoodsCount(response);
                            updateCartBadge(num);
                        }
                    });
        }
    }

    //////////////////////////////////////////版本更新//////////////////////////////////////////////

    private void loadSupplierInfo() {
        // Refreshes supplier details only if some are already stored locally; a null response
        // leaves the stored details unchanged.
        if (Utils.getSupplierInfo() == null)
            return;

        SupplierApi.getSupplierDetail(MainActivity.this , new JsonCallback<SupplierInfo>(this) {
            @Override
            public void onSuccess(SupplierInfo supplierInfo, Call call, Response response) {
                if (supplierInfo != null)
                    Utils.updateSupplierInfo(supplierInfo);
            }
        });
    }


    private void checkAppVersion() {
        AccountApi.getLastAppVersion(this, 0, 0,
                new JsonCallback<NewAppVersionResponse>(this) {
                    @Override
                    public void onSuccess(NewAppVersionResponse newAppVersionResponse, Call call, Response response) {
                        // Any non-null response goes to handleVersionResponse, which decides
                        // whether to prompt.
                        handleVersionResponse(newAppVersionResponse);
                    }
                });
    }

    public void handleVersionResponse(final NewAppVersionResponse response) {
        if (response == null) return;
        String data = response.getAppVersion();
        // Keeps only digits and dots, so "v2.3.1-beta" becomes "2.3.1": 'v', '-' and "beta" are
        // dropped.
        char[] chars = data.toCharArray();
        String num = "";
        String str = "";
        for (int i = 0; i < chars.length; i++) {
            if ("0123456789.".indexOf(chars[i] + "") != -1) {
                num += chars[i];
                str = num;
            }
        }
        // Catches exceptions from reading the installed version name or from an oversized segment
        // in compareVersions; in that case no dialog is shown.
        try {
            if (compareVersions(str, ManifestUtils.getVersionName(this)) > 0) {
                showUpdateDialog(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares dot-separated numeric segments from left to right, treating missing segments as 0
     * and returning 1, -1 or 0; "1.10" against "1.9" gives 1 because 10 > 9, and "2.0" against "2"
     * gives 0.
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? parseVersionSegment(pa[i]) : 0;
            long vb = i < pb.length ? parseVersionSegment(pb[i]) : 0;
            if (va != vb) {
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }

    private static long parseVersionSegment(String s) {
        // Drops every non-digit, so "3b" gives 3 and "rc" gives 0; more than 18 digits can
        // overflow a long and throw NumberFormatException.
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * 显示版本更新对话框
     */
    private void showUpdateDialog(final NewAppVersionResponse response) {
        // A forced upgrade shows a single middle button with no way to postpone; otherwise the
        // left button only dismisses and the right button starts the download.
        if (response.isForceUpgrade()) {
            updateDialog = CommonDialog.newMiddleWarningDialog("立即更新", response.getNote(), "版本更新",
                    true);
        } else {
            updateDialog = CommonDialog.newFullWidthWarningDialog("以后再说", "立即更新", response.getNote(), "版本更新", true);
        }
        updateDialog.adjustContentWidth();
        updateDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onMiddleClick() {
                dismissUpdateDialog(response);
            }

            @Override
            public void onRightClick() {
                dismissUpdateDialog(response);
            }

            @Override
            public void onLeftClick() {
                updateDialog.dismiss();
            }
        });
        // The dialog is shown through the support fragment manager under the tag "update".
        updateDialog.show(getSupportFragmentManager(), "update");
    }

    /**
     * 关闭VersionUpdateDialog, 并通过回调展示downloadDialog
     */
    private void dismissUpdateDialog(final NewAppVersionResponse response) {
        if (updateDialog != null && updateDialog.getDialog() != null) {
            // The listener is attached before dismissing, so the download dialog opens only after
            // the update dialog has closed; if getDialog() returns null, the dialog is dismissed
            // without starting a download.
            updateDialog.getDialog().setOnDismissListener(dialog -> showDownloadDialog(response, dialog));
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    private void showDownloadDialog(NewAppVersionResponse response, DialogInterface dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_title, null);
        builder.setView(view);
        progressDialog = builder.create();
        progressDialog.show();
        progressText = (TextView) view.findViewById(R.id.tv_dialog_content);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Neither back nor an outside touch can close the dialog while the download is running.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        //修改弹框的参数(宽高)
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is fixed at 270 dp and the height wraps its content.
        attributes.width = Utils.dp2px(270.0F);
        window.setAttributes(attributes);
        // The download runs on its own thread and receives this dialog's progress bar.
        new Thread(new DownloadRunnable(progressBar, response)).start();
    }

    /**
     * A Handler created without a Looper uses the creating thread's looper, which here is the main
     * thread. Every message updates the percentage text from arg1; code 300 also shows a failure
     * toast, closes the dialog and deletes the partial file named in obj.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressText.setText("正在下载新版本" + msg.arg1 + "%");
            switch (msg.what) {
                case 300:
                    XToastUtils.showToast("网络连接失败");
                    progressDialog.dismiss();

                    //清理临时文件
                    File targetFile = new File(Environment.getExternalStorageDirectory(), (String) msg.obj);
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                    break;
            }
        }
    };

    /**
     * Downloads the package on a background thread, reports progress and failures through
     * downloadHandler, and starts installation only after verification.
     */
    private class DownloadRunnable implements Runnable {
        private ProgressBar progressBar;
        private final NewAppVersionResponse response;

        public DownloadRunnable(ProgressBar progressBar, NewAppVersionResponse response) {
            this.progressBar = progressBar;
            this.response = response;
        }

        @Override
        public void run() {
            InputStream inputStream = null;
            FileOutputStream fos = null;
            HttpURLConnection conn = null;

            try {
                // The path supplied by the server is appended to a fixed base address.
                String url = "http://downloads.example/pot/down/" + response.getDownloadUrl();
                conn = (HttpURLConnection) new URL(url).openConnection();
                // Five-second connect and read timeouts; a timeout throws and takes the failure
                // path.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.connect();

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // The content length is -1 when unknown; then the bar's max is left unchanged
                    // and the reported percentage stays 0.
                    int length = conn.getContentLength();
                    if (length > 0) progressBar.setMax(length);

                    // Saved under the app name from the response in the external storage root; the
                    // failure messages carry the same name so the handler can delete the file.
                    File file = new File(Environment.getExternalStorageDirectory(), response.getAppName());
                    fos = new FileOutputStream(file);
                    inputStream = conn.getInputStream();
                    byte[] buffer = new byte[1024];
                    int temp = 0;
                    int total = 0;
                    while ((temp = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, temp);
                        total += temp;
                        if (length > 0) progressBar.setProgress(total);
                        // Multiplied as a long to avoid int overflow on large files: with total
                        // 30,000,000, total * 100 is 3,000,000,000. For example, 512 of 2048 bytes
                        // gives 25.
                        int progress = length > 0 ? (int) ((total * 100L) / length) : 0;

                        // One progress message is sent for each buffer read, up to 1024 bytes at a
                        // time.
                        Message msg = downloadHandler.obtainMessage();
                        msg.arg1 = progress;
                        downloadHandler.sendMessage(msg);
                    }
                    // Closed and nulled before verification so the file is complete and finally
                    // does not close it again.
                    fos.close();
                    fos = null;
                    // Installs only when the package name matches this app and the signature set
                    // equals the installed one; otherwise the failure path deletes the file.
                    if (!matchesInstalledPackage(file)) {
                        downloadHandler.obtainMessage(300, response.getAppName())
                                .sendToTarget();
                        return;
                    }
                    // Request code 200 is matched in onActivityResult.
                    Utils.installApk(MainActivity.this, file, 200);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } else {
                    // A response code other than 200 is reported as a failure.
                    downloadHandler.obtainMessage(300, response.getAppName())
                            .sendToTarget();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during the connection, reading or writing is reported as a
                // failure, which also removes the partial file.
                downloadHandler.obtainMessage(300, response.getAppName())
                        .sendToTarget();

            } finally {
                // Runs on every path, including the early return after a failed check, so the
                // streams are closed and the connection is released.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }
    }

    private boolean matchesInstalledPackage(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // False if the archive cannot be read, belongs to another package or carries no
        // signatures.
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Both signature arrays are compared as sets, so their order does not matter; a
            // missing installed package gives false.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled install for request code 200 is handled: any open dialogs are closed
        // and the version is checked again, so a newer version still on the server brings the
        // update prompt back.
        switch (requestCode) {
            case 200:
                switch (resultCode) {
                    case RESULT_CANCELED:
                        if (updateDialog != null && updateDialog.getDialog() != null && updateDialog.getDialog().isShowing()) {
                            updateDialog.dismiss();
                            updateDialog = null;
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        checkAppVersion();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the Timer's thread and drops any pending reset task once the activity
        // is destroyed.
        if (exitTimer != null) {
            exitTimer.cancel();
            exitTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean isEventFinishDisabled() {
        return true;
    }

    @Override
    public boolean isPageTrackingEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        // Derived from the current tab, so the reported name follows tab switches.
        return getPageNameForTab(getCurrentTab());
    }

    /**
     * Tab 2 and any index outside 0..4 map to "unknown".
     */
    public String getPageNameForTab(int currentTab) {
        String pageId = "unknown";
        switch (currentTab) {
            case 0:
                pageId = "PHome";
                break;
            case 1:
                pageId = "PCategory";
                break;
            case 4:
                pageId = "PMine";
                break;
            case 3:
                pageId = "PCart";
                break;
        }

        return pageId;
    }
}
