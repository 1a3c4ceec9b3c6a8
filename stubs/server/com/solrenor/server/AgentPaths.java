/*
 * Part of the backend stand-in (see Backend): the paths of agent home, centre, products, real-name check, city, labels,
 * impressions, personal centre. (The check message, real-name check, nickname and avatar paths are BorrowerPaths'.)
 * Kept on the user record: cityName, orgName (the institution), the agent's figures sucOrderNum, failOrderNum,
 * appealNum, goodEvaNum, badEvaNum (counts, 0 when absent; the order and evaluation paths keep them),
 * newFriendFlag ("1" shows the red dot; the friends paths set it; the orders' dot is OrderPaths.pendingWork), "products" (the
 * agent's product sizes), "labels" (own labels "0" and product labels "2"; each keeps its votes by voter, "1" praise,
 * "2" tread), "orgVotes" (votes on the institution label "org"+userId) and "impressions" (written by friends, who
 * are FriendPaths').
 */
package com.solrenor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public final class AgentPaths {

	/** Product kinds and repay ways: the codes the app sends and the names it shows. */
	static final String[][] PRODUCT_TYPES = { { "PRODUCT_TITLE_VALUE_1", "信用贷款" }, { "PRODUCT_TITLE_VALUE_2", "抵押质押贷款" },
			{ "PRODUCT_TITLE_VALUE_3", "担保贷款" }, { "PRODUCT_TITLE_VALUE_4", "典当贷款" } };
	static final String[][] REPAY_TYPES = { { "PRODUCT_REPAY_VALUE_1", "等额本息" }, { "PRODUCT_REPAY_VALUE_2", "等额本金" } };

	private AgentPaths() {
	}

	static void install(Backend b) {
		b.route("manage/manageHomePage", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			JSONObject o = Backend.ok();
			o.put("nickName", s(u, "nickName"));
			o.put("imageUrl", s(u, "imageUrl"));
			o.put("cityName", s(u, "cityName"));
			o.put("creditGrade", String.valueOf(grade(u)));
			o.put("balance", PayPaths.balance(b, s(u, "userId")));
			o.put("finishorderFlag", OrderPaths.pendingWork(b, s(u, "userId")) ? "1" : "0");
			o.put("newFriendFlag", "1".equals(s(u, "newFriendFlag")) ? "1" : "0");
			o.put("messageFlag", unread(b, u) > 0 ? "1" : "0");
			return o;
		});
		b.route("manage/queryManagerDetails", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			JSONObject o = Backend.ok();
			for (String key : new String[] { "inviteCode", "nickName", "imageUrl", "goodEvaNum", "badEvaNum", "sucOrderNum",
					"failOrderNum", "orgName", "cityName" }) {
				o.put(key, key.endsWith("Num") ? String.valueOf(n(u, key)) : s(u, key));
			}
			o.put("msgNum", String.valueOf(unread(b, u)));
			o.put("creditGrade", String.valueOf(grade(u)));
			o.put("creditName", gradeName(grade(u)));
			o.put("title", s(u, "nickName") + "的邀请码：" + s(u, "inviteCode"));
			o.put("content", "注册时填写邀请码 " + s(u, "inviteCode"));
			o.put("image", s(u, "imageUrl"));
			o.put("url", b.url() + "/?inviteCode=" + s(u, "inviteCode"));
			return o;
		});
		b.route("manage/getCreditIndex", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			JSONObject o = Backend.ok();
			o.put("creditGrade", String.valueOf(grade(u)));
			o.put("assessTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			for (String key : new String[] { "sucOrderNum", "failOrderNum", "appealNum" }) {
				o.put(key, String.valueOf(n(u, key)));
			}
			o.put("goodEvalNum", String.valueOf(n(u, "goodEvaNum")));
			o.put("badEvalNum", String.valueOf(n(u, "badEvaNum")));
			return o;
		});
		b.route("manage/queryManagerId5Info", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				JSONObject o = Backend.fail("用户不存在");
				o.put("rescode", "99999");
				return o;
			}
			JSONObject o = Backend.ok();
			o.put("rescode", "00000");
			o.put("realName", s(u, "realName"));
			o.put("idCardNo", s(u, "idCardNo"));
			o.put("orgName", s(u, "orgName"));
			return o;
		});
		b.route("manage/updateCity", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			} else if (req.p("cityName").trim().isEmpty()) {
				return Backend.fail("请选择城市");
			}
			u.put("cityName", req.p("cityName").trim());
			return Backend.ok();
		});
		b.route("user/updateAgency", req -> setOrg(b.users.get(req.p("userId")), req.p("agency")));
		b.route("friend/updateAgency", req -> req.p("labelId").equals("org" + req.p("userId"))
				? setOrg(b.users.get(req.p("userId")), req.p("agency")) : Backend.fail("无权修改该标签"));

		// ---- the agent's product sizes (centre) ----
		b.route("agentProduct/userProductList", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			JSONArray all = u == null ? new JSONArray() : array(u, "products");
			return Backend.listReply(all.size(), new JSONArray(Backend.page(all, req)));
		});
		b.route("agentProduct/createAgentProduct", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			} else if (!Arrays.asList(BorrowerPaths.LISTS.get("sts4")).contains(req.p("borrowAmount"))
					|| !Arrays.asList(BorrowerPaths.LISTS.get("sts5")).contains(req.p("borrowPeriod"))) {
				return Backend.fail("请选择借款金额和借款期限");
			} else if (!req.p("monthCost").matches("\\d+(\\.\\d+)?") || Double.parseDouble(req.p("monthCost")) <= 0) {
				return Backend.fail("请输入正确的月利率");
			}
			JSONObject p = "1".equals(req.p("operateFlag")) ? byId(array(u, "products"), "productId", req.p("productId")) : new JSONObject(true);
			if (p == null) {
				return Backend.fail("产品不存在");
			} else if (!p.containsKey("productId")) {
				p.put("productId", b.newId());
				array(u, "products").add(p);
			}
			p.put("borrowAmount", req.p("borrowAmount"));
			p.put("borrowPeriod", req.p("borrowPeriod"));
			p.put("monthCost", req.p("monthCost") + "%");
			return Backend.ok();
		});
		b.route("agentProduct/deleteAgentProduct", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			JSONObject p = u == null ? null : byId(array(u, "products"), "productId", req.p("productId"));
			if (p == null) {
				return Backend.fail("产品不存在");
			}
			array(u, "products").remove(p);
			return Backend.ok();
		});

		// ---- the personal centre: card, labels, impressions, product labels ----
		b.route("manage/managerInformation", req -> {
			JSONObject viewer = b.users.get(req.p("userId"));
			String ownerId = req.p("angentUserId");
			if (ownerId.isEmpty() && viewer != null) {
				ownerId = FriendPaths.of(b).friendUserId(req.p("userId"), req.p("friendId"));
			}
			JSONObject u = b.users.get(ownerId);
			if (viewer == null || u == null) {
				return Backend.fail("用户不存在");
			}
			boolean own = u == viewer;
			String friendId = FriendPaths.of(b).friendId(req.p("userId"), ownerId);
			JSONObject o = Backend.ok();
			o.put("name", s(u, "nickName"));
			o.put("imgUrl", s(u, "imageUrl"));
			o.put("creditGrade", String.valueOf(grade(u)));
			o.put("realName", s(u, "idCardNo").isEmpty() ? "0" : "1");
			o.put("city", s(u, "cityName"));
			o.put("agencyName", s(u, "orgName"));
			o.put("phone", s(u, "phone"));
			o.put("phoneShowFlag", own || friendId != null ? "1" : "0");
			o.put("inviteCode", s(u, "inviteCode"));
			o.put("codeShowFlag", own ? "1" : "0");
			o.put("updateShowFlag", own ? "1" : "0");
			o.put("updateFlag", own ? "1" : "0");
			o.put("labelAddFlag", own ? "1" : "0");
			o.put("imprAddFlag", !own && friendId != null ? "1" : "0");
			o.put("friendId", friendId == null ? "" : friendId);
			JSONArray labels = new JSONArray();
			JSONArray products = new JSONArray();
			if (!s(u, "orgName").isEmpty()) {
				labels.add(label("org" + ownerId, s(u, "orgName"), "1", object(u, "orgVotes"), s(viewer, "userId")));
			}
			for (Object x : array(u, "labels")) {
				JSONObject l = (JSONObject) x;
				if ("2".equals(s(l, "labelType"))) {
					JSONObject p = new JSONObject(true);
					p.put("productId", s(l, "labelId"));
					p.put("prodName", s(l, "title"));
					p.put("prodType", name(PRODUCT_TYPES, s(l, "prodType")));
					p.put("repayType", name(REPAY_TYPES, s(l, "repayType")));
					p.put("range", s(l, "amount"));
					p.put("period", s(l, "repayPeriod"));
					p.put("rate", s(l, "rate"));
					p.put("prodDesc", s(l, "comment"));
					products.add(p);
				} else {
					labels.add(label(s(l, "labelId"), s(l, "labelContent"), "0", object(l, "votes"), s(viewer, "userId")));
				}
			}
			JSONArray imprs = new JSONArray();
			for (Object x : array(u, "impressions")) {
				JSONObject i = (JSONObject) x;
				JSONObject v = label(s(i, "imprId"), s(i, "imprContent"), "", object(i, "votes"), s(viewer, "userId"));
				JSONObject impr = new JSONObject(true);
				impr.put("imprId", v.get("labelId"));
				impr.put("imprContent", v.get("labelContent"));
				impr.put("praiseNum", v.get("praiseNum"));
				impr.put("stampNum", v.get("stampNum"));
				impr.put("imprOperateFlag", v.get("labelOperateFlag"));
				imprs.add(impr);
			}
			o.put("labelList", labels);
			o.put("imprList", imprs);
			o.put("productLabelList", products);
			return o;
		});
		b.route("label/newLabel", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			String content = req.p("labelContent").trim();
			if (u == null) {
				return Backend.fail("用户不存在");
			} else if (content.isEmpty()) {
				return Backend.fail("请输入标签内容");
			} else if (content.length() > 20) {
				return Backend.fail("标签不能超过20字");
			} else if (byId(array(u, "labels"), "labelContent", content) != null) {
				return Backend.fail("该标签已存在");
			}
			JSONObject l = new JSONObject(true);
			l.put("labelId", b.newId());
			l.put("labelType", "0");
			l.put("labelContent", content);
			array(u, "labels").add(l);
			return Backend.ok();
		});
		b.route("label/deleteLabel", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			JSONObject l = u == null ? null : byId(array(u, "labels"), "labelId", req.p("labelId"));
			if (l == null) {
				return Backend.fail("标签不存在");
			}
			array(u, "labels").remove(l);
			return Backend.ok();
		});
		b.route("label/appraiseLabel", req -> {
			JSONObject votes = null;
			String id = req.p("labelId");
			if (id.startsWith("org") && b.users.containsKey(id.substring(3))) {
				votes = object(b.users.get(id.substring(3)), "orgVotes");
			}
			for (JSONObject u : b.users.values()) {
				JSONObject l = votes == null ? byId(array(u, "labels"), "labelId", id) : null;
				votes = l == null ? votes : object(l, "votes");
			}
			return vote(votes, req);
		});
		b.route("friendGroupAction/addImpression", req -> {
			String friendUserId = FriendPaths.of(b).friendUserId(req.p("userId"), req.p("friendId"));
			JSONObject friend = friendUserId == null ? null : b.users.get(friendUserId);
			String content = req.p("content").trim();
			if (friend == null) {
				return Backend.fail("对方不是您的好友");
			} else if (content.isEmpty()) {
				return Backend.fail("请输入印象内容");
			} else if (content.length() > 20) {
				return Backend.fail("印象不能超过20字");
			}
			JSONObject i = new JSONObject(true);
			i.put("imprId", b.newId());
			i.put("imprContent", content);
			i.put("authorId", req.p("userId"));
			array(friend, "impressions").add(i);
			return Backend.ok();
		});
		b.route("friendGroupAction/deleteImpression", req -> {
			for (JSONObject u : b.users.values()) {
				JSONObject i = byId(array(u, "impressions"), "imprId", req.p("imprId"));
				if (i != null && (u.getString("userId").equals(req.p("userId")) || s(i, "authorId").equals(req.p("userId")))) {
					array(u, "impressions").remove(i);
					return Backend.ok();
				}
			}
			return Backend.fail("印象不存在");
		});
		b.route("friendGroupAction/updateImpression", req -> {
			JSONObject votes = null;
			for (JSONObject u : b.users.values()) {
				JSONObject i = byId(array(u, "impressions"), "imprId", req.p("imprId"));
				votes = i == null ? votes : object(i, "votes");
			}
			return vote(votes, req);
		});
		b.route("system/getMaterialItemForRepayTitle", req -> {
			JSONObject o = Backend.ok();
			o.put("typeItem", values(PRODUCT_TYPES));
			o.put("repayItem", values(REPAY_TYPES));
			return o;
		});
		b.route("product/publishProduct", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			String labelId = req.p("labelId");
			JSONObject l = labelId.isEmpty() ? new JSONObject(true) : u == null ? null : byId(array(u, "labels"), "labelId", labelId);
			if (u == null || l == null) {
				return Backend.fail("产品不存在");
			} else if (req.p("title").trim().isEmpty() || name(PRODUCT_TYPES, req.p("prodType")).isEmpty()
					|| name(REPAY_TYPES, req.p("repayType")).isEmpty()) {
				return Backend.fail("请完整填写产品信息");
			} else if (!req.p("amount").matches("\\d+(\\.\\d+)?-\\d+(\\.\\d+)?万")
					|| !req.p("repayPeriod").matches("(\\d+-\\d+个月)?") || !req.p("rate").matches("\\d+(\\.\\d+)?")) {
				return Backend.fail("金额、期限或利率格式不正确");
			}
			if (labelId.isEmpty()) {
				l.put("labelId", b.newId());
				l.put("labelType", "2");
				array(u, "labels").add(l);
			}
			for (String key : new String[] { "title", "prodType", "amount", "repayPeriod", "rate", "comment", "repayType" }) {
				l.put(key, req.p(key));
			}
			return Backend.ok();
		});
		b.route("product/queryProduct", req -> {
			for (JSONObject u : b.users.values()) {
				JSONObject l = byId(array(u, "labels"), "labelId", req.p("labelId"));
				if (l != null) {
					String[] amount = s(l, "amount").replace("万", "").split("-");
					String[] period = (s(l, "repayPeriod").replace("个月", "") + "-").split("-", -1);
					JSONObject o = Backend.ok();
					o.put("name", s(l, "title"));
					o.put("type", s(l, "prodType"));
					o.put("repayType", s(l, "repayType"));
					o.put("amountStart", amount[0]);
					o.put("amountEnd", amount[1]);
					o.put("periodStart", period[0]);
					o.put("periodEnd", period[1]);
					o.put("rate", s(l, "rate"));
					o.put("prodDesc", s(l, "comment"));
					return o;
				}
			}
			return Backend.fail("产品不存在");
		});
	}

	/** The credit index: 0 before the real-name check, else 60 moved by the figures (5 an order, 10 an appeal, 2 an evaluation). */
	static int grade(JSONObject u) {
		if (s(u, "idCardNo").isEmpty()) {
			return 0;
		}
		int g = 60 + 5 * (n(u, "sucOrderNum") - n(u, "failOrderNum")) - 10 * n(u, "appealNum") + 2 * (n(u, "goodEvaNum") - n(u, "badEvaNum"));
		return Math.max(0, g);
	}

	static String gradeName(int grade) {
		return grade == 0 ? "暂无" : grade < 60 ? "较低" : grade < 80 ? "一般" : grade < 100 ? "良好" : "优秀";
	}

	private static long unread(Backend b, JSONObject u) {
		return b.messages.stream().filter(m -> u.getString("userId").equals(m.getString("toUserId")) && !"1".equals(m.getString("readFlag"))).count();
	}

	private static Object setOrg(JSONObject u, String org) {
		if (u == null) {
			return Backend.fail("用户不存在");
		} else if (org.trim().isEmpty()) {
			return Backend.fail("请输入机构名称");
		}
		u.put("orgName", org.trim());
		return Backend.ok();
	}

	/** A label or impression as the card shows it to the viewer: its counts and the viewer's own vote ("0" none). */
	private static JSONObject label(String id, String content, String type, JSONObject votes, String viewerId) {
		JSONObject l = new JSONObject(true);
		l.put("labelId", id);
		l.put("labelContent", content);
		l.put("labelType", type);
		l.put("praiseNum", String.valueOf(votes.values().stream().filter("1"::equals).count()));
		l.put("stampNum", String.valueOf(votes.values().stream().filter("2"::equals).count()));
		l.put("labelOperateFlag", votes.containsKey(viewerId) ? votes.getString(viewerId) : "0");
		return l;
	}

	private static Object vote(JSONObject votes, Backend.Req req) {
		if (votes == null) {
			return Backend.fail("标签不存在");
		} else if (!"1".equals(req.p("actFlag")) && !"2".equals(req.p("actFlag"))) {
			return Backend.fail("请选择赞或踩");
		} else if (votes.containsKey(req.p("userId"))) {
			return Backend.fail("您已评价过");
		}
		votes.put(req.p("userId"), req.p("actFlag"));
		return Backend.ok();
	}

	private static JSONArray values(String[][] table) {
		JSONArray list = new JSONArray();
		for (String[] row : table) {
			JSONObject item = new JSONObject();
			item.put("VALUE", row[1]);
			list.add(item);
		}
		return list;
	}

	private static String name(String[][] table, String code) {
		for (String[] row : table) {
			if (row[0].equals(code)) {
				return row[1];
			}
		}
		return "";
	}

	private static JSONObject byId(JSONArray list, String key, String value) {
		for (Object x : list) {
			if (value.equals(((JSONObject) x).getString(key))) {
				return (JSONObject) x;
			}
		}
		return null;
	}

	private static JSONArray array(JSONObject o, String key) {
		if (o.getJSONArray(key) == null) {
			o.put(key, new JSONArray());
		}
		return o.getJSONArray(key);
	}

	private static JSONObject object(JSONObject o, String key) {
		if (o.getJSONObject(key) == null) {
			o.put(key, new JSONObject(true));
		}
		return o.getJSONObject(key);
	}

	private static String s(JSONObject o, String key) {
		String v = o.getString(key);
		return v == null ? "" : v;
	}

	private static int n(JSONObject o, String key) {
		String text = s(o, key);
		return text.matches("\\d{1,9}") ? Integer.parseInt(text) : 0;
	}
}
