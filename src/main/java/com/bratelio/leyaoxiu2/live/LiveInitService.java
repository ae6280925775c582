/*
 * Starts two MQTT clients (a room client and a chat client), registers a home-key receiver, and
 * subscribes itself to EventBus. It also wires the login, logout and profile callbacks into
 * UserManager. After login it queries the user's own record, and the reply arrives later through
 * an EventBus handler that accepts only the newest request's UUID. A timer checks every minute and
 * reconnects either client once its init has succeeded and it reports disconnected.
 * onDestroySerivce undoes each registration, shuts both clients down and cancels the timer.
 */
package com.bratelio.leyaoxiu2.live;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;

import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.config.UploadFileUrlConfig;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.entity.UserInfo;
import com.bratelio.leyaoxiu2.live.logic.UserLogic;
import com.bratelio.leyaoxiu2.live.presenters.PushHelper;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfoResp;
import com.bratelio.leyaoxiu2.live.protocol.user.UpdateUserInfoResp;
import com.bratelio.leyaoxiu2.live.receiver.HomeKeyReceiver;
import com.bratelio.leyaoxiu2.live.ui.ActivityUtil;
import com.bratelio.leyaoxiu2.live.ui.room.SearchTagActivity;
import com.bratelio.leyaoxiu2.mqtt.MQTTClient;
import com.bratelio.leyaoxiu2.mqtt.PraMQTTClient;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveInitService extends BaseInitService {
	public static final String TAG = LiveInitService.class.getSimpleName();
	/**
	 * UUID of the newest self-info query; any response carrying another UUID is ignored, so a
	 * stale reply cannot overwrite the user.
	 */
	private String USER_UUID;
	/**
	 * Counts matching query responses since the last login, and only onLoginSuccess resets it to
	 * zero.
	 */
	private int repeatCount = 0;
	private IntentFilter mFilter;
	private HomeKeyReceiver homeKeyReceiver;
	private Timer timer;
	/**
	 * Each flag is set only in its client's init success callback and is never cleared, so the
	 * timer leaves alone a client that never initialized.
	 */
	private boolean isRoomConnected = false;
	private boolean isChatConnected = false;
	/**
	 * Start time of the last background init; initMqtt skips a new init within 5000 ms of it.
	 */
	private long lastInitMqttTime = 0;

	/**
	 * Double-checked lazy creation of the single instance held in the shared initService field.
	 */
	public static BaseInitService getInstance() {
		if (initService == null) {
			synchronized (LiveInitService.class) {
				if (initService == null) {
					initService = new LiveInitService();
				}
			}
		}
		return initService;
	}

	public void initService(Context context) {
		super.initService(context);
		initMqtt();
		this.homeKeyReceiver = new HomeKeyReceiver();
		this.mFilter = new IntentFilter();
		this.mFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		this.mFilter.addAction("android.intent.action.SCREEN_OFF");
		context.registerReceiver(homeKeyReceiver, mFilter);
		// Registration is needed before any login so that query and update responses reach the
		// @Subscribe handlers below.
		EventBus.getDefault().register(this);
		initLiveJumpCallback(new LiveJumpCallback() {

			public void jumpToLiveRoomActivity(Context context, RoomInfo roomInfo) {
				ActivityUtil.startLiveRoomActivity(context, roomInfo);
			}

			public void jumpToLiveSearchActivity(Context context) {
				context.startActivity(new Intent(context, SearchTagActivity.class));
			}
		});
		setLegoLoginCallback(new LegoEventCallback() {

			// Replaces the stored user wholesale and resets the retry count, then queries the
			// user's own record. The update request's successful response triggers another query,
			// and the live list is told to refresh.
			public void onLoginSuccess(String uCenterId, String nickName, String iconUrl, String userToken, String operatorId) {
				Log.d("TEST", "uCenterId:" + uCenterId);
				LiveInitService.this.repeatCount = 0;
				UserInfo userInfo = new UserInfo();
				userInfo.setuCenterId(uCenterId);
				userInfo.setNickName(nickName);
				userInfo.setIconUrl(iconUrl);
				userInfo.setUsetToken(userToken);
				userInfo.setOperatorId(operatorId);
				UserManager.getInstance().setUserInfo(userInfo);
				LiveInitService.this.querySelfUserInfo();
				UserLogic.updateUserInfoReq();
				EventBus.getDefault().post(new EventMsg(EventMsg.MSG_LIVE_LIST_REFRESH));
			}

			// The logout request goes out first; setUserInfo(null) then clears the stored user and
			// refreshes the chat client's user.
			public void onLogout() {
				UserLogic.loginOutReq();
				UserManager.getInstance().setUserInfo(null);
			}

			public void onBuyGoodsSuccess(String goodsId, String goodsInfo, String extra) {
				Log.d(LiveInitService.TAG, "goodsId:" + goodsId);
			}

			// Changes only the operator id in the stored user, then refreshes the live list as
			// login does.
			public void onOperatorIdChange(String operatorId) {
				Log.d("TEST", "operatorId change:" + operatorId);
				UserManager.getInstance().updateOperatorId(operatorId);
				EventBus.getDefault().post(new EventMsg(EventMsg.MSG_LIVE_LIST_REFRESH));
			}

			public void onUserInfoChange(String nickName, String iconUrl, String extra) {
				Log.d("TEST", "userInfo change:" + nickName + "-- icon:" + iconUrl);
				UserLogic.updateUserInfoReq();
				UserManager.getInstance().updateUserNickNameOrIcon(nickName, iconUrl);
			}
		});
		checkMqttConn();
	}

	public void onServiceStartCommand() {
		super.onServiceStartCommand();
	}

	/**
	 * First check runs immediately (delay 0), then every 60000 ms on the Timer's own thread, not
	 * the main thread.
	 */
	private void checkMqttConn() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				Log.d("TEST", "check conn");
				if (!MQTTClient.getInstance().isMQTTConnect() && isRoomConnected) {
					Log.d("TEST", "room reconnected");
					LiveInitService.this.connect();
				}
				if (!PraMQTTClient.getInstance().isMQTTConnect() && isChatConnected) {
					LiveInitService.this.praChatconnect();
				}
			}
		}, 0, 60000);
	}

	private void initMqtt() {
		// The stamp starts at 0, so the first call always passes. Example: with a stamp at 10000
		// and a call at 13000, the difference 3000 is not above 5000, so the init is skipped.
		if ((System.currentTimeMillis() - lastInitMqttTime) > 5000) {
			new InitMQTTTask().execute();
		}
	}

	// 启动线程，在线程中初始化MQTT
	private class InitMQTTTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// MQTT init runs on the AsyncTask worker thread rather than the caller's thread.
			initMQTT();
			return null;
		}
	}

	/**
	 * Each query gets a fresh temporary UUID, which makes earlier outstanding replies unmatched.
	 * It is synchronized with onQueryUserInfoResp so the UUID cannot change mid-check.
	 */
	private synchronized void querySelfUserInfo() {
		USER_UUID = UUIDUtil.getTempUUID();
		UserLogic.queryUserInfo(null, null, USER_UUID);
	}

	/**
	 * ASYNC mode runs this on an EventBus background thread, so the reconnect calls do not block
	 * the poster.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventMsg(EventMsg msg) {
		if (msg.getType().equals(EventMsg.MSG_REFRESH_USER_INFO)) {
			querySelfUserInfo();
		} else if (msg.getType().equals(EventMsg.MSG_MQTT_RECONNECT)) {
			connect();
			praChatconnect();
		} else if (msg.getType().equals(EventMsg.MSG_NETWORK_STATE_WIFI)) {
			setWifiChange(false);
		}
	}

	/**
	 * Example after login: three failed matching replies raise repeatCount to 1, 2 and 3. The
	 * first two trigger re-queries and the third stops. A successful reply with user info writes
	 * id, name and icon and returns without retrying.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public synchronized void onQueryUserInfoResp(QueryUserInfoResp info) {
		if (info.checkUUID(USER_UUID)) {
			this.repeatCount += 1;
			if ((info.isSuccess()) && (info.getUserInfo() != null)) {
				UserManager.getInstance().setUserId(info.getUserInfo().getUserId(), info.getUserInfo().getNickName(), info.getUserInfo().getIconUrl());
				return;
			}
			if (this.repeatCount < 3) {
				querySelfUserInfo();
			}
		}
	}
	
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onUpdateUserInfoResp(UpdateUserInfoResp info) {
		// On success it sets the upload base URL, using an empty string when none is given, and
		// then re-queries the own record. repeatCount is not reset here.
		if(info.isSuccess()){
			if(StringUtils.isNotEmpty(info.getStorageRootUrl())){
				UploadFileUrlConfig.updateUploadUrl(info.getStorageRootUrl());
			}else{
				UploadFileUrlConfig.updateUploadUrl("");
			}
			querySelfUserInfo();
		}
		
	}

	/**
	 * Tears down in roughly the reverse order of initService, cancelling the timer last.
	 */
	public void onDestroySerivce() {
		super.onDestroySerivce();
		context.unregisterReceiver(homeKeyReceiver);
		EventBus.getDefault().unregister(this);
		MQTTClient.getInstance().onDestroy();
		PraMQTTClient.getInstance().onDestroy();
		if (LiveApplication.getInstance() != null) {
			LiveApplication.getInstance().onDestroy();
		}
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * 初始化MQTT
	 */

	private void initMQTT() {
		lastInitMqttTime = System.currentTimeMillis();
		// The room client gets a new UUID on each init, while the chat client below gets a
		// temporary one.
		String clientId = UUIDUtil.getUUID();
		MQTTClient.getInstance().initMQTT(clientId, new MQTTClient.InitCallback() {

			@Override
			public void success() {
				// 初始化成功
			    Log.d(TAG, "MQTT初始化成功。");
				// Connects first, then sets the flag that lets the minute timer reconnect this
				// client from now on.
				connect();
				isRoomConnected = true;
			}

			@Override
			public void failure() {
				Log.d(TAG, "MQTT初始化失败。");
			}
		}, true);
		PraMQTTClient.getInstance().initMQTT(UUIDUtil.getTempUUID(), new MQTTClient.InitCallback() {

			@Override
			public void success() {
				// 初始化成功
			    Log.d(TAG, "MQTT初始化成功。-praChatconnect");
				praChatconnect();
				isChatConnected = true;
			}

			@Override
			public void failure() {
				Log.d(TAG, "MQTT初始化失败。-praChatconnect");
			}
		}, false);

	}

	/**
	 * 连接PraMQTTClient服务器
	 */
	private void praChatconnect() {
		// On success the chat client refreshes its user binding, and pushed messages become
		// notifications. Failures and disconnects are ignored, leaving recovery to the timer or an
		// MSG_MQTT_RECONNECT event.
		PraMQTTClient.getInstance().connectMqttServer(new MQTTClient.ConnectCallBack() {

			@Override
			public void onConnectSuccess() {
				PraMQTTClient.getInstance().updateUserMqttClient();
			}

			@Override
			public void onFailure() {
			}

			@Override
			public void msgNotify(String title, String content) {
				PushHelper.pushNotify(title, content);
			}

			@Override
			public void onDisconnected() {
			}
		});
	}

	/**
	 * 连接到服务器
	 */
	private void connect() {
		MQTTClient.getInstance().connectMqttServer(new MQTTClient.ConnectCallBack() {

			@Override
			public void onConnectSuccess() {
				Log.d(TAG, "room client reconnect success");
				// Each successful room connect, first or later, announces
				// MSG_ROOM_CLIENT_RECONNECT to EventBus subscribers.
				EventBus.getDefault().post(new EventMsg(EventMsg.MSG_ROOM_CLIENT_RECONNECT));
			}

			@Override
			public void onFailure() {

			}

			@Override
			public void msgNotify(String title, String content) {
				PushHelper.pushNotify(title, content);
			}

			@Override
			public void onDisconnected() {
			}
		});

	}

}
