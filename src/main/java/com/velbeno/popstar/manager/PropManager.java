/*
 * Keeps the prop bar's count labels and the brush palette for the play screen. checkProp records
 * the chosen prop, pointBrush opens or closes the palette over a picked block and stores its
 * position, update refreshes each count from ScriptLib.myplayer, and Paint draws the counts plus,
 * only while the brush is chosen and the palette is open, each palette entry still valid. init
 * must run before update or Paint.
 */
package com.velbeno.popstar.manager;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameForm;

/**
 * Prop bar of the play screen (one row of _Constant.propindex, slots 0-3) with the owned counts,
 * plus the brush palette shown over the block picked for recolouring.
 */
public class PropManager {
	private int[] props;
	private int selectProp = -1;
	private boolean brushShow;
	public float[] brushPosition = new float[2];
	private e[] propNum = new e[_Constant.PROP_MAX_NUM];
	private e[] brush = new e[_Constant.BOX_TYPE_MAX];

	public PropManager(int row) {
		// Holds the row array itself, not a copy, so slot i shows prop type props[i].
		props = _Constant.propindex[row];
	}

	public void init(GameForm gameform) {
		for (int i = 0; i < propNum.length; i++) {
			propNum[i] = new e(null);
			propNum[i].setTexture(new ao(ScriptLib.numberMarkup("jd_dz", 3, "center")));
			// Same centre as PropLineAni's start point: slot i sits at the (2i+1)th eighth of the
			// width, e.g. slot 0 at one eighth.
			propNum[i].setPosition(Config.CONF_SCREEN_WIDTH / 8 * (i * 2 + 1), Config.CONF_SCREEN_HEIGHT - _Constant.BOX_BOTTOM_HEIGHT / 2);
		}
		for (int i = 0; i < brush.length; i++) {
			brush[i] = new e(null);
			brush[i].setTexture(new com.hlge.lib.b.a("nomal", i));
		}
		update();
	}

	public int getPropIndex(int slot) {
		return props[slot];
	}

	public void checkProp(int prop) {
		selectProp = prop;
		// Any other prop closes the palette; picking the brush again leaves its open state as it
		// was.
		if (prop != _Constant.PROP_TYPE_BRUSH) {
			brushShow = false;
		}
	}

	/** Brush selected, waiting for a block. */
	public boolean isUseBrush() {
		return selectProp == _Constant.PROP_TYPE_BRUSH;
	}

	/** Palette shown, waiting for a colour (codes 17-21) or cancel (16). */
	public boolean isUseBrush_check() {
		return selectProp == _Constant.PROP_TYPE_BRUSH && brushShow;
	}

	public void pointBrush(int color, float x, float y, boolean show) {
		brushShow = show;
		if (show) {
			brushPosition[0] = x;
			brushPosition[1] = y;
			for (int i = 0; i < brush.length; i++) {
				// Entries are 80 px apart, centred on mid-screen through i - 2, and 80 px above
				// the picked block.
				brush[i].setPosition(Config.CONF_SCREEN_WIDTH / 2 + (i - 2) * 80, y - 80);
				// The entry matching the block's colour, taken modulo BOX_TYPE_MAX, is hidden, so
				// only the other colours can be chosen.
				brush[i].setValid(i != color % _Constant.BOX_TYPE_MAX);
			}
		}
	}

	public void update() {
		for (int i = 0; i < propNum.length; i++) {
			if (propNum[i] != null)
				((ao) propNum[i].texture).a(String.valueOf(ScriptLib.myplayer.getPropNum(props[i])));
		}
	}

	public void Paint(q batch) {
		for (int i = 0; i < propNum.length; i++) {
			if (propNum[i] != null)
				propNum[i].paint(batch);
		}
		if (isUseBrush_check()) {
			for (int i = 0; i < brush.length; i++) {
				if (brush[i].isValid())
					brush[i].paint(batch);
			}
		}
	}

	public void dispose() {
		for (int i = 0; i < propNum.length; i++) {
			if (propNum[i] != null)
				propNum[i].dispose();
			propNum[i] = null;
		}
		for (int i = 0; i < brush.length; i++) {
			if (brush[i] != null)
				brush[i].dispose();
			brush[i] = null;
		}
	}
}
