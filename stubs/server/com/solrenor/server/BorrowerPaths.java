/*
 * Part of the backend stand-in (see Backend): the paths of borrower home, profile steps, loan requirement, basic info, nickname, avatar.
 */
package com.solrenor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.secrete.Des3;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class BorrowerPaths {

	/** The choice lists of system/getMaterialItem: sts1 repay period, sts2 deadline, sts7 agents wanted. */
	static final Map<String, String[]> LISTS = new HashMap<String, String[]>();
	static {
		LISTS.put("sts1", new String[] { "1个月", "3个月", "6个月", "12个月", "24个月", "36个月" });
		LISTS.put("sts2", new String[] { "3天", "7天", "15天", "30天" });
		LISTS.put("sts7", new String[] { "1", "2", "3" });
		// sts4 and sts5: the loan sizes and periods an agent's products are made of (AgentPaths)
		LISTS.put("sts4", new String[] { "5万以下", "5-10万", "10-50万", "50万以上" });
		LISTS.put("sts5", new String[] { "6个月以内", "6-12个月", "1-3年", "3年以上" });
	}
	private static final String[] GRADE_NAMES = { "暂无", "较低", "一般", "良好", "优秀" };

	private BorrowerPaths() {
	}

	static void install(Backend b) {
		b.route("loaner/homepage", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			JSONObject o = figures(b, u);
			o.put("redFlag", redFlag(b, u));
			o.put("reqNum", String.valueOf(reqsOf(b, u).length));
			return o;
		});
		b.route("joinorder/getCheckMessage", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			JSONObject o = Backend.ok();
			o.put("redFlag", redFlag(b, u));
			return o;
		});
		b.route("user/id5Validate", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			} else if (req.p("realName").trim().isEmpty()) {
				return Backend.fail("请输入姓名");
			} else if (!idCardNo(req.p("idCardNo"))) {
				return Backend.fail("身份证号码有误，认证失败");
			}
			u.put("realName", req.p("realName").trim());
			u.put("idCardNo", req.p("idCardNo").toUpperCase());
			if (!req.p("agency").isEmpty()) {
				u.put("orgName", req.p("agency"));
			}
			return Backend.ok();
		});
		b.route("loaner/updateLoanerMsg", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			} else if (req.p("cityId").isEmpty()) {
				return Backend.fail("请选择城市");
			}
			u.put("cityName", req.p("cityId"));
			for (String key : new String[] { "work", "hasEstate", "hasCar", "isMarriage" }) {
				u.put(key, req.p(key));
			}
			return Backend.ok();
		});
		b.route("system/getMaterialItem", req -> {
			String[] values = LISTS.get(req.p("listType"));
			if (values == null) {
				return Backend.fail("无此列表");
			} else if ("sts7".equals(req.p("listType")) && !b.users.containsKey(req.p("userId"))) {
				return Backend.fail("用户不存在");
			}
			JSONArray list = new JSONArray();
			for (String v : values) {
				JSONObject item = new JSONObject();
				item.put("VALUE", v);
				list.add(item);
			}
			JSONObject o = Backend.ok();
			o.put("listType", list);
			return o;
		});
		b.route("requirement/insertRequirement", req -> {
			String refusal = refuseRequirement(b, req);
			if (refusal != null) {
				return Backend.fail(refusal);
			}
			JSONObject r = new JSONObject(true);
			r.put("reqId", b.newId());
			r.put("userId", req.p("userId"));
			r.put("releaseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			putRequirement(r, req);
			b.reqs.put(r.getString("reqId"), r);
			JSONObject o = Backend.ok();
			o.put("reqId", r.getString("reqId"));
			return o;
		});
		b.route("requirement/getRequirement", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			if (r == null || !req.p("userId").equals(r.getString("userId"))) {
				return Backend.fail("需求不存在");
			}
			JSONObject o = Backend.ok();
			for (String key : new String[] { "borrowAmount", "monthCost", "borrowPeriod", "orderNum", "deadLine" }) {
				o.put(key, r.getString(key));
			}
			return o;
		});
		b.route("requirement/updateRequirement", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			String refusal = r == null || !req.p("userId").equals(r.getString("userId")) ? "需求不存在" : refuseRequirement(b, req);
			if (refusal != null) {
				return Backend.fail(refusal);
			}
			putRequirement(r, req);
			return Backend.ok();
		});
		b.route("manage/updateNickName", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			} else if (req.p("nickName").trim().isEmpty()) {
				return Backend.fail("请输入昵称");
			}
			u.put("nickName", req.p("nickName").trim());
			return Backend.ok();
		});
		b.route("loaner/getAcctMsg", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			JSONObject o = figures(b, u);
			o.put("resmsg", "success");
			String code = s(u, "inviteCode");
			o.put("inviteCode", code);
			o.put("title", s(u, "nickName") + "的邀请码：" + code);
			o.put("content", "注册时填写邀请码 " + code);
			o.put("image", s(u, "imageUrl"));
			o.put("url", b.url() + "/?inviteCode=" + code);
			o.put("idCardNo", s(u, "idCardNo"));
			o.put("address", s(u, "cityName"));
			o.put("work", s(u, "work"));
			o.put("estateAndCar", s(u, "hasEstate").isEmpty() ? ""
					: ("1".equals(s(u, "hasEstate")) ? "有房" : "无房") + " " + ("1".equals(s(u, "hasCar")) ? "有车" : "无车"));
			o.put("marriage", s(u, "isMarriage").isEmpty() ? "" : "1".equals(s(u, "isMarriage")) ? "已婚" : "未婚");
			o.put("matList", u.containsKey("matList") ? u.getJSONArray("matList") : new JSONArray());
			return o;
		});
		b.route("system/commonFileUpload", req -> {
			if (req.p("fileF").isEmpty()) {
				return Backend.fail("请选择文件");
			}
			byte[] data = Base64.getMimeDecoder().decode(req.p("fileF"));
			JSONObject path = new JSONObject();
			path.put("path", b.store(data, req.p("fileFType").isEmpty() ? "jpg" : req.p("fileFType")));
			JSONObject o = new JSONObject();
			o.put("key", des3(URLEncoder.encode(path.toJSONString(), "UTF-8")));
			return o;
		});
		b.route("user/uploadHeadImg", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			} else if (b.file(req.p("imageUrl")) == null) {
				return Backend.fail("头像不存在");
			}
			u.put("imageUrl", req.p("imageUrl"));
			return Backend.ok();
		});
	}

	/**
	 * The stage a user is at. Borrower: "4" real name not checked, "3" no city/job/house/car/marriage,
	 * "2" no material uploaded, "5" no requirement yet, "1" all done. Agent: "2" not checked, "3" no
	 * service city, "1" done.
	 */
	static String redFlag(Backend b, JSONObject u) {
		if (s(u, "idCardNo").isEmpty()) {
			return "2".equals(s(u, "userStatus")) ? "2" : "4";
		} else if (s(u, "cityName").isEmpty()) {
			return "3";
		} else if ("2".equals(s(u, "userStatus"))) {
			return "1";
		} else if (s(u, "work").isEmpty()) {
			return "3";
		} else if (!u.containsKey("matList") || !u.getJSONArray("matList").stream()
				.anyMatch(m -> "1".equals(((JSONObject) m).getString("uploadFlag")))) {
			return "2";
		}
		return reqsOf(b, u).length == 0 ? "5" : "1";
	}

	/** What home and basic info both show: names, avatar, unread messages and the figures. */
	private static JSONObject figures(Backend b, JSONObject u) {
		JSONObject o = new JSONObject(true);
		o.put("realName", s(u, "realName"));
		o.put("nickName", s(u, "nickName"));
		o.put("imageUrl", s(u, "imageUrl"));
		o.put("msgNum", String.valueOf(b.messages.stream()
				.filter(m -> u.getString("userId").equals(m.getString("toUserId")) && !"1".equals(m.getString("readFlag"))).count()));
		// grade: steps of the borrower's way done (checked, profile, material, requirement)
		int grade = "43251".indexOf(redFlag(b, u));
		o.put("creditGrade", String.valueOf(grade));
		o.put("creditGradeName", GRADE_NAMES[grade]);
		JSONObject[] reqs = reqsOf(b, u);
		Set<String> agents = new HashSet<String>();
		int matched = 0;
		for (JSONObject r : reqs) {
			if (!s(r, "agentId").isEmpty()) {
				agents.add(s(r, "agentId"));
				matched++;
			}
		}
		o.put("mateFinishedRate", reqs.length == 0 ? "0%" : matched * 100 / reqs.length + "%");
		o.put("agentNum", String.valueOf(agents.size()));
		return o;
	}

	private static JSONObject[] reqsOf(Backend b, JSONObject u) {
		return b.reqs.values().stream().filter(r -> u.getString("userId").equals(r.getString("userId"))).toArray(JSONObject[]::new);
	}

	/** Why a requirement form is refused, or null: the amount and cost are whole numbers above 0, periods from the lists. */
	private static String refuseRequirement(Backend b, Backend.Req req) {
		if (!b.users.containsKey(req.p("userId"))) {
			return "用户不存在";
		} else if (!req.p("borrowAmount").matches("0*[1-9]\\d*")) {
			return "借款金额须大于0";
		} else if (!req.p("monthCost").matches("0*[1-9]\\d*")) {
			return "月综合成本须大于0";
		} else if (!Arrays.asList(LISTS.get("sts1")).contains(req.p("borrowPeriod"))
				|| !Arrays.asList(LISTS.get("sts2")).contains(req.p("deadLine"))
				|| !Arrays.asList(LISTS.get("sts7")).contains(req.p("orderNum"))) {
			return "请选择还款期限、完成期限和服务人数";
		}
		return null;
	}

	/** relFlag "1" keeps a draft (reqStatus "0"); "0" to the square and "2" to an agent publish it ("1"). */
	private static void putRequirement(JSONObject r, Backend.Req req) {
		for (String key : new String[] { "borrowAmount", "borrowPeriod", "monthCost", "orderNum", "deadLine", "relFlag" }) {
			r.put(key, req.p(key));
		}
		r.put("reqStatus", "1".equals(req.p("relFlag")) ? "0" : "1");
	}

	private static String des3(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(Des3.TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(
				new DESedeKeySpec(Des3.KEY.getBytes(StandardCharsets.UTF_8))), new IvParameterSpec(Des3.IV.getBytes(StandardCharsets.UTF_8)));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	/** 15 digits, or 17 digits and the check character of GB 11643. */
	static boolean idCardNo(String id) {
		if (id.matches("\\d{15}")) {
			return true;
		} else if (!id.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	private static String s(JSONObject o, String key) {
		String v = o.getString(key);
		return v == null ? "" : v;
	}

	// ---- for tests and a person at the console (Strings only: callers may live in another class loader) ----

	/** The user record as JSON text, or null. */
	public static String user(Backend b, String userId) {
		synchronized (b) {
			JSONObject u = b.users.get(userId);
			return u == null ? null : u.toJSONString();
		}
	}

	/** Sets one key of the user record; a value starting with "[" is JSON (e.g. the materials area's matList). */
	public static void putUser(Backend b, String userId, String key, String value) {
		synchronized (b) {
			b.users.get(userId).put(key, value != null && value.startsWith("[") ? JSONArray.parse(value) : value);
		}
	}

	/** The requirement as JSON text, or null. */
	public static String requirement(Backend b, String reqId) {
		synchronized (b) {
			JSONObject r = b.reqs.get(reqId);
			return r == null ? null : r.toJSONString();
		}
	}

	/** Keeps a requirement given as JSON text (keys as beside Backend.reqs) and returns its new reqId. */
	public static String addRequirement(Backend b, String json) {
		synchronized (b) {
			JSONObject r = JSONObject.parseObject(json);
			r.put("reqId", b.newId());
			b.reqs.put(r.getString("reqId"), r);
			return r.getString("reqId");
		}
	}

	/** The reqId of the user's latest requirement, or null. */
	public static String lastRequirement(Backend b, String userId) {
		synchronized (b) {
			String last = null;
			for (JSONObject r : b.reqs.values()) {
				if (userId.equals(r.getString("userId"))) {
					last = r.getString("reqId");
				}
			}
			return last;
		}
	}
}
