/*
 * Reads the activity XML from a stream in one pass, collecting every gift, reward and exchange
 * start tag regardless of nesting. The stream is closed whether or not parsing succeeds, and the
 * getters return the live collections.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.util.Xml;

import com.telrelix.gamecenter.sdk.offline.model.ExchangeItem;
import com.telrelix.gamecenter.sdk.offline.model.GiftItem;
import com.telrelix.gamecenter.sdk.offline.model.RewardItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * New-year activity (newyear/new_year_activity.xml), elements read wherever they stand:
 * gift(image,discount) reward(day 1..7,image) exchange(image,cost "x_N",data JSON).
 */
public final class ActivityDataParser {
	private final ArrayList<GiftItem> gifts = new ArrayList<GiftItem>();
	/**
	 * Keyed by day; when a day repeats, the last reward read is kept.
	 */
	private final HashMap<Integer, RewardItem> rewards = new HashMap<Integer, RewardItem>();
	private final ArrayList<ExchangeItem> exchanges = new ArrayList<ExchangeItem>();

	/**
	 * The collections are not cleared here, so a second parse appends to the gifts and exchanges
	 * of the first.
	 */
	public void parse(InputStream in) throws Exception {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				if ("gift".equals(tag)) {
					gifts.add(new GiftItem(TreeConfig.attr(parser, "image"), TreeConfig.attr(parser, "discount")));
				} else if ("reward".equals(tag)) {
					// A missing or non-numeric day throws NumberFormatException out of parse; the
					// entries read before it stay in place.
					rewards.put(Integer.valueOf(TreeConfig.attr(parser, "day").trim()),
							new RewardItem(TreeConfig.attr(parser, "image")));
				} else if ("exchange".equals(tag)) {
					exchanges.add(new ExchangeItem(TreeConfig.attr(parser, "image"), TreeConfig.attr(parser, "cost"),
							TreeConfig.attr(parser, "data")));
				}
			}
		} finally {
			in.close();
		}
	}

	public ArrayList<GiftItem> getGiftList() {
		return gifts;
	}

	public HashMap<Integer, RewardItem> getRewardMap() {
		return rewards;
	}

	public ArrayList<ExchangeItem> getExchangeItems() {
		return exchanges;
	}
}
