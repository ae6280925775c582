/*
 * Lists private messages. onCreate checks connectivity and asks MyPrivateMessagePresenter for the
 * list, and the presenter answers through the IMyPrivateMessageView callbacks this activity
 * implements. A successful result is sorted by CompareUnit in descending order of each createTime
 * as converted by DateUtils.formatDate, then bound to the list view through a fresh
 * MyPrivateMessageAdapter. The back image finishes the activity.
 */
package com.bratelio.lxlibrary.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.mine.PrivateMessage;
import com.bratelio.lxlibrary.common.utils.CommonUtils;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.presenter.mine.MyPrivateMessagePresenter;
import com.bratelio.lxlibrary.ui.adapter.MyPrivateMessageAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IMyPrivateMessageView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyMessageCentreActivity extends BaseActivity
	implements View.OnClickListener,OnLoadMoreListener,OnRefreshListener,
	IMyPrivateMessageView{

	private ImageView back;
	private MyPrivateMessagePresenter myPrivateMessagePresenter;
	private MyPrivateMessageAdapter adapter;
	
	private ListView mListView;
	private SwipeToLoadLayout swipeToLoadLayout;
	private Context context;
	
	/**
	 * The presenter is built at construction time with this activity as its view, so it already
	 * exists when onCreate issues the request.
	 */
	public MyMessageCentreActivity() {
		myPrivateMessagePresenter=new MyPrivateMessagePresenter(this);
	}
	
	private List<PrivateMessage>messageList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		// With no connection, only a short toast is shown and no request is sent, so no success
		// callback fills the list.
		if(CommonUtils.isNetWorkConnected(context)){
			myPrivateMessagePresenter.getPrivateMessageList();
		}else{
			Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.lx_sdk_activity_mine_message_centre;
	}

	@Override
	public void initView() {
		swipeToLoadLayout = (SwipeToLoadLayout) getViewById(R.id.swipeToLoadLayout);
		back = (ImageView) findViewById(R.id.back);
		mListView = (ListView) findViewById(R.id.swipe_target);
	}

	@Override
	public void setListener() {
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if(back==view){
			finish();
		}
	}

	@Override
	public void showPrivateMessageFailed(String code, String msg) {
		
	}

	@Override
	public void showPrivateMessageSuccess(List<PrivateMessage> privateMessages) {
		// A null or empty result leaves the list view as it was. Otherwise the received list is
		// sorted in place, so whoever holds that list sees the new order too, and a new adapter
		// replaces any earlier one.
		if(null!=privateMessages&&privateMessages.size()>0){
			Collections.sort(privateMessages, new CompareUnit());
			adapter=new MyPrivateMessageAdapter(context, privateMessages);
			mListView.setAdapter(adapter);
		}
	}
	
	/**
	 * 按创建时间倒序排列
	 */
	class CompareUnit implements Comparator<PrivateMessage> {

		@Override
		public int compare(PrivateMessage lhs, PrivateMessage rhs) {
			// Returns 1 when lhs has the smaller formatted time and -1 when it has the larger, the
			// reverse of natural order. For example, values 100 and 200 give 1, which puts the 200
			// item first. Equal values give 0, and since Collections.sort is stable they keep
			// their received order.
			return (DateUtils.formatDate(lhs.getCreateTime()) < DateUtils.formatDate(rhs.getCreateTime()) ? 1
					: (DateUtils.formatDate(lhs.getCreateTime()) > DateUtils
							.formatDate(rhs.getCreateTime()) ? -1 : 0));
		}
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}
}
