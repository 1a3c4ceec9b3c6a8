/*
 * Backend stand-in: a small server written for this project in place of the app's own backend,
 * which cannot be had. It runs on the JDK's com.sun.net.httpserver on 127.0.0.1, keeps its state
 * in memory, answers the paths the app posts to (Constance.UrlHead + path) with JSON computed from
 * what earlier requests stored, serves uploaded files back, and stands in for the SMS gateway:
 * codes are random, kept per phone and JSESSIONID3 session, and printed on its console.
 * Each area of the app adds its paths in a class of its own beside this one.
 */
package com.solrenor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {

	/** One request: form and query parameters, uploaded files, and the caller's session. */
	public static class Req {
		public final String path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		public String session;

		Req(String path) {
			this.path = path;
		}

		public String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}
	}

	/** A path's answer: a JSON object (or any fastjson value), a String, or byte[] for a file. */
	public interface Route {
		Object handle(Req req) throws Exception;
	}

	public static final String APP = "/ILonTecMobile/";
	private static final SecureRandom RANDOM = new SecureRandom();

	private final HttpServer server;
	private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();

	// version held as current, and the newer one when one is published
	private String currentVersion = "1.0";
	private String newerUpdateType;
	private String downloadUrl = "";
	private String updateDesc = "";
	// landing page (ad) held: image URL and link, empty when none
	private String landingImage = "";
	private String landingLink = "";

	// records shared by the areas, each a JSON object as the app reads it; areas keep more of their own
	// users by userId; keys: userId, phone, password, userStatus ("1" borrower, "2" agent, "" not yet
	// chosen), nickName (the phone at first), inviteCode (the user's own, given to people they invite);
	// from the profile steps (BorrowerPaths): realName, idCardNo, cityName (borrower's city or agent's
	// service city), work, hasEstate/hasCar/isMarriage ("1"/"0"), imageUrl (avatar), orgName (agent's
	// agency); matList = JSONArray [{matName, uploadFlag "1" uploaded / "0"}] kept by the materials area,
	// which keeps the pictures too: matPics = JSONArray [{matId, matName, matUrl, orgUrl, matUpTime}] (MaterialPaths);
	// backMsgs = JSONArray [{type "1".."4", message}] of the feedback sent (MessagePaths);
	// balance (two decimals, absent = 0) and flows = JSONArray [{flowTime, flowType, flowMoney, balance}],
	// newest first, kept by PayPaths (read the balance through PayPaths.balance);
	// an agent's figures sucOrderNum, failOrderNum, appealNum, goodEvaNum, badEvaNum (counts, absent = 0;
	// the credit index is made of them), newFriendFlag ("1" = red dot on the dashboard),
	// products, labels, orgVotes, impressions (AgentPaths); entrustCnt and removeEntCnt (entrusts accepted,
	// times fired; OrderPaths, which also counts sucOrderNum, appealNum and the evaluations)
	public final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	// reqs by reqId; keys: reqId, userId (the borrower), borrowAmount, monthCost, borrowPeriod (sts1
	// value), deadLine (sts2), orderNum (sts7, agents wanted), relFlag (last sent: "0" square, "1" saved,
	// "2" to an agent), reqStatus ("0" draft, "1" published), releaseTime "yyyy-MM-dd HH:mm:ss",
	// agentId (the agent who took it; home counts agents and the matched rate from it);
	// square and grabbing (SquarePaths): userId is the publisher (a borrower, or an agent who sent it),
	// intentAmount (what the grabbing agent pays; absent when a borrower sent it), cityName (set when an
	// agent sent it, else the publisher's counts), orderId, receiveTime and orderStatus ("noPayment",
	// "inService") set when grabbed, ignoredBy (JSONArray of the userIds who ignored it);
	// a quick order (MaterialPaths) also location (its city, copied to cityName), monthIncome, work, hasEstate,
	// hasCar, isMarriage, realName, idCardNo as typed in, deadLine "7天" when none was given, and matList =
	// JSONArray [{matName, isDefined, detailList [{matId, matUrl, orgUrl}]}] (its material photos);
	// a demand an agent sends for a borrower (DemandPaths) has the same keys as a quick order and borrowPhone,
	// intentAmount; it is saved (relFlag "1", reqStatus "0") until he sends it to friends or the square;
	// sent to friends (FriendPaths): sentTo (JSONArray of the agents' userIds it was sent to; each has it
	// among the orders they received), intentAmount (the price given when sending); the first of them who
	// takes it (PayPaths' updateOrderStatus or payment) becomes its agentId; payTime when paid (PayPaths);
	// order management (OrderPaths): reqStatus "2" recalled; entrustAgentId, entrustStatus ("1" waiting, "2"
	// accepted), entrustMats (JSONArray of the material names handed over), entrustTime while entrusted to an
	// agent; an order also finishTime and orderStatus "finished", evaluation ("1".."5"), badEvaReason,
	// refundStatus ("1" asked, "2" agreed, "3" appealed), refundTime, refundedTime, appealTime, appealReason;
	// an order sent to an institution (the institutions area writes it) has insId, proId, proName, insUrl,
	// comment (the form's rows as JSON array text), borrowAmount, cityName, orderId, insStage ("1" to fill
	// in, "2" in progress, "3" made, "4" not made, "5" ended: the tabs of the order hub), insneedPay,
	// inshadPay, planeedPay, planhadPay; also proType, cityId, insStatus (the institution's step, see
	// InstitutionPaths) with the time of each step (needAuditTime ...) and reason of a failed audit
	public final Map<String, JSONObject> reqs = new LinkedHashMap<String, JSONObject>();
	// messages in the order sent; keys: msgId, toUserId (whose list it is in), fromUserId ("" for a notice
	// of the system), nickName (the sender's, or 系统消息), title, content, sendTime "yyyy-MM-dd HH:mm",
	// readFlag ("0" unread, "1" read); a private message (MessagePaths) also titleName, borrowAmount,
	// borrowPeriod of the loan it is about. Other areas add theirs with addMessage.
	public final List<JSONObject> messages = new ArrayList<JSONObject>();
	private int seq = 1000;

	/** Puts an unread message in the user's list; fromUserId "" for a notice of the system. Returns the msgId. */
	public synchronized String addMessage(String toUserId, String fromUserId, String title, String content) {
		JSONObject from = users.get(fromUserId);
		JSONObject m = new JSONObject(true);
		m.put("msgId", newId());
		m.put("toUserId", toUserId);
		m.put("fromUserId", from == null ? "" : fromUserId);
		m.put("nickName", from == null ? "系统消息" : from.getString("nickName"));
		m.put("title", title);
		m.put("content", content);
		m.put("sendTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		m.put("readFlag", "0");
		messages.add(m);
		return m.getString("msgId");
	}

	private Backend(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		route("personSettingAction/checkUpdate", this::checkUpdate);
		route("system/landingPage", req -> {
			JSONObject o = ok();
			o.put("LANDING_PAGE_LINKADDR", landingImage);
			o.put("LANDING_PAGE_URL", landingLink);
			return o;
		});
		AccountPaths.install(this);
		BorrowerPaths.install(this);
		MaterialPaths.install(this);
		PayPaths.install(this);
		AgentPaths.install(this);
		SquarePaths.install(this);
		FriendPaths.install(this);
		DemandPaths.install(this);
		OrderPaths.install(this);
		InstitutionPaths.install(this);
		MessagePaths.install(this);
	}

	/** Starts on 127.0.0.1 at the given port, or a free one when port is 0. */
	public static Backend start(int port) throws IOException {
		Backend b = new Backend(port);
		b.server.start();
		return b;
	}

	/** What the app takes as Constance.UrlHead. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public Route route(String path, Route r) {
		return routes.put(APP + path, r);
	}

	public synchronized String newId() {
		return String.valueOf(++seq);
	}

	public JSONObject userByPhone(String phone) {
		for (JSONObject u : users.values()) {
			if (phone.equals(u.getString("phone"))) {
				return u;
			}
		}
		return null;
	}

	/** Registers a user as the register path does and returns the userId; status "1" borrower, "2" agent, "" none yet. */
	public String addUser(String phone, String password, String status) {
		JSONObject u = new JSONObject(true);
		u.put("userId", newId());
		u.put("phone", phone);
		u.put("password", password);
		u.put("userStatus", status);
		u.put("nickName", phone);
		u.put("inviteCode", Integer.toString(RANDOM.nextInt(36 * 36 * 36 * 36), 36).toUpperCase());
		users.put(u.getString("userId"), u);
		return u.getString("userId");
	}

	/** The user with that phone as JSON text (keys as in users), null when none (for tests). */
	public String userText(String phone) {
		JSONObject u = userByPhone(phone);
		return u == null ? null : u.toJSONString();
	}

	// ---- the held version and landing page, set by a person or a test ----

	public void setCurrentVersion(String version) {
		currentVersion = version;
		newerUpdateType = null;
	}

	/** Holds a newer version: updateType "2" offers it, any other value forces it. */
	public void publishVersion(String version, String updateType, String url, String desc) {
		currentVersion = version;
		newerUpdateType = updateType;
		downloadUrl = url;
		updateDesc = desc;
	}

	/** Holds a landing image (served by this server) and its link; null image holds none. */
	public void setLanding(byte[] image, String link) {
		landingImage = image == null ? "" : store(image, "png");
		landingLink = link == null ? "" : link;
	}

	private Object checkUpdate(Req req) {
		JSONObject o = ok();
		boolean current = currentVersion.equals(req.p("appVersion"));
		o.put("updateType", current || newerUpdateType == null ? "1" : newerUpdateType);
		o.put("downloadUrl", current ? "" : downloadUrl);
		o.put("updateDesc", current ? "当前已是最新版本" : updateDesc);
		return o;
	}

	// ---- SMS gateway ----

	/** Makes a random code for the phone in this session and prints it for the person typing. */
	public String sendSms(String phone, String session) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		smsCodes.put(phone + "|" + session, code);
		System.out.println("[backend] SMS code for " + phone + ": " + code);
		return code;
	}

	/** The code last sent to the phone in that session (as the person reads it off the console). */
	public String smsCode(String phone, String session) {
		return smsCodes.get(phone + "|" + session);
	}

	/** True when the code matches the one sent to the phone in that session; it is then used up. */
	public boolean checkSms(String phone, String session, String code) {
		String key = phone + "|" + session;
		if (code != null && code.length() > 0 && code.equals(smsCodes.get(key))) {
			smsCodes.remove(key);
			return true;
		}
		return false;
	}

	/** The last code sent to the phone in any session (for a test standing in for the reader). */
	public String lastSmsCode(String phone) {
		String found = null;
		for (Map.Entry<String, String> e : smsCodes.entrySet()) {
			if (e.getKey().startsWith(phone + "|")) {
				found = e.getValue();
			}
		}
		return found;
	}

	// ---- files ----

	/** Keeps the bytes and returns the URL they are served under. */
	public String store(byte[] data, String ext) {
		String name = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + "." + ext;
		files.put(name, data);
		return url() + "/files/" + name;
	}

	public byte[] file(String url) {
		int i = url.lastIndexOf("/files/");
		return i < 0 ? null : files.get(url.substring(i + 7));
	}

	// ---- replies ----

	public static JSONObject ok() {
		JSONObject o = new JSONObject(true);
		o.put("resmsg", "success");
		return o;
	}

	public static JSONObject fail(String msg) {
		JSONObject o = new JSONObject(true);
		o.put("resmsg", msg);
		return o;
	}

	/** A list reply: the rows of this page and the whole count. */
	static JSONObject listReply(int total, JSONArray list) {
		JSONObject o = ok();
		o.put("totalNum", String.valueOf(total));
		o.put("listSize", String.valueOf(list.size()));
		o.put("list", list);
		return o;
	}

	/** The rows of the page that the request's current (from 1) and pageSize ask for. */
	static <T> List<T> page(List<T> all, Req req) {
		int size = Math.max(1, number(req.p("pageSize")));
		int from = Math.min(all.size(), (Math.max(1, number(req.p("current"))) - 1) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	private static int number(String text) {
		return text.matches("\\d{1,9}") ? Integer.parseInt(text) : 0;
	}

	// ---- HTTP ----

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = readAll(ex.getRequestBody());
			if (path.startsWith("/files/")) {
				byte[] data = files.get(path.substring(7));
				reply(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, "image/png");
				return;
			}
			Route route = routes.get(path);
			if (route == null) {
				System.out.println("[backend] no such path: " + path);
				reply(ex, 404, new byte[0], "text/plain");
				return;
			}
			Req req = new Req(path);
			req.session = cookie(ex, "JSESSIONID3");
			if (req.session == null) {
				req.session = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
				ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID3=" + req.session + "; Path=/");
			}
			parseQuery(ex.getRequestURI().getRawQuery(), req.params);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				// the boundary parameter may be followed by others (httpmime adds "; charset=UTF-8")
				parseMultipart(body, type.replaceAll(".*boundary=([^;]+).*", "$1").trim(), req);
			} else {
				parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
			}
			Object out;
			synchronized (this) {
				out = route.handle(req);
			}
			System.out.println("[backend] " + path + " " + req.params.keySet());
			if (out instanceof byte[]) {
				reply(ex, 200, (byte[]) out, "application/octet-stream");
			} else {
				String text = out instanceof String ? (String) out : JSON.toJSONString(out);
				reply(ex, 200, text.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, new byte[0], "text/plain");
		}
	}

	private static void reply(HttpExchange ex, int status, byte[] data, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(data);
		}
	}

	private static String cookie(HttpExchange ex, String name) {
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
			for (String part : header.split(";")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals(name)) {
					return kv[1];
				}
			}
		}
		return null;
	}

	private static void parseQuery(String q, Map<String, String> into) {
		if (q == null || q.isEmpty()) {
			return;
		}
		for (String pair : q.split("&")) {
			String[] kv = pair.split("=", 2);
			into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}

	private static void parseMultipart(byte[] body, String boundary, Req req) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary.replace("\"", ""))) {
			int headEnd = part.indexOf("\r\n\r\n");
			if (headEnd < 0) {
				continue;
			}
			String head = part.substring(0, headEnd);
			String value = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			int n = head.indexOf("name=\"");
			if (n < 0) {
				continue;
			}
			String name = head.substring(n + 6, head.indexOf('"', n + 6));
			if (head.contains("filename=\"")) {
				req.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
			} else {
				req.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** Runs the stand-in alone: java com.solrenor.server.Backend [port]. */
	public static void main(String[] args) throws Exception {
		Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("[backend] listening on " + b.url());
		Thread.currentThread().join();
	}
}
