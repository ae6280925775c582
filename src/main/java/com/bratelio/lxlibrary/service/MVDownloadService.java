/*
 * Bound service that fetches and unpacks the MV theme package into files/Theme. doDownload first
 * checks that the network is neither 2G nor absent. It then posts a JSON request for the package
 * URL, downloads the zip the server names and extracts it on a pool thread. Extraction unpacks the
 * outer zip into four per-theme zips, extracts each one and records its version in preferences.
 * Every outcome ends in a single call on the supplied MVDownloadListener, and nothing is reported
 * when the listener is null. Clients reach doDownload through the MVBinder returned by onBind.
 */
package com.bratelio.lxlibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.yixia.camera.util.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.NetUtils;
import com.bratelio.lxlibrary.ui.base.ThreadPoolProxyFactory;
import com.bratelio.lxlibrary.video.recorder.PreferenceUtils;
import com.bratelio.lxlibrary.video.recorder.ZipUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MVDownloadService extends Service {

    /**
     * Each theme name is also the stem of a zip inside the outer package, e.g. "Common.zip", and
     * the suffix of its version preference key.
     */
    public static final String THEME_MUSIC_VIDEO_ASSETS = "MusicVideoAssets";
    public static final String THEME_FILTER_ASSETS = "FilterAssets";
    public static final String THEME_VIDEO_COMMON = "Common";
    public static final String THEME_EMPTY = "Empty";
    /**
     * Set to files/Theme on each download. It is both the download target and the extraction
     * target for the outer and per-theme zips.
     */
    private File mThemeCacheDir;
    @Override
    public IBinder onBind(Intent intent) {
        return new MVBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Gives a bound client a way to start a download on this service instance.
     */
    public class MVBinder extends Binder {
        public void doDownload(MVDownloadListener listener) {
            MVDownloadService.this.doDownload(listener);
        }
    }

    public void doDownload(final MVDownloadListener listener) {
        // On 2G or with no network the request is skipped and downloadFailed is called at once.
        if (NetUtils.getNetWorkType(LeXiuApplication.getContext()) != NetUtils.NETWORK_2G && NetUtils.getNetWorkType(LeXiuApplication.getContext()) != NetUtils.NETWORK_NONE) {
            LogUtils.d("cxb", "mv        开始下载");
            mThemeCacheDir = new File(getFilesDir(), "Theme");
            JSONObject js = new JSONObject();
            try {
                js.put("fileName", "mvpackage.zip");
                // The version code is sent with ".0" appended, e.g. versionCode 25 becomes "25.0".
                int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                js.put("appVersion", versionCode + ".0");
                js.put("appType", "1");
                js.put("systemType", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // This try only covers building and dispatching the request. Network errors arrive
                // in onError.
                OkHttpUtils
                        .postString()
                        .url(Constant.DownloadUrl + "/lyxvideo/rest/1.0/app/videoTwo/mvPackageUrl")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(js.toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (listener != null) {
                                    LogUtils.d("cxb", "mv        下载连接失败了  e = " + e);
                                    listener.downloadFailed();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.d("cxb", "mv    下载连接 response=" + response);
                                // An empty body is reported as a failure before any JSON parsing.
                                if ("".equals(response) || response == null) {
                                    if (listener != null) {
                                        LogUtils.d("cxb", "mv        下载response为空");
                                        listener.downloadFailed();
                                    }
                                    return;
                                }
                                try {
                                    JSONObject mainObj = new JSONObject(response);
                                    // "result" and "data" are read as strings and parsed again as
                                    // arrays. Only element 0 of each is used, and a missing field
                                    // or empty array throws JSONException, which is reported as a
                                    // failure.
                                    JSONArray resultArray = new JSONArray(mainObj.getString("result"));
                                    JSONArray dataArray = new JSONArray(mainObj.getString("data"));
                                    JSONObject dataObj = dataArray.getJSONObject(0);
                                    // Because packageUrl is read here before the code check,
                                    // data[0] must contain packageUrl even when the code is not
                                    // "0000", or the JSONException path runs.
                                    LogUtils.d("cxb", "packageUrl = " + dataObj.getString("packageUrl"));
                                    JSONObject resultObj = resultArray.getJSONObject(0);
                                    // Only code "0000" leads to the file download. Any other code
                                    // reports failure.
                                    if (resultObj.getString("code").equals("0000")) {
                                        // Reads the same packageUrl again from a fresh parse of
                                        // "data".
                                        String packageUrl = new JSONArray(mainObj.getString("data")).getJSONObject(0).getString("packageUrl");
                                        // The package is saved as mvpackage.zip in mThemeCacheDir.
                                        OkHttpUtils
                                                .get()
                                                .url(packageUrl)
                                                .build()
                                                .execute(new FileCallBack(mThemeCacheDir.getAbsolutePath(), "mvpackage.zip") {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        if (listener != null) {
                                                            LogUtils.d("cxb", "mv        下载失败了  e = " + e);
                                                            listener.downloadFailed();
                                                        }
                                                    }

                                                    @Override
                                                    public void onResponse(final File zip, int id) {
                                                        //解压内层zip包
                                                        if (zip != null && zip.exists() && zip.length() > 0) {
                                                            // Only a file that exists and is longer than zero
                                                            // bytes is extracted, and this runs on a pool
                                                            // thread. A missing or empty file goes to the else
                                                            // branch and reports failure.
                                                            ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // The order of this array must match
                                                                    // R.array.theme_version: themes[i] takes
                                                                    // themes_version[i], e.g. i = 2 gives FilterAssets
                                                                    // the third entry.
                                                                    String[] themes = {THEME_EMPTY, THEME_VIDEO_COMMON, THEME_FILTER_ASSETS, THEME_MUSIC_VIDEO_ASSETS};
                                                                    int[] themes_version = LeXiuApplication.getContext().getResources().getIntArray(R.array.theme_version);
                                                                    try {
                                                                        // Extracting the outer zip yields the per-theme zips
                                                                        // in the same folder. The outer zip is deleted only
                                                                        // after extraction succeeds.
                                                                        ZipUtils.UnZipFolder(zip.getAbsolutePath(), mThemeCacheDir.getAbsolutePath());
                                                                        FileUtils.deleteFile(zip);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        if (listener != null) {
                                                                            LogUtils.d("cxb", "mv        下载解压出错了");
                                                                            // The failure callback is posted through the
                                                                            // application handler rather than called on the pool
                                                                            // thread.
                                                                            LeXiuApplication.getHandler().post(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    listener.downloadFailed();
                                                                                }
                                                                            });
                                                                        }
                                                                        // Stops before the per-theme loop, so no theme
                                                                        // version is recorded.
                                                                        return;
                                                                    }
                                                                    for (int i = 0; i < themes.length; i++) {
                                                                        String assets = themes[i];
                                                                        // Expects each theme's zip at Theme/<name>.zip, e.g.
                                                                        // Theme/Empty.zip.
                                                                        File file = new File(mThemeCacheDir, assets + ".zip");
                                                                        //解压各主题的zip包
                                                                        try {
                                                                            ZipUtils.UnZipFolder(file.getAbsolutePath(), mThemeCacheDir.getAbsolutePath());
                                                                            FileUtils.deleteFile(file);
                                                                            // The version is stored only after that theme
                                                                            // extracts, under a key such as
                                                                            // "theme_current_version_Common".
                                                                            PreferenceUtils.put("theme_current_version_" + assets, themes_version[i]);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                            if (listener != null) {
                                                                                LogUtils.d("cxb", "mv        下载第二次解压失败了  e =" + e);
                                                                                listener.downloadFailed();
                                                                                return;
                                                                            }
                                                                        }

                                                                    }
                                                                    // Success is posted through the application handler
                                                                    // once the loop finishes all four themes.
                                                                    if (listener != null) {
                                                                        final MVDownloadListener finalListener = listener;
                                                                        LeXiuApplication.getHandler().post(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                LogUtils.d("cxb", "mv        下载完成了");
                                                                                finalListener.downloadSuccess();
                                                                            }
                                                                        });

                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            if (listener != null) {
                                                                LogUtils.d("cxb", "mv        下载文件为空");
                                                                listener.downloadFailed();
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void inProgress(float progress, long total, int id) {
                                                        // Progress is passed only to the base class and is
                                                        // not reported to the listener.
                                                        super.inProgress(progress, total, id);
                                                    }
                                                });
                                    } else {
                                        if (listener != null) {
                                            LogUtils.d("cxb", "mv        下载连接出错了 ");
                                            listener.downloadFailed();
                                        }
                                    }
                                } catch (JSONException e) {
                                    if (listener != null) {
                                        LogUtils.d("cxb", "mv        下载连接出错了 ");
                                        listener.downloadFailed();
                                    }
                                    e.printStackTrace();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.d("cxb", "mv        网络差，无法下载");
            if (listener != null) {
                listener.downloadFailed();
            }
        }
    }
}
