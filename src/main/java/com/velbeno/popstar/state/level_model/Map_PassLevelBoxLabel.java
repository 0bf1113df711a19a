package com.velbeno.popstar.state.level_model;

import android.graphics.Point;
import android.graphics.Rect;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.state.TreasureBoxLevelPass;

/**
 * The level-pass chest on the map, beside the next TreasureBoxLevelPass level. It opens that form
 * when tapped (button 34) or by itself when its reward can be claimed.
 */
public class Map_PassLevelBoxLabel extends e {
	private GameSelect gameselect;
	private Point mapOffset;
	private e box = new e(null);
	private boolean opening;

	public Map_PassLevelBoxLabel(GameSelect gameselect, Point mapOffset) {
		super(null);
		this.gameselect = gameselect;
		this.mapOffset = mapOffset;
		box.setTexture(new am(_Constant.SPINE_REWARD_BOX, 1, true));
	}

	/** Opens TreasureBoxLevelPass when show is set and, unless tapped, a reward is claimable. */
	public boolean setBoxOpen(boolean tap, boolean show) {
		if (!show || !tap && !TreasureBoxLevelPass.attachCondition()) {
			return false;
		}
		opening = true;
		v.a("TreasureBoxLevelPass", "treasureboxlevelpass");
		return true;
	}

	/** False while the box form is open over the map. */
	public boolean isPlayerOver() {
		if (opening && v.c() == gameselect) {
			opening = false;
		}
		return !opening;
	}

	public void paintPassLevelBox(q batch, Rect[] levelRect) {
		int level = TreasureBoxLevelPass.getCurlevel();
		if (level - 1 < levelRect.length) {
			box.setPosition(levelRect[level - 1].left + mapOffset.x - 70, levelRect[level - 1].top + mapOffset.y);
			box.paint(batch);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		box.dispose();
	}
}
