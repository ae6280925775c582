/*
 * Loads the channel list from the server, drops channels that may not be chosen, and returns the
 * picked channel name to the caller under "type" with result code 9. onCreate calls initViews,
 * which shows a progress dialog and sends an asynchronous request tagged GET_TRANSMIT. The
 * callback dismisses the dialog, fills channelList from the reply and posts setData, which copies
 * the allowed entries into channels and attaches the adapter. A failed request, an empty body, a
 * code other than "0000" or a JSONException all end in the same retry toast. onDestroy cancels the
 * tagged request and closes the dialog if it is still showing.
 */
package com.bratelio.lxlibrary.ui.activity.lepai;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.Channel;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.StatusBarUtil;
import com.bratelio.lxlibrary.network.http.HttpUtils;
import com.bratelio.lxlibrary.ui.adapter.LepaiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择类型
 *
 */
public class SelectTypeActivity extends UtilsActivity implements View.OnClickListener {
    private Context context;
    private ListView lv_select;
    /**
     * Every channel name from the reply, in server order, before filtering.
     */
    private List<Channel> channelList;
    /**
     * The filtered list the adapter shows; item positions index into this one, not channelList.
     */
    private List<Channel> channels;
    private LepaiTypeAdapter typeAdapter;

    public static final int SELECTTYPERESULTCODE = 9;
    public ProgressDialog progress_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lx_sdk_activity_select);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));

        context = this;
        initViews();


    }


    private void initViews() {
        channelList = new ArrayList<>();
        channels = new ArrayList<>();
        lv_select = (ListView) findViewById(R.id.lv_select);
        findViewById(R.id.iv_close).setOnClickListener(this);
        // The dialog must exist before the request is sent, since both callbacks dismiss it.
        initDialog();
        if (progress_dialog != null) {
            progress_dialog.show();
        }
        // The tag matches the cancelTag call in onDestroy, which lets the request be cancelled
        // when the screen closes.
        OkHttpUtils.get().url(Constant.LePai.GET_TRANSMIT).tag(Constant.LePai.GET_TRANSMIT)
                .addHeader("operatorID", HttpUtils.getOperatorId())
                .addHeader("Authorization", HttpUtils.gettoken(LeXiuApplication.getContext())).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("cxb","SelectTypeActivity  e  = "+e);
                        if (progress_dialog != null) {
                            progress_dialog.dismiss();
                        }
                        Toast.makeText(SelectTypeActivity.this, "亲！数据获取失败，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("cxb","SelectTypeActivity  response  = "+response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            if (progress_dialog != null) {
                                progress_dialog.dismiss();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The reply must carry "result" as an array whose first object has
                                // "code", and "data" as an array of objects each with
                                // "channelName"; a missing field throws JSONException and lands in
                                // the catch below.
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("result"));
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                String code = jsonObject1.getString("code");
                                if (code.equals("0000")) {
                                    JSONArray channelArray = new JSONArray(jsonObject.getString("data"));
                                    // Only the name is copied: for a data array of three objects,
                                    // channelList gains three Channels in the same order.
                                    for (int i = 0; i < channelArray.length(); i++) {
                                        Channel channel = new Channel();
                                        channel.setChannelName(channelArray.getJSONObject(i).getString("channelName"));
                                        channelList.add(channel);
                                    }
                                    // setData is posted through the application's handler, so it
                                    // runs after this loop has finished filling channelList.
                                    LeXiuApplication.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            setData();
                                        }
                                    });
                                } else {
                                    // The server's message is only logged; the user sees the fixed
                                    // retry toast.
                                    String message = jsonArray.getJSONObject(0).getString("message");
                                    Toast.makeText(SelectTypeActivity.this, "亲！数据获取失败，请重试！", Toast.LENGTH_SHORT).show();
                                    LogUtils.d("cxb","SelectTypeActivity  message  = "+message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtils.d("cxb","SelectTypeActivity  e  = "+e);
                                Toast.makeText(SelectTypeActivity.this, "亲！数据获取失败，请重试！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progress_dialog != null) {
                                progress_dialog.dismiss();
                            }
                            Toast.makeText(SelectTypeActivity.this, "亲！数据获取失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position comes from the adapter built on channels, so it indexes channels:
                // with seven channels of which two are filtered out, position 0 is the first of
                // the five kept.
                intent.putExtra("type", channels.get(position).getChannelName());
                setResult(SELECTTYPERESULTCODE, intent);
                finish();
            }
        });
    }

    /**
     * 过滤掉不可选的频道
     */
    private void setData() {
            // A channel is kept only when its name matches none of the five names below; kept
            // channels keep their original order.
            for (int i = 0; i < channelList.size(); i++) {
                if (!channelList.get(i).getChannelName().equals("关注")
                        && !channelList.get(i).getChannelName().equals("乐摇之星")
                        && !channelList.get(i).getChannelName().equals("热门")
                        && !channelList.get(i).getChannelName().equals("直播")
                        && !channelList.get(i).getChannelName().equals("排行榜")
                        ){
                    Channel channel = channelList.get(i);
                    channels.add(channel);
                }
            }
            // The adapter is created after filtering, so the list never shows an excluded channel.
            typeAdapter = new LepaiTypeAdapter(this, channels);
            lv_select.setAdapter(typeAdapter);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request sent under this tag if it is still in flight.
        OkHttpUtils.getInstance().cancelTag(Constant.LePai.GET_TRANSMIT);
        // Dismissing a showing dialog before the activity's window goes away avoids a
        // leaked-window error.
        if (progress_dialog != null && progress_dialog.isShowing()) {
            progress_dialog.dismiss();
        }
    }

    public void initDialog() {
        progress_dialog = new ProgressDialog(context);
        progress_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String content = getResources().getString(R.string.lx_sdk_Is_loading);
        progress_dialog.setMessage(content);
        // Cancelable, so the back key can close the spinner while loading continues.
        progress_dialog.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

}
