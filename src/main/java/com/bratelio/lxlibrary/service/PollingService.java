/*
 * Heartbeat service started on a repeating schedule, with no binding. It reads the user id and
 * operator id once in onCreate. Each start command reports whether the app is on the home screen,
 * sends the heartbeat, and logs the result in getHeartbeat.
 */
package com.bratelio.lxlibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.lxlibrary.common.utils.CommonUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.presenter.lexiu.HeartbeatPresenter;
import com.bratelio.lxlibrary.view.IHeartbeatView;

public class PollingService extends Service implements IHeartbeatView {
	/**
	 * Action string used with PollingUtils to start and stop this service.
	 */
	public static final String ACTION = "com.lxlibrary.service.PollingService";
	private String appTpye = "乐摇sdk版";
	private String operatorId;
	private String userId;
	private String qhState;
	private String mobileSystem = "0";
	private HeartbeatPresenter heartbeatPresenter;

	public PollingService() {
		// The presenter reports back through getHeartbeat on this service.
		heartbeatPresenter = new HeartbeatPresenter(this);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// Read only when the instance is created. Later start commands reuse these values until
		// the service is recreated.
		userId = LeXiuUserManger.getInstance().getUserID(getApplicationContext());
		operatorId = UserManager.getInstance().getOperatorId();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		// 应用处于桌面时状态为0，否则为1
		if(CommonUtils.isHome(getApplicationContext())){
			qhState="0";
		}else{
			qhState="1";
		}
		// The default onStartCommand calls this deprecated onStart, so each scheduled start sends
		// one heartbeat.
		heartbeatPresenter.sendHeartbeat(userId, operatorId, appTpye, qhState, mobileSystem);
	}

	@Override
	public void getHeartbeat(Boolean success) {
		if(success)
			LogUtils.d("chen","发送心跳成功");
		else
			LogUtils.d("chen","发送心跳失败");
	}
}
