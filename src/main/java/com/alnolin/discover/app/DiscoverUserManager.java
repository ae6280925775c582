/*
 * Holds the logged-in user, operator id, visitor token and user-centre id, caching each in a field
 * and persisting it through SPUtils under the key constants below. Getters read storage when the
 * cached field is empty, so values survive a process restart. Setters update the field and the
 * stored value together. The user is stored as JSON through GsonUtil, and the presence of a user
 * is what counts as logged in. getToken prefers the user's token and falls back to the visitor
 * token.
 */
package com.alnolin.discover.app;

import android.content.Context;

import com.alnolin.discover.http.protocol.DiscoverUser;
import com.bratelio.leyaoxiu2.live.common.utils.GsonUtil;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.leyaoxiu2.live.common.utils.SPUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.service.LeXiuInitService;

/**
 * @Description : 用户管理
 */
public class DiscoverUserManager {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	public static DiscoverUserManager manager;

	/**
	 * Storage keys passed to SPUtils; renaming one leaves values saved under the old key
	 * unreadable.
	 */
	public static final String UCENTERID_KEY = "discover_ucenterid_key";
	public static final String USER_KEY = "discover_user_info";
	public static final String OPERATORID_KEY = "discover_operator_id";
	public static final String VISITOR_TOKEN_KEY = "discover_visitor_token_key";

	private String uCenterId;
	private DiscoverUser userInfo;
	private String visitorToken;
	private String operatorId;

	/**
	 * 获取实例
	 * 
	 * @return DiscoverUserManager 用户管理
	 */
	public static DiscoverUserManager getInstance() {
		if (null == manager) {
			manager = new DiscoverUserManager();
		}
		return manager;
	}

	/**
	 * 获取登录用户信息
	 * 
	 * @return DiscoverUser 用户信息
	 */
	public DiscoverUser getUserInfo() {
		// Reads storage only while the cached user is null; an empty stored string leaves the user
		// null, which isUserLogin and checkUserAndLogin read as logged out.
		if (null == userInfo) {
			String userInfo = (String) SPUtils.get(
					LeXiuApplication.getContext(), DiscoverUserManager.USER_KEY,
					"");
			if (StringUtils.isNotEmpty(userInfo)) {
				this.userInfo = GsonUtil.getInstance().fromJson(userInfo,DiscoverUser.class);
			}
		}
		return userInfo;
	}

	/**
	 * 设置用户信息
	 * 
	 * @param leXiuUser
	 *            要设置的用户信息
	 */
	public void setUserInfo(DiscoverUser leXiuUser) {
		this.userInfo = leXiuUser;
		// A null user is stored as an empty string, which getUserInfo turns back into null, so
		// passing null logs the user out both in memory and in storage.
		String userInfo = leXiuUser == null ? "" : GsonUtil.getInstance()
				.toJson(leXiuUser);
		SPUtils.put(LeXiuApplication.getContext(), USER_KEY, userInfo);
	}

	/**
	 * 判断用户是否登录
	 * 
	 * @return boolean true：用户登录 false:用户未登录
	 */
	public boolean isUserLogin() {
		
		if (getUserInfo()!=null) {
			return true;
		}
		
		return false;
	}

	/**
	 * 设置当前用户UID
	 * 
	 * @param operatorId
	 *            用户UID
	 */
	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
		SPUtils.put(LeXiuApplication.getContext(),
				DiscoverUserManager.OPERATORID_KEY, operatorId);
	}

	/**
	 * 获取当前用户UID
	 * 
	 * @return 用户UID
	 */
	public String getOperatorId() {
		// Reloads from storage whenever the cached id is empty, so an id that was never set costs
		// a storage read on every call.
		if (!StringUtils.isNotEmpty(this.operatorId)) {
			this.operatorId = (String) SPUtils.get(
					LeXiuApplication.getContext(),
					DiscoverUserManager.OPERATORID_KEY, "");
		}
		return this.operatorId;
	}

	/**
	 * 获取用户token
	 * 
	 * @return 用户token
	 */
	public String getToken() {
		String token;
		
		// A logged-in user whose token is null still gets the visitor token rather than null.
		if (getUserInfo() != null && getUserInfo().getToken() != null) {
			token = getUserInfo().getToken();
		} else {
			token = getVisitorToken();
		}
		return token;
	}

	/**
	 * 获取短视频服务端返回给客户端的token
	 * 
	 * @return 用户token
	 */
	public String getVisitorToken() {
		if (!StringUtils.isNotEmpty(visitorToken)) {
			visitorToken = (String) SPUtils.get(LeXiuApplication.getContext(),
					DiscoverUserManager.VISITOR_TOKEN_KEY, "");
		}
		return this.visitorToken;
	}

	/**
	 * 设置短视频服务端返回给客户端的token
	 * 
	 * @param VisitorToken
	 *            游客token
	 */
	public void setVisitorToken(String VisitorToken) {
		this.visitorToken = VisitorToken;
		SPUtils.put(LeXiuApplication.getContext(),
				DiscoverUserManager.VISITOR_TOKEN_KEY, VisitorToken);
	}

	/**
	 * 获取用户中心ID
	 * 
	 * @return 用户中心ID
	 */
	public String getuCenterId() {
		if (!StringUtils.isNotEmpty(this.uCenterId)) {
			this.uCenterId = (String) SPUtils.get(
					LeXiuApplication.getContext(),
					DiscoverUserManager.UCENTERID_KEY, "");
		}
		return this.uCenterId;
	}

	/**
	 * 设置用户中心ID
	 * 
	 * @param uCenterId
	 *            用户中心ID
	 */
	public void setuCenterId(String uCenterId) {
		this.uCenterId = uCenterId;
		SPUtils.put(LeXiuApplication.getContext(),
				DiscoverUserManager.UCENTERID_KEY, uCenterId);
	}

	/**
	 * 检查用户是否登录，如无登录则跳转到登录页面
	 * 
	 * @param context
	 *            用于跳转的上下文
	 * @return 是否登录成功状态 true :已登录 false :未登录
	 */
	public boolean checkUserAndLogin(Context context) {
		boolean isLogin = false;
		// When no user is found, opens the login screen and returns false at once; a login that
		// completes later is not reflected in this result.
		if (getUserInfo()!=null) {
			isLogin = true;
		}else {
			LeXiuInitService.getInstance().jumpLego().jumpToLoginActivity(context);
		}
		
		return isLogin;
	}

}
