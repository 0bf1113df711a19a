/*
 * Mutable account record; the session is created eagerly, so its token starts empty rather than
 * null.
 */
package com.telrelix.gamecenter.sdk.offline.model;

/**
 * Logged-in account.
 */
public class Account {
	public long accountId;
	public long uid;
	public String nickName;
	public Session session = new Session();

	public static class Session {
		public String token = "";
	}
}
