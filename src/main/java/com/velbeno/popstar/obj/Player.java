package com.velbeno.popstar.obj;

import com.badlogic.gdx.utils.u;
import com.hlge.lib.h.c;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.state.PersonGrade;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The player: chosen actor and actor properties, props, coins, energy and experience. Kept in
 * the store record "player" (manager.SaveData.setDB); the constructor reads it back.
 */
public class Player {
	public static int PROP_ITEM_ID = 0;
	public static int PROP_ITEM_NUM = 1;
	// Seconds per energy point (GameSelect shows subtime as minutes and seconds).
	static final int ENERGY_TIME = 300;
	// Experience per player level (setExpLevel).
	static final int LEVEL_EXP = 100;

	private int id;
	// [actor][_Constant.PLAYER_PRO_ACTIVE, PLAYER_PRO_LOCKED (1 = unlocked), PLAYER_PRO_LEVEL 1-5]
	private int[][] pro = { { 1, 1, 1 }, { 0, 0, 1 }, { 0, 0, 1 } };
	private int[] props = new int[_Constant.PROP_TYPE_KEY + 1];
	private int coins;
	public int energy = _Constant.MAX_ENERGY;
	public int max_energy = _Constant.MAX_ENERGY;
	public int subtime;
	private long energyTime;
	public int max_exp;
	public int exp_level = 1;
	public int grade;
	public u rival;

	public Player() {
		if (c.h(_Constant.WORD_PLAYER)) {
			try {
				JSONObject json = new JSONObject(c.g(_Constant.WORD_PLAYER));
				id = json.getInt("id");
				JSONArray p = json.getJSONArray("pro");
				for (int i = 0; i < pro.length; i++) {
					for (int j = 0; j < pro[i].length; j++) {
						pro[i][j] = p.getJSONArray(i).getInt(j);
					}
				}
				JSONArray pr = json.getJSONArray("props");
				for (int i = 0; i < pr.length() && i < props.length; i++) {
					props[i] = pr.getInt(i);
				}
				coins = json.getInt("coins");
				energy = json.getInt("energy");
				energyTime = json.getLong("energyTime");
				max_exp = json.getInt("max_exp");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		setExpLevel();
		grade = PersonGrade.getGrade(exp_level);
	}

	/** The record SaveData.setDB("player") stores. */
	public String toRecord() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			JSONArray p = new JSONArray();
			for (int i = 0; i < pro.length; i++) {
				JSONArray row = new JSONArray();
				for (int j = 0; j < pro[i].length; j++) {
					row.put(pro[i][j]);
				}
				p.put(row);
			}
			json.put("pro", p);
			JSONArray pr = new JSONArray();
			for (int i = 0; i < props.length; i++) {
				pr.put(props[i]);
			}
			json.put("props", pr);
			json.put("coins", coins);
			json.put("energy", energy);
			json.put("energyTime", energyTime);
			json.put("max_exp", max_exp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	private void save() {
		SaveData.setDB(_Constant.WORD_PLAYER);
		c.a();
	}

	public int getId() {
		return id;
	}

	public void setId(int actor) {
		pro[id][_Constant.PLAYER_PRO_ACTIVE] = 0;
		id = actor;
		pro[id][_Constant.PLAYER_PRO_ACTIVE] = 1;
		save();
	}

	public int getPlayerPro(int type) {
		return pro[id][type];
	}

	public int getPlayerPro(int actor, int type) {
		return pro[actor][type];
	}

	/** Unlock / level change made by ScriptLib.lockActor and upGradeActor. */
	public void setPlayerPro(int actor, int type, int value) {
		pro[actor][type] = value;
		save();
	}

	public int getPropNum(int prop) {
		return props[prop];
	}

	public void addPropNum(int prop, int num) {
		props[prop] += num;
		save();
	}

	/** Rows {item id, count} of the four classic props (SendLog). */
	public int[][] getPropList() {
		int[][] list = new int[4][2];
		for (int i = 0; i < 4; i++) {
			list[i][PROP_ITEM_ID] = SendConstant.ITEM_ID_PROP_HAMMER + i;
			list[i][PROP_ITEM_NUM] = props[i];
		}
		return list;
	}

	public int getCoinsNum() {
		return coins;
	}

	public void ModifyCoinsNumProcess(int num) {
		coins += num;
		save();
	}

	/** Every frame: one energy point back per ENERGY_TIME seconds below max_energy. */
	public void updateEnergy() {
		long now = System.currentTimeMillis();
		if (energy < max_energy) {
			if (energyTime == 0) {
				energyTime = now;
			}
			int pass = (int) ((now - energyTime) / 1000);
			if (pass >= ENERGY_TIME) {
				int add = pass / ENERGY_TIME;
				energy = Math.min(max_energy, energy + add);
				energyTime += add * ENERGY_TIME * 1000L;
				save();
			}
			subtime = ENERGY_TIME - (int) ((now - energyTime) / 1000);
		} else {
			energyTime = now;
			subtime = 0;
		}
	}

	/** The caller saves (GameStart: calEnergy(-1) then SaveData.setDB("player")). */
	public void calEnergy(int num) {
		energy += num;
	}

	public void setExpLevel() {
		exp_level = max_exp / LEVEL_EXP + 1;
	}

	/** Experience for a finished stage/level: score / 100, added to max_exp. */
	public int getExp(int patten, int stage, int score, boolean success) {
		int exp = score / 100;
		max_exp += exp;
		setExpLevel();
		grade = PersonGrade.getGrade(exp_level);
		save();
		return exp;
	}
}
