/*
 * Part of the backend stand-in (see Backend): the paths of quick order, material rows and photos, resource library, e-mail.
 * A user's material rows are the users key matList [{matName, uploadFlag}]: the four rows every borrower has, then the
 * rows he added. His pictures (the resource library) are the key matPics [{matId, matName, matUrl, orgUrl, matUpTime}],
 * in the order kept; a picture comes into it when a material list naming it is saved (updateMaterial, a quick order,
 * an agent's update). A requirement's materials are its key matList [{matName, isDefined, detailList [{matId, matUrl,
 * orgUrl}]}]. Uploaded files are stored as they come (path) and as a small copy (reSizepath) when they are a picture.
 * Mail goes nowhere: each mail that would be sent is kept and printed.
 */
package com.solrenor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class MaterialPaths {

	/** The rows every borrower has; they cannot be deleted (isDefined "0"). */
	static final List<String> BUILT_IN = Arrays.asList("身份证", "工作证明", "收入证明", "信用报告");
	/** Longest side of the small copy of an uploaded picture. */
	private static final int SMALL = 200;
	/** The mails each stand-in would have sent. */
	private static final Map<Backend, JSONArray> MAILS = new IdentityHashMap<Backend, JSONArray>();

	private MaterialPaths() {
	}

	static void install(Backend b) {
		JSONArray mails = new JSONArray();
		MAILS.put(b, mails);
		b.route("joinorder/selectSendBillMessage", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			return u == null ? Backend.fail("用户不存在") : order(b, u, new JSONObject());
		});
		b.route("requirementNewAddAction/queryRequirementInfo", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			JSONObject r = b.reqs.get(req.p("reqId"));
			if (u == null || r == null || !req.p("userId").equals(r.getString("userId"))) {
				return Backend.fail("需求不存在");
			}
			return order(b, u, r);
		});
		b.route("requirement/insertReqDirect", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			JSONObject r = req.p("reqId").isEmpty() ? new JSONObject(true) : b.reqs.get(req.p("reqId"));
			String refusal = u == null ? "用户不存在"
					: r == null || r.containsKey("userId") && !req.p("userId").equals(r.getString("userId")) ? "需求不存在"
					: !req.p("borrowAmount").matches("0*[1-9]\\d*") ? "借款金额须大于0"
					: req.p("location").trim().isEmpty() ? "请输入所在城市"
					: req.p("realName").trim().isEmpty() ? "请输入姓名"
					: !BorrowerPaths.idCardNo(req.p("idCardNo")) ? "身份证号码有误" : null;
			if (refusal != null) {
				return Backend.fail(refusal);
			}
			if (!r.containsKey("reqId")) {
				r.put("reqId", b.newId());
				r.put("userId", u.getString("userId"));
				b.reqs.put(r.getString("reqId"), r);
			}
			for (String key : new String[] { "borrowAmount", "orderNum", "monthIncome", "location", "work", "hasEstate", "hasCar",
					"isMarriage", "realName", "idCardNo", "relFlag" }) {
				r.put(key, req.p(key).trim());
			}
			r.put("cityName", r.getString("location"));
			r.put("reqStatus", "1".equals(req.p("relFlag")) ? "0" : "1");
			// a published order (relFlag "0" or "2") keeps its checked name and ID as user/id5Validate does, on a user who has none yet
			if (Arrays.asList("0", "2").contains(req.p("relFlag")) && s(u, "idCardNo").isEmpty()) {
				u.put("realName", req.p("realName").trim());
				u.put("idCardNo", req.p("idCardNo").toUpperCase());
			}
			if (!r.containsKey("releaseTime") || "1".equals(r.getString("reqStatus"))) {
				r.put("releaseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			}
			// a quick order names no deadline: it is grabbed within a week
			r.putIfAbsent("deadLine", "7天");
			JSONArray mats = new JSONArray();
			for (Object o : array(req.p("matList"))) {
				JSONObject m = (JSONObject) o;
				JSONObject row = new JSONObject(true);
				row.put("matName", m.getString("matName"));
				row.put("isDefined", BUILT_IN.contains(m.getString("matName")) ? "0" : "1");
				row.put("detailList", keep(b, u, m.getString("matName"), m.get("detailList")));
				mats.add(row);
			}
			r.put("matList", mats);
			JSONObject o = Backend.ok();
			o.put("reqId", r.getString("reqId"));
			return o;
		});
		b.route("datum/multipleFileUpload", req -> {
			if (req.files.isEmpty()) {
				return Backend.fail("请选择文件");
			}
			JSONArray list = new JSONArray();
			for (byte[] data : req.files.values()) {
				JSONObject f = new JSONObject(true);
				f.put("path", b.store(data, "jpg"));
				f.put("reSizepath", b.store(small(data), "jpg"));
				list.add(f);
			}
			JSONObject o = Backend.ok();
			o.put("list", list);
			return o;
		});
		b.route("sysMat/getItemList", req -> {
			// the rows an order is made of; a list of the system has no pictures, so no detailList
			JSONArray list = new JSONArray();
			for (String name : BUILT_IN) {
				JSONObject m = new JSONObject();
				m.put("matName", name);
				list.add(m);
			}
			JSONObject o = Backend.ok();
			o.put("matlist", list);
			return o;
		});
		b.route("LoanerMaterial/getLoanerMaterial", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			JSONObject o = Backend.ok();
			o.put("matlist", rows(u));
			return o;
		});
		b.route("LoanerMaterial/createLoanerMaterial", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			String name = req.p("matName").trim();
			String refusal = u == null ? "用户不存在" : name.isEmpty() ? "资料项名称不能为空" : row(u, name) != null ? "资料项已存在" : null;
			if (refusal != null) {
				return Backend.fail(refusal);
			}
			ensureRow(u, name);
			return Backend.ok();
		});
		b.route("LoanerMaterial/deleteDefMaterialByName", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			String name = req.p("matName");
			String refusal = u == null ? "用户不存在" : row(u, name) == null ? "资料项不存在" : BUILT_IN.contains(name) ? "该资料项不能删除" : null;
			if (refusal != null) {
				return Backend.fail(refusal);
			}
			u.getJSONArray("matList").remove(row(u, name));
			pics(u).removeIf(p -> name.equals(((JSONObject) p).getString("matName")));
			return Backend.ok();
		});
		b.route("LoanerMaterial/getMaterialListByName", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			JSONObject o = Backend.ok();
			o.put("matName", req.p("matName"));
			o.put("curlist", library(u, req.p("matName")));
			return o;
		});
		b.route("LoanerMaterial/deleteMatBatch", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			List<String> ids = Arrays.asList(req.p("matIds").split(","));
			if (u == null || !pics(u).removeIf(p -> ids.contains(((JSONObject) p).getString("matId")))) {
				return Backend.fail("删除失败");
			}
			flags(u);
			return Backend.ok();
		});
		b.route("LoanerMaterial/updateMaterial", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			for (Object o : array(req.p("matList"))) {
				JSONObject m = (JSONObject) o;
				keep(b, u, m.getString("matName"), m.get("detailList"));
			}
			return Backend.ok();
		});
		b.route("joinorder/queryRequirementData", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			JSONObject u = r == null ? null : b.users.get(r.getString("userId"));
			if (u == null) {
				return Backend.fail("需求不存在");
			}
			JSONArray list = new JSONArray();
			for (Object o : reqMats(b, u, r)) {
				JSONObject m = (JSONObject) ((JSONObject) o).clone();
				m.put("canDeleted", "0");
				list.add(m);
			}
			JSONObject o = Backend.ok();
			o.put("matlist", list);
			return o;
		});
		b.route("agentMaterial/agentUpdateMaterial", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			JSONObject u = r == null ? null : b.users.get(r.getString("userId"));
			if (u == null || !b.users.containsKey(req.p("userId"))) {
				return Backend.fail("需求不存在");
			}
			JSONArray mats = reqMats(b, u, r);
			r.put("matList", mats);
			for (Object o : array(req.p("matList"))) {
				JSONObject m = (JSONObject) o;
				JSONObject row = reqRow(mats, m.getString("matName"));
				row.getJSONArray("detailList").addAll(keep(b, u, m.getString("matName"), m.get("detailList")));
			}
			return Backend.ok();
		});
		b.route("agentMaterial/getMaterialList", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			JSONObject u = r == null ? null : b.users.get(r.getString("userId"));
			if (u == null) {
				return Backend.fail("需求不存在");
			}
			// the requirement's pictures of the row (checked), then the rest of its borrower's library of that name
			JSONArray cur = new JSONArray();
			JSONArray his = new JSONArray();
			JSONArray in = reqRow(reqMats(b, u, r), req.p("matName")).getJSONArray("detailList");
			for (Object o : in) {
				JSONObject p = picture(u, ((JSONObject) o).getString("orgUrl"), "1");
				if (p == null) {
					p = (JSONObject) ((JSONObject) o).clone();
					p.put("flag", "1");
				}
				cur.add(p);
			}
			for (Object o : library(u, req.p("matName"))) {
				JSONObject p = (JSONObject) o;
				if (in.stream().noneMatch(d -> p.getString("orgUrl").equals(((JSONObject) d).getString("orgUrl")))) {
					p.put("flag", "0");
					cur.add(p);
				}
			}
			for (Object o : cur) {
				JSONObject h = new JSONObject();
				h.put("matOrgUrl", ((JSONObject) o).getString("orgUrl"));
				his.add(h);
			}
			JSONObject o = Backend.ok();
			o.put("matName", req.p("matName"));
			o.put("curlist", cur);
			o.put("hislist", his);
			return o;
		});
		b.route("agentMaterial/modReqMat", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			JSONObject u = r == null ? null : b.users.get(r.getString("userId"));
			if (u == null) {
				return Backend.fail("需求不存在");
			}
			JSONArray mats = reqMats(b, u, r);
			r.put("matList", mats);
			reqRow(mats, req.p("matName")).put("detailList", keep(b, u, req.p("matName"), req.p("matList")));
			return Backend.ok();
		});
		b.route("datum/sendMultiDatumToEmail", req -> {
			JSONArray files = new JSONArray();
			for (Object o : array(req.p("dataList"))) {
				files.add(((JSONObject) o).getString("dataUrl"));
			}
			for (JSONObject u : b.users.values()) {
				for (Object o : array(u.get("matPics"))) {
					if (((JSONObject) o).getString("matId").equals(req.p("dataId"))) {
						files.add(((JSONObject) o).getString("orgUrl"));
					}
				}
			}
			if (!req.p("email").matches("[\\w.\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+")) {
				return Backend.fail("邮箱地址有误");
			} else if (files.isEmpty() || files.stream().anyMatch(f -> b.file((String) f) == null)) {
				return Backend.fail("资料不存在");
			}
			JSONObject mail = new JSONObject(true);
			mail.put("to", req.p("email"));
			mail.put("subject", req.p("dataName").isEmpty() ? "资料" : req.p("dataName"));
			mail.put("attachments", files);
			mails.add(mail);
			System.out.println("[backend] mail to " + mail.getString("to") + ": " + mail.getString("subject") + ", " + files.size()
					+ " attachment(s) " + files);
			return Backend.ok();
		});
	}

	/** What the quick-order form shows: the requirement's values where it has them, else the borrower's own. */
	private static JSONObject order(Backend b, JSONObject u, JSONObject r) {
		JSONObject o = Backend.ok();
		o.put("reqId", s(r, "reqId"));
		for (String key : new String[] { "borrowAmount", "orderNum", "monthIncome" }) {
			o.put(key, s(r, key));
		}
		o.put("location", r.containsKey("location") ? s(r, "location") : s(u, "cityName"));
		for (String key : new String[] { "work", "hasEstate", "hasCar", "isMarriage", "realName", "idCardNo" }) {
			o.put(key, r.containsKey(key) ? s(r, key) : s(u, key));
		}
		// a name and ID checked at the profile step are kept as they are
		o.put("id5Flag", s(u, "idCardNo").isEmpty() ? "0" : "1");
		o.put("matList", r.containsKey("userId") ? reqMats(b, u, r) : rows(u));
		return o;
	}

	/** The user's rows, each with his pictures of that name, newest first. */
	private static JSONArray rows(JSONObject u) {
		JSONArray list = new JSONArray();
		for (Object o : matList(u)) {
			String name = ((JSONObject) o).getString("matName");
			JSONObject m = new JSONObject(true);
			m.put("matName", name);
			m.put("isDefined", BUILT_IN.contains(name) ? "0" : "1");
			m.put("canDeleted", BUILT_IN.contains(name) ? "0" : "1");
			JSONArray details = new JSONArray();
			for (Object p : library(u, name)) {
				JSONObject d = new JSONObject(true);
				for (String key : new String[] { "matId", "matUrl", "orgUrl" }) {
					d.put(key, ((JSONObject) p).getString(key));
				}
				details.add(d);
			}
			m.put("detailList", details);
			list.add(m);
		}
		return list;
	}

	/** The requirement's materials; one that has none yet starts from its borrower's rows. */
	static JSONArray reqMats(Backend b, JSONObject u, JSONObject r) {
		if (r.containsKey("matList")) {
			return r.getJSONArray("matList");
		}
		JSONArray list = rows(u);
		for (Object o : list) {
			((JSONObject) o).remove("canDeleted");
		}
		return list;
	}

	static JSONObject reqRow(JSONArray mats, String name) {
		for (Object o : mats) {
			if (name.equals(((JSONObject) o).getString("matName"))) {
				return (JSONObject) o;
			}
		}
		JSONObject m = new JSONObject(true);
		m.put("matName", name);
		m.put("isDefined", BUILT_IN.contains(name) ? "0" : "1");
		m.put("detailList", new JSONArray());
		mats.add(m);
		return m;
	}

	/**
	 * Keeps the pictures given for the row (a JSON array of {matUrl, orgUrl}, or the text "[]") in the user's library,
	 * the row among his rows; returns them as {matId, matUrl, orgUrl}.
	 */
	private static JSONArray keep(Backend b, JSONObject u, String name, Object details) {
		ensureRow(u, name);
		JSONArray kept = new JSONArray();
		for (Object o : array(details)) {
			JSONObject d = (JSONObject) o;
			JSONObject p = picture(u, d.getString("orgUrl"), null);
			if (p == null) {
				p = new JSONObject(true);
				p.put("matId", b.newId());
				p.put("matName", name);
				p.put("matUrl", d.getString("matUrl"));
				p.put("orgUrl", d.getString("orgUrl"));
				p.put("matUpTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				pics(u).add(p);
			}
			JSONObject k = new JSONObject(true);
			k.put("matId", p.getString("matId"));
			k.put("matUrl", p.getString("matUrl"));
			k.put("orgUrl", p.getString("orgUrl"));
			kept.add(k);
		}
		flags(u);
		return kept;
	}

	/** A copy of the user's picture with that original, flag set when given; null when he has none. */
	private static JSONObject picture(JSONObject u, String orgUrl, String flag) {
		for (Object o : pics(u)) {
			if (((JSONObject) o).getString("orgUrl").equals(orgUrl)) {
				JSONObject p = (JSONObject) ((JSONObject) o).clone();
				p.remove("matName");
				if (flag != null) {
					p.put("flag", flag);
				}
				return p;
			}
		}
		return null;
	}

	/** The user's pictures of that name, newest first, as the library lists them. */
	private static JSONArray library(JSONObject u, String name) {
		JSONArray list = new JSONArray();
		for (Object o : pics(u)) {
			if (name.equals(((JSONObject) o).getString("matName"))) {
				list.add(0, picture(u, ((JSONObject) o).getString("orgUrl"), null));
			}
		}
		return list;
	}

	private static JSONArray matList(JSONObject u) {
		if (!u.containsKey("matList")) {
			JSONArray list = new JSONArray();
			for (String name : BUILT_IN) {
				JSONObject m = new JSONObject(true);
				m.put("matName", name);
				m.put("uploadFlag", "0");
				list.add(m);
			}
			u.put("matList", list);
		}
		return u.getJSONArray("matList");
	}

	private static JSONArray pics(JSONObject u) {
		if (!u.containsKey("matPics")) {
			u.put("matPics", new JSONArray());
		}
		return u.getJSONArray("matPics");
	}

	private static JSONObject row(JSONObject u, String name) {
		for (Object o : matList(u)) {
			if (name.equals(((JSONObject) o).getString("matName"))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static void ensureRow(JSONObject u, String name) {
		if (name != null && !name.isEmpty() && row(u, name) == null) {
			JSONObject m = new JSONObject(true);
			m.put("matName", name);
			m.put("uploadFlag", "0");
			matList(u).add(m);
		}
	}

	/** uploadFlag of each row: "1" while the library holds a picture of it. */
	private static void flags(JSONObject u) {
		for (Object o : matList(u)) {
			JSONObject m = (JSONObject) o;
			m.put("uploadFlag", library(u, m.getString("matName")).isEmpty() ? "0" : "1");
		}
	}

	/** The picture scaled down so that no side is over SMALL, as JPEG; the bytes as they are when they are no picture. */
	private static byte[] small(byte[] data) {
		try {
			BufferedImage in = ImageIO.read(new ByteArrayInputStream(data));
			if (in == null) {
				return data;
			}
			double k = Math.min(1.0, (double) SMALL / Math.max(in.getWidth(), in.getHeight()));
			BufferedImage out = new BufferedImage(Math.max(1, (int) (in.getWidth() * k)), Math.max(1, (int) (in.getHeight() * k)),
					BufferedImage.TYPE_INT_RGB);
			Graphics2D g = out.createGraphics();
			g.drawImage(in, 0, 0, out.getWidth(), out.getHeight(), null);
			g.dispose();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ImageIO.write(out, "jpg", bytes);
			return bytes.toByteArray();
		} catch (Exception e) {
			return data;
		}
	}

	/** A JSON array given as such or as text ("[]", "null" and "" give an empty one). */
	private static JSONArray array(Object v) {
		JSONArray a = v instanceof JSONArray ? (JSONArray) v : v == null ? null : JSON.parseArray(String.valueOf(v));
		return a == null ? new JSONArray() : a;
	}

	private static String s(JSONObject o, String key) {
		String v = o.getString(key);
		return v == null ? "" : v;
	}

	// ---- for tests and a person at the console (Strings only: callers may live in another class loader) ----

	/** The user's resource library (matPics) as JSON text. */
	public static String library(Backend b, String userId) {
		synchronized (b) {
			return pics(b.users.get(userId)).toJSONString();
		}
	}

	/** Keeps a picture in the user's library under the row, as if he had uploaded and saved it; returns its matId. */
	public static String addPicture(Backend b, String userId, String matName, byte[] data) {
		synchronized (b) {
			JSONObject d = new JSONObject();
			d.put("matUrl", b.store(small(data), "jpg"));
			d.put("orgUrl", b.store(data, "jpg"));
			JSONArray one = new JSONArray();
			one.add(d);
			return keep(b, b.users.get(userId), matName, one).getJSONObject(0).getString("matId");
		}
	}

	/** The mails the stand-in would have sent, [{to, subject, attachments}], as JSON text. */
	public static String mails(Backend b) {
		synchronized (b) {
			return MAILS.get(b).toJSONString();
		}
	}
}
