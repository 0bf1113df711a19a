/*
 * Runs on the main looper and applies results to the RedPacketDialog's views and counters, so
 * background work can post messages by their what code. showDays paints the scratch boxes for a
 * day count, and message 4 also deducts the exchange cost from the red packet count and redraws.
 * Any exception inside handleMessage releases clickLocked, so the exchange buttons do not stay
 * blocked.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;
import com.telrelix.gamecenter.sdk.offline.model.ExchangeItem;

import org.json.JSONObject;

/**
 * View updates of the red packet dialog: 1 refresh, 3 signed in (Integer days), 4 exchange done
 * (the game's JSON answer, with the "index" sent in checkExchange), 5 exchange refused.
 */
final class RedPacketHandler extends Handler {
	final RedPacketDialog dialog;

	RedPacketHandler(RedPacketDialog dialog) {
		super(Looper.getMainLooper());
		this.dialog = dialog;
	}

	private void showDays(int days) {
		if (dialog.scratchViews == null) {
			return;
		}
		// Boxes before index days are drawn selected, e.g. days 2 with five boxes marks the first
		// two and leaves three plain.
		for (int i = 0; i < dialog.scratchViews.size(); i++) {
			((ImageView) dialog.scratchViews.get(i)).setBackgroundDrawable(NewYearManager.getInstance().loadDrawable(
					i < days ? "draw_newyear_activity_ggl_baoxiang_selected.png" : "draw_newyear_activity_ggl_baoxiang.png",
					dialog.scale));
		}
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				if (dialog.redPacketCountText != null) {
					dialog.redPacketCountText.setText("拥有红包" + dialog.redPacketCount + "个");
				}
				showDays(NewYearManager.getInstance().getSignInDays());
				break;
			case 3:
				showDays((Integer) msg.obj);
				NewYearManager.getInstance().logSignInEvent();
				Toast.makeText(dialog.context, "贴福成功，已累计" + msg.obj + "天", Toast.LENGTH_SHORT).show();
				break;
			case 4: {
				int index = new JSONObject((String) msg.obj).getInt("index");
				// The cost text is split on underscores and its last part is taken as the count,
				// e.g. a cost ending in "_5" takes 5 away; a non-numeric tail throws and only
				// unlocks the clicks.
				String[] cost = ((ExchangeItem) dialog.exchangeItems.get(index)).getCost().split("_");
				dialog.redPacketCount -= Integer.parseInt(cost[cost.length - 1]);
				dialog.clickLocked = false;
				NewYearManager.logRedPacketExchange(index);
				Toast.makeText(dialog.context, "兑换成功", Toast.LENGTH_SHORT).show();
				dialog.refresh();
				break;
			}
			case 5:
				dialog.clickLocked = false;
				Toast.makeText(dialog.context, "兑换失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			dialog.clickLocked = false;
			e.printStackTrace();
		}
	}
}
