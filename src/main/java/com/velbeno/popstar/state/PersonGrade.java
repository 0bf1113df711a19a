/*
 * Shows the list of player titles, drawing one row per title with its achieved state, the count it
 * requires and its rewards. initialize fills a list view by copying hidden template components for
 * each row, then starts the slide-in animation. Only cancel is accepted, and once the slide-out
 * ends the form closes and opens PersonInformation. getGrade converts a count into a title index,
 * using the same thresholds the rows display.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.i.a;
import com.hlge.lib.i.j;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class PersonGrade extends a {
	public static String FormName = "PersonGrade";
	public static String uiName = "persongrade";

	public static final int PLAYER_MAX_GRADE = 10;

	/**
	 * Holds 11 titles, where index 0 means no title. grade_con also has 11 entries, and
	 * grade_reward has 10 rows.
	 */
	public static String[] word_grade = new String[] { "无", "学前班", "小学生",
			"初中生", "高中生", "大学生", "研究生", "博士", "教授", "副院士", "院士" };// 称号
	/**
	 * Entry g is the count needed for title g and must stay ascending for getGrade to work. Row
	 * index shows grade_con[index + 1].
	 */
	public static int[] grade_con = new int[] { 0, 3, 5, 10, 15, 20, 25, 30,
			40, 50, 60 };// 各等级所需数量
	/**
	 * Each row lists the rewards for one list entry, and only non-zero columns are drawn. Column 4
	 * uses icon frame 8 and other columns frame 9; for example, row 0 draws a single 3000 reward.
	 */
	public static int[][] grade_reward = new int[][] {
			{ 0, 0, 0, 0, 0, 3000 }, { 0, 0, 0, 0, 5, 4000 },
			{ 0, 0, 0, 0, 10, 4500 }, { 0, 0, 0, 0, 15, 5000 },
			{ 0, 0, 0, 0, 15, 5500 }, { 0, 0, 0, 0, 20, 6000 },
			{ 0, 0, 0, 0, 20, 8000 }, { 0, 0, 0, 0, 30, 8000 },
			{ 0, 0, 0, 0, 40, 10000 }, { 0, 0, 0, 0, 50, 10000 } };

	private e label_list;
	private j label_listview;
	private e label_grade_add;
	private e label_grade_add_bg;
	private e label_grade_add_nm;
	private e label_cha;
	private e label_grade;
	private e label_grade_con;
	private e label_grade_con_nm;
	private e label_grade_success;
	private e label_grade_info;

	private MessageFormAni messageformani; // 弹出动画

	private boolean couldPoint; // 是否接收触屏

	private int pointCode = -1; // 点击事件类型标记
	/**
	 * This must not exceed the 10 rows of grade_reward or grade_con.length - 1, since
	 * copyGradeInfo reads grade_reward[index] and grade_con[index + 1].
	 */
	private int RANK_LEN = 10;// 等级数量

	public PersonGrade(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
	}

	public void initComp() {
		label_list = findByName("label_listview");
		// The list view is sized to its placeholder's bounds and added inside it.
		label_listview = new j(label_list, 20);
		label_listview.setWidth(label_list.width);
		label_listview.setHeight(label_list.height);
		label_list.addDisplayable(label_listview);
		label_grade_info = findByName("label_grade_info");
		label_grade = findByName("label_grade");
		label_grade_con = findByName("label_grade_con");
		label_grade_con_nm = findByName("label_grade_con_nm");
		label_grade_con_nm.setTexture(new ao(ScriptLib.numberMarkup(
				"chakan_chengwei", 7, "center")));
		label_grade_add = findByName("label_grade_add1");
		label_grade_add_bg = findByName("label_grade_add1_bg");
		label_grade_add_nm = findByName("label_grade_add1_nm");
		label_cha = findByName("label_cha1");
		label_grade_add_nm.setTexture(new ao(ScriptLib.numberMarkup(
				"chakan_chengwei", 11, "left")));
		label_grade_success = findByName("label_grade_success");
		// The template row is removed so that only copies appear in the list. copyGradeInfo still
		// copies from it.
		label_list.rmDisplayable(label_grade_info);
		addInfo();
		label_listview.a(3, false);
	}

	public void init() {

	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	/**
	 * 将当前等级设置到listview的每一项里并显示在listview上(复制grade_info)
	 * 
	 */
	public void addInfo() {
		for (int i = 0; i < RANK_LEN; ++i) {
			// Every row is compared with the player's current grade from ScriptLib.myplayer.
			e info = copyGradeInfo(i, ScriptLib.myplayer.grade);
			label_listview.addDisplayable(info);
		}
	}

	/**
	 * copy grade_info
	 * 
	 */
	public e copyGradeInfo(int index, int current) {
		int num_index = 0;
		e info = e.copyComp(label_grade_info);
		// Rows with index below current count as achieved and use frame 2. For example, with
		// current = 3, rows 0 to 2 are achieved, row 3 gets the shifted frame-5 mark, and rows 4
		// and up hide the mark.
		if (current - 1 >= index) {
			((com.hlge.lib.b.a) info.texture).a((short) 2);
		} else {
			((com.hlge.lib.b.a) info.texture).a((short) 1);
		}
		e grade = e.copyComp(label_grade);
		((com.hlge.lib.b.a) grade.texture).a((byte) 4, (short) index);
		info.addDisplayable(grade);
		e success = e.copyComp(label_grade_success);
		if (current - 1 >= index) {
			((com.hlge.lib.b.a) success.texture).a((short) 4);
		} else if (current == index) {
			((com.hlge.lib.b.a) success.texture).a((short) 5);
			success.setPosition(success.x_2, success.y - 18);
		} else {
			success.setValid(false);
		}
		info.addDisplayable(success);
		e gradeCon = e.copyComp(label_grade_con);
		e gradeConNum = e.copyComp(label_grade_con_nm);
		gradeCon.addDisplayable(gradeConNum);
		((ao) gradeConNum.texture).a("" + grade_con[index + 1]);
		grade.addDisplayable(gradeCon);

		// Reward boxes after the first are laid out from the template background's x.
		float start = label_grade_add_bg.x_2;
		for (int i = 0; i < grade_reward[index].length; ++i) {
			if (grade_reward[index][i] == 0)
				continue;
			int num = grade_reward[index][i];
			e addBg = e.copyComp(label_grade_add_bg);
			e cha = e.copyComp(label_cha);
			e addNum = e.copyComp(label_grade_add_nm);
			((ao) addNum.texture).a("" + num);
			e add = e.copyComp(label_grade_add);
			if (i == 4) {
				((com.hlge.lib.b.a) add.texture).a((short) 8);
			} else {
				((com.hlge.lib.b.a) add.texture).a((short) 9);
			}
			cha.addDisplayable(addNum);
			addBg.addDisplayable(add);
			addBg.addDisplayable(cha);
			grade.addDisplayable(addBg);
			// The number width is estimated at 20 per digit. For 4000 that gives w = cha.width +
			// 80, which is centred inside the background.
			float w = cha.width + ("" + num).length() * 20;
			cha.setPosition(addBg.width / 2 - w / 2, cha.y);
			// The first reward keeps the template position. The nth later one moves to start +
			// (addBg.width + 20) * n.
			if (num_index != 0) {
				addBg.setPosition(start + (addBg.width + 20) * num_index,
						addBg.y);
			}
			num_index++;
		}
		return info;
	}

	/**
	 * Returns the highest index whose threshold is at most count, stopping at the first larger
	 * one. Count 12 passes 0, 3, 5 and 10, fails at 15, and returns 3. A negative count returns 0,
	 * and 60 or more returns 10.
	 */
	public static int getGrade(int count) {
		int grade = 0;
		for (int i = 0; i < grade_con.length; i++) {
			if (grade_con[i] <= count) {
				grade = i;
			} else {
				break;
			}
		}
		return grade;
	}

	@Override
	public void paint(q g, float x, float y) {
		logic_pointEvent(); // 逻辑处理
		super.paint(g, x, y); // 界面绘制
	}

	private void logic_pointEvent() {
		if (pointCode != -1) {
			if (couldPoint && messageformani.outAniOver()) {
				// 播放完动画之后的处理
				switch (pointCode) {
				case 2:// 取消
					// Closes this form and then reopens PersonInformation.
					v.a(id);
					v.a(PersonInformation.FormName,
							PersonInformation.uiName);
					break;
				}
				pointCode = -1;
			}
		}
	}

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint
				&& messageformani.inAniOver()) {
			// Only cancel is accepted, and unlike the other popups no select sound is played.
			// Other codes are discarded.
			switch (code) {
			case 2:
				pointCode = code;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	@Override
	public void recvParams(Object... params) {
	}

	@Override
	public boolean keyDown(int keyCode) {
		// 4 = 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is treated as the cancel code 2.
			pointEvent(2);
		}
		return false;
	}

}
