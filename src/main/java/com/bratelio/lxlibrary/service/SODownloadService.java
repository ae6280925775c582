/*
 * Fetches a native library at runtime and installs it in the app's private storage, and bound
 * clients reach it through a binder. doDownload does nothing on 2G or with no network. Otherwise
 * it posts a JSON request naming the wanted file and app version. The JSON reply gives a package
 * URL. That file is downloaded into the cache directory, then copied on a pool thread into a
 * private jniLibs directory by copyFileFromAssets. Outcomes reach the optional SODownloadListener
 * through downloadSuccess or downloadFailed.
 */
package com.bratelio.lxlibrary.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.NetUtils;
import com.bratelio.lxlibrary.ui.base.ThreadPoolProxyFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载so的服务
 */

public class SODownloadService extends Service {

    /**
     * Each bind hands out a fresh SOBinder, and all of them call back into this same service
     * instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new SOBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Gives a bound client direct access to the service's download method, so the download runs
     * with the service as its Context.
     */
    public class SOBinder extends Binder {
        public void doDownload(final SODownloadListener listener) {
            SODownloadService.this.doDownload(listener);
        }
    }

    /**
     * Returns at once, and results arrive later through the listener from the HTTP callbacks or a
     * pool thread, so callers cannot expect the file to exist when this returns. The listener may
     * be null, and then every report is dropped.
     */
    public void doDownload(final SODownloadListener listener) {
        // Downloads only when the network type is neither 2G nor none; the type is read once for
        // each comparison.
        if (NetUtils.getNetWorkType(LeXiuApplication.getContext()) != NetUtils.NETWORK_2G && NetUtils.getNetWorkType(LeXiuApplication.getContext()) != NetUtils.NETWORK_NONE) {
            LogUtils.d("SODownload", "so        开始下载");
            try {
                // The version code is logged with ".0" appended, so a versionCode of 25 shows as
                // "25.0", the same form sent in the request below.
                LogUtils.d("SODownload", "appVersion = " + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + ".0");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Fields are added in order. If the package lookup throws, the catch below leaves the
            // body with only fileName, because appVersion, appType and systemType come after the
            // failing call. The request is still sent.
            JSONObject map = new JSONObject();
            try {
                map.put("fileName", "libutility.so");

                map.put("appVersion", getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + ".0");
                map.put("appType", "1");
                map.put("systemType", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Posts the body as a JSON string; the reply decides where the library file is fetched
            // from.
            OkHttpUtils.postString().url(Constant.DownloadUrl + "/lyxvideo/rest/1.0/app/videoTwo/mvPackageUrl").mediaType(MediaType.parse("application/json; charset=utf-8")).content(map.toString())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (listener != null) {
                                LogUtils.d("SODownload", "mv        下载连接失败了  e = " + e);
                                listener.downloadFailed();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.d("SODownload", "so   onResponse(): response = " + response);
                            // "".equals(null) is false, so a null response still reaches the null
                            // test and is reported as a failure instead of throwing.
                            if ("".equals(response) || response == null) {
                                if (listener != null) {
                                    listener.downloadFailed();
                                }
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // "result" and "data" are read as strings and parsed again as JSON
                                // arrays, so the reply must carry them as array text. A missing
                                // key or malformed text throws JSONException, and that is reported
                                // as a failure in the catch below.
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("result"));
                                JSONArray dataArray = new JSONArray(jsonObject.getString("data"));
                                // The URL is read from the first data element before the status
                                // code is checked, so a reply without a data entry fails through
                                // the JSONException catch, not through the code check.
                                String packageUrl = dataArray.getJSONObject(0).getString("packageUrl");
                                LogUtils.d("SODownload", "packageUrl = " + packageUrl);

                                // Only the code "0000" in the first result element starts the file
                                // download; any other code reports failure.
                                if (jsonArray.getJSONObject(0).getString("code").equals("0000")) {
                                    // The file is saved in the app's cache directory as
                                    // libutility.so, and that path is the source handed to
                                    // copyFileFromAssets.
                                    OkHttpUtils.get().url(packageUrl).build()
                                            .execute(new FileCallBack(LeXiuApplication.getContext().getCacheDir().getAbsolutePath(), "libutility.so") {
                                                @Override
                                                public void onError(Call call, Exception e, int i) {
                                                    if (listener != null) {
                                                        LogUtils.d("SODownload", "so" + "        下载失败了");
                                                        listener.downloadFailed();
                                                    }
                                                }
                                                @Override
                                                public void onResponse(final File response, int id) {
                                                    // A missing or zero-length file counts as failure,
                                                    // so an empty body from the package URL never
                                                    // reaches the copy step.
                                                    if ((response != null) && response.exists() && (response.length() > 0)) {
                                                        // The copy runs on a pool thread, not in the
                                                        // callback, so the listener is called for the copy
                                                        // result from that worker thread.
                                                        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                /**
                                                                 * 1、获取应用私有的jniLibs目录
                                                                 * MODE_PRIVATE：只有本程序可以访问
                                                                 */
                                                                File targetDir = LeXiuApplication.getContext().getDir("jniLibs", MODE_PRIVATE);

                                                                //目标文件
                                                                File target = new File(targetDir.getAbsolutePath() + File.separator + "libutility.so");


                                                                /**
                                                                 * 2.将下载好的so文件拷贝到该路径下
                                                                 */
                                                                if (copyFileFromAssets(LeXiuApplication.getContext(), response.getAbsolutePath(), target.getAbsolutePath())) {

                                                                    // Success is reported only after copyFileFromAssets
                                                                    // returned true for the whole file.
                                                                    if (listener != null) {
                                                                        LogUtils.d("SODownload", "so        下载完成了");
                                                                        listener.downloadSuccess();
                                                                    }
                                                                } else {
                                                                    if (listener != null) {
                                                                        LogUtils.d("SODownload", "so        下载失败了");
                                                                        listener.downloadFailed();
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        if (listener != null) {
                                                            LogUtils.d("SODownload", "so" + "        下载失败了");
                                                            listener.downloadFailed();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void inProgress(float progress, long total, int id) {
                                                    super.inProgress(progress, total, id);
                                                }
                                            });
                                } else {
                                    jsonArray.getJSONObject(0).getString("message");
                                    if (listener != null) {
                                        listener.downloadFailed();
                                    }
                                }
                            } catch (JSONException e) {
                                // Any parsing failure above, including a missing packageUrl, ends
                                // here as one failure report.
                                if (listener != null) {
                                    listener.downloadFailed();
                                }
                                e.printStackTrace();
                            }
                        }

                    });

            new FileCallBack(LeXiuApplication.getContext().getCacheDir().getAbsolutePath(), "libutility.so") {
                @Override
                public void onError(Call call, Exception e, int i) {
                    if (listener != null) {
                        LogUtils.d("SODownload", "so" + "        下载失败了");
                        listener.downloadFailed();
                    }
                }

                @Override
                public void onResponse(final File response, int id) {
                    if ((response != null) && response.exists() && (response.length() > 0)) {
                        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(new Runnable() {
                            @Override
                            public void run() {
                                /**
                                 * 1、获取应用私有的jniLibs目录
                                 * MODE_PRIVATE：只有本程序可以访问
                                 */
                                File targetDir = LeXiuApplication.getContext().getDir("jniLibs", MODE_PRIVATE);

                                //目标文件
                                File target = new File(targetDir.getAbsolutePath() + File.separator + "libutility.so");


                                /**
                                 * 2.将下载好的so文件拷贝到该路径下
                                 */
                                if (copyFileFromAssets(LeXiuApplication.getContext(), response.getAbsolutePath(), target.getAbsolutePath())) {

                                    if (listener != null) {
                                        LogUtils.d("SODownload", "so        下载完成了");
                                        listener.downloadSuccess();
                                    }
                                } else {
                                    if (listener != null) {
                                        LogUtils.d("SODownload", "so        下载失败了");
                                        listener.downloadFailed();
                                    }
                                }
                            }
                        });
                    } else {
                        if (listener != null) {
                            LogUtils.d("SODownload", "so" + "        下载失败了");
                            listener.downloadFailed();
                        }
                    }
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                }
            };
        } else {
            // A 2G or absent network is reported as failure without any request being made.
            LogUtils.d("SODownload", "so        网络差，无法下载");
            if (listener != null) {
                listener.downloadFailed();
            }
        }

    }

    /**
     * Copies the bytes of the file whose path is passed as targetDir into targetPath. Returns true
     * only when the whole stream was read and both explicit closes finished without IOException.
     */
    public boolean copyFileFromAssets(Context context, String targetDir, String targetPath) {
        boolean isCopy = false;
        InputStream bis = null;
        FileOutputStream fos = null;
        try {
            bis = new FileInputStream(targetDir);
            File file = new File(targetPath);
            // createNewFile does nothing when the target already exists. The FileOutputStream
            // below then truncates it, so an older copy is overwritten rather than appended to.
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int count = 0;
            // read returns -1 at end of stream. A 2500-byte file with this 1024-byte buffer is
            // copied in reads of 1024, 1024 and 452 before -1 ends the loop. An empty source still
            // gives an empty target and a true result.
            while ((count = bis.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            //关闭文件流
            fos.close();
            bis.close();
            // Set only after both closes succeed, so an IOException while opening, copying or
            // closing leaves the result false.
            isCopy = true;

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("SODownload", "[copyFileFromAssets] IOException " + e.toString());
        } finally {
            // Closes again on every path, so streams opened before an exception are released.
            // Closing an already closed stream has no effect, and errors here are ignored.
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
            try {
                if (bis != null) bis.close();
            } catch (IOException ignored) {
            }
        }
        return isCopy;
    }
}
