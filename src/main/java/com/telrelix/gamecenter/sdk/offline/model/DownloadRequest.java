/*
 * Mutable description of one download: type, URL, app id, title, package.
 */
package com.telrelix.gamecenter.sdk.offline.model;

public class DownloadRequest {
	public int type;
	public String url;
	public int appId;
	public String title;
	public String packageName;
}
