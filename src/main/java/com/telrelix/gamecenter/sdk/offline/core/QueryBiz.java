/*
 * Fetches player info for a sign, user ID and game ID through ApiClient and wraps the response's
 * data object in a QueryResult, returning null otherwise.
 */
package com.telrelix.gamecenter.sdk.offline.core;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.model.QueryResult;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

import org.json.JSONObject;

/**
 * 查询业务逻辑类
 */
public final class QueryBiz {
    private static QueryBiz instance = null;
    private Context         context  = null;

    /**
     * The Context from the first call is kept; later ctx arguments are ignored.
     */
    public static QueryBiz getInstance(Context ctx) {
        if (instance == null) {
            instance = new QueryBiz(ctx);
        }
        return instance;
    }

    private QueryBiz(Context ctx) {
        this.context = ctx;
    }

    /**
     * 获取服务器上的玩家信息
     * 
     * @return QueryResult 对象
     */
    public final QueryResult fetchInfo(String sign, String userId,String gameId) {
        try {
            ApiClient client = ApiClient.getInstance(context);
            JSONObject result = client.queryInfo(sign,userId , gameId);
            // Null results from a missing or non-1 status, a missing data field, or any exception.
            if (result != null && result.has("status") && result.getInt("status") == 1) {
                if (result.has("data")) {
                    JSONObject data = result.getJSONObject("data");
                    if (data != null) {
                        return new QueryResult(data);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
