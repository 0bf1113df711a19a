/*
 * Builds one JSON log record in shared static state and uploads snapshots of it. initLogT replaces
 * the record and stamps its type, the setters add keys through put, and sendLogT serializes the
 * record and queues the upload. Every access to the record holds the class lock, while the network
 * call and any Unity reply run on the executor's thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.core.ApiClient;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Game logs: initLogT(type) starts a record (1 settle, 2 consume, 3 charge, 8 page), the setters
 * fill it, sendLog/sendLogT upload it in order on one worker thread (never on the caller's).
 */
public final class LogAPI {
	/**
	 * This is the record currently being filled. It is only read or replaced inside synchronized
	 * static methods, so setters and snapshots never interleave.
	 */
	private static JSONObject record = new JSONObject();
	/**
	 * A single worker runs uploads one at a time in submission order. Its thread is a daemon, so
	 * pending uploads do not keep the process alive.
	 */
	private static final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "LogAPI");
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * initLogT discards the previous record, so keys set before this call are lost unless sendLogT
	 * already snapshotted them.
	 */
	public static synchronized void initLogT(int type) {
		record = new JSONObject();
		put("type", type);
	}

	/**
	 * Passing an empty callback means sendLogT uploads the record but sends no message to Unity.
	 */
	public static void sendLog(int type) {
		sendLogT(type, "");
	}

	/**
	 * Uploads the record; the reply goes to the Unity method callback unless it is empty.
	 */
	public static synchronized void sendLogT(final int type, final String callback) {
		// The record is serialized under the lock before queuing. Setters called after this point
		// change only the next upload, not this one. For example, calling setDeathScore(10) after
		// sendLog does not affect the log already queued.
		final String log = record.toString();
		sender.execute(new Runnable() {
			public void run() {
				// The request is made with alternating name/value pairs, and the type is turned
				// into text, for example 3 becomes "3".
				String reply = ApiClient.request("sendLog", "type", "" + type, "log", log);
				// A null or empty callback skips the Unity message, but the upload still happens.
				if (callback != null && callback.length() > 0) {
					SingleAPI.sendMessageToUnity(callback, reply);
				}
			}
		});
	}

	/**
	 * put holds the same class lock as initLogT and sendLogT. JSONObject.put throws for a null
	 * name or a non-finite number, such as a NaN chargeMoney; that error is logged and the key is
	 * left out.
	 */
	private static synchronized void put(String name, Object value) {
		try {
			record.put(name, value);
		} catch (Exception e) {
			SdkLog.error(e);
		}
	}

	/**
	 * Each setter writes one key into the current record; setting the same key twice keeps the
	 * last value.
	 */
	public static void setPageType(int value) {
		put("pageType", value);
	}

	public static void setPageFrom(String value) {
		put("pageFrom", value);
	}

	public static void setPageTo(String value) {
		put("pageTo", value);
	}

	public static void setPageRemark(String value) {
		put("pageRemark", value);
	}

	/**
	 * The float is boxed as a Float before put, so NaN or infinity is rejected and logged instead
	 * of being stored.
	 */
	public static void setChargeMoney(float value) {
		put("chargeMoney", value);
	}

	public static void setChargeId(int value) {
		put("chargeId", value);
	}

	public static void setChargeLevel(int value) {
		put("chargeLevel", value);
	}

	public static void setChargeHeroId(String value) {
		put("chargeHeroId", value);
	}

	public static void setChargePath(int value) {
		put("chargePath", value);
	}

	public static void setChargeMaxLevel(int value) {
		put("chargeMaxLevel", value);
	}

	public static void setConsumeItemId(int value) {
		put("consumeItemId", value);
	}

	public static void setConsumeDistance(int value) {
		put("consumeDistance", value);
	}

	public static void setConsumeCardNum(int value) {
		put("consumeCardNum", value);
	}

	public static void setConsumeDiamondNum(int value) {
		put("consumeDiamondNum", value);
	}

	public static void setConsumeHeroId(String value) {
		put("consumeHeroId", value);
	}

	public static void setConsumePath(int value) {
		put("consumePath", value);
	}

	public static void setConsumeMaxLevel(int value) {
		put("consumeMaxLevel", value);
	}

	public static void setDeathScore(int value) {
		put("deathScore", value);
	}

	public static void setDeathDistance(int value) {
		put("deathDistance", value);
	}

	public static void setDeathRoadName(int value) {
		put("deathRoadName", value);
	}

	public static void setDeathRevieveCount(int value) {
		put("deathRevieveCount", value);
	}

	public static void setDeathItemCosts(String value) {
		put("deathItemCosts", value);
	}

	public static void setDeathDiamondNum(int value) {
		put("deathDiamondNum", value);
	}

	public static void setDeathResult(int value) {
		put("deathResult", value);
	}

	public static void setDeathItems(String value) {
		put("deathItems", value);
	}

	public static void setDeathGameStar(int value) {
		put("deathGameStar", value);
	}

	public static void setDeathCoinCollection(int value) {
		put("deathCoinCollection", value);
	}

	public static void setDeathGameTime(int value) {
		put("deathGameTime", value);
	}

	public static void setDeathPath(int value) {
		put("deathPath", value);
	}

	public static void setDeathHeroId(String value) {
		put("deathHeroId", value);
	}
}
