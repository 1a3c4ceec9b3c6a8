/*
 * Part of the backend stand-in (see Backend): the paths of order management: demands, entrusting, accepting, firing agents, refunds.
 * A borrower's demand (b.reqs) is seen by him at a stage: "1" not sent (a draft, or meant for an agent none has been
 * entrusted with yet), "2" entrusted to an agent who has not answered, "3" the agent accepted, "4" on the square, "5"
 * taken by an agent, "7" that order finished, "8" recalled. Entrusting keeps on the requirement entrustAgentId,
 * entrustStatus ("1" waiting, "2" accepted), entrustMats (the material names handed over) and entrustTime; firing the
 * agent drops them. An order (a taken requirement: agentId, orderId, orderStatus, see SquarePaths) also keeps
 * finishTime and evaluation/badEvaReason when finished and rated, and refundStatus ("1" asked by the taking agent, "2"
 * agreed by the publisher, who pays it back, "3" appealed) with refundTime, refundedTime, appealTime, appealReason.
 * The agents' figures on the user record: entrustCnt (entrusts accepted), removeEntCnt (fired), sucOrderNum (orders
 * finished), appealNum (refunds appealed against them), goodEvaNum/badEvaNum (ratings "1"-"2" / "4"-"5" of what they
 * published). Institution orders (a requirement with insId, see Backend) are listed by their insStage.
 */
package com.solrenor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

public final class OrderPaths {

	private static final String[] INS_STAGES = { "待处理", "进行中", "已成单", "未成单", "结束" };

	private OrderPaths() {
	}

	static void install(Backend b) {
		// ---- the borrower's demands ----
		b.route("requirement/getRequirementList", req -> {
			List<JSONObject> mine = select(b, r -> req.p("userId").equals(r.getString("userId")) && !r.containsKey("insId"));
			JSONArray list = new JSONArray();
			for (JSONObject r : Backend.page(mine, req)) {
				JSONObject row = new JSONObject(true);
				row.put("reqId", s(r, "reqId"));
				row.put("borrowAmount", s(r, "borrowAmount"));
				row.put("reqStatus", stage(r));
				row.put("releaseTime", s(r, "releaseTime"));
				row.put("cityName", SquarePaths.city(b, r));
				row.put("agentId", s(r, "entrustAgentId"));
				row.put("agentNickName", s(user(b, s(r, "entrustAgentId")), "nickName"));
				row.put("showFlag", "2".equals(stage(r)) ? "1" : "0");
				JSONArray rec = new JSONArray();
				if (!s(r, "agentId").isEmpty()) {
					JSONObject taker = new JSONObject(true);
					taker.put("receivePer", s(r, "agentId"));
					taker.put("recNickName", s(user(b, s(r, "agentId")), "nickName"));
					rec.add(taker);
				}
				row.put("recList", rec);
				list.add(row);
			}
			return Backend.listReply(mine.size(), list);
		});
		b.route("requirement/requirementDetailInfoNew", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			if (r == null) {
				return Backend.fail("需求不存在");
			}
			boolean own = req.p("userId").equals(r.getString("userId"));
			JSONObject o = Backend.ok();
			o.put("reqStatus", stage(r));
			o.put("userRoles", own ? "0" : "1");
			o.put("userInfoRevisable", own ? "1" : "");
			o.put("reqUpdateTime", r.containsKey("updateTime") ? s(r, "updateTime") : s(r, "releaseTime"));
			o.put("reqReleaseTime", s(r, "releaseTime"));
			o.put("borrowAmount", s(r, "borrowAmount"));
			o.put("borrowPeriod", s(r, "borrowPeriod"));
			o.put("monthCost", s(r, "monthCost"));
			o.put("deadLine", s(r, "deadLine"));
			o.put("maxReceiveNum", s(r, "orderNum"));
			o.put("residueNum", String.valueOf(Math.max(0, parse(s(r, "orderNum")) - (s(r, "agentId").isEmpty() ? 0 : 1))));
			o.put("countdown", SquarePaths.left(r));
			o.put("borrowerId", s(r, "userId"));
			SquarePaths.person(b, r, o);
			o.put("idCradNo", SquarePaths.pick(r, SquarePaths.publisher(b, r), "idCardNo"));
			JSONObject agent = user(b, s(r, "entrustAgentId"));
			boolean accepted = "2".equals(s(r, "entrustStatus"));
			o.put("operate", own || accepted && req.p("userId").equals(s(r, "entrustAgentId")) ? "1" : "0");
			o.put("attorneyPhone", accepted ? s(agent, "phone") : "");
			JSONArray mats = new JSONArray();
			int withPictures = 0;
			for (Object m : MaterialPaths.reqMats(b, SquarePaths.publisher(b, r), r)) {
				JSONObject row = (JSONObject) ((JSONObject) m).clone();
				boolean has = !row.getJSONArray("detailList").isEmpty();
				withPictures += has ? 1 : 0;
				// as the detail reads it: "0" there are pictures to open, save or mail
				row.put("uploadFlag", has ? "0" : "1");
				mats.add(row);
			}
			o.put("matList", mats);
			o.put("infoDegree", mats.isEmpty() ? "0" : String.valueOf(withPictures * 100 / mats.size()));
			o.put("showEntrustInfo", s(r, "entrustAgentId").isEmpty() ? "0" : "1");
			if (!s(r, "entrustAgentId").isEmpty()) {
				o.put("entAgentId", s(r, "entrustAgentId"));
				o.put("entAgentName", s(agent, "nickName"));
				o.put("entAgentCreditGrade", String.valueOf(AgentPaths.grade(agent)));
				o.put("sucOrderNum", String.valueOf(n(agent, "sucOrderNum")));
				o.put("failOrderNum", String.valueOf(n(agent, "failOrderNum")));
				o.put("entrustNum", String.valueOf(r.getJSONArray("entrustMats").size()));
				JSONArray handed = new JSONArray();
				for (Object name : r.getJSONArray("entrustMats")) {
					JSONObject m = new JSONObject();
					m.put("matName", name);
					handed.add(m);
				}
				o.put("reqMatList", handed);
			}
			o.put("showOrderInfo", s(r, "agentId").isEmpty() ? "0" : "1");
			o.put("showRefundBtn", own && "1".equals(s(r, "refundStatus")) ? "0" : "1");
			JSONArray orders = new JSONArray();
			if (!s(r, "agentId").isEmpty()) {
				JSONObject taker = user(b, s(r, "agentId"));
				JSONObject row = new JSONObject(true);
				row.put("id", s(r, "orderId"));
				row.put("recPerId", s(r, "agentId"));
				row.put("usid", s(r, "agentId"));
				row.put("recPerName", s(taker, "nickName"));
				row.put("recPhone", s(taker, "phone"));
				row.put("orderStatus", orderCode(r));
				row.put("showAppealBtn", own && "1".equals(s(r, "refundStatus")) ? "1" : "0");
				row.put("insReturnStatus", "");
				row.put("payOverTime", "");
				String[][] times = { { "recTime", "接单时间", s(r, "receiveTime") }, { "payedTime", "支付时间", s(r, "payTime") },
						{ "applyRefundTime", "申请退款", s(r, "refundTime") }, { "refundedTime", "退款完成", s(r, "refundedTime") },
						{ "servicedTime", "服务完成", s(r, "finishTime") }, { "appealTime", "申诉时间", s(r, "appealTime") } };
				for (String[] t : times) {
					row.put(t[0], t[2]);
					row.put(t[0] + "Str", t[1]);
				}
				orders.add(row);
			}
			o.put("recOrderList", orders);
			return o;
		});
		b.route("agentProduct/cancelBill", req -> {
			JSONObject r = own(b, req);
			if (r == null || !"4".equals(stage(r))) {
				return Backend.fail(r == null ? "需求不存在" : "该需求不能撤回");
			}
			r.put("reqStatus", "2");
			r.put("updateTime", now());
			return Backend.ok();
		});

		// ---- choosing, entrusting and firing an agent ----
		b.route("reqEntrust/getAgentList", req -> {
			String key = req.p("searchKey").trim();
			List<JSONObject> agents = new ArrayList<JSONObject>();
			for (JSONObject u : b.users.values()) {
				if ("2".equals(s(u, "userStatus")) && (s(u, "nickName") + s(u, "realName") + s(u, "cityName")).contains(key)) {
					agents.add(u);
				}
			}
			agents.sort((x, y) -> AgentPaths.grade(y) - AgentPaths.grade(x));
			JSONArray list = new JSONArray();
			for (JSONObject u : Backend.page(agents, req)) {
				list.add(card(u));
			}
			JSONObject o = agents.isEmpty() && !key.isEmpty() ? Backend.fail("没有找到符合条件的经纪人") : Backend.listReply(agents.size(), list);
			o.put("rescode", o.containsKey("list") ? "00000" : "00001");
			return o;
		});
		b.route("requirement/agentCard", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null || !"2".equals(s(u, "userStatus"))) {
				return Backend.fail("经纪人不存在");
			}
			JSONObject o = card(u);
			o.put("resmsg", "success");
			o.put("succOrderCnt", String.valueOf(n(u, "sucOrderNum")));
			o.put("failOrderCnt", String.valueOf(n(u, "failOrderNum")));
			o.put("serveRgion", s(u, "cityName"));
			o.put("identityFlag", s(u, "idCardNo").isEmpty() ? "未实名认证" : "已实名认证");
			return o;
		});
		b.route("reqEntrust/getReqMatItemList", req -> {
			JSONObject r = own(b, req);
			if (r == null) {
				return Backend.fail("需求不存在");
			}
			JSONArray list = new JSONArray();
			for (Object m : MaterialPaths.reqMats(b, SquarePaths.publisher(b, r), r)) {
				JSONObject row = new JSONObject();
				row.put("matName", ((JSONObject) m).getString("matName"));
				list.add(row);
			}
			JSONObject o = Backend.ok();
			o.put("list", list);
			return o;
		});
		b.route("requirementNewAddAction/addMaterialItem", req -> {
			JSONObject r = own(b, req);
			String name = req.p("matName").trim();
			JSONArray mats = r == null ? null : MaterialPaths.reqMats(b, SquarePaths.publisher(b, r), r);
			String refusal = r == null ? "需求不存在" : name.isEmpty() ? "资料项名称不能为空"
					: mats.stream().anyMatch(m -> name.equals(((JSONObject) m).getString("matName"))) ? "资料项已存在" : null;
			if (refusal != null) {
				return Backend.fail(refusal);
			}
			r.put("matList", mats);
			MaterialPaths.reqRow(mats, name);
			return Backend.ok();
		});
		b.route("reqEntrust/entrReq", req -> {
			JSONObject r = own(b, req);
			JSONObject agent = b.users.get(req.p("agentId"));
			JSONArray names = new JSONArray();
			try {
				for (Object m : JSON.parseArray(req.p("list"))) {
					String name = ((JSONObject) m).getString("matName");
					if (name != null && !names.contains(name)) {
						names.add(name);
					}
				}
			} catch (RuntimeException e) {
				names.clear();
			}
			String refusal = r == null ? "需求不存在" : agent == null || !"2".equals(s(agent, "userStatus")) ? "经纪人不存在"
					: !s(r, "entrustAgentId").isEmpty() ? "该需求已委托经纪人" : !s(r, "agentId").isEmpty() || "2".equals(s(r, "reqStatus")) ? "该需求不能委托"
					: names.isEmpty() ? "请选择委托资料" : null;
			if (refusal != null) {
				return Backend.fail(refusal);
			}
			r.put("entrustAgentId", req.p("agentId"));
			r.put("entrustStatus", "1");
			r.put("entrustMats", names);
			r.put("entrustTime", now());
			r.put("relFlag", "2");
			r.put("reqStatus", "1");
			b.addMessage(req.p("agentId"), req.p("userId"), "新委托", SquarePaths.pick(r, user(b, req.p("userId")), "realName") + "委托您办理"
					+ s(r, "borrowAmount") + "元的借款需求，请在发单中查看");
			return Backend.ok();
		});
		b.route("requirementManage/receiveEntrust", req -> answer(b, req, true));
		b.route("agentRequirement/refuseEntrust", req -> answer(b, req, false));
		b.route("requirement/removeEntrust", req -> {
			JSONObject r = own(b, req);
			String refusal = r == null ? "需求不存在" : s(r, "entrustAgentId").isEmpty() ? "该需求没有委托经纪人"
					: req.p("detailReason").trim().isEmpty() ? "请填写解约原因" : null;
			if (refusal != null) {
				return Backend.fail(refusal);
			}
			JSONObject agent = user(b, s(r, "entrustAgentId"));
			agent.put("removeEntCnt", String.valueOf(n(agent, "removeEntCnt") + 1));
			b.addMessage(s(r, "entrustAgentId"), req.p("userId"), "解除委托", "借款人解除了对您的委托，原因：" + req.p("detailReason").trim());
			dropEntrust(r);
			r.put("fireReason", req.p("detailReason").trim());
			return Backend.ok();
		});
		// after firing: "0" back on the square, "1" kept as a draft, "2" for another agent
		b.route("requirement/operateSuccess", req -> {
			JSONObject r = own(b, req);
			if (r == null || !s(r, "entrustAgentId").isEmpty() || !"012".contains(req.p("relFlag")) || req.p("relFlag").length() != 1) {
				return Backend.fail("需求不存在");
			}
			r.put("relFlag", req.p("relFlag"));
			r.put("reqStatus", "1".equals(req.p("relFlag")) ? "0" : "1");
			r.put("releaseTime", now());
			return Backend.ok();
		});

		// ---- the agent's order lists ----
		b.route("requirementManage/queryRequirementManage", req -> {
			String me = req.p("userId");
			JSONObject o = Backend.ok();
			if (!req.p("reqId").isEmpty()) {
				// the orders taken on one of the agent's own requirements
				JSONObject r = b.reqs.get(req.p("reqId"));
				JSONArray list = new JSONArray();
				if (r != null && !s(r, "agentId").isEmpty()) {
					JSONObject row = new JSONObject(true);
					row.put("orderId", s(r, "orderId"));
					row.put("recPerId", s(r, "agentId"));
					row.put("recPerNickName", s(user(b, s(r, "agentId")), "nickName"));
					row.put("orderTime", s(r, "receiveTime"));
					row.put("orderStatus", new String[] { "", "支付中", "服务中", "申请退款", "服务完成", "", "退款完成" }[parse(orderCode(r))]);
					row.put("showFlag", "1".equals(s(r, "refundStatus")) ? "1" : "0");
					list.add(row);
				}
				o.put("list", list);
			} else if ("2".equals(req.p("orderType"))) {
				o.put("newEntrust", String.valueOf(select(b, newEntrust(me)).size()));
				o.put("acceptEntrust", String.valueOf(select(b, acceptedEntrust(me)).size()));
				o.put("myOrder", String.valueOf(select(b, myOrder(me)).size()));
			} else {
				o.put("noPayment", String.valueOf(select(b, pending(me)).size()));
				o.put("inService", String.valueOf(select(b, serving(me)).size()));
				o.put("finish", String.valueOf(select(b, finished(me)).size()));
			}
			return o;
		});
		b.route("requirementManage/pendingList", req -> {
			JSONArray list = new JSONArray();
			for (JSONObject r : select(b, pending(req.p("userId")))) {
				// a demand friends sent gets its order number when it is first offered
				r.putIfAbsent("orderId", b.newId());
				JSONObject row = row(b, r);
				row.put("isFriendSend", s(r, "agentId").isEmpty() ? "1" : "0");
				list.add(row);
			}
			return Backend.listReply(list.size(), list);
		});
		b.route("requirementManage/queryRequirementManageList", req -> {
			String me = req.p("userId");
			boolean sent = "2".equals(req.p("orderType"));
			String status = req.p("orderStatus");
			List<JSONObject> found = select(b, sent ? "1".equals(status) ? newEntrust(me) : "2".equals(status) ? acceptedEntrust(me) : myOrder(me)
					: "2".equals(status) ? serving(me) : finished(me));
			JSONArray list = new JSONArray();
			for (JSONObject r : Backend.page(found, req)) {
				JSONObject row = row(b, r);
				row.put("orderStatus", orderCode(r));
				row.put("ifEvaluate", r.containsKey("evaluation") ? "1" : "");
				if (sent && "3".equals(status)) {
					row.put("requireState", !s(r, "agentId").isEmpty() ? "1".equals(s(r, "refundStatus")) ? "7" : "6" : "0".equals(s(r, "reqStatus")) ? "3" : "5");
					row.put("iFrefund", "1".equals(s(r, "refundStatus")) ? "1" : "");
				}
				list.add(row);
			}
			return Backend.listReply(found.size(), list);
		});
		b.route("requirementManage/queryPendingFlag", req -> {
			String me = req.p("userId");
			JSONObject o = Backend.ok();
			o.put("flag", pendingWork(b, me) ? "1" : "0");
			return o;
		});

		// ---- working an order ----
		b.route("requirementManage/updateReqAmount", req -> {
			JSONObject r = own(b, req);
			String refusal = r == null ? "需求不存在" : !req.p("amount").matches("\\d{1,4}") ? "请输入正确的价格"
					: !s(r, "agentId").isEmpty() && !"noPayment".equals(s(r, "orderStatus")) ? "已接单的需求不能改价" : null;
			if (refusal != null) {
				return Backend.fail(refusal);
			}
			r.put("intentAmount", String.valueOf(Integer.parseInt(req.p("amount"))));
			return Backend.ok();
		});
		b.route("requirementManage/finishOrder", req -> {
			JSONObject r = order(b, req.p("orderId"));
			String refusal = r == null || !req.p("userId").equals(s(r, "agentId")) ? "订单不存在"
					: !"2".equals(orderCode(r)) ? "该订单不能完成" : null;
			if (refusal != null) {
				return Backend.fail(refusal);
			}
			r.put("orderStatus", "finished");
			r.put("finishTime", now());
			JSONObject agent = user(b, s(r, "agentId"));
			agent.put("sucOrderNum", String.valueOf(n(agent, "sucOrderNum") + 1));
			return Backend.ok();
		});
		b.route("requirementManage/insertEvaluation", req -> {
			JSONObject r = order(b, req.p("orderId"));
			String refusal = r == null || !req.p("userId").equals(s(r, "agentId")) || !"4".equals(orderCode(r)) ? "订单不存在"
					: r.containsKey("evaluation") ? "该订单已评价" : !req.p("evaluation").matches("[1-5]") ? "请选择评价"
					: "5".equals(req.p("evaluation")) && req.p("badEvaReason").trim().isEmpty() ? "请输入差评原因" : null;
			if (refusal != null) {
				return Backend.fail(refusal);
			}
			r.put("evaluation", req.p("evaluation"));
			r.put("badEvaReason", req.p("badEvaReason").trim());
			String figure = "12".contains(req.p("evaluation")) ? "goodEvaNum" : "45".contains(req.p("evaluation")) ? "badEvaNum" : null;
			JSONObject publisher = b.users.get(s(r, "userId"));
			if (figure != null && publisher != null) {
				publisher.put(figure, String.valueOf(n(publisher, figure) + 1));
			}
			return Backend.ok();
		});
		b.route("requirementManage/applyRefund", req -> {
			JSONObject r = order(b, req.p("orderId"));
			String refusal = r == null ? "订单不存在" : applyRefund(b, req.p("userId"), r.getString("reqId"));
			return refusal.isEmpty() ? Backend.ok() : Backend.fail(refusal);
		});
		b.route("requirementManage/agreeRefund", req -> {
			JSONObject r = refunding(b, req);
			if (r == null) {
				return Backend.fail("没有待处理的退款");
			}
			r.put("refundStatus", "2");
			r.put("refundedTime", now());
			PayPaths.change(user(b, s(r, "agentId")), new BigDecimal(s(r, "intentAmount")), "退款");
			return Backend.ok();
		});
		b.route("agentRequirement/appeal", req -> {
			JSONObject r = refunding(b, req);
			if (r == null || req.p("reason").trim().isEmpty()) {
				return Backend.fail(r == null ? "没有待处理的退款" : "请输入申诉原因");
			}
			r.put("refundStatus", "3");
			r.put("appealTime", now());
			r.put("appealReason", req.p("reason").trim());
			JSONObject agent = user(b, s(r, "agentId"));
			agent.put("appealNum", String.valueOf(n(agent, "appealNum") + 1));
			return Backend.ok();
		});

		// ---- orders sent to institutions ----
		b.route("requirementManage/queryRequirementManageForIns", req -> {
			JSONArray list = new JSONArray();
			for (JSONObject r : select(b, r -> req.p("userId").equals(r.getString("userId")) && r.containsKey("insId")
					&& req.p("orderType").equals(s(r, "insStage")))) {
				JSONObject row = new JSONObject(true);
				for (String key : new String[] { "insId", "orderId", "insUrl", "proName", "cityName", "releaseTime", "insneedPay",
						"inshadPay", "planeedPay", "planhadPay" }) {
					row.put(key, s(r, key));
				}
				row.put("rId", s(r, "reqId"));
				row.put("name", s(SquarePaths.publisher(b, r), "nickName"));
				row.put("comment", r.containsKey("comment") ? s(r, "comment") : "[]");
				row.put("amount", s(r, "borrowAmount"));
				row.put("orderStatus", INS_STAGES[parse(s(r, "insStage")) - 1]);
				list.add(row);
			}
			return Backend.listReply(list.size(), list);
		});
	}

	// ---- for tests and a person at the console (Strings only: callers may live in another class loader) ----

	/** The taking agent asks for his payment back, as on his phone; "" when asked, else the refusal. */
	public static String applyRefund(Backend b, String agentUserId, String reqId) {
		synchronized (b) {
			JSONObject r = b.reqs.get(reqId);
			if (r == null || !agentUserId.equals(s(r, "agentId")) || !"2".equals(orderCode(r))) {
				return "订单不存在";
			} else if (new BigDecimal(s(r, "intentAmount").isEmpty() ? "0" : s(r, "intentAmount")).signum() <= 0) {
				return "该订单无需退款";
			}
			r.put("refundStatus", "1");
			r.put("refundTime", now());
			return "";
		}
	}

	/** Whether the agent has work waiting in the order hub (the red dot). */
	static boolean pendingWork(Backend b, String me) {
		return !select(b, pending(me).or(newEntrust(me)).or(r -> me.equals(r.getString("userId")) && "1".equals(s(r, "refundStatus")))).isEmpty();
	}

	// ---- helpers ----

	private static Predicate<JSONObject> pending(String me) {
		return r -> me.equals(r.getString("agentId")) && "noPayment".equals(r.getString("orderStatus"))
				|| s(r, "agentId").isEmpty() && !"2".equals(s(r, "reqStatus")) && r.containsKey("sentTo") && r.getJSONArray("sentTo").contains(me)
						&& !(r.containsKey("ignoredBy") && r.getJSONArray("ignoredBy").contains(me));
	}

	private static Predicate<JSONObject> serving(String me) {
		return r -> me.equals(r.getString("agentId")) && "23".contains(orderCode(r));
	}

	private static Predicate<JSONObject> finished(String me) {
		return r -> me.equals(r.getString("agentId")) && "46".contains(orderCode(r));
	}

	private static Predicate<JSONObject> newEntrust(String me) {
		return r -> me.equals(r.getString("entrustAgentId")) && "1".equals(r.getString("entrustStatus"));
	}

	private static Predicate<JSONObject> acceptedEntrust(String me) {
		return r -> me.equals(r.getString("entrustAgentId")) && "2".equals(r.getString("entrustStatus"));
	}

	private static Predicate<JSONObject> myOrder(String me) {
		return r -> me.equals(r.getString("userId")) && !r.containsKey("insId") && !"2".equals(s(r, "reqStatus"));
	}

	/** The borrower's stage of the requirement (see the top of this file). */
	private static String stage(JSONObject r) {
		if ("2".equals(s(r, "reqStatus"))) {
			return "8";
		} else if (!s(r, "entrustAgentId").isEmpty()) {
			return "1".equals(s(r, "entrustStatus")) ? "2" : "3";
		} else if (!s(r, "agentId").isEmpty()) {
			return "finished".equals(s(r, "orderStatus")) ? "7" : "5";
		}
		return "1".equals(s(r, "reqStatus")) && !"2".equals(s(r, "relFlag")) ? "4" : "1";
	}

	/** An order as the lists show it: "1" to be paid, "2" in service, "3" refund asked, "4" finished, "6" refunded. */
	private static String orderCode(JSONObject r) {
		String refund = s(r, "refundStatus");
		return "1".equals(refund) ? "3" : "2".equals(refund) ? "6" : "finished".equals(s(r, "orderStatus")) ? "4"
				: "noPayment".equals(s(r, "orderStatus")) ? "1" : "2";
	}

	/** What every order list shows of a requirement. */
	private static JSONObject row(Backend b, JSONObject r) {
		JSONObject u = SquarePaths.publisher(b, r);
		JSONObject row = new JSONObject(true);
		row.put("rId", s(r, "reqId"));
		row.put("orderId", s(r, "orderId"));
		row.put("releaseTime", s(r, "releaseTime"));
		row.put("receiveTime", s(r, "receiveTime"));
		row.put("borrowAmount", s(r, "borrowAmount") + "元");
		row.put("intentAmount", s(r, "intentAmount").isEmpty() ? "0" : s(r, "intentAmount"));
		row.put("cityName", SquarePaths.city(b, r));
		row.put("nickName", SquarePaths.pick(r, u, "realName"));
		row.put("brokerNickName", s(u, "nickName"));
		row.put("imageUrl", s(u, "imageUrl"));
		row.put("countDown", SquarePaths.left(r));
		return row;
	}

	/** What the agent list and the agent's card show of an agent; the sizes of his first product. */
	private static JSONObject card(JSONObject u) {
		JSONArray products = u.getJSONArray("products");
		JSONObject p = products == null || products.isEmpty() ? new JSONObject() : products.getJSONObject(0);
		JSONObject o = new JSONObject(true);
		o.put("userId", s(u, "userId"));
		o.put("nickName", s(u, "nickName"));
		o.put("imageUrl", s(u, "imageUrl"));
		o.put("location", s(u, "cityName"));
		o.put("creditGrade", String.valueOf(AgentPaths.grade(u)));
		o.put("creditGradeName", AgentPaths.gradeName(AgentPaths.grade(u)));
		o.put("entrustCnt", String.valueOf(n(u, "entrustCnt")));
		o.put("removeEntCnt", String.valueOf(n(u, "removeEntCnt")));
		o.put("goodEvaCnt", String.valueOf(n(u, "goodEvaNum")));
		o.put("badEvaCnt", String.valueOf(n(u, "badEvaNum")));
		o.put("interestRange", s(p, "monthCost"));
		o.put("moneyRange", s(p, "borrowAmount"));
		o.put("yearRange", s(p, "borrowPeriod"));
		return o;
	}

	/** The entrusted agent accepts or refuses, as receiveEntrust and refuseEntrust ask. */
	private static Object answer(Backend b, Backend.Req req, boolean accept) {
		JSONObject r = b.reqs.get(req.p("reqId"));
		if (r == null || !newEntrust(req.p("userId")).test(r)) {
			return Backend.fail("该委托不存在");
		}
		JSONObject agent = user(b, req.p("userId"));
		b.addMessage(s(r, "userId"), req.p("userId"), accept ? "委托已接受" : "委托被拒绝",
				s(agent, "nickName") + (accept ? "接受" : "拒绝") + "了您" + s(r, "borrowAmount") + "元借款需求的委托");
		if (accept) {
			r.put("entrustStatus", "2");
			agent.put("entrustCnt", String.valueOf(n(agent, "entrustCnt") + 1));
		} else {
			dropEntrust(r);
		}
		return Backend.ok();
	}

	private static void dropEntrust(JSONObject r) {
		for (String key : new String[] { "entrustAgentId", "entrustStatus", "entrustMats", "entrustTime" }) {
			r.remove(key);
		}
	}

	/** The requirement the request names when the user published it, else null. */
	private static JSONObject own(Backend b, Backend.Req req) {
		JSONObject r = b.reqs.get(req.p("reqId"));
		return r != null && req.p("userId").equals(r.getString("userId")) ? r : null;
	}

	private static JSONObject order(Backend b, String orderId) {
		return orderId.isEmpty() ? null : select(b, r -> orderId.equals(r.getString("orderId"))).stream().findFirst().orElse(null);
	}

	/** The user's requirement whose order waits on a refund he must answer, else null. */
	private static JSONObject refunding(Backend b, Backend.Req req) {
		JSONObject r = order(b, req.p("orderId"));
		return r != null && req.p("userId").equals(r.getString("userId")) && "1".equals(s(r, "refundStatus")) ? r : null;
	}

	/** The requirements that match, newest first. */
	private static List<JSONObject> select(Backend b, Predicate<JSONObject> which) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject r : b.reqs.values()) {
			if (which.test(r)) {
				found.add(0, r);
			}
		}
		return found;
	}

	private static JSONObject user(Backend b, String userId) {
		JSONObject u = b.users.get(userId);
		return u == null ? new JSONObject() : u;
	}

	private static int n(JSONObject o, String key) {
		return parse(s(o, key));
	}

	private static int parse(String text) {
		return text.matches("\\d{1,9}") ? Integer.parseInt(text) : 0;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String s(JSONObject o, String key) {
		String v = o.getString(key);
		return v == null ? "" : v;
	}
}
