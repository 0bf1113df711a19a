/*
 * Two pages share buttons 3-7: shopIndex decides whether a button starts an SDK crystal purchase
 * or spends crystals on a prop. init both switches the page and redraws the crystal count, so it
 * also serves as the refresh after a purchase. Only the close button is deferred: it starts a
 * slide-out, and paint closes the form once that ends. dispose unlinks ScriptLib.shop only while
 * it still points here.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

/**
 * 游戏商城 (Main 48). Page 0 sells the crystal packs PaymentLib.SMS_SHOP_ITEM1-5 (buyCrytal rows
 * 4-8) through the billing SDK; page 1 sells the four props for crystals (_Constant.buyprop).
 * Buttons 3-7 buy item 0-4 of the page, 8/9 show page 0/1, 2 closes.
 */
public class Shop extends a {
	public static String FormName = "Shop";
	public static String uiName = "shop";

	public int shopIndex;
	private e label_crytal_num;
	private int pointCode = -1;
	private boolean couldPoint;
	private MessageFormAni messageformani;

	public Shop(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		label_crytal_num = findByName("crytal_num");
		label_crytal_num.setTexture(new ao(ScriptLib.numberMarkup("nomal", 1, "left")));
		init(0);
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	/** Shows page index with the current crystal count (also after a purchase). */
	public void init(int index) {
		// Switching page changes only shopIndex and the crystal number here.
		shopIndex = index;
		((ao) label_crytal_num.texture).a(String.valueOf(PersonalData.personCrytalNum));
	}

	@Override
	public void recvParams(Object... params) {
	}

	private void buy(int item) {
		if (shopIndex == 0) {
			// Buttons 3-7 map to items 0-4, so on this page every button reaches pack
			// SMS_SHOP_ITEM1 + item.
			if (item < 5) {
				ScriptLib.ChargeFormID = SendConstant.FORM_ID_SHOP;
				ScriptLib.ChargeLevelID = -9999;
				PaymentLib.setPaymentID(PaymentLib.SMS_SHOP_ITEM1 + item);
			}
		} else if (item < _Constant.buyprop.length) {
			int price = _Constant.buyprop[item][0];
			// Example: a price of 20 with 5 crystals opens payment for the missing 15, and nothing
			// is bought.
			if (PersonalData.personCrytalNum < price) {
				PaymentLib.showPaymentStatice(price - PersonalData.personCrytalNum, -9999,
						SendConstant.FORM_ID_SHOP, true);
			} else {
				PersonalData.updatePersonCrytal(-price, null);
				ScriptLib.myplayer.addPropNum(item, _Constant.buyprop[item][1]);
				// The logged item id is ITEM_ID_PROP_HAMMER offset by the prop index, with the
				// crystal price as the amount.
				SendLog.addConsumeLog(SendConstant.CONSUME_BUY_GOODS,
						"" + (SendConstant.ITEM_ID_PROP_HAMMER + item), 0, price, -9999, SendConstant.FORM_ID_SHOP);
				NewActivity.setMessage("购买成功，获得" + _Constant.obj_word[item] + _Constant.buyprop[item][1] + "个", true);
			}
		}
	}

	@Override
	public void paint(q g, float x, float y) {
		if (pointCode != -1 && messageformani.outAniOver()) {
			v.a(id);
			pointCode = -1;
		}
		super.paint(g, x, y);
	}

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			// The select sound plays for any code that passes the gate, including codes no branch
			// handles.
			i.a(LauncherListener.EFF_SELECT);
			if (code == 2) {
				pointCode = code;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
			} else if (code >= 3 && code <= 7) {
				buy(code - 3);
			} else if (code == 8 || code == 9) {
				init(code - 8);
			}
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			pointEvent(2);
		return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		if (ScriptLib.shop == this)
			ScriptLib.shop = null;
	}
}
