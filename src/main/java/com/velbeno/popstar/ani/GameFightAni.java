/*
 * Builds four text labels for the fight screen and swaps a label's texture whenever its text
 * changes. The rival's name and score come from the table passed in and default to empty and 0.
 * initAni starts a 90-frame title intro, updateAni shows the lead or deficit against rivalScore,
 * and Paint counts the intro down until initaniover is set.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.utils.u;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.h.c;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameForm;

/** Fight HUD (PK: the rival's score, rank: the leader's score and my rank) and the stage intro. */
public class GameFightAni {
	private GameForm form;
	private e title, stageLabel, rivalLabel, stateLabel;
	public boolean initaniover;
	private int aniTime;
	public int rivalScore;
	public String rivalName;

	public GameFightAni(GameForm gameform, u rival, int myRank) {
		form = gameform;
		rivalName = rival != null && rival.c("name") ? String.valueOf(rival.a("name")) : "";
		try {
			// A score that is not an integer reads 0 instead of failing construction.
			rivalScore = rival != null && rival.c("score") ? Integer.parseInt(String.valueOf(rival.a("score"))) : 0;
		} catch (NumberFormatException e1) {
			rivalScore = 0;
		}
		title = label(Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2, 48, "center");
		stageLabel = label(30, 150, 32, "left");
		rivalLabel = label(Config.CONF_SCREEN_WIDTH - 30, 150, 32, "right");
		stateLabel = label(Config.CONF_SCREEN_WIDTH / 2, 200, 32, "center");
		// Mode 3 labels the rival as first place; every other mode labels them as the opponent.
		String who = ScriptLib.gamePatten == 3 ? "第1名 " : "对手 ";
		set(rivalLabel, who + rivalName + " " + rivalScore, 32, "right");
		// With a rank of 0 or less, stateLabel stays empty until updateAni fills it.
		if (myRank > 0)
			set(stateLabel, "我的排名 " + myRank, 32, "center");
	}

	private e label(float x, float y, int size, String align) {
		e l = new e(null);
		l.setTexture(new ao(ScriptLib.setString("", 0, size, 0, 0, align, "#ffffffff")));
		l.setPosition(x, y);
		return l;
	}

	private void set(e l, String text, int size, String align) {
		l.setTexture(new ao(ScriptLib.setString(text, 0, size, 0, 0, align, "#ffffffff")));
	}

	public void initAni(int stage) {
		set(stageLabel, "第" + stage + "关", 32, "left");
		set(title, "第" + stage + "关  挑战 " + rivalName, 48, "center");
		aniTime = 90;
		initaniover = false;
	}

	/**
	 * Equal scores count as leading by 0; e.g. a score of 800 against 1000 shows behind by 200.
	 */
	public void updateAni(int score) {
		set(stateLabel, score >= rivalScore ? "领先 " + (score - rivalScore) : "落后 " + (rivalScore - score), 32, "center");
	}

	/** Best fight score per mode ("fight_bestscore2" PK, "fight_bestscore3" rank). */
	public void saveBestScore(int score) {
		String key = "fight_bestscore" + ScriptLib.gamePatten;
		// Writes only when the key is absent or the stored value is lower, so an equal score
		// causes no write.
		if (!c.d(key) || c.c(key) < score) {
			c.a(key, score);
			c.a();
		}
	}

	public void Paint(q batch) {
		if (!initaniover) {
			title.paint(batch);
			// Pre-decrement: with aniTime 90, the title is painted on exactly 90 frames.
			if (--aniTime <= 0)
				initaniover = true;
		}
		stageLabel.paint(batch);
		rivalLabel.paint(batch);
		stateLabel.paint(batch);
	}
}
