/*
 * Builds five labels for the classic screen. initAni takes the stage target from ScriptLib and
 * restarts the title intro. updateAni calls the form's setGameTarget once per stage, when the
 * score first reaches the target, and saveBestScore keeps PersonalData.bestScore_PK and its label
 * current. Paint counts the intro down and always draws the HUD labels.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameForm;

/** Classic HUD (stage, target, best score, rank) and the stage/target intro. */
public class GameNomalAni {
	private GameForm form;
	private e title, stageLabel, targetLabel, bestLabel, rankLabel;
	public boolean initaniover;
	private int aniTime;
	private int target;
	private boolean reached;

	public GameNomalAni(GameForm gameform, int nowrank) {
		form = gameform;
		title = label(Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2, 48, "center");
		stageLabel = label(30, 150, 32, "left");
		targetLabel = label(Config.CONF_SCREEN_WIDTH / 2, 150, 32, "center");
		bestLabel = label(Config.CONF_SCREEN_WIDTH - 30, 150, 32, "right");
		// Placed at y 200 under the best-score label; below it is filled with the rank, or left
		// empty for a rank of 0 or less.
		rankLabel = label(Config.CONF_SCREEN_WIDTH - 30, 200, 28, "right");
		set(bestLabel, "最高 " + PersonalData.bestScore_PK, 32, "right");
		set(rankLabel, nowrank > 0 ? "排名 " + nowrank : "", 28, "right");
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

	/** With stagemove the intro shows for 1.5 s, otherwise play starts on the next frame. */
	public void initAni(int stage, boolean stagemove) {
		target = ScriptLib.targetScore(stage);
		// Cleared for each stage so the target notice can fire again on the next stage.
		reached = false;
		set(stageLabel, "第" + stage + "关", 32, "left");
		set(targetLabel, "目标 " + target, 32, "center");
		set(title, "第" + stage + "关  目标分 " + target, 48, "center");
		aniTime = stagemove ? 90 : 1;
		initaniover = false;
	}

	public void updateAni(int score) {
		// target > 0 keeps a stage without a target from triggering, and reached limits the call
		// to one, e.g. with target 1000 it fires on the first score of 1000 or more and never
		// again that stage.
		if (!reached && target > 0 && score >= target) {
			reached = true;
			form.setGameTarget();
		}
	}

	public void saveBestScore(int score) {
		// Only a strictly higher score counts; it is saved to file right away and the label is
		// redrawn.
		if (score > PersonalData.bestScore_PK) {
			PersonalData.bestScore_PK = score;
			PersonalData.savePlayerDataOnFile();
			set(bestLabel, "最高 " + score, 32, "right");
		}
	}

	public void Paint(q batch) {
		if (!initaniover) {
			title.paint(batch);
			if (--aniTime <= 0)
				initaniover = true;
		}
		stageLabel.paint(batch);
		targetLabel.paint(batch);
		bestLabel.paint(batch);
		rankLabel.paint(batch);
	}

	public void dispose() {
		title.dispose();
		stageLabel.dispose();
		targetLabel.dispose();
		bestLabel.dispose();
		rankLabel.dispose();
		form = null;
	}
}
