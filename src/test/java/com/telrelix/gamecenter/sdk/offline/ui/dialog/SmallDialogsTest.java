package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.callback.DialogCallback;
import com.telrelix.gamecenter.sdk.offline.ui.SdkWindowBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The SDK's small windows; each answer reaches the game's callback when the window closes. */
public class SmallDialogsTest extends SdkWindowBase {
	/**
	 * Holds each answer in arrival order; every window here that takes a callback is given this
	 * one, except the exit window, which gets answers::add directly.
	 */
	private final List<Boolean> answers = new ArrayList<Boolean>();
	private final DialogCallback callback = answers::add;

	private static String text(int id) {
		return ((TextView) latest().findViewById(id)).getText().toString();
	}

	@Test
	public void promptsAnswerTheGame() throws Exception {
		init();
		SdkAPI.showMessage(2, "买钻石？", callback);
		idle(0.3);
		assertNotNull(find(latest().getWindow().getDecorView(), TextView.class, "买钻石？"));
		// buyBtn answers true; the closeBtn on the second window answers false.
		field(latest(), "buyBtn").performClick();
		SdkAPI.showMessage(2, "买钻石？", callback);
		idle(0.3);
		field(latest(), "closeBtn").performClick();
		SdkAPI.checkcharge(callback);
		idle(0.3);
		// Charge is answered false through 0x5003; the exit confirm at 0x5002 answers true.
		click(0x5003);
		SdkAPI.showExitGame(answers::add);
		idle(0.3);
		assertEquals("确定要退出游戏吗？", text(0x5006));
		click(0x5002);
		SdkAPI.checkIcon(callback);
		idle(0.3);
		// No idle follows this click, so only four answers are in; checkIcon's true arrives later,
		// and until waits for it.
		latest().findViewById(0x5002).performClick();
		assertEquals(4, answers.size());
		until(() -> answers.size() == 5);
		assertEquals(Arrays.asList(true, false, false, true, true), answers);

		SdkAPI.showDialog("你好");
		assertEquals("你好", text(0x5006));
		click(0x5002);
		assertFalse(latest().isShowing());
		SdkAPI.showLotteryPage(100, 5);
		idle(0.3);
		// The lottery window shows the coins and diamonds passed in, 100 and 5.
		assertEquals("金币：100    钻石：5", text(0x1019));
		find(latest().getWindow().getDecorView(), Button.class, "确定").performClick();
		assertFalse(latest().isShowing());
	}

	@Test
	public void codeAndLoginAreCheckedByServer() throws Exception {
		server.addCdKey("C1", "gift");
		init();
		SdkAPI.checkCode(callback);
		idle(0.3);
		click(0x5002);
		// An empty code only raises a toast.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		((EditText) latest().findViewById(0x5004)).setText("BAD");
		click(0x5002);
		// BAD is unknown to the server, so the window stays open and the same field is filled
		// again.
		until(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) latest().findViewById(0x5004)).setText("C1");
		click(0x5002);
		// C1 is registered, so the callback gets a single true.
		until(() -> answers.equals(Arrays.asList(true)));

		SdkAPI.showStoreT();
		idle(0.3);
		((EditText) latest().findViewById(0x5004)).setText("ann");
		((EditText) latest().findViewById(0x5005)).setText("pw");
		click(0x5002);
		until(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(latest().isShowing());
		assertEquals(1, server.requests("login").size());
		// The server maps the SDK's token to the user record with the entered name.
		assertEquals("ann", server.users.get(SdkAPI.getToken()).getString("user"));
	}
}
