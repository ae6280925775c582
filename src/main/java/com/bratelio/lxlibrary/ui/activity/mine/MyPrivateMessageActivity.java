/*
 * Another private message screen with a plain ListView. onCreate checks connectivity, then asks
 * MyPrivateMessagePresenter for messages, and the presenter reports back through the
 * IMyPrivateMessageView methods implemented here. On success the messages are sorted by
 * CompareUnit in descending order of formatted createTime and shown through
 * MyPrivateMessageAdapter. Without a network, a toast from BaseActivity's showToastShort is shown
 * instead. The back image finishes the activity.
 */
package com.bratelio.lxlibrary.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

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

/**
 * 我的私信
 */
public class MyPrivateMessageActivity extends BaseActivity
	implements View.OnClickListener,IMyPrivateMessageView{
	private ImageView back;
	private ListView lv_message;
	private MyPrivateMessagePresenter myPrivateMessagePresenter;
	private Context context;
	private MyPrivateMessageAdapter adapter;
	
	/**
	 * The presenter holds this activity as its view, so its callbacks land on this instance.
	 */
	public MyPrivateMessageActivity() {
		myPrivateMessagePresenter=new MyPrivateMessagePresenter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		// The request is only sent after super.onCreate has run and a connection is reported;
		// otherwise the user gets a short toast and the list stays unfilled.
		if(CommonUtils.isNetWorkConnected(context)){
			myPrivateMessagePresenter.getPrivateMessageList();
		}else{
			showToastShort("没有网络");
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.lx_sdk_mine_secret_message;
	}

	@Override
	public void initView() {
		back = (ImageView) findViewById(R.id.back);
		lv_message = (ListView) findViewById(R.id.lv_message);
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
		// A null or empty list leaves the current adapter in place. A non-empty list is sorted in
		// place before being wrapped, so the adapter sees it in descending createTime order.
		if(null!=privateMessages&&privateMessages.size()>0){
			Collections.sort(privateMessages, new CompareUnit());
			adapter = new MyPrivateMessageAdapter(context, privateMessages);
			lv_message.setAdapter(adapter);
		}
	}
	
	/**
	 * 按创建时间倒序排列
	 */
	class CompareUnit implements Comparator<PrivateMessage> {

		/**
		 * Returns 1 when lhs's formatted createTime is smaller, -1 when it is larger, and 0 when
		 * they are equal. For example, 10 against 20 gives 1, so the item with 20 is placed first.
		 */
		@Override
		public int compare(PrivateMessage lhs, PrivateMessage rhs) {
			return (DateUtils.formatDate(lhs.getCreateTime()) < DateUtils.formatDate(rhs.getCreateTime()) ? 1
					: (DateUtils.formatDate(lhs.getCreateTime()) > DateUtils
							.formatDate(rhs.getCreateTime()) ? -1 : 0));
		}
	}
}
