/*
 * Part of the backend stand-in (see Backend): the paths of institution products, sending an order to an institution, sharing.
 * It holds a small catalogue: institutions (insId, orgName, insUrl, agreement "1" when the institution has its loan
 * agreement) and their products by city (proId, insId, cityName, cityId, proName, proType, proFeature, amtMin/amtMax in
 * yuan, proRate, proPeriod, repayType, award and plantformAward in yuan, proDesc, awardDesc, proInstruction), and one
 * product form (FORM: the rows the app builds its form from). An order sent to an institution is a requirement in b.reqs
 * (keys in Backend) with insStatus: "0" a draft to fill in, "1" waiting for audit, "2" in audit, "3" waiting for the loan,
 * "4" audit failed (reason), "5" ended, "6" loan made; each sets insStage and the time of that step.
 */
package com.solrenor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class InstitutionPaths {

	private static final String[] STATUS = { "待补充", "待审核", "审核中", "待放款", "审核未通过", "接单结束", "已放款" };
	private static final String[] STAGE = { "1", "2", "2", "2", "4", "5", "3" };
	private static final String[] TIME = { "", "needAuditTime", "auditProgressTime", "needReleaseTime", "auditFailedTime",
			"orderEndTime", "awardProgressTime" };
	private static final String[] DETAIL_TIMES = { "needAuditTime", "auditProgressTime", "auditFailedTime", "needReleaseTime",
			"awardProgressTime", "awardAbortTime", "awardFinishedTime", "awardFailedTime", "orderEndTime", "reason", "passAmount",
			"realReleaseAmount" };
	// the product form: chineseName, englishName, colmnType (1 text, 2 wheel, 3 check), dataType, dataLength, ifReq,
	// colmnDesc, colmnUnit, agreementEng, agreementChn, and the wheel's choices
	private static final String[][] FORM = {
			{ "借款人姓名", "br_name", "1", "3", "10", "1", "请输入借款人姓名", "", "", "" },
			{ "身份证号", "br_idcard", "1", "3", "18", "1", "请输入身份证号", "", "", "" },
			{ "月收入", "br_income", "1", "1", "", "0", "请输入月收入", "(元)", "", "" },
			{ "借款期限", "br_period", "2", "", "", "1", "请选择借款期限", "(月)", "", "", "3", "6", "12", "24" },
			{ "房产情况", "br_estate", "2", "", "", "0", "请选择房产情况", "", "", "", "无房产", "有房产" },
			{ "信息真实", "br_promise", "3", "", "", "1", "本人承诺所填信息真实有效", "", "", "" },
			{ "服务协议", "br_agree", "3", "", "", "1", "我已阅读并同意", "", "FWXY", "《服务协议》" } };
	private static final Map<Backend, Map<String, JSONObject>> CATALOGUES = new WeakHashMap<Backend, Map<String, JSONObject>>();

	private InstitutionPaths() {
	}

	static void install(Backend b) {
		String bank = addInstitution(b, "安信小贷", "1");
		String trust = addInstitution(b, "华融信托", "0");
		addProduct(b, "{insId:'" + bank + "',cityName:'北京市',proName:'工薪贷',proType:'信用贷款',proFeature:'凭工资流水，三天放款',"
				+ "amtMin:'10000',amtMax:'300000',proRate:'0.98%',proPeriod:'3-24个月',repayType:'1',award:'500',plantformAward:'100',"
				+ "proDesc:'有稳定工作和收入的工薪人士',awardDesc:'放款后按单奖励500元',proInstruction:'<p>身份证、工资流水、工作证明</p>'}");
		addProduct(b, "{insId:'" + trust + "',cityName:'上海市',proName:'房抵贷',proType:'抵押质押贷款',proFeature:'房产抵押，额度高',"
				+ "amtMin:'100000',amtMax:'3000000',proRate:'0.75%',proPeriod:'12-36个月',repayType:'2',award:'2000',plantformAward:'300',"
				+ "proDesc:'名下有房产的借款人',awardDesc:'放款后按单奖励2000元',proInstruction:'<p>身份证、房产证</p>'}");

		b.route("orgProductAction/orgProductList", req -> {
			JSONArray list = new JSONArray();
			for (JSONObject p : catalogue(b).values()) {
				if (p.containsKey("proId") && city(p.getString("cityName")).equals(city(req.p("cityName")))) {
					JSONObject row = product(b, p);
					row.put("tId", p.getString("insId"));
					row.put("imageUrl", s(institution(b, p), "insUrl"));
					row.put("flag", fits(p, req.p("amount")) ? "1" : "0");
					list.add(row);
				}
			}
			JSONObject o = Backend.ok();
			o.put("list", list);
			return o;
		});
		b.route("orgProductAction/orgProductDetail", req -> {
			JSONObject p = catalogue(b).get(req.p("proId"));
			if (p == null || !p.containsKey("proId")) {
				return Backend.fail("产品不存在");
			}
			JSONObject o = product(b, p);
			o.put("resmsg", "success");
			o.put("orgId", p.getString("insId"));
			for (String key : new String[] { "proPeriod", "repayType", "proDesc", "awardDesc", "proInstruction" }) {
				o.put(key, s(p, key));
			}
			o.put("award", s(p, "award") + "元");
			o.put("plantformAward", s(p, "plantformAward") + "元");
			return o;
		});
		b.route("agreement/isExistAgreeTem", req -> {
			JSONObject ins = catalogue(b).get(req.p("agentId"));
			if (!"JGJKXY".equals(req.p("type")) || ins == null || !ins.containsKey("orgName")) {
				JSONObject o = Backend.fail("机构不存在");
				o.put("rescode", "00001");
				return o;
			}
			JSONObject o = Backend.ok();
			o.put("rescode", "00000");
			o.put("flag", s(ins, "agreement"));
			o.put("insName", s(ins, "orgName"));
			return o;
		});
		b.route("initPageDataAction/initPageData", req -> {
			JSONObject p = catalogue(b).get(req.p("proId"));
			if (p == null || !p.containsKey("proId")) {
				return Backend.fail("产品不存在");
			}
			JSONArray list = new JSONArray();
			for (int i = 0; i < FORM.length; i++) {
				String[] f = FORM[i];
				JSONObject row = new JSONObject(true);
				String[] keys = { "chineseName", "englishName", "colmnType", "dataType", "dataLength", "ifReq", "colmnDesc",
						"colmnUnit", "agreementEng", "agreementChn" };
				for (int k = 0; k < keys.length; k++) {
					row.put(keys[k], f[k]);
				}
				row.put("sortNum", String.valueOf(i + 1));
				row.put("colmnValue", "");
				JSONArray choices = new JSONArray();
				for (int k = keys.length; k < f.length; k++) {
					choices.add(new JSONObject(true).fluentPut("columContent", f[k]));
				}
				row.put("listColmn", choices);
				list.add(row);
			}
			JSONObject o = Backend.ok();
			o.put("list", list);
			return o;
		});
		b.route("insAction/sendInsReq", req -> send(b, req.p("userId"), req.p("reqId"), req.p("proId"), req.p("amount"),
				req.p("list"), req.p("flag")));
		b.route("requirement/queryRequirementForIns", req -> {
			JSONObject r = mine(b, req);
			if (r == null) {
				return Backend.fail("需求不存在");
			}
			JSONObject o = Backend.ok();
			for (String key : new String[] { "comment", "proId", "cityId" }) {
				o.put(key, s(r, key));
			}
			return o;
		});
		b.route("requirement/requirementForInsDetailInfo", req -> {
			JSONObject r = mine(b, req);
			if (r == null || "0".equals(s(r, "insStatus"))) {
				return Backend.fail("订单不存在");
			}
			JSONObject o = Backend.ok();
			o.put("reqType", s(r, "proType"));
			o.put("releaseTime", s(r, "releaseTime"));
			o.put("issuer", s(b.users.get(s(r, "userId")), "nickName"));
			o.put("orderTaker", s(catalogue(b).get(s(r, "insId")), "orgName") + " " + s(r, "proName"));
			o.put("orderStatus", STATUS[Integer.parseInt(s(r, "insStatus"))]);
			o.put("orderNo", s(r, "orderId"));
			o.put("reqStatus", s(r, "insStatus"));
			o.put("amount", s(r, "borrowAmount"));
			for (String key : new String[] { "inshadPay", "insneedPay", "planhadPay", "planeedPay", "cityName", "comment", "proId",
					"cityId" }) {
				o.put(key, s(r, key));
			}
			for (String key : DETAIL_TIMES) {
				o.put(key, s(r, key));
			}
			return o;
		});
		b.route("insAction/deleteInsOrder", req -> {
			JSONObject r = mine(b, req);
			if (r == null) {
				return Backend.fail("订单不存在");
			} else if (!"0145".contains(s(r, "insStatus"))) {
				return Backend.fail("机构正在处理该订单，不能撤销");
			}
			b.reqs.remove(r.getString("reqId"));
			return Backend.ok();
		});
		b.route("requirementManage/shareReq", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			if (r == null || !r.containsKey("insId") || "0".equals(s(r, "insStatus"))) {
				return Backend.fail("订单不存在");
			}
			JSONObject o = share(b, r);
			o.put("type", s(r, "proType"));
			for (Object row : JSON.parseArray(s(r, "comment"))) {
				if ("br_name".equals(((JSONObject) row).getString("englishName"))) {
					o.put("borrowerRealName", ((JSONObject) row).getString("colmnValue"));
				}
			}
			o.put("content", s(r, "cityName") + "借款" + s(r, "borrowAmount") + "元，" + s(r, "proType") + "，已交单给"
					+ s(catalogue(b).get(s(r, "insId")), "orgName"));
			o.put("title", s(r, "proName") + "借款需求");
			o.put("image", s(r, "insUrl"));
			return o;
		});
		b.route("requirementManage/shareOldReq", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			if (r == null || r.containsKey("insId")) {
				return Backend.fail("需求不存在");
			}
			JSONObject o = share(b, r);
			o.put("type", s(r, "proType"));
			o.put("cityName", SquarePaths.city(b, r));
			o.put("content", o.getString("cityName") + "借款" + s(r, "borrowAmount") + "元" + (s(r, "borrowPeriod").isEmpty() ? "" : "，期限" + s(r, "borrowPeriod")));
			o.put("title", s(SquarePaths.publisher(b, r), "nickName") + "的借款需求");
			o.put("image", o.getString("imgUrl"));
			return o;
		});
	}

	// ---- for tests and a person at the console (Strings only: callers may live in another class loader) ----

	/** Holds an institution; agreement "1" when it has its own loan agreement. Returns its insId. */
	public static String addInstitution(Backend b, String orgName, String agreement) {
		synchronized (b) {
			JSONObject ins = new JSONObject(true);
			ins.put("insId", b.newId());
			ins.put("orgName", orgName);
			ins.put("insUrl", "");
			ins.put("agreement", agreement);
			catalogue(b).put(ins.getString("insId"), ins);
			return ins.getString("insId");
		}
	}

	/** Holds a product given as JSON text of its keys (see the top); returns its proId. */
	public static String addProduct(Backend b, String json) {
		synchronized (b) {
			JSONObject p = JSON.parseObject(json);
			p.put("proId", b.newId());
			String city = city(p.getString("cityName"));
			for (JSONObject o : catalogue(b).values()) {
				if (o.containsKey("proId") && city(o.getString("cityName")).equals(city)) {
					p.put("cityId", o.getString("cityId"));
				}
			}
			if (!p.containsKey("cityId")) {
				p.put("cityId", b.newId());
			}
			catalogue(b).put(p.getString("proId"), p);
			return p.getString("proId");
		}
	}

	/** The institution moves the order on to that insStatus (see the top), with the reason of a failed audit. */
	public static void review(Backend b, String reqId, String insStatus, String reason) {
		synchronized (b) {
			JSONObject r = b.reqs.get(reqId);
			r.put("reason", reason);
			status(r, insStatus);
		}
	}

	/** Sends (flag "0") or saves (flag "1") the user's order of the product with the form's rows as JSON array text, as the
	 * confirm screen does; returns the reqId, or the refusal. */
	public static String placeOrder(Backend b, String userId, String proId, String amount, String rows, String flag) {
		synchronized (b) {
			JSONObject o = send(b, userId, "", proId, amount, rows, flag);
			return o.containsKey("reqId") ? o.getString("reqId") : o.getString("resmsg");
		}
	}

	/** The order sent to an institution as JSON text (keys as in b.reqs), null when none. */
	public static String order(Backend b, String reqId) {
		synchronized (b) {
			JSONObject r = b.reqs.get(reqId);
			return r == null || !r.containsKey("insId") ? null : r.toJSONString();
		}
	}

	// ---- helpers ----

	private static JSONObject send(Backend b, String userId, String reqId, String proId, String amount, String list, String flag) {
		JSONObject user = b.users.get(userId);
		JSONObject r = reqId.isEmpty() ? new JSONObject(true) : mine(b, userId, reqId);
		if (user == null || r == null) {
			return Backend.fail("需求不存在");
		} else if (r.containsKey("insStatus") && !"0".equals(s(r, "insStatus"))) {
			return Backend.fail("该订单已发给机构");
		}
		JSONObject p = catalogue(b).get(proId.isEmpty() ? s(r, "proId") : proId);
		JSONArray rows;
		try {
			rows = JSON.parseArray(list);
		} catch (RuntimeException e) {
			rows = null;
		}
		if (p == null || !p.containsKey("proId")) {
			return Backend.fail("产品不存在");
		} else if (rows == null || rows.isEmpty()) {
			return Backend.fail("请填写补充信息");
		}
		for (int i = 0; i < rows.size(); i++) {
			JSONObject row = rows.getJSONObject(i);
			// the choices come back as the app read them (numbers unquoted); they are texts
			JSONArray choices = new JSONArray();
			for (Object c : JSON.parseArray(s(row, "listColmn").isEmpty() ? "[]" : s(row, "listColmn"))) {
				choices.add(new JSONObject(true).fluentPut("columContent", ((JSONObject) c).getString("columContent")));
			}
			row.put("listColmn", choices);
			boolean empty = "3".equals(s(row, "colmnType")) ? !"1".equals(s(row, "colmnValue")) : s(row, "colmnValue").isEmpty();
			if ("0".equals(flag) && "1".equals(s(row, "ifReq")) && empty) {
				return Backend.fail("请填写" + s(row, "chineseName"));
			}
		}
		if (!r.containsKey("reqId")) {
			r.put("reqId", b.newId());
			r.put("userId", userId);
			r.put("borrowAmount", amount);
			b.reqs.put(r.getString("reqId"), r);
		}
		r.put("insId", p.getString("insId"));
		r.put("insUrl", s(institution(b, p), "insUrl"));
		for (String key : new String[] { "proId", "proName", "proType", "cityName", "cityId" }) {
			r.put(key, s(p, key));
		}
		// kept in the form's order (the app sends the wheel rows first, then the texts, then the ticks)
		rows.sort((x, y) -> Integer.compare(num(((JSONObject) x).getString("sortNum")), num(((JSONObject) y).getString("sortNum"))));
		r.put("comment", rows.toJSONString());
		r.put("insneedPay", s(p, "award"));
		r.put("inshadPay", "0");
		r.put("planeedPay", s(p, "plantformAward"));
		r.put("planhadPay", "0");
		r.put("releaseTime", now());
		if ("0".equals(flag)) {
			r.put("orderId", b.newId());
		}
		status(r, "0".equals(flag) ? "1" : "0");
		JSONObject o = Backend.ok();
		o.put("reqId", r.getString("reqId"));
		return o;
	}

	private static synchronized Map<String, JSONObject> catalogue(Backend b) {
		Map<String, JSONObject> c = CATALOGUES.get(b);
		if (c == null) {
			c = new LinkedHashMap<String, JSONObject>();
			CATALOGUES.put(b, c);
		}
		return c;
	}

	private static JSONObject institution(Backend b, JSONObject p) {
		return catalogue(b).get(p.getString("insId"));
	}

	/** The fields a product row and the detail share. */
	private static JSONObject product(Backend b, JSONObject p) {
		JSONObject o = new JSONObject(true);
		for (String key : new String[] { "proId", "cityId", "proName", "proType", "proFeature", "proRate" }) {
			o.put(key, s(p, key));
		}
		o.put("area", s(p, "cityName"));
		o.put("orgName", s(institution(b, p), "orgName"));
		o.put("proAmt", wan(s(p, "amtMin")) + "-" + wan(s(p, "amtMax")) + "万");
		return o;
	}

	private static JSONObject share(Backend b, JSONObject r) {
		JSONObject u = SquarePaths.publisher(b, r);
		JSONObject o = Backend.ok();
		o.put("imgUrl", s(u, "imageUrl"));
		o.put("borrowAmount", s(r, "borrowAmount"));
		o.put("cityName", s(r, "cityName"));
		o.put("releaseTime", s(r, "releaseTime"));
		o.put("borrowerRealName", s(r, "realName").isEmpty() ? s(u, "realName") : s(r, "realName"));
		o.put("url", b.url() + "/?reqId=" + r.getString("reqId"));
		return o;
	}

	private static JSONObject mine(Backend b, Backend.Req req) {
		return mine(b, req.p("userId"), req.p("reqId"));
	}

	private static JSONObject mine(Backend b, String userId, String reqId) {
		JSONObject r = b.reqs.get(reqId);
		return r != null && r.containsKey("insId") && userId.equals(r.getString("userId")) ? r : null;
	}

	private static void status(JSONObject r, String code) {
		int i = Integer.parseInt(code);
		r.put("insStatus", code);
		r.put("insStage", STAGE[i]);
		if (!TIME[i].isEmpty()) {
			r.put(TIME[i], now());
		}
	}

	private static boolean fits(JSONObject p, String amount) {
		try {
			double a = Double.parseDouble(amount);
			return a >= Double.parseDouble(s(p, "amtMin")) && a <= Double.parseDouble(s(p, "amtMax"));
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static int num(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	private static String wan(String yuan) {
		return new java.math.BigDecimal(yuan).divide(new java.math.BigDecimal(10000)).stripTrailingZeros().toPlainString();
	}

	private static String city(String name) {
		return name == null ? "" : name.trim().replaceAll("市$", "");
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String s(JSONObject o, String key) {
		String v = o == null ? null : o.getString(key);
		return v == null ? "" : v;
	}
}
