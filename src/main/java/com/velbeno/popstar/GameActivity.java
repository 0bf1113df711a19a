/*
 * Static callback objects that answer user-name, device-id and login-state queries by calling
 * SdkAPI.
 */
package com.velbeno.popstar;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

/**
 * Host bridge PersonalData reads: user name, device id and login state, answered by the SDK.
 */
public class GameActivity {

	public interface UserNameCallBack {
		String getUserName();
	}

	public interface JniTools {
		String getDeviceId();
	}

	public interface LoginCallBack {
		boolean isUserOnLine();
	}

	public static boolean getFlag = false;

	public static UserNameCallBack getUserNameCallBack = new UserNameCallBack() {
		public String getUserName() {
			return SdkAPI.getNickNameT();
		}
	};

	public static JniTools jniTools = new JniTools() {
		public String getDeviceId() {
			// The device id comes from the SDK, with the running NewActivity as its context.
			return SdkAPI.GetUuid(NewActivity.instance);
		}
	};

	public static LoginCallBack loginCallBack = new LoginCallBack() {
		public boolean isUserOnLine() {
			// The user counts as online exactly when the SDK holds a non-empty token.
			return SdkAPI.getToken().length() > 0;
		}
	};
}
