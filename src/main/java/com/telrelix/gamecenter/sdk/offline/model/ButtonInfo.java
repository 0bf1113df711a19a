/*
 * Mutable pair of a button title and its URL.
 */
package com.telrelix.gamecenter.sdk.offline.model;

public class ButtonInfo {
	public String title;
	public String url;
}
