/*
 * Part of the backend stand-in (see Backend): the paths of an agent publishing a demand for a borrower.
 * The form (agentSendOrder) keeps the requirement in b.reqs under the agent (userId) with what he typed of the borrower
 * (location, copied to cityName, realName, idCardNo, borrowPhone, work ...), its material photos (matList as a quick
 * order keeps them) and intentAmount; it is saved until he chooses where it goes (relFlag "1", reqStatus "0"): to his
 * friends (FriendPaths' sendReqToFriends) or to the square (agentSendBill, published as SquarePaths publishes).
 * Sending the form again with the reqId it was given updates that requirement.
 */
package com.solrenor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class DemandPaths {

	private DemandPaths() {
	}

	static void install(Backend b) {
		b.route("requirementNewAddAction/agentSendOrder", req -> {
			JSONObject r = req.p("reqId").isEmpty() ? new JSONObject(true) : b.reqs.get(req.p("reqId"));
			String refusal = !b.users.containsKey(req.p("userId")) ? "用户不存在"
					: r == null || r.containsKey("userId") && !req.p("userId").equals(r.getString("userId")) ? "需求不存在"
					: !req.p("borrowAmount").matches("0*[1-9]\\d*") ? "借款金额须大于0"
					: req.p("location").trim().isEmpty() ? "请输入所在城市"
					: req.p("realName").trim().isEmpty() ? "请输入借款人姓名"
					: !BorrowerPaths.idCardNo(req.p("idCardNo")) ? "身份证号码有误"
					: !req.p("intentAmount").matches("\\d+(\\.\\d+)?") ? "意向金额有误" : null;
			if (refusal != null) {
				return Backend.fail(refusal);
			}
			if (!r.containsKey("reqId")) {
				r.put("reqId", b.newId());
				r.put("userId", req.p("userId"));
				r.put("relFlag", "1");
				r.put("reqStatus", "0");
				b.reqs.put(r.getString("reqId"), r);
			}
			for (String key : new String[] { "borrowAmount", "orderNum", "monthIncome", "location", "work", "hasEstate", "hasCar",
					"isMarriage", "realName", "idCardNo", "borrowPhone", "intentAmount" }) {
				r.put(key, req.p(key).trim());
			}
			r.put("cityName", r.getString("location"));
			// it names no deadline: it is grabbed within a week, as a quick order
			r.putIfAbsent("deadLine", "7天");
			JSONArray mats = new JSONArray();
			JSONArray given = JSON.parseArray(req.p("matList").isEmpty() ? "[]" : req.p("matList"));
			for (int i = 0; i < given.size(); i++) {
				JSONObject m = given.getJSONObject(i);
				Object d = m.get("detailList");
				JSONArray details = d instanceof JSONArray ? (JSONArray) d : JSON.parseArray(String.valueOf(d));
				JSONArray kept = new JSONArray();
				for (int k = 0; details != null && k < details.size(); k++) {
					JSONObject p = new JSONObject(true);
					p.put("matId", b.newId());
					p.put("matUrl", details.getJSONObject(k).getString("matUrl"));
					p.put("orgUrl", details.getJSONObject(k).getString("orgUrl"));
					kept.add(p);
				}
				JSONObject row = new JSONObject(true);
				row.put("matName", m.getString("matName"));
				row.put("isDefined", MaterialPaths.BUILT_IN.contains(m.getString("matName")) ? "0" : "1");
				row.put("detailList", kept);
				mats.add(row);
			}
			r.put("matList", mats);
			JSONObject o = Backend.ok();
			o.put("reqId", r.getString("reqId"));
			return o;
		});
		b.route("requirementManage/agentSendBill", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			if (r == null || !req.p("userId").equals(r.getString("userId"))) {
				return Backend.fail("需求不存在");
			} else if (!req.p("intentAmount").matches("\\d+(\\.\\d+)?")) {
				return Backend.fail("意向金额有误");
			}
			SquarePaths.publish(b, r, req.p("intentAmount"), r.getString("cityName"));
			return Backend.ok();
		});
	}

	// ---- for tests and a person at the console (Strings only: callers may live in another class loader) ----

	/** The newest requirement the user sent (its reqId), null when none. */
	public static String lastSent(Backend b, String userId) {
		synchronized (b) {
			String found = null;
			for (JSONObject r : b.reqs.values()) {
				if (userId.equals(r.getString("userId"))) {
					found = r.getString("reqId");
				}
			}
			return found;
		}
	}
}
