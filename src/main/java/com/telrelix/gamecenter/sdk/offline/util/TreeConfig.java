/*
 * Parses the money-tree XML in one pass into items, chances, weights and awards grouped by type,
 * matching start tags regardless of nesting. Each parse replaces all four collections before
 * reading and closes the stream even on failure. The getters return the live collections. attr is
 * also used by ActivityDataParser.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.util.Xml;

import com.telrelix.gamecenter.sdk.offline.model.AwardItem;
import com.telrelix.gamecenter.sdk.offline.model.TreeChance;
import com.telrelix.gamecenter.sdk.offline.model.TreeWeight;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Money-tree config (tree_config.xml), elements read wherever they stand:
 * item(id,name,value) chance(time,rate,chargeInfo) weight(weight,type) award(type,id,name,value).
 */
public final class TreeConfig {
	private ArrayList<AwardItem> items = new ArrayList<AwardItem>();
	private ArrayList<TreeChance> chances = new ArrayList<TreeChance>();
	private ArrayList<TreeWeight> weights = new ArrayList<TreeWeight>();
	private HashMap<Integer, ArrayList<AwardItem>> awards = new HashMap<Integer, ArrayList<AwardItem>>();

	public void parse(InputStream in) throws Exception {
		// New collections are made instead of calling clear(), so collections handed out earlier
		// keep their contents.
		items = new ArrayList<AwardItem>();
		chances = new ArrayList<TreeChance>();
		weights = new ArrayList<TreeWeight>();
		awards = new HashMap<Integer, ArrayList<AwardItem>>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				if ("item".equals(tag)) {
					items.add(new AwardItem(attr(parser, "id"), attr(parser, "name"), attr(parser, "value")));
				} else if ("chance".equals(tag)) {
					chances.add(new TreeChance(num(parser, "time"), num(parser, "rate"), attr(parser, "chargeInfo")));
				} else if ("weight".equals(tag)) {
					weights.add(new TreeWeight(num(parser, "weight"), num(parser, "type")));
				} else if ("award".equals(tag)) {
					int type = num(parser, "type");
					// The first award of a type creates its list; awards keep document order
					// within that list.
					if (awards.get(type) == null) {
						awards.put(type, new ArrayList<AwardItem>());
					}
					awards.get(type).add(new AwardItem(attr(parser, "id"), attr(parser, "name"), attr(parser, "value")));
				}
			}
		} finally {
			in.close();
		}
	}

	static String attr(XmlPullParser parser, String name) {
		String value = parser.getAttributeValue(null, name);
		// A missing attribute reads as the empty string, never null.
		return value == null ? "" : value;
	}

	/**
	 * Missing or non-numeric values read as 0. For example, " 12 " gives 12 after trim, "x" gives
	 * 0, and an award without a type falls into bucket 0.
	 */
	private static int num(XmlPullParser parser, String name) {
		try {
			return Integer.parseInt(attr(parser, name).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public ArrayList getItems() {
		return items;
	}

	public ArrayList<TreeChance> getChances() {
		return chances;
	}

	public ArrayList<TreeWeight> getWeights() {
		return weights;
	}

	public HashMap<Integer, ArrayList<AwardItem>> getAwards() {
		return awards;
	}
}
