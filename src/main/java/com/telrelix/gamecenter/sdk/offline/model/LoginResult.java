package com.telrelix.gamecenter.sdk.offline.model;

/**
 * Result of a login: status 1 with the account, else 0 with the server's (or the network) message.
 */
public class LoginResult {
	public final int status;
	public final Account account;
	public final String msg;

	public LoginResult(int status, Account account, String msg) {
		this.status = status;
		this.account = account;
		this.msg = msg;
	}
}
