/*
 * Shows reward messages. onCreate asks MyRewardPresenter for rewards, passing the strings "1" and
 * "10", and the IMyRewardView callbacks implemented here receive the answer. A non-empty success
 * is bound to the list through MyRewardAdapter, and a failure shows a fixed toast. The back image
 * finishes the activity.
 */
package com.bratelio.lxlibrary.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.mine.Reward;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.presenter.mine.MyRewardPresenter;
import com.bratelio.lxlibrary.ui.adapter.MyRewardAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IMyRewardView;

import java.util.Comparator;
import java.util.List;

/**
 * 我的打赏消息
 */
public class MyRewardActivity extends BaseActivity
	implements View.OnClickListener,IMyRewardView{
	
	private MyRewardAdapter adapter;
	private ImageView back;
	private MyRewardPresenter myRewardPresenter;
	private Context context;
	private ListView listView;
	
	public MyRewardActivity() {
		// Creating the presenter with this as its view lets its results come back through
		// showRewardSuccess and showRewardFailed.
		myRewardPresenter=new MyRewardPresenter(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		myRewardPresenter.getRewardList(1+"", 10+"");
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.lx_sdk_mine_message_reward;
	}

	@Override
	public void initView() {
		listView = (ListView) findViewById(R.id.list);
		back = (ImageView) findViewById(R.id.back);
	}

	@Override
	public void setListener() {
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v == back) {
			finish();
		}
	}

	@Override
	public void showRewardFailed(String code, String msg) {
		// Every failure shows the same short toast, whatever code and msg carry.
		Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 按视频时间倒序排列
	 */
	class CompareUnit implements Comparator<Reward> {

		@Override
		public int compare(Reward lhs, Reward rhs) {
			// Sorts by descending formatDate of getVideoTime. For example, 40 versus 90 returns 1,
			// so the 90 item comes first, and equal values return 0.
			return (DateUtils.formatDate(lhs.getVideoTime()) < DateUtils
					.formatDate(rhs.getVideoTime()) ? 1 : (DateUtils
					.formatDate(lhs.getVideoTime()) > DateUtils
					.formatDate(rhs.getVideoTime()) ? -1 : 0));
		}
	}

	@Override
	public void showRewardSuccess(List<Reward> rewards) {
		// A null or empty result keeps the current list on screen. Otherwise a new adapter over
		// the received list, in the order given, replaces the old one.
		if (null != rewards && rewards.size() > 0) {
			adapter = new MyRewardAdapter(context, rewards);
			listView.setAdapter(adapter);
		}
	}
}
