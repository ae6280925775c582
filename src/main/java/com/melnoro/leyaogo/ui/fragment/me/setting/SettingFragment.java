/*
 * Runs the settings screen: it fills each row's status text from the cache size and login state,
 * keeps two switches in step with stored preferences, clears the cache in a background task, and
 * runs an app update flow. onClick sends each tapped row to its action. The version row asks the
 * server for the latest version; handleVersionResponse keeps only the digits and dots of that
 * version and compares them with the installed version name, and a newer version opens the update
 * dialog. Choosing to update waits for that dialog to close, then opens a progress dialog and
 * starts DownloadRunnable on a new thread, which saves the package to external storage and reports
 * progress or failure through handler. Installing uses REQUEST_CODE_INSTALL, so a cancelled
 * installer comes back to onActivityResult, which closes the dialogs still open.
 */
package com.melnoro.leyaogo.ui.fragment.me.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.commonrow.CommonListRow;
import com.taldavio.utils.AsyncTaskUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.ManifestUtils;
import com.taldavio.utils.StringUtils;
import com.sdk.xdao.sdk.SdkManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.model.response.me.NewAppVersionResponse;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.activity.me.setting.AboutUsActivity;
import com.melnoro.leyaogo.ui.activity.me.setting.AccountSafeActivity;
import com.melnoro.leyaogo.ui.activity.me.setting.IdeaBackActivity;
import com.melnoro.leyaogo.ui.fragment.base.BaseFragment;
import com.melnoro.leyaogo.utils.DataCleanManager;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.dialog.CommonDialog;
import com.melnoro.leyaogo.view.dialog.LeProgressDialog;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:设置界面
 */

public class SettingFragment extends BaseFragment {

    /**
     * SettingFragment_ViewBinding assigns these views from the layout ids in their annotations,
     * and unbind sets them back to null.
     */
    @BindView(R.id.idea_back)
    CommonListRow mIdeaBack;
    @BindView(R.id.about_us)
    CommonListRow mAboutUs;
    @BindView(R.id.out_login)
    TextView mOutLogin;
    @BindView(R.id.account_safe)
    CommonListRow mAccountSafe;
    @BindView(R.id.row_setting_new_mes)
    SwitchCompat mRowSettingNewMes;
    @BindView(R.id.row_setting_wifi_auto_play)
    SwitchCompat mRowSettingWifiAutoPlay;
    @BindView(R.id.row_setting_clear_cache)
    CommonListRow mRowSettingClearCache;
    @BindView(R.id.row_setting_new_version)
    CommonListRow mRowSettingNewVersion;
    /**
     * Status texts for the right side of each row. showSettings sets them, and the background step
     * of clearCache rewrites cacheSizeText.
     */
    private String ideaBackText;
    private String aboutUsText;
    private String newVersionText;
    private String cacheSizeText;
    /**
     * onStart loads these two flags from the data keeper. Each click on a switch flips one flag
     * and writes it back, so the flag and the switch agree only while onStart has run first.
     */
    private boolean newMesEnabled;
    private boolean wifiAutoPlayEnabled;
    /**
     * Login state stored by showSettings. onClick uses it to choose between opening a page and
     * opening quick login.
     */
    private boolean loggedIn;
    /**
     * Created once and reused for every logout prompt.
     */
    private CommonDialog logoutDialog;
    /**
     * Built again on each showUpdateDialog call. onActivityResult reads it when the installer is
     * cancelled.
     */
    private CommonDialog updateDialog;
    private String accountSafeText;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.settings));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // showSettings also runs again for event type 342 in onEventReceived, so it must give the
        // same result each time it is repeated.
        showSettings();
    }

    private void showSettings() {
        // An empty size label is shown as "0M" a few lines below.
        cacheSizeText = DataCleanManager.getCacheSize(mActivity);
        ideaBackText = StringUtils.defaultIfEmpty("", "");
        aboutUsText = StringUtils.defaultIfEmpty("", "");

        cacheSizeText = StringUtils.defaultIfEmpty(cacheSizeText, "0M");
        newVersionText = StringUtils.defaultIfEmpty("", "");
        accountSafeText = StringUtils.defaultIfEmpty("", "");
        mRowSettingClearCache.setStatusText(cacheSizeText);
        mRowSettingClearCache.setStatusTextSize(13);
        mRowSettingNewVersion.setStatusText(newVersionText);
        mRowSettingNewVersion.setStatusTextSize(13);
        mIdeaBack.setStatusText(ideaBackText);
        mAboutUs.setStatusText(aboutUsText);
        mAccountSafe.setStatusText(accountSafeText);

        // A user who is not logged in gets no logout button. The stored flag also decides what the
        // feedback and account safety rows do.
        loggedIn = Utils.isLogin();
        if (loggedIn) {
            mOutLogin.setVisibility(View.VISIBLE);
        } else {
            mOutLogin.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @OnClick({R.id.row_setting_new_mes, R.id.account_safe, R.id.row_setting_wifi_auto_play, R.id.row_setting_clear_cache,
            R.id.idea_back, R.id.about_us, R.id.row_setting_new_version, R.id.out_login})
    public void onClick(View view) {
        // Each case matches one id in the @OnClick list, and the binding class sends clicks on
        // those same ids here.
        switch (view.getId()) {
            case R.id.row_setting_new_mes://新消息提醒
                // The field is flipped instead of reading the switch. This depends on onStart
                // having loaded the field from the same "mes_notify" key.
                newMesEnabled = !newMesEnabled;
                LeYaoGoApplication.getDataKeeper().putBoolean("mes_notify", newMesEnabled);
                break;
            case R.id.row_setting_wifi_auto_play://wifi自动播放
                wifiAutoPlayEnabled = !wifiAutoPlayEnabled;
                LeYaoGoApplication.getDataKeeper().putBoolean("wifi_auto_play", wifiAutoPlayEnabled);
                break;
            case R.id.row_setting_clear_cache://清除缓存
                clearCache();
                break;
            case R.id.idea_back://意见反馈
                // Uses the login state stored at the last showSettings. A tap while logged out
                // opens quick login instead of the page.
                if (loggedIn) {
                    Utils.openActivity(mActivity, IdeaBackActivity.class);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.account_safe://账号安全
                if (loggedIn) {
                    Utils.openActivity(mActivity, AccountSafeActivity.class);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.about_us://关于我们
                Utils.openActivity(mActivity, AboutUsActivity.class);
                break;
            case R.id.row_setting_new_version://检查新版本
                checkNewVersion();
                break;
            case R.id.out_login://退出登录
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        // The dialog is created only once, but the listener is attached again on every call.
        if (null == logoutDialog) {
            logoutDialog = CommonDialog.newTwoButtonDialog(getString(R.string.confirm), getString(R.string.cancel), getString(R.string.sure_to_login_out));
        }
        logoutDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                // Left is the confirm button, the first argument above. The activity finishes
                // first; then user data, push registration and other logged-in state are cleared,
                // the cart count flag is reset, and event 345 is posted on EventBus.
                logoutDialog.dismiss();
                mActivity.finish();
                //退出清除用户信息
                Utils.clearUserData();
                //米推注销
                Utils.stopMiPush();
                //乐修退出
                LeXiuInitService.getInstance().onLegoLogout();
                LeYaoGoApplication.gotCartGoodsCount = false;
                SdkManager.onAccountSignOff();
                EventBus.getDefault().post(new EventManager(345));
            }

            @Override
            public void onRightClick() {
                logoutDialog.dismiss();
            }

            @Override
            public void onMiddleClick() {

            }
        });
        // "out_login" is the tag for this dialog in the fragment manager.
        logoutDialog.show(getFragmentManager(), "out_login");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again on every start, so the switches show the stored values after returning from
        // another screen. A missing key counts as enabled.
        newMesEnabled = LeYaoGoApplication.getDataKeeper().getBoolean("mes_notify", true);
        setSwitchChecked(mRowSettingNewMes, newMesEnabled);

        wifiAutoPlayEnabled = LeYaoGoApplication.getDataKeeper().getBoolean("wifi_auto_play", true);
        setSwitchChecked(mRowSettingWifiAutoPlay, wifiAutoPlayEnabled);
    }

    /**
     * Both switches use this method, whatever the parameter names say. It copies the flag into the
     * checked state.
     */
    private void setSwitchChecked(SwitchCompat mRowSettingNewMes, boolean newMesEnabled) {
        if (newMesEnabled) {
            mRowSettingNewMes.setChecked(true);
        } else {
            mRowSettingNewMes.setChecked(false);
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // A loading dialog opens on the UI thread, the cache is cleared and measured again in the
        // background, and then the row is updated.
        AsyncTaskUtils.executeOnSerialPool(new AsyncTask<Void, Void, Void>() {
            private LeProgressDialog loadingDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog = new LeProgressDialog(mActivity);
                loadingDialog.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // cacheSizeText is written off the UI thread but is read only in onPostExecute,
                // which runs after doInBackground has finished.
                DataCleanManager.clearCache(mActivity);
                cacheSizeText = DataCleanManager.getCacheSize(mActivity);
                cacheSizeText = StringUtils.defaultIfEmpty(cacheSizeText, "0M");
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The row and toast update only while the loading dialog is still showing. If it
                // has been closed, the new size stays in the field but is not displayed.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.releaseProgressBar();
                    loadingDialog.dismiss();
                    mRowSettingClearCache.setStatusText(cacheSizeText);
                    XToastUtils.showToast("清除缓存成功");
                }
            }
        }, new Void[0]);
    }

    @Override
    public boolean useEventBus() {
        // Opts in to EventBus delivery, so onEventReceived receives EventManager posts.
        return true;
    }

    @Override
    protected void onEventReceived(EventManager eventManager) {
        super.onEventReceived(eventManager);
        // Type 342 rebuilds every row and the logout button from current state. Type 3600 closes
        // the host activity. Other types are ignored.
        switch (eventManager.getType()) {
            case 342:
                showSettings();
                break;
            case 3600:
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    public void checkNewVersion() {
        // Only onSuccess is overridden, so a failed request gets no handling here beyond what
        // DialogCallback does.
        AccountApi.getLastAppVersion(mActivity, 0, 0, new DialogCallback<NewAppVersionResponse>(mActivity) {
            @Override
            public void onSuccess(NewAppVersionResponse response, Call call, Response response2) {
                handleVersionResponse(response);
            }
        });
    }


    public void handleVersionResponse(NewAppVersionResponse response) {
        // A null response is treated as having no update.
        if (response == null) {
            XToastUtils.showToast("当前为最新版本");
        } else {
            // Keeps only digits and dots, in order. For example, "v2.3.1" becomes "2.3.1". res is
            // updated after every character kept, so it ends equal to s, or stays null if nothing
            // matches.
            char[] chars = response.getAppVersion().toCharArray();
            String s = "";
            String res = null;
            for (int i = 0; i < chars.length; i++) {
                if ("0123456789.".indexOf("" + chars[i]) != -1) {
                    s += chars[i];
                    res = s;
                }
            }
            try {
                // A positive result means the server version is newer than the installed
                // versionName. An equal or older version shows the up-to-date toast. An exception
                // from the comparison is printed and nothing is shown.
                if (MainActivity.compareVersions(res, ManifestUtils.getVersionName(mActivity)) > 0) {
                    showUpdateDialog(response);
                } else {
                    XToastUtils.showToast("当前为最新版本");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示更新对话框
     */
    private void showUpdateDialog(NewAppVersionResponse response) {
        // A forced upgrade gets a single middle button and cannot be postponed. Otherwise the left
        // button postpones and the right button updates. Both update buttons go through
        // dismissUpdateDialog.
        if (response.isForceUpgrade()) {
            updateDialog = CommonDialog.newMiddleWarningDialog("立即更新", response.getNote(), "版本更新", true);
        } else {
            updateDialog = CommonDialog.newFullWidthWarningDialog("以后再说", "立即更新", response.getNote(), "版本更新", true);
        }
        updateDialog.adjustContentWidth();
        updateDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                updateDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dismissUpdateDialog(response);
            }

            @Override
            public void onMiddleClick() {
                dismissUpdateDialog(response);
            }
        });

        updateDialog.show(getFragmentManager(), "update");
    }

    private void dismissUpdateDialog(NewAppVersionResponse response) {
        if (updateDialog != null && updateDialog.getDialog() != null) {
            // The download starts from the dismiss listener, so the progress dialog opens only
            // after the update dialog has closed. If no live Dialog exists, the listener is not
            // set and closing the dialog starts no download.
            updateDialog.getDialog().setOnDismissListener(dialog -> {
                showDownloadProgress(response, dialog);
            });
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    /**
     * Created by showDownloadProgress, then read by handler and DownloadRunnable. It is cleared
     * after install or after a cancelled install.
     */
    private AlertDialog progressDialog;
    private TextView progressText;

    /**
     * 显示下载进度对话框
     */
    private void showDownloadProgress(NewAppVersionResponse response, DialogInterface dialog) {
        // Builds a dialog 270dp wide that holds the progress text and the progress bar.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_title, null);
        builder.setView(view);
        progressDialog = builder.create();
        progressDialog.show();
        progressText = (TextView) view.findViewById(R.id.tv_dialog_content);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Back presses and taps outside cannot close it. Only a finished download, a failure or a
        // cancelled install closes it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = Utils.dp2px(270);
        dialogWindow.setAttributes(lp);

        // The bar is passed straight to the thread, while text updates go through handler.
        new Thread(new DownloadRunnable(progressBar, response)).start();
    }

    /**
     * Downloads the package named in the response to external storage, updates the bar, posts
     * percentages, and then asks to install it.
     */
    private class DownloadRunnable implements Runnable {
        private ProgressBar mProgressBar;
        private final NewAppVersionResponse mResponse;

        public DownloadRunnable(ProgressBar progressBar, NewAppVersionResponse response) {
            mProgressBar = progressBar;
            mResponse = response;
        }

        @Override
        public void run() {
            // The response's download path is added to the end of a fixed base URL.
            String urlStr = "https://downloads.example/pot/down/" + mResponse.getDownloadUrl();
            HttpURLConnection connection = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(urlStr);
                connection = (HttpURLConnection) url.openConnection();
                // Connect and read timeouts are five seconds each. A timeout throws and ends in
                // the failure path.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.connect();
                // Any status other than 200 counts as a failure. The app name goes with the
                // message so handler can delete the file.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    //获取文件的总长度
                    int maxLength = connection.getContentLength();
                    //将下载的apk的内容写入到文件中
                    if (maxLength > 0) mProgressBar.setMax(maxLength);
                    // getContentLength returns -1 when the length is unknown. In that case the
                    // bar's max is never set and every progress message carries 0.
                    // resolveDownloadFile throws for names that resolve outside the external
                    // storage root.
                    File file = resolveDownloadFile(mResponse.getAppName());
                    fos = new FileOutputStream(file);
                    //获取输入流
                    is = connection.getInputStream();
                    byte[] buf = new byte[1024];
                    int len = 0;
                    int total = 0;//跟踪下载的进度
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total = total + len;
                        if (maxLength > 0) mProgressBar.setProgress(total);
                        //通知主线程更新进度视图
                        int progress = maxLength > 0 ? (int) (total * 100L / maxLength) : 0;
                        // The percentage uses long math so the multiply cannot overflow int. For
                        // example, 5,242,880 of 10,485,760 bytes gives 524,288,000 / 10,485,760 =
                        // 50. A message is sent after every read of up to 1024 bytes, with what
                        // set to 0.
                        Message message = handler.obtainMessage();
                        message.arg1 = progress;
                        handler.sendMessage(message);
                    }
                    // The request code lets a cancelled installer return to onActivityResult.
                    Utils.installApk(mActivity, file, REQUEST_CODE_INSTALL);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } else {
                    handler.obtainMessage(DOWNLOAD_FAILED, mResponse.getAppName()).sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a failed path check or a timeout, also reports failure,
                // and handler then deletes the partial file.
                handler.obtainMessage(DOWNLOAD_FAILED, mResponse.getAppName()).sendToTarget();
            } finally {
                try {
                    // The streams are closed whether the download succeeded or failed, and the
                    // connection is released last.
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * 200 tags the install request. 300 is the what value for a failed download, which differs
     * from the 0 used by progress messages.
     */
    private static final int REQUEST_CODE_INSTALL = 200;
    private static final int DOWNLOAD_FAILED = 300;

    /**
     * Both paths are made canonical, so a name such as "../x" that lands outside the storage root
     * throws IOException. A separator is added to the end of the root first, so "/sdcard2/x" does
     * not pass as being inside "/sdcard".
     */
    private static File resolveDownloadFile(String name) throws IOException {
        File base = Environment.getExternalStorageDirectory();
        File file = new File(base, name);
        String basePath = base.getCanonicalPath();
        if (!file.getCanonicalPath().startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message rewrites the text from arg1, including failure messages, where arg1 is
            // 0 because obtainMessage(what, obj) leaves it unset.
            progressText.setText("正在下载新版本" + msg.arg1 + "%");
            switch (msg.what) {
                case DOWNLOAD_FAILED:
                    XToastUtils.showToast("网络连接失败");
                    progressDialog.dismiss();
                    // On failure the partial file is found again by the app name carried in obj
                    // and deleted if it exists.
                    try {
                        File file = resolveDownloadFile((String) msg.obj);
                        if (file.exists()) {
                            file.delete(); //删除非完整的文件
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled install is handled. The update and progress dialogs still showing are
        // closed and their fields cleared.
        switch (requestCode) {
            case REQUEST_CODE_INSTALL://安装界面点击取消
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (updateDialog.getDialog() != null && updateDialog.getDialog().isShowing()) {
                        updateDialog.dismiss();
                        updateDialog = null;
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
                break;
        }
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PSetting";
    }
}
