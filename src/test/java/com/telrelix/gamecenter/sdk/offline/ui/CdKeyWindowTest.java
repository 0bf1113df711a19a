package com.telrelix.gamecenter.sdk.offline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The exchange-code window from showCDKeyT (answer to Unity) and showCDKey (as ScriptLib calls it). */
public class CdKeyWindowTest extends SdkWindowBase {
	/**
	 * Fills the first child EditText of the latest alert dialog, so the caller must have opened
	 * the prompt and idled first; fails if the title differs or the dialog is still showing after
	 * the confirm.
	 */
	private static void enter(String code) throws InterruptedException {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("输入兑换码", shadowOf(d).getTitle().toString());
		((EditText) ((ViewGroup) shadowOf(d).getView()).getChildAt(0)).setText(code);
		assertTrue(d.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		idle(0.3);
		assertFalse(d.isShowing());
	}

	@Test
	public void codeReachesServerAndEmptyCodeIsRefused() throws Exception {
		server.addCdKey("GIFT1", "100");
		init();
		SdkAPI.showCDKeyT("onCdKey");
		idle(0.5);
		enter("GIFT1");
		// Waits up to 10 s for the Unity message named by showCDKeyT's argument; its data is the
		// reward "100" registered for GIFT1.
		JSONObject answer = new JSONObject(UnityPlayer.await("onCdKey", 0, 10000));
		assertEquals("100", answer.getString("data"));
		SdkAPI.showCDKey(null);
		idle(0.5);
		enter("GIFT1");
		// A null callback gives nothing to wait on, so the second submission is observed on the
		// server side instead.
		until(() -> server.requests("getCDKey").size() == 2);
		String[] reply = new String[1];
		SdkAPI.showCDKey(result -> reply[0] = result); // the game's callback learns the outcome
		idle(0.5);
		enter("GIFT1");
		until(() -> reply[0] != null);
		// The third use of GIFT1 is reported as already used, and the callback gets that as the
		// msg field of a JSON reply.
		assertEquals("兑换码已使用", new JSONObject(reply[0]).getString("msg"));
		SdkAPI.showCDKey(null);
		idle(0.5);
		enter("");
		assertEquals("兑换码为空", ShadowToast.getTextOfLatestToast());
		// The empty code only raises a toast, so the count stays at the three earlier submissions.
		assertEquals(3, server.requests("getCDKey").size());
	}
}
