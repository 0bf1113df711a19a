package com.velbeno.popstar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetText {

	/**
	 * Whole text of an asset file (UTF-8); NewActivity.getAppId reads "cha.chg" with it.
	 */
	public static String readAsset(String assetName) throws Exception {
		InputStream in = NewActivity.instance.getAssets().open(assetName);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return new String(out.toByteArray(), "UTF-8");
	}
}
