/*
 * Fetches a Product through ProductApi on a background thread. A non-null result is stored in
 * AppInfo.productMap under key 1100 and then passed to SingleAPI.handleProduct. A null result is
 * dropped without notice.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.model.Product;
import com.telrelix.gamecenter.sdk.offline.remote.ProductApi;

final class RemoteConfigLoadThread extends Thread {
    @Override
    public final void run() {
        Product product = new ProductApi(AppInfo.context).fetchProduct();
        if (product != null) {
            AppInfo.productMap.put(1100, product);
            SingleAPI.handleProduct(AppInfo.context, product);
        }
    }
}
