/*
 * Fetches the product config through ApiClient as a Product.
 */
package com.telrelix.gamecenter.sdk.offline.remote;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.core.ApiClient;
import com.telrelix.gamecenter.sdk.offline.model.Product;

import org.json.JSONObject;

public final class ProductApi {
	public ProductApi(Context context) {
	}

	/**
	 * The product config; null when there is none.
	 */
	public Product fetchProduct() {
		JSONObject json = ApiClient.toJson(ApiClient.request("product"));
		// Null comes back when the reply is missing, its status is not 1, or data is absent or not
		// an object.
		if (json != null && json.optInt("status") == 1 && json.optJSONObject("data") != null) {
			return new Product(json.optJSONObject("data"));
		}
		return null;
	}
}
