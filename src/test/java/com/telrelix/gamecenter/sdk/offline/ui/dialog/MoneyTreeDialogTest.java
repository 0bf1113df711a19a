/*
 * Taps the money tree and checks the draw: the count drops from 5/5 to 4/5, and the detail window
 * shows an award. Its button sends the award's data to putMyReward. Closing the tree sends
 * treeAction requests, whose values are then checked.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.ui.SdkWindowBase;

import org.json.JSONObject;
import org.junit.Test;

/** The money tree: a tap shakes the tree, draws a prize shown in the detail window, whose button hands it on. */
public class MoneyTreeDialogTest extends SdkWindowBase {
	@Test
	public void drawCountsAndRewardReachesServer() throws Exception {
		init();
		SdkAPI.showMoneyTreePage(false);
		idle(0.5);
		MoneyTreeDialog tree = (MoneyTreeDialog) latest();
		assertEquals("次数  5/5", tree.countText.getText().toString());
		tree.treeImage.performClick();
		// Three seconds of game time lets the shake finish and the detail window open.
		idle(3);
		TreeDetailDialog detail = (TreeDetailDialog) latest();
		assertEquals("award", detail.type);
		assertEquals("次数  4/5", tree.countText.getText().toString());
		// buyButton has no id, so it is read from the private field.
		field(detail, "buyButton").performClick();
		until(() -> !server.requests("putMyReward").isEmpty());
		assertFalse(detail.isShowing());
		assertEquals(detail.data, server.requests("putMyReward").get(0).getJSONObject("params").getString("data"));
		tree.dismiss();
		// Dismissing the tree sends a treeAction of type "2"; this waits for it.
		until(() -> server.requests("treeAction").stream()
				.anyMatch(r -> r.optJSONObject("params").optString("type").equals("2")));
		// Every treeAction carries value "1" when its type is "2" and "0" otherwise.
		for (JSONObject r : server.requests("treeAction")) {
			assertEquals(r.getJSONObject("params").getString("type").equals("2") ? "1" : "0",
					r.getJSONObject("params").getString("value"));
		}
	}
}
