/*
 * initialize starts a background thread that uploads the score through SdkAPI and then loads the
 * rank, publishing progress in loadState. paint, on the render thread, rebuilds the result label
 * whenever that value differs from the one last shown. The crystal gift offer opens at once,
 * whatever the upload does. Buttons 1 and 2 work as in the PK result: play again from Main, or
 * leave through Pause.leaveGame.
 */
package com.velbeno.popstar.state.classic_model;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ServerData;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.Main;

/** Rank result: the score is uploaded, then the new rank is read and shown. 1 again, 2 back. */
public class Fight_Rank_Over extends a {

	public static String FormName = "Fight_Rank_Over";
	public static String uiName = "fight_rank_over";
	public int score;
	/**
	 * volatile, so the value written by the upload thread is seen by paint.
	 */
	private volatile int loadState;		// 0 uploading, 1 rank read, 2 failed
	/**
	 * -1 matches no state, so the first paint always builds the label.
	 */
	private int shownState = -1;
	private e label_result;
	private int enterForm;

	public Fight_Rank_Over(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		if (ScriptLib.gameForm != null) {
			score = ScriptLib.gameForm.score;
		}
		label_result = new e(null);
		label_result.setPosition(Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2);
		new Thread() {
			public void run() {
				try {
					SdkAPI.addRankData(String.valueOf(score));
					loadState = GameFight_Rank.loadRank() ? 1 : 2;
				} catch (Exception e1) {
					loadState = 2;
				}
			}
		}.start();
		GiftBag_Crytals.showGiftCrytal(GiftBag_Crytals.GIFT_CRYTAL_RANK_OVER, SendConstant.FORM_ID_RANK_OVER, -9999);
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0) {
			enterForm = Integer.parseInt(String.valueOf(params[0]));
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			pointEvent(2);
		}
		return false;
	}

	public void pointEvent(int code) {
		switch (code) {
		case 1:// 再来一局
			i.a(LauncherListener.EFF_SELECT);
			v.a(Main.FormName, Main.uiName, true, new Object[] { false });
			v.a(GameFight_Rank.FormName, GameFight_Rank.uiName, new Object[] { enterForm });
			break;
		case 2:// 返回
			i.a(LauncherListener.EFF_SELECT);
			Pause.leaveGame(null, enterForm);
			break;
		default:
			break;
		}
	}

	@Override
	public void paint(q batch, float x, float y) {
		if (loadState != shownState) {
			shownState = loadState;
			// Only state 1 reads ServerData.PK_Rank_MyRank; states 0 and 2 show fixed text under
			// the score.
			String rank = loadState == 1 ? "排名 " + ServerData.PK_Rank_MyRank.a("rank") : (loadState == 0 ? "上传中..." : "上传失败");
			label_result.setTexture(new ao(ScriptLib.setString("得分 " + score + "\n" + rank, 0, 40, 0, 0, "center", "#ff804000")));
		}
		super.paint(batch, x, y);
		label_result.paint(batch);
	}

	@Override
	public void dispose() {
		super.dispose();
		label_result.dispose();
	}
}
