package com.telrelix.gamecenter.sdk.offline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import java.io.File;

import org.junit.Test;

/** The vivo and QQ install prompts: confirm downloads the apk from the server, then hands it to the installer. */
public class DownloadWindowTest extends SdkWindowBase {
	/**
	 * Checks the prompt text in view 0x1019, taps the button labelled 确定 found by text, waits
	 * until a different dialog is latest, and returns that follow-up window.
	 */
	private static Dialog confirm(String question) throws InterruptedException {
		idle(0.3);
		Dialog prompt = latest();
		assertEquals(question, ((TextView) prompt.findViewById(0x1019)).getText().toString());
		find(prompt.getWindow().getDecorView(), Button.class, "确定").performClick();
		until(() -> latest() != prompt);
		return latest();
	}

	/**
	 * Waits for a started activity and consumes it, so each install is seen only once; its type
	 * must be the apk MIME type.
	 */
	private Intent installed() throws InterruptedException {
		until(() -> shadowOf(act).peekNextStartedActivity() != null);
		Intent install = shadowOf(act).getNextStartedActivity();
		assertNotNull("no install", install);
		assertEquals("application/vnd.android.package-archive", install.getType());
		return install;
	}

	@Test
	public void promptsDownloadThenInstall() throws Exception {
		init();
		SdkAPI.downLoadAndInstall(act);
		Dialog told = confirm("安装vivo官方游戏中心，更多免费礼包等你拿！确定立即下载安装？");
		assertEquals("开始下载~,请稍等！", ((TextView) told.findViewById(0x5006)).getText().toString());
		File apk = new File(installed().getData().getPath());
		// The downloaded file must match the size of the stub the server serves.
		assertEquals(new File("stubs/gamecenter-files/com.vivo.game.apk").length(), apk.length());
		// The download URL is saved in the "config" preferences under the package name; it becomes
		// the URL for the second call.
		String url = SdkAPI.getContext().getSharedPreferences("config", 0).getString("com.vivo.game", "");
		assertEquals(server.baseUrl() + "com.vivo.game.apk", url);

		SdkAPI.downLoadAndInstall("com.tencent.mtt", url, "1");
		told = confirm("您未安装\"QQ浏览器\"，无法领取特权礼包，确定立即安装\"QQ浏览器\"领取特权礼包?");
		assertEquals("开始安装~,请稍等！", ((TextView) told.findViewById(0x5006)).getText().toString());
		// The installer receives the same file path as the vivo download.
		assertEquals(apk.getPath(), installed().getData().getPath());
	}
}
