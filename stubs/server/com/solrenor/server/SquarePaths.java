/*
 * Part of the backend stand-in (see Backend): the paths of order square, grabbing and ignoring orders, requirement card.
 * The square lists the published requirements sent to it (reqStatus "1", relFlag "0"), newest first, in a city (the
 * requirement's cityName, else its publisher's). A requirement is grabbed once, while its deadLine ("7天") after its
 * releaseTime has not passed: then agentId, orderId, receiveTime and orderStatus are set ("noPayment" while an
 * intentAmount is to be paid, else "inService"). An agent who ignores a requirement sees it no more on the square
 * ("ignoredBy") and drops his unpaid order on it. What a requirement tells of its borrower (realName, work, hasEstate,
 * hasCar, isMarriage) is its own when an agent typed it in, else its publisher's.
 */
package com.solrenor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SquarePaths {

	private SquarePaths() {
	}

	static void install(Backend b) {
		b.route("joinorder/receiveOrderPlaza", req -> {
			if (!b.users.containsKey(req.p("userId"))) {
				return Backend.fail("用户不存在");
			}
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject r : b.reqs.values()) {
				if (onSquare(r) && !ignored(r, req.p("userId")) && (req.p("cityName").isEmpty() || req.p("cityName").equals(city(b, r)))) {
					found.add(0, r);
				}
			}
			JSONArray list = new JSONArray();
			for (JSONObject r : Backend.page(found, req)) {
				JSONObject u = publisher(b, r);
				JSONObject row = new JSONObject(true);
				row.put("reqId", r.getString("reqId"));
				row.put("nickName", s(u, "nickName"));
				row.put("imageUrl", s(u, "imageUrl"));
				row.put("status", "2".equals(s(u, "userStatus")) ? "2" : "1");
				row.put("intentAmount", intent(r));
				row.put("alreadyRelease", released(r));
				row.put("borrowAmount", s(r, "borrowAmount") + "元");
				row.put("borrowPeriod", s(r, "borrowPeriod"));
				row.put("mateFinishedRate", degree(r, u));
				row.put("location", city(b, r));
				row.put("countDown", left(r));
				row.put("allowRobOrder", refusal(r, req.p("userId")) == null ? "0" : "1");
				row.put("isSelfSend", req.p("userId").equals(r.getString("userId")) ? "1" : "0");
				row.put("borrowerName", pick(r, u, "realName"));
				row.put("receiverId", s(u, "userId"));
				list.add(row);
			}
			return Backend.listReply(found.size(), list);
		});
		b.route("requirementManage/buyOrder", req -> buy(b, req.p("userId"), req.p("reqId")));
		b.route("requirementManage/ignoreOrder", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			if (r == null || !b.users.containsKey(req.p("userId"))) {
				return Backend.fail(r == null ? "需求不存在" : "用户不存在");
			}
			if (req.p("userId").equals(r.getString("agentId")) && "noPayment".equals(r.getString("orderStatus"))) {
				for (String key : new String[] { "agentId", "orderId", "receiveTime", "orderStatus" }) {
					r.remove(key);
				}
			}
			if (!r.containsKey("ignoredBy")) {
				r.put("ignoredBy", new JSONArray());
			}
			r.getJSONArray("ignoredBy").add(req.p("userId"));
			return Backend.ok();
		});
		b.route("requirement/requirementDetailInfo", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			if (r == null) {
				return Backend.fail("需求不存在");
			}
			JSONObject u = publisher(b, r);
			JSONObject o = Backend.ok();
			o.put("nickName", s(u, "nickName"));
			o.put("imgUrl", s(u, "imageUrl"));
			o.put("headerRole", "2".equals(s(u, "userStatus")) ? "2" : "1");
			o.put("intentAmount", intent(r));
			o.put("borrowAmount", s(r, "borrowAmount"));
			o.put("borrowPeriod", s(r, "borrowPeriod"));
			o.put("monthCost", s(r, "monthCost"));
			o.put("deadLine", s(r, "deadLine"));
			o.put("infoDegree", degree(r, u));
			o.put("reqReleaseTime", s(r, "releaseTime"));
			o.put("countdown", left(r));
			o.put("reqStatus", s(r, "reqStatus"));
			o.put("allowRobOrder", onSquare(r) && refusal(r, req.p("userId")) == null ? "0" : "1");
			person(b, r, o);
			return o;
		});
	}

	/** What the requirement tells of its borrower, as a requirement's detail shows it (OrderPaths' detail too). */
	static void person(Backend b, JSONObject r, JSONObject o) {
		JSONObject u = publisher(b, r);
		o.put("borrowerName", pick(r, u, "realName"));
		o.put("local", city(b, r));
		o.put("job", pick(r, u, "work"));
		String estate = pick(r, u, "hasEstate");
		o.put("ch", estate.isEmpty() ? "" : ("1".equals(estate) ? "有房" : "无房") + " " + ("1".equals(pick(r, u, "hasCar")) ? "有车" : "无车"));
		String married = pick(r, u, "isMarriage");
		o.put("marriage", married.isEmpty() ? "" : "1".equals(married) ? "已婚" : "未婚");
	}

	// ---- for tests and a person at the console (Strings only: callers may live in another class loader) ----

	/**
	 * Holds a requirement the user sent to the square, as publishing it does: borrowPeriod and deadLine from the
	 * choice lists ("12个月", "7天"); intentAmount and cityName only when an agent sends it (else null). Returns its reqId.
	 */
	public static String publishToSquare(Backend b, String userId, String borrowAmount, String borrowPeriod, String deadLine,
			String intentAmount, String cityName) {
		synchronized (b) {
			JSONObject r = new JSONObject(true);
			r.put("reqId", b.newId());
			r.put("userId", userId);
			r.put("borrowAmount", borrowAmount);
			r.put("borrowPeriod", borrowPeriod);
			r.put("monthCost", "2");
			r.put("orderNum", "1");
			r.put("deadLine", deadLine);
			publish(b, r, intentAmount, cityName);
			return r.getString("reqId");
		}
	}

	/** Puts the requirement on the square, released now; intentAmount and cityName when an agent sends it (DemandPaths too). */
	static void publish(Backend b, JSONObject r, String intentAmount, String cityName) {
		r.put("releaseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		r.put("relFlag", "0");
		r.put("reqStatus", "1");
		if (intentAmount != null) {
			r.put("intentAmount", intentAmount);
		}
		if (cityName != null) {
			r.put("cityName", cityName);
		}
		b.reqs.put(r.getString("reqId"), r);
	}

	/** Grabs the requirement for the user as the grab path does (another agent's phone); returns the reply as JSON text. */
	public static String grab(Backend b, String userId, String reqId) {
		synchronized (b) {
			return buy(b, userId, reqId).toJSONString();
		}
	}

	/** One key of the requirement ("agentId", "orderStatus" ...), or null. */
	public static String reqValue(Backend b, String reqId, String key) {
		synchronized (b) {
			return b.reqs.get(reqId).getString(key);
		}
	}

	// ---- helpers ----

	/** Grabs the requirement for the user: status "2" when its intentAmount is to be paid, "1" when it is his. */
	private static JSONObject buy(Backend b, String userId, String reqId) {
		JSONObject r = b.reqs.get(reqId);
		String refusal = !b.users.containsKey(userId) ? "用户不存在"
				: r == null || !onSquare(r) ? "需求不存在" : refusal(r, userId);
		if (refusal != null) {
			return Backend.fail(refusal);
		}
		boolean due = s(r, "intentAmount").matches("\\d*\\.?\\d+") && Double.parseDouble(s(r, "intentAmount")) > 0;
		r.put("agentId", userId);
		r.put("orderId", b.newId());
		r.put("receiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		r.put("orderStatus", due ? "noPayment" : "inService");
		JSONObject o = Backend.ok();
		o.put("reqId", r.getString("reqId"));
		o.put("intentAmount", intent(r));
		o.put("status", due ? "2" : "1");
		return o;
	}

	private static boolean onSquare(JSONObject r) {
		return "1".equals(r.getString("reqStatus")) && "0".equals(r.getString("relFlag"));
	}

	/** Why the user cannot grab the requirement, or null. */
	private static String refusal(JSONObject r, String userId) {
		if (userId.equals(r.getString("userId"))) {
			return "不能抢自己发布的需求";
		} else if (!s(r, "agentId").isEmpty()) {
			return "该需求已被抢";
		} else if (ends(r) <= System.currentTimeMillis()) {
			return "抢单已结束";
		}
		return null;
	}

	private static boolean ignored(JSONObject r, String userId) {
		return r.containsKey("ignoredBy") && r.getJSONArray("ignoredBy").contains(userId);
	}

	static JSONObject publisher(Backend b, JSONObject r) {
		JSONObject u = b.users.get(r.getString("userId"));
		return u == null ? new JSONObject() : u;
	}

	static String city(Backend b, JSONObject r) {
		return r.containsKey("cityName") ? s(r, "cityName") : s(publisher(b, r), "cityName");
	}

	static String pick(JSONObject r, JSONObject u, String key) {
		return r.containsKey(key) ? s(r, key) : s(u, key);
	}

	/** What the agent pays to take it; "借款人直发" when a borrower sent it. */
	private static String intent(JSONObject r) {
		return r.containsKey("intentAmount") ? s(r, "intentAmount") : "借款人直发";
	}

	/** Share of the material items uploaded, a whole percentage: an agent's demand by its own rows, else its publisher's. */
	private static String degree(JSONObject r, JSONObject u) {
		boolean own = "2".equals(s(u, "userStatus")) && r.containsKey("matList");
		JSONArray mats = (own ? r : u).getJSONArray("matList");
		if (mats == null || mats.isEmpty()) {
			return "0";
		}
		long done = mats.stream().filter(m -> own ? !((JSONObject) m).getJSONArray("detailList").isEmpty()
				: "1".equals(((JSONObject) m).getString("uploadFlag"))).count();
		return String.valueOf(done * 100 / mats.size());
	}

	private static long releasedAt(JSONObject r) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(r, "releaseTime")).getTime();
		} catch (ParseException e) {
			return System.currentTimeMillis();
		}
	}

	private static long ends(JSONObject r) {
		String days = s(r, "deadLine").replaceAll("\\D", "");
		return releasedAt(r) + (days.isEmpty() ? 0 : Long.parseLong(days)) * 24 * 3600 * 1000;
	}

	private static String released(JSONObject r) {
		long minutes = (System.currentTimeMillis() - releasedAt(r)) / 60000;
		return minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前";
	}

	static String left(JSONObject r) {
		long hours = (ends(r) - System.currentTimeMillis()) / 3600000;
		return hours < 0 ? "0小时" : hours / 24 + "天" + hours % 24 + "小时";
	}

	private static String s(JSONObject o, String key) {
		String v = o.getString(key);
		return v == null ? "" : v;
	}
}
