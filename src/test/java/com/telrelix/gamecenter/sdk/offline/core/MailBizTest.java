package com.telrelix.gamecenter.sdk.offline.core;

import static org.junit.Assert.assertEquals;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.model.Mail;
import com.velbeno.popstar.GameTestBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Mails kept on the device: the stored form, the read state over reloads, the unread count. */
public class MailBizTest extends GameTestBase {
	@Test
	public void mailRoundTripKeepsEveryField() throws Exception {
		ArrayList<Mail> mails = new ArrayList<Mail>();
		mails.add(new Mail(new JSONObject().put("id", 4).put("title", "标题").put("content", "c").put("award", "1_50")));
		mails.get(0).readState = 1;
		mails.get(0).extra = "opened";
		Mail back = new Mail(new JSONArray(new Mail().toJson(mails)).getJSONObject(0));
		assertEquals(4, back.mailId);
		assertEquals(1, back.readState);
		assertEquals("opened", back.extra);
		assertEquals("标题", back.title);
		assertEquals("c", back.content);
		assertEquals("1_50", new JSONArray(new Mail().toJson(mails)).getJSONObject(0).getString("award"));
	}

	@Test
	public void readStateSurvivesAReloadAndUnreadComeFirst() throws Exception {
		for (int id = 1; id <= 3; id++) {
			server.addMail(new JSONObject().put("id", id).put("title", "m" + id));
		}
		start();
		for (int i = 0; i < 50 && server.requests("activityList").isEmpty(); i++) {
			Thread.sleep(100); // the login refresh loads the mails on its own thread
		}
		MailBiz biz = MailBiz.getInstance();
		assertEquals(3, SdkAPI.getNeverReadMailNum());
		((Mail) biz.mails.get(0)).readState = 1;
		biz.saveMails();
		server.mails.remove(2); // the server no longer sends mail 3: the stored copy stays
		SdkAPI.getMailList();
		assertEquals(3, biz.mails.size());
		assertEquals(2, SdkAPI.getNeverReadMailNum());
		biz.sortMails();
		assertEquals(1, ((Mail) biz.mails.get(2)).mailId); // read last
	}
}
