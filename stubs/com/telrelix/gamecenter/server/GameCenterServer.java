// Stand-in for the game-centre HTTP server: answers the SDK's requests from what it has been sent and serves files from a folder.
package com.telrelix.gamecenter.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * POST /api/NAME (form) answers {"status","data","msg"}; POST /avatar keeps an avatar; any other
 * GET serves the file of that last path segment from filesDir (default "stubs/gamecenter-files"),
 * else a small page. Everything sent is kept in memory: users, boards, logs, requests.
 */
public class GameCenterServer {
	private final HttpServer http;
	private final File filesDir;
	private long nextUid = 10001;
	public final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>(); // by token
	public final Map<String, Map<Long, Long>> boards = new HashMap<String, Map<Long, Long>>();
	public final Map<String, Object> config = new HashMap<String, Object>();
	public final Map<String, String> cdKeys = new HashMap<String, String>();
	private final HashSet<String> usedCdKeys = new HashSet<String>();
	public final List<JSONObject> logs = new ArrayList<JSONObject>();
	public final List<JSONObject> mails = new ArrayList<JSONObject>();
	public final List<JSONObject> messages = new ArrayList<JSONObject>();
	public final List<JSONObject> requests = new ArrayList<JSONObject>();
	private final HashSet<Long> pkUsers = new HashSet<Long>();
	private int shares;

	private GameCenterServer(int port, File filesDir) throws Exception {
		this.filesDir = filesDir;
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts on port (0 = any free port); point the SDK at baseUrl() with Urls.setBaseUrl. */
	public static GameCenterServer start(int port) throws Exception {
		return new GameCenterServer(port, new File("stubs/gamecenter-files"));
	}

	public String baseUrl() {
		return "http://localhost:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	public synchronized void addMail(JSONObject mail) {
		mails.add(mail);
	}

	/** A user message {id, ...}; getUserMsgList counts those the client has not read. */
	public synchronized void addMessage(JSONObject message) {
		messages.add(message);
	}

	public synchronized void setConfig(String name, Object value) {
		config.put(name, value);
	}

	public synchronized void addCdKey(String code, String reward) {
		cdKeys.put(code, reward);
	}

	/** Requests to api so far ({api, params}). */
	public synchronized List<JSONObject> requests(String api) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject r : requests) {
			if (api.equals(r.optString("api"))) {
				list.add(r);
			}
		}
		return list;
	}

	private void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new HashMap<String, String>();
			parse(ex.getRequestURI().getRawQuery(), p);
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			parse(body.toString("UTF-8"), p);
			byte[] reply;
			String type = "application/json; charset=UTF-8";
			if (path.startsWith("/api/")) {
				reply = api(path.substring(5), p).toString().getBytes("UTF-8");
			} else if (path.equals("/avatar")) {
				reply = api("avatar", p).toString().getBytes("UTF-8");
			} else if (path.startsWith("/appinfo/downloadApp")) {
				reply = (baseUrl() + p.get("package_name") + ".apk").getBytes("UTF-8");
				type = "text/plain; charset=UTF-8";
			} else {
				String name = path.substring(path.lastIndexOf('/') + 1);
				File file = new File(filesDir, name);
				InputStream res = name.length() == 0 ? null : GameCenterServer.class.getResourceAsStream("/gamecenter-files/" + name);
				File folder = new File(filesDir, name.replaceFirst("\\.zip$", ""));
				if (file.isFile()) {
					reply = Files.readAllBytes(file.toPath());
					type = "application/octet-stream";
				} else if (name.endsWith(".zip") && folder.isDirectory()) {
					reply = zip(folder);
					type = "application/zip";
				} else if (res != null) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					for (int n; (n = res.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
					reply = out.toByteArray();
					type = "application/octet-stream";
				} else if (name.contains(".")) {
					ex.sendResponseHeaders(404, -1);
					return;
				} else {
					reply = ("<html><body><h1>" + path + "</h1><p>" + p + "</p></body></html>").getBytes("UTF-8");
					type = "text/html; charset=UTF-8";
				}
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, reply.length);
			OutputStream out = ex.getResponseBody();
			out.write(reply);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private static void parse(String text, Map<String, String> p) throws Exception {
		if (text == null || text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static JSONObject ok(Object data) throws Exception {
		return new JSONObject().put("status", 1).put("data", data == null ? JSONObject.NULL : data).put("msg", "ok");
	}

	private static JSONObject fail(String msg) throws Exception {
		return new JSONObject().put("status", 0).put("data", 0).put("msg", msg);
	}

	/** The request's own parameters (without the ones the SDK adds to every request). */
	private static JSONObject own(Map<String, String> p) throws Exception {
		JSONObject own = new JSONObject(p);
		for (String common : new String[] { "appId", "gameId", "channelId", "deviceId", "token" }) {
			own.remove(common);
		}
		return own;
	}

	private Object conf(String name, Object otherwise) {
		Object value = config.get(name);
		return value != null ? value : otherwise;
	}

	private static long number(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (Exception e) {
			try {
				return new JSONObject(text).optLong("score");
			} catch (Exception e2) {
				return 0;
			}
		}
	}

	private JSONObject info(JSONObject u) throws Exception {
		JSONObject info = new JSONObject();
		for (String key : new String[] { "uid", "accountId", "nickName", "regTime", "vip", "level", "phone", "data" }) {
			info.put(key, u.opt(key));
		}
		return info;
	}

	private JSONObject newUser(String device) throws Exception {
		long uid = nextUid++;
		JSONObject u = new JSONObject().put("uid", uid).put("accountId", uid).put("nickName", "玩家_" + uid)
				.put("token", UUID.randomUUID().toString()).put("regTime", System.currentTimeMillis())
				.put("deviceId", device).put("vip", 0).put("level", 0).put("kv", new JSONObject())
				.put("goods", new JSONArray());
		users.put(u.getString("token"), u);
		return u;
	}

	private JSONObject byUid(long uid) {
		for (JSONObject u : users.values()) {
			if (u.optLong("uid") == uid) {
				return u;
			}
		}
		return null;
	}

	private JSONObject score(String board, JSONObject u, long score) throws Exception {
		Map<Long, Long> b = boards.computeIfAbsent(board, k -> new HashMap<Long, Long>());
		long uid = u.getLong("uid");
		if (!b.containsKey(uid) || b.get(uid) < score) {
			b.put(uid, score);
		}
		return list(board, u, 0, 50);
	}

	/** {list:[{rank,uid,nickName,score}], myRank (0 = none), myScore} */
	private JSONObject list(String board, JSONObject u, int from, int count) throws Exception {
		List<Map.Entry<Long, Long>> entries = new ArrayList<Map.Entry<Long, Long>>(
				boards.getOrDefault(board, new HashMap<Long, Long>()).entrySet());
		entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
		JSONArray list = new JSONArray();
		JSONObject result = new JSONObject().put("myRank", 0).put("myScore", 0);
		for (int i = 0; i < entries.size(); i++) {
			Map.Entry<Long, Long> e = entries.get(i);
			JSONObject user = byUid(e.getKey());
			if (i >= from && i < from + count) {
				list.put(new JSONObject().put("rank", i + 1).put("uid", e.getKey())
						.put("nickName", user == null ? "" : user.optString("nickName")).put("score", e.getValue()));
			}
			if (u != null && e.getKey() == u.optLong("uid")) {
				result.put("myRank", i + 1).put("myScore", e.getValue());
			}
		}
		return result.put("list", list);
	}

	private synchronized JSONObject api(String name, Map<String, String> p) throws Exception {
		requests.add(new JSONObject().put("api", name).put("params", new JSONObject(p)));
		String token = p.getOrDefault("token", "");
		JSONObject u = users.get(token);
		String data = p.getOrDefault("data", "");
		switch (name) {
		case "init":
		case "loadInitData":
			return ok(new JSONObject().put("serverTime", System.currentTimeMillis()).put("appId", p.get("appId")));
		case "fastLogin": {
			if (u == null) {
				for (JSONObject user : users.values()) {
					if (!user.has("user") && user.optString("deviceId").equals(p.get("deviceId"))) {
						u = user;
					}
				}
			}
			return ok(u != null ? info(u).put("token", u.getString("token")) : info(u = newUser(p.get("deviceId"))).put("token", u.getString("token")));
		}
		case "login": {
			for (JSONObject user : users.values()) {
				if (user.optString("user").equals(p.get("user")) && p.get("user") != null) {
					return user.optString("pwd").equals(p.get("pwd")) ? ok(info(user).put("token", user.getString("token")))
							: fail("密码错误");
				}
			}
			u = newUser(p.get("deviceId")).put("user", p.get("user")).put("pwd", p.get("pwd"));
			return ok(info(u).put("token", u.getString("token")));
		}
		case "getMails":
			return ok(new JSONArray(mails));
		case "getUserMsgList": {
			HashSet<String> read = new HashSet<String>(java.util.Arrays.asList(p.getOrDefault("readIds", "").split(",")));
			int count = 0;
			for (JSONObject m : messages) {
				count += read.contains(m.optString("id")) ? 0 : 1;
			}
			return ok(count);
		}
		case "sendLog":
		case "addOnlineLog":
		case "errorLog":
		case "treeAction":
		case "addRechargeLog":
		case "pay":
		case "luckyWheelResult": {
			JSONObject log = own(p).put("api", name).put("uid", u == null ? 0 : u.optLong("uid"));
			if (p.containsKey("log")) {
				log.put("log", new JSONObject(p.get("log")));
			}
			logs.add(log);
			return ok(logs.size());
		}
		case "getLogInit":
			return ok(conf("logInit", new JSONObject().put("open", 1)));
		case "getRecharge":
			return ok(conf("recharge", new JSONArray()));
		case "getPacksList":
			return ok(conf("packs", new JSONArray()));
		case "getRankList":
			return ok(list("rank", u, 0, 50));
		case "getAdList":
			return ok(conf("ads", new JSONArray()));
		case "birdAd":
		case "birdBigAd":
		case "getActionData":
		case "networkConfig":
		case "activityList":
			return ok(conf(name, new JSONArray()));
		case "shareApp":
			return ok(++shares);
		case "getCDKey": {
			String reward = cdKeys.get(p.get("cdkey"));
			String key = p.get("cdkey") + "/" + (u == null ? "" : u.optLong("uid"));
			if (reward == null) {
				return fail("兑换码无效");
			}
			if (u == null || !usedCdKeys.add(key)) {
				return fail(u == null ? "Token异常，请重新登录授权" : "兑换码已使用");
			}
			return ok(reward);
		}
		case "queryInfo": {
			JSONObject user = byUid(number(p.getOrDefault("uid", "0")));
			return user == null ? fail("no user") : ok(info(user));
		}
		case "setKeyValue":
		case "updateKeyValue":
		case "commonMethod":
			if (u == null || p.getOrDefault("value", "").length() > 0) {
				JSONObject kv = u != null ? u.getJSONObject("kv") : (JSONObject) config.computeIfAbsent("kv", k -> new JSONObject());
				kv.put(p.getOrDefault("key", ""), p.getOrDefault("value", ""));
				return ok(p.get("value"));
			}
			return ok(u.getJSONObject("kv").opt(p.getOrDefault("key", "")));
		}
		if (config.containsKey(name)) {
			return ok(config.get(name));
		}
		if (u == null) {
			return fail("Token异常，请重新登录授权");
		}
		JSONObject kv = u.getJSONObject("kv");
		JSONArray goods = u.getJSONArray("goods");
		switch (name) {
		case "saveAccountData":
			u.put("data", data);
			return ok(info(u));
		case "updateNickName":
		case "updateUser": {
			String nick = p.getOrDefault("nickName", "").trim();
			if (nick.length() == 0 || nick.startsWith("玩家_")) {
				return fail("昵称不符合规则");
			}
			u.put("nickName", nick);
			if (p.containsKey("phone")) {
				u.put("phone", p.get("phone"));
			}
			return ok(info(u)).put("msg", "修改成功");
		}
		case "getGameInfo":
		case "getTokenInfo":
		case "getTokenDetail": {
			JSONObject user = p.getOrDefault("uid", "").length() == 0 ? u : byUid(number(p.get("uid")));
			return user == null ? fail("no user") : ok(info(user));
		}
		case "updateVip":
			u.put("vip", number(p.get("vip")));
			return ok(info(u));
		case "updateLevel":
			u.put("level", number(p.get("level")));
			return ok(info(u));
		case "avatar":
			u.put("avatarSize", p.getOrDefault("avatar", "").length());
			return ok(u.get("avatarSize"));
		case "addRankData":
			return ok(score("rank", u, number(p.getOrDefault("score", "0"))));
		case "addRankDataNew":
			kv.put("rankData", data);
			return ok(score("rank", u, number(data)));
		case "addPkScore":
			return ok(score("pk", u, number(p.getOrDefault("score", "0"))));
		case "addScore":
			return ok(score(p.getOrDefault("key", ""), u, number(p.getOrDefault("score", "0"))));
		case "addScoreByMc":
			return ok(score("mc", u, number(data)));
		case "addJingJiScore":
			return ok(score("jingji", u, number(data)));
		case "addChenJiu":
			return ok(score("chenjiu", u, number(p.getOrDefault("score", "0"))));
		case "getChenJiu":
			return ok(list("chenjiu", u, 0, 0));
		case "getScoreList":
			return ok(list("rank", u, (int) number(p.getOrDefault("from", "0")), 50));
		case "getAddRank":
			return ok(list(p.getOrDefault("type", ""), u, 0, 50));
		case "getZhengBaiSai":
			return ok(list(p.getOrDefault("key", ""), u, 0, 50));
		case "getJingJiRank":
			return ok(list("jingji", u, 0, (int) number(p.getOrDefault("count", "50"))));
		case "getJingJiReward":
			return ok(new JSONObject().put("rank", list("jingji", u, 0, 0).get("myRank")));
		case "pkBaomin":
			pkUsers.add(u.getLong("uid"));
			return ok(pkUsers.size());
		case "getPkUserCount":
			return ok(pkUsers.size());
		case "rechargeGoods":
		case "putMyReward":
		case "addRewards":
			goods.put(own(p).put("api", name).put("time", System.currentTimeMillis()));
			return ok(goods);
		case "myGoods":
			return ok(goods);
		case "getPacks": {
			JSONArray packs = (JSONArray) conf("packs", new JSONArray());
			for (int i = 0; i < packs.length(); i++) {
				if (packs.getJSONObject(i).optString("id").equals(p.get("packId"))) {
					return ok(packs.get(i));
				}
			}
			return fail("no pack");
		}
		case "getRate":
			return ok(((JSONObject) conf("rates", new JSONObject())).opt(p.getOrDefault("gid", "")));
		case "getModelConfig":
			return ok(conf("model." + p.get("model"), JSONObject.NULL));
		case "getCommonData":
			return ok(kv.opt(p.getOrDefault("key", "")));
		case "getCollectionData":
			return ok(kv.opt("collection"));
		case "getPuzzlePieces":
			return ok(kv.optInt("puzzle"));
		case "getLocalData":
			return ok(kv.optString("local"));
		case "gameState":
			return ok(new JSONObject().put("isInGame", kv.optInt("isInGame")));
		}
		return fail("no data for " + name);
	}

	/** A folder served as NAME.zip, its entries named NAME/file. */
	private static byte[] zip(File folder) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes);
		for (File f : folder.listFiles()) {
			zip.putNextEntry(new java.util.zip.ZipEntry(folder.getName() + "/" + f.getName()));
			zip.write(Files.readAllBytes(f.toPath()));
			zip.closeEntry();
		}
		zip.close();
		return bytes.toByteArray();
	}
}
