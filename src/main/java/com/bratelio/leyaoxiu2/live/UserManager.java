/*
 * Lazily created singleton that holds the current user in memory and mirrors it as JSON through
 * SPUtils under one key. getUserInfo uses that copy to restore the user when the field is empty.
 * Every update rewrites the whole JSON, and clearing the user stores an empty string. getUserId
 * also acts as a trigger: when the id is missing but a UCenter id exists, it posts
 * MSG_REFRESH_USER_INFO at most once per 5 seconds, and LiveInitService answers that by querying
 * the record.
 */
package com.bratelio.leyaoxiu2.live;

import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.common.utils.GsonUtil;
import com.bratelio.leyaoxiu2.live.common.utils.SPUtils;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.entity.UserInfo;
import com.bratelio.leyaoxiu2.mqtt.PraMQTTClient;

import org.greenrobot.eventbus.EventBus;

public class UserManager {
	private static UserManager userManager = null;
	private UserInfo userInfo;
	private final String KEY_USER = "ZLB_USER";
	/**
	 * Time of the last refresh event posted by getUserId; starts at 0 so the first request goes
	 * out.
	 */
	private long refreshTime = 0;
	public static UserManager getInstance(){
		if(userManager == null){
			synchronized (UserManager.class) {
				if(userManager == null){
					userManager = new UserManager();
				}
			}
		}
		return userManager;
	}
	
	/**
	 * 设置UCenter信息
	 * @param userInfo
	 */
	public void setUserInfo(UserInfo userInfo){
		// Passing null stores an empty string, which getUserInfo treats as no user, and refreshes
		// the chat client's user.
		this.userInfo = userInfo;
		String userStr = "";
		if(userInfo != null){
			userStr = GsonUtil.getInstance().toJson(userInfo);
		}
		SPUtils.put(LiveApplication.getContext(), KEY_USER,userStr );
		if(userInfo == null){
			PraMQTTClient.getInstance().updateUserMqttClient();
		}
	}
	
	/**
	 * 设置用户ID、昵称和头像
	 * @param userId
	 * @param nickName
	 * @param iconUrl
	 */
	public void setUserId(String userId, String nickName, String iconUrl){
		// Reads the field directly, not getUserInfo, so a user saved only on disk is not updated
		// here.
		if(userInfo != null){
			userInfo.setUserId(userId);
			userInfo.setNickName(nickName);
			userInfo.setIconUrl(iconUrl);
			String userStr = "";
			if(userInfo != null){
				userStr = GsonUtil.getInstance().toJson(userInfo);
			}
			SPUtils.put(LiveApplication.getContext(), KEY_USER,userStr );
			PraMQTTClient.getInstance().updateUserMqttClient();
		}
	}
	
	/**
	 * Restores the user from JSON only while the field is null; if the stored string is empty it
	 * stays null and is re-read on each call.
	 */
	public UserInfo getUserInfo(){
		if(userInfo == null){
			String userStr = (String) SPUtils.get(LiveApplication.getContext(), KEY_USER, "");
			if(StringUtils.isNotEmpty(userStr)){
				userInfo = GsonUtil.getInstance().fromJson(userStr, UserInfo.class);
			}
		}
		return userInfo;
	}
	
	/**
	 * 更新operatorid
	 * @param operatorId
	 */
	public void updateOperatorId(String operatorId){
		if(getUserInfo() != null){
			userInfo.setOperatorId(operatorId);
			String userStr = "";
			if(userInfo != null){
				userStr = GsonUtil.getInstance().toJson(userInfo);
			}
			SPUtils.put(LiveApplication.getContext(), KEY_USER,userStr );
		}
	}
	
	/**
	 * 更新昵称或者头像
	 * @param nickName
	 * @param iconUrl
	 */
	public void updateUserNickNameOrIcon(String nickName, String iconUrl){
		if(getUserInfo() != null){
			// A null argument keeps the current value, so either field can be updated alone.
			if(nickName != null){
				userInfo.setNickName(nickName);
			}
			if(iconUrl != null){
				userInfo.setIconUrl(iconUrl);
			}
			String userStr = "";
			if(userInfo != null){
				userStr = GsonUtil.getInstance().toJson(userInfo);
			}
			SPUtils.put(LiveApplication.getContext(), KEY_USER,userStr );
		}
	}
	
	
	/**
	 * 是否有用户信息及用户ID
	 */
	public boolean isHasUserInfo(){
		// Calling getUserId here can post a refresh event as a side effect.
		if(getUserInfo() != null && StringUtils.isNotEmpty(getUserId())){
			return true;
		}
		return false;
	}
	
	public String getUserId(){
		String result = "";
		if(getUserInfo() != null && getUserInfo().getUserId() != null){
			result = getUserInfo().getUserId().toString();
		}else{
			// Example: a first call at 10000 posts since 0 < 5000; a call at 13000 is skipped
			// because 10000 is not below 8000; a call at 15001 posts again.
			if(getUCenterId() != null && refreshTime < (System.currentTimeMillis() - 5000)){
				refreshTime = System.currentTimeMillis();
				EventBus.getDefault().post(new EventMsg(EventMsg.MSG_REFRESH_USER_INFO));
			}
		}
		return result;
	}
	
	/**
	 * Returns null, not an empty string, when there is no user or no UCenter id.
	 */
	public String getUCenterId(){
		String result = null;
		if(getUserInfo() != null && getUserInfo().getuCenterId() != null){
			result = getUserInfo().getuCenterId().toString();
		}
		return result;
	}
	
	public String getToken(){
		String result = null;
		if(getUserInfo() != null && getUserInfo().getUsetToken() != null){
			result = getUserInfo().getUsetToken();
		}
		return result;
	}
	
	/**
	 * 获取operatorId
	 */
	public String getOperatorId(){
		String result = null;
		if(getUserInfo() != null && getUserInfo().getOperatorId() != null){
			result = getUserInfo().getOperatorId();
		}
		return result;
	}
	
	/**
	 * 返回用户ID
	 */
	public String getUserLongId(){
		// Same id as getUserId, but it returns null when missing and never posts a refresh event.
		String result = null;
		if(getUserInfo() != null && getUserInfo().getUserId() != null){
			result = getUserInfo().getUserId();
		}
		return result;
	}
	
	/**
	 * 获取用户等级
	 */
	public String getUserLevel(){
		// Can be null even when a user exists.
		String result = null;
		if(getUserInfo() != null){
			result = getUserInfo().getUserLevel();
		}
		return result;
	}
}
