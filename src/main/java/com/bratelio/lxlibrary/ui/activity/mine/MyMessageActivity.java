/*
 * Menu screen that sends a tap on one of its rows to the matching detail activity, while the back
 * image closes it. initView looks up the rows and the back button, setListener registers this
 * activity as their one click listener, and onClick tells the sources apart by comparing
 * references against the stored fields.
 */
package com.bratelio.lxlibrary.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.ui.base.BaseActivity;

/**
 * 我的消息
 */
public class MyMessageActivity extends BaseActivity
	implements View.OnClickListener{
	private ImageView back;
	private RelativeLayout zan;
	private RelativeLayout pinglun;
	private RelativeLayout dashang;
	private RelativeLayout liwu;
	private RelativeLayout sixin;
	private RelativeLayout xiaoxi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.lx_sdk_mine_message;
	}

	/**
	 * Each found view is cast to the widget type its field declares, so the layout must hold these
	 * ids with matching types or the cast throws ClassCastException; an id that is absent yields
	 * null, and setListener then throws when it calls setOnClickListener on it.
	 */
	@Override
	public void initView() {
		zan = (RelativeLayout) findViewById(R.id.zan_rl);
		pinglun = (RelativeLayout) findViewById(R.id.pinglun_rl);
		sixin = (RelativeLayout) findViewById(R.id.sixin_rl);
		xiaoxi = (RelativeLayout) findViewById(R.id.xiaoxi_rl);
		back = (ImageView) findViewById(R.id.back);
	}

	@Override
	public void setListener() {
		zan.setOnClickListener(this);
		pinglun.setOnClickListener(this);
		sixin.setOnClickListener(this);
		xiaoxi.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	/**
	 * Matches the clicked view by reference, not by id, against the fields set in initView. Each
	 * row starts its screen with an explicit Intent and keeps this activity on the back stack,
	 * while back calls finish to return to the caller.
	 */
	@Override
	public void onClick(View v) {
		if(v == zan){
			startActivity(new Intent(MyMessageActivity.this,MyLikeActivity.class));
		}else if(v == pinglun){
			startActivity(new Intent(MyMessageActivity.this,MyCommentActivity.class));
		}else if(v == dashang){
			startActivity(new Intent(MyMessageActivity.this,MyRewardActivity.class));
		}else if(v == liwu){
			startActivity(new Intent(MyMessageActivity.this,MyMessageGiftActivity.class));
		}else if(v == xiaoxi){
			startActivity(new Intent(MyMessageActivity.this,MyNewsActivity.class));
		}else if(v == sixin){
			startActivity(new Intent(MyMessageActivity.this, MyMessageCentreActivity.class));
		}else if(v == back){
			finish();
		}
	}
}
