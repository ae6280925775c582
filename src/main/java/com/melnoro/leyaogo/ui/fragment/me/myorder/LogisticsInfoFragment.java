/*
 * Shows a logistics detail screen. loadData sets up the RecyclerView with an empty adapter and
 * then starts an AsyncTask on the default pool. The task shows the loading state first and builds
 * a fixed list of tracking entries in the background after a five-second sleep. Back on the UI
 * thread it shows the content, fills the sender, tracking-number and phone text, and replaces the
 * adapter's data. The views are ButterKnife-bound fields, so they must be bound before loadData
 * uses them.
 */
package com.melnoro.leyaogo.ui.fragment.me.myorder;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.taldavio.utils.AsyncTaskUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.LogisticsInfo;
import com.melnoro.leyaogo.ui.adapter.me.LogisticsInfoAdapter;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInfoFragment extends BaseOkHttpFragment {

  /**
   * These fields are assigned by LogisticsInfoFragment_ViewBinding and set to null again when it
   * unbinds.
   */
  @BindView(R.id.tv_sender)
  TextView mTvSender;
  @BindView(R.id.tv_logistics)
  TextView mTvLogistics;
  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  @BindView(R.id.rcv_logistics_info)
  RecyclerView mRcvLogisticsInfo;
  @BindView(R.id.stateLayout)
  AnimationStateTypeLayout mStateLayout;

  private LogisticsInfoAdapter adapter;

  public static LogisticsInfoFragment newInstance() {
    return new LogisticsInfoFragment();
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {
    // Starts with an empty list so the RecyclerView has an adapter before any data arrives;
    // replaceAll fills it later.
    adapter = new LogisticsInfoAdapter(mActivity, new ArrayList<LogisticsInfo>());
    mRcvLogisticsInfo.setLayoutManager(new LinearLayoutManager(mActivity));
    mRcvLogisticsInfo.setAdapter(adapter);
    loadLogistics();
  }

  private void loadLogistics() {
    AsyncTaskUtils.executeOnDefaultPool(new AsyncTask<Void, Void, List<LogisticsInfo>>() {
      @Override
      protected List<LogisticsInfo> doInBackground(Void... params) {
        return buildLogistics(params);
      }

      @Override
      protected void onPostExecute(List<LogisticsInfo> logisticsInfos) {
          // onPostExecute runs on the UI thread and hands the list to showResult.
          showResult(logisticsInfos);
      }

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        mStateLayout.showLoading();
      }

      protected void showResult(List<LogisticsInfo> logisticsInfoList) {
        super.onPostExecute(logisticsInfoList);
        // The task can outlive the screen, so view updates are skipped once the activity is
        // finishing or this fragment's view is gone.
        if (!mActivity.isFinishing() && getView() != null) {
          mStateLayout.showContent();
          // Each format string receives a single fixed argument.
          mTvSender.setText(getString(R.string.sender_format, "熊二"));
          mTvLogistics.setText(getString(R.string.logistics_format, "165461514465132"));
          mTvPhone.setText(getString(R.string.phone_format, "13000000000"));
          adapter.replaceAll(logisticsInfoList);
        }
      }

      // 演示用的物流数据
      protected List<LogisticsInfo> buildLogistics(Void... params) {
        List<LogisticsInfo> infoList = new ArrayList<>();
        // Entries are added newest first, in descending time order, and the adapter shows them in
        // that order.
        infoList.add(new LogisticsInfo("【深圳市】南油公司，已签收", "2016-10-22 18:59:30"));
        infoList.add(new LogisticsInfo("【深圳市】南油公司永丰派件员：营业部-永丰-王，13000000001正在为您派件", "2016-10-22 15:39:16"));
        infoList.add(new LogisticsInfo("【深圳市】南油公司已收入", "2016-10-22 13:42:47"));
        infoList.add(new LogisticsInfo("【深圳】转运中心公司，已发出", "2016-10-22 11:37:06"));
        infoList.add(new LogisticsInfo("【深圳】转运中心公司，已收入", "2016-10-22 11:12:50"));
        infoList.add(new LogisticsInfo("【深圳】蛇口公司，已发出", "2016-10-22 9:12:50"));
        try {
          // The sleep keeps the loading state on screen for about five seconds. An interruption is
          // swallowed and the list is returned early.
          Thread.sleep(5000);
        } catch (Exception e) {

        }
        return infoList;
      }
    }, new Void[0]);

  }

  @Override
  protected void initViews() {
    setToolbarTitle(getString(R.string.logistics_details));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_logistics_info;
  }
}
