package com.solrenor.info;

/**
 * 运行期间的设置信息（单例）；注册成功后标记为非首次登录
 */
public class SettingInfo {

	private static SettingInfo settingInfo = null;

	private boolean firstLogin = true;

	private SettingInfo() {

	}

	public static SettingInfo getInstance() {
		if (settingInfo == null) {
			settingInfo = new SettingInfo();
		}
		return settingInfo;
	}

	public void setFirstLogin(boolean firstLogin) {
		this.firstLogin = firstLogin;
	}

}
