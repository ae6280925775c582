/*
 * Shows news items. onCreate calls MyNewsPresenter.getNewsList, and the result comes back through
 * the IMyNewsView callbacks implemented here. A success binds the news to lv_message through a new
 * MyNewsAdapter, while a failure changes nothing on screen. The back image finishes the activity.
 */
package com.bratelio.lxlibrary.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.mine.News;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.presenter.mine.MyNewsPresenter;
import com.bratelio.lxlibrary.ui.adapter.MyNewsAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IMyNewsView;

import java.util.Comparator;
import java.util.List;

/**
 * 我的消息
 */
public class MyNewsActivity extends BaseActivity
	implements View.OnClickListener,IMyNewsView{
	
	private MyNewsPresenter myNewsPresenter;
	
	/**
	 * The presenter is created with this activity as its view, before onCreate runs, so the
	 * request in onCreate has a presenter to call and a view to report to.
	 */
	public MyNewsActivity() {
		myNewsPresenter=new MyNewsPresenter(this);
	}
	
	private MyNewsAdapter messageAdapter;
	private ListView lv_message;
	private ImageView back;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		// No connectivity check comes before this request, unlike the two private message screens.
		myNewsPresenter.getNewsList();
	}

	@Override
	public int getLayoutId() {
		return R.layout.lx_sdk_mine_message_second;
	}

	@Override
	public void initView() {
		lv_message = (ListView) findViewById(R.id.lv_message);
		back = (ImageView) findViewById(R.id.back);
	}

	@Override
	public void setListener() {
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v == back){
			finish();
		}
	}

	@Override
	public void showNewsFailed(String code, String msg) {
	}

	@Override
	public void showNewsSuccess(List<News> news) {
		// Binds the received list in the presenter's order and replaces any previous adapter on
		// each success.
		messageAdapter = new MyNewsAdapter(context, news);
		lv_message.setAdapter(messageAdapter);
	}
	
	/**
	 * 按发送时间倒序排列
	 */
	class CompareUnit implements Comparator<News> {

		/**
		 * Compares the formatDate values of getSendTime in reverse. For example, lhs 50 and rhs 80
		 * give 1, so the 80 item sorts ahead, and equal times give 0.
		 */
		@Override
		public int compare(News lhs, News rhs) {
			return (DateUtils.formatDate(lhs.getSendTime()) < DateUtils
					.formatDate(rhs.getSendTime()) ? 1 : (DateUtils
					.formatDate(lhs.getSendTime()) > DateUtils.formatDate(rhs
					.getSendTime()) ? -1 : 0));
		}
	}
}
