/*
 * Shows gift messages. onCreate asks MyGiftPresenter for gifts, and the presenter answers through
 * the IMyGiftView callbacks implemented here. These either show a failure toast or bind the
 * returned list to gift_list through MyGiftAdapter. The back image finishes the activity.
 */
package com.bratelio.lxlibrary.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.mine.MineGift;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.presenter.mine.MyGiftPresenter;
import com.bratelio.lxlibrary.ui.adapter.MyGiftAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IMyGiftView;

import java.util.Comparator;
import java.util.List;

/**
 * 我的礼物消息
 */
public class MyMessageGiftActivity extends BaseActivity
	implements View.OnClickListener,IMyGiftView{
	private MyGiftAdapter adapter;
	private ImageView back;
	private MyGiftPresenter myGiftPresenter;
	private Context context;
	private ListView gift_list;
	
	public MyMessageGiftActivity() {
		// Creating the presenter with this as its view lets it call showGiftSuccess or
		// showGiftFailed back on this instance.
		myGiftPresenter=new MyGiftPresenter(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		// The int literals become strings by concatenation, so the presenter receives "1" and
		// "10".
		myGiftPresenter.getGiftList(1+"", 10+"");
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.lx_sdk_mine_gift;
	}

	@Override
	public void initView() {
		back = (ImageView) findViewById(R.id.back);
		gift_list = (ListView) findViewById(R.id.gift_list);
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
	public void showGiftFailed(String code, String msg) {
		// The code and msg are not used; every failure shows the same fixed short toast.
		Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 按视频时间倒序排列
	 */
	class CompareUnit implements Comparator<MineGift> {

		/**
		 * Orders by descending formatDate value of getVideoTime. For example, 300 against 100
		 * returns -1, so the 300 item sorts first, and ties return 0.
		 */
		@Override
		public int compare(MineGift lhs, MineGift rhs) {
			return (DateUtils.formatDate(lhs.getVideoTime()) < DateUtils.formatDate(rhs.getVideoTime()) ? 1: (DateUtils.formatDate(lhs.getVideoTime()) > DateUtils
							.formatDate(rhs.getVideoTime()) ? -1 : 0));
		}
	}

	@Override
	public void showGiftSuccess(List<MineGift> gifts) {
		// Each success builds a new adapter over the list exactly as received, with no sorting
		// here, and replaces whatever adapter gift_list had before.
		adapter = new MyGiftAdapter(context, gifts);
		gift_list.setAdapter(adapter);
	}
}
