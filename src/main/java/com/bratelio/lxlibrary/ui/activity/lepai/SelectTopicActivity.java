/*
 * Lets the user pick a topic for the value passed in the "type" extra and returns its name under
 * "topic" with result code 2. onCreate registers a receiver that shows a progress dialog on
 * CACHE_BEGIN and dismisses it on LOAD_TOPIC_SUCCESS, and creates a Handler on the main thread.
 * When a network is available it broadcasts CACHE_BEGIN and runs getTopicData on a pool thread.
 * getTopicData makes a blocking request, parses the reply into topicList, and reports back through
 * handler messages 100 (fill the list) or 200 (no data); it sends LOAD_TOPIC_SUCCESS on request
 * failure, on no data and on success, so the dialog closes.
 */
package com.bratelio.lxlibrary.ui.activity.lepai;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lepai.TopicBean;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.CommonUtils;
import com.bratelio.lxlibrary.common.utils.StatusBarUtil;
import com.bratelio.lxlibrary.network.http.HttpUtils;
import com.bratelio.lxlibrary.ui.adapter.LepaiTopicAdapter;
import com.bratelio.lxlibrary.ui.base.ThreadPoolProxyFactory;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择话题
 *
 */
public class SelectTopicActivity extends UtilsActivity implements View.OnClickListener {
    private Context context;
    private ListView lv_select;

    public static final int SELECTTOPICRESULTCODE = 2;
    /**
     * Assigned on the pool thread in getTopicData and read on the main thread by message 100 and
     * item clicks; message 100 is sent only after the assignment.
     */
    private List<TopicBean.topicName> topicList;

    private Handler handler;

    private LepaiTopicAdapter topicAdapter;
    private Intent intent = null;
    public ProgressDialog progress_dialog;
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lx_sdk_activity_select);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        context = this;
        Intent typeIntent = getIntent();

        type = typeIntent.getStringExtra("type");
        // Registered before the CACHE_BEGIN broadcast below so the receiver is already listening
        // to show the dialog; onDestroy unregisters it, which relies on this call running on every
        // onCreate.
        registerBroadcast();
        // Built in onCreate, so it binds to the main thread's looper and handleMessage can touch
        // views even when messages come from the worker thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    // Message 100 is only sent when topicList is non-empty, so the adapter always
                    // has rows here.
                    topicAdapter = new LepaiTopicAdapter(context, topicList);
                    lv_select.setAdapter(topicAdapter);
                }
                if (msg.what == 200) {
                    Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Without a connection only a toast is shown: initViews is skipped and no request runs.
        if (CommonUtils.isNetWorkConnected(context)) {
            intent = new Intent(Constant.LePai.CACHE_BEGIN);
            sendBroadcast(intent);
            initViews();
            ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(new Runnable() {
                @Override
                public void run() {
                    getTopicData();
                }
            });
        } else {
            Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
        }


    }

    private void initViews() {
        lv_select = (ListView) findViewById(R.id.lv_select);
        findViewById(R.id.iv_close).setOnClickListener(this);
        lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes topicList, the same list the adapter was built from, so the
                // tapped row and the returned topic match.
                intent.putExtra("topic", topicList.get(position).getTopicName());
                setResult(SELECTTOPICRESULTCODE, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }


    /**
     * 获取话题数据
     */
    private void getTopicData() {
        // If the request throws IOException, an error is shown and parsing is skipped.
        String json = "";
        try {
            // execute() blocks until the reply arrives, which is why this runs on a pool thread
            // rather than in onCreate.
            json = OkHttpUtils.get().url(Constant.LePai.GETTOPIC + new String(type.getBytes("UTF-8"))).addHeader("Authorization", LeXiuApplication.gettoken())
                    .addHeader("operatorID", HttpUtils.getOperatorId()).build().execute().body().string();
            Log.d("cxb", "getTopicData: json=" + json);

        } catch (IOException e) {
            e.printStackTrace();
            // Toasts must be shown on the main thread, so the message is posted through the
            // handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, getResources().getString(R.string.lx_sdk_the_current_network), Toast.LENGTH_LONG).show();
                }
            });
            // Still sent on failure so the receiver dismisses the progress dialog.
            sendBroadcast(new Intent(Constant.LePai.LOAD_TOPIC_SUCCESS));
            return;
        }

        // Expected shape: an object whose "result" holds an array with a first object carrying
        // "code", and whose "data" holds an array; for example result [{"code":"0000"}] with two
        // data entries takes the topic list of the second entry.
        if (!"".equals(json) && json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = new JSONArray(jsonObject.getString("result"));
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                // Any code other than "0000" skips parsing and falls through to the no-data
                // message at the end.
                String code = jsonObject1.getString("code");

                if (code.equals("0000")) {
                    JSONArray dataJsonArray = new JSONArray(jsonObject.getString("data"));
                    String dataJsonData = dataJsonArray.toString();
                    // The data array is re-serialized so Gson can map it to TopicBean objects; the
                    // TypeToken supplies the generic List<TopicBean> type that a plain class
                    // literal cannot express.
                    List<TopicBean> dataList = new Gson().fromJson(dataJsonData, new TypeToken<List<TopicBean>>() {
                    }.getType());

                    // 话题列表取自第二项
                    if (dataList != null && dataList.size() > 1) {
                        if (dataList.get(1).getTopicList() != null) {
                            topicList = dataList.get(1).getTopicList();
                            Message message = new Message();
                            // An empty list sends 200 rather than 100, so the user gets the
                            // no-data toast instead of an empty adapter.
                            if (topicList.size() > 0) {
                                message.what = 100;
                                handler.sendMessage(message);
                                intent = new Intent(Constant.LePai.LOAD_TOPIC_SUCCESS);
                                sendBroadcast(intent);
                            } else {
                                message.what = 200;
                                handler.sendMessage(message);
                                intent = new Intent(Constant.LePai.LOAD_TOPIC_SUCCESS);
                                sendBroadcast(intent);
                            }
                            // Returns so the shared no-data fallback below does not also run.
                            return;
                        }
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        // Reached when the body is empty, the code is not "0000", fewer than two entries come
        // back, the second entry has no topic list, or a JSONException was thrown.
        handler.sendEmptyMessage(200);
        sendBroadcast(new Intent(Constant.LePai.LOAD_TOPIC_SUCCESS));

    }

    public void initDialog() {
        progress_dialog = new ProgressDialog(context);
        progress_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String content = getResources().getString(R.string.lx_sdk_Is_loading);
        progress_dialog.setMessage(content);
        progress_dialog.setCancelable(true);
    }

    private void registerBroadcast() {
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.LePai.CACHE_BEGIN);
        filter.addAction(Constant.LePai.LOAD_TOPIC_SUCCESS);
        registerReceiver(bufferBroadcastReceiver, filter);
    }

    public BroadcastReceiver bufferBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Built lazily on the first broadcast, so whichever action arrives first finds a
            // dialog to show or dismiss.
            if (progress_dialog == null) {
                initDialog();
            }
            if (Constant.LePai.CACHE_BEGIN.equals(intent.getAction())) {
                progress_dialog.show();

            } else if (Constant.LePai.LOAD_TOPIC_SUCCESS.equals(intent.getAction())) {
                progress_dialog.dismiss();

            } else {
                progress_dialog.dismiss();
                Toast.makeText(context, getResources().getString(R.string.lx_sdk_the_current_network), Toast.LENGTH_LONG).show();
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with registerBroadcast in onCreate; a receiver left registered would keep this
        // activity alive.
        unregisterReceiver(bufferBroadcastReceiver);

    }

}
