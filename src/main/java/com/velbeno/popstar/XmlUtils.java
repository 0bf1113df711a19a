package com.velbeno.popstar;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the asset XML tables of SendConstant (items.xml, formid.xml).
 */
public class XmlUtils {

	private Document doc;

	public void loadDataXML(Context context, String asset) throws Exception {
		InputStream in = context.getAssets().open(asset);
		doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		in.close();
	}

	/**
	 * One row per element named tag, in file order, one column per attribute name ("" when
	 * missing).
	 */
	public String[][] readXMLStringNum(String tag, String[] attrs) {
		NodeList list = doc.getElementsByTagName(tag);
		String[][] rows = new String[list.getLength()][attrs.length];
		for (int i = 0; i < list.getLength(); i++) {
			Element el = (Element) list.item(i);
			for (int j = 0; j < attrs.length; j++) {
				rows[i][j] = el.getAttribute(attrs[j]);
			}
		}
		return rows;
	}
}
