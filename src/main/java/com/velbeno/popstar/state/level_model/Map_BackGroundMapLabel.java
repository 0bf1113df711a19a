package com.velbeno.popstar.state.level_model;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.e;
import com.velbeno.popstar._Constant;

/**
 * The level map: 8 tiles of one screen each (_Constant.name_JPG new_ddt1-8) stacked upwards,
 * tile new_ddt1 at the bottom where level 1 is.
 */
public class Map_BackGroundMapLabel extends e {
	/** Size of one tile; GameSelect clamps the map to 1 x 8 of them. */
	public static class Size {
		public int width = _Constant.SCREEN_WIDTH;
		public int height = _Constant.SCREEN_HEIGHT;
	}

	public Size size = new Size();
	private e[] tiles = new e[8];

	public Map_BackGroundMapLabel(GameSelect gameselect) {
		super(null);
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new e(null);
			tiles[i].setTexture(new com.hlge.lib.b.a(_Constant.name_JPG[6 + tiles.length - 1 - i], 0));
		}
	}

	/** Places the tiles for the starting map offset. */
	public void init(Point offset) {
		for (int i = 0; i < tiles.length; i++) {
			tiles[i].setPosition(offset.x, offset.y + i * size.height);
		}
	}

	/** Paints the tiles that are on screen at map offset (mx, my). */
	public void paintMap(q batch, int mx, int my) {
		for (int i = 0; i < tiles.length; i++) {
			int y = my + i * size.height;
			if (y < _Constant.SCREEN_HEIGHT && y + size.height > 0) {
				tiles[i].setPosition(mx, y);
				tiles[i].paint(batch);
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		for (e tile : tiles) tile.dispose();
	}
}
