/*
 * Wraps the server's product config object as given, without copying it.
 */
package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONObject;

/**
 * Remote product config.
 */
public class Product {
	public final JSONObject data;

	public Product(JSONObject data) {
		this.data = data;
	}
}
