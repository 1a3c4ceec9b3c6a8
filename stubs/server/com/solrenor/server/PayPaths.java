/*
 * Part of the backend stand-in (see Backend): the paths of balance, flow history, withdrawal, banks, paying for an order.
 * A user's balance is the user record's "balance" (two decimals, 0 when absent); each change writes a flow row
 * {flowTime, flowType, flowMoney, balance} at the head of the record's "flows". A grabbed requirement (see
 * SquarePaths) is paid for once, for its intentAmount: its "orderStatus" goes from "noPayment" to "inService".
 * Paying by card goes through the payment SDK, whose stand-in never pays, so this server only signs the card
 * order; no card is ever bound here.
 */
package com.solrenor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class PayPaths {

	// held by the stand-in: what a withdrawal must exceed, and the card fee rate for the part of an order paid by card
	static final BigDecimal EXTRACT_FEE = new BigDecimal("2.00");
	static final BigDecimal CARD_FEE_RATE = new BigDecimal("0.005");
	static final String[][] BANKS = { { "01", "中国工商银行" }, { "02", "中国农业银行" }, { "03", "中国银行" },
			{ "04", "中国建设银行" }, { "05", "招商银行" } };
	// each province: its name and code, then its cities' names and codes
	static final String[][][] PROVINCES = { { { "北京市", "110000" }, { "北京市", "110100" } },
			{ { "广东省", "440000" }, { "广州市", "440100" }, { "深圳市", "440300" }, { "珠海市", "440400" } },
			{ { "浙江省", "330000" }, { "杭州市", "330100" }, { "宁波市", "330200" }, { "温州市", "330300" } } };

	private PayPaths() {
	}

	static void install(Backend b) {
		b.route("payAction/goRechargePage", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			BigDecimal balance = balance(u);
			JSONObject o = Backend.ok();
			o.put("balance", balance.toPlainString());
			o.put("userName", text(u, "realName"));
			o.put("identityNo", text(u, "idCardNo"));
			o.put("extractFeeApp", EXTRACT_FEE.toPlainString());
			if (req.p("reqId").length() > 0) {
				JSONObject r = b.reqs.get(req.p("reqId"));
				if (r == null) {
					return Backend.fail("需求不存在");
				}
				BigDecimal intent = new BigDecimal(intentText(r));
				o.put("statusCode", paid(r) ? "payPayed" : "SUC");
				o.put("intentMoney", intentText(r));
				o.put("rechFeeUsBal", cardFee(intent.subtract(balance).max(BigDecimal.ZERO)));
				o.put("rechFeeNotUsBal", cardFee(intent));
			}
			return o;
		});
		b.route("aboutPayAction/getFlow", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			JSONArray flows = u == null || u.getJSONArray("flows") == null ? new JSONArray() : u.getJSONArray("flows");
			return Backend.listReply(flows.size(), new JSONArray(Backend.page(flows, req)));
		});
		b.route("aboutPayAction/queryBankList", req -> {
			JSONArray list = new JSONArray();
			for (String[] bank : BANKS) {
				JSONObject row = new JSONObject(true);
				row.put("bankId", bank[0]);
				row.put("bankName", bank[1]);
				list.add(row);
			}
			return Backend.listReply(list.size(), list);
		});
		b.route("aboutPayAction/queryProAndCity", req -> {
			JSONArray list = new JSONArray();
			for (String[][] pro : PROVINCES) {
				JSONObject p = new JSONObject(true);
				p.put("proName", pro[0][0]);
				p.put("proCode", pro[0][1]);
				JSONArray cities = new JSONArray();
				for (int i = 1; i < pro.length; i++) {
					JSONObject c = new JSONObject(true);
					c.put("cityName", pro[i][0]);
					c.put("cityCode", pro[i][1]);
					cities.add(c);
				}
				JSONArray entry = new JSONArray();
				entry.add(p);
				entry.add(cities);
				list.add(entry);
			}
			return Backend.listReply(list.size(), list);
		});
		// a code to the phone of a logged-in user (type "6" withdrawal; the settings send "3" and "4")
		b.route("user/sendCaptchaByUserId", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			b.sendSms(u.getString("phone"), req.session);
			return Backend.ok();
		});
		b.route("payAction/doExtractApply", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			BigDecimal amount = amount(req.p("extractMoney"));
			if (amount == null || amount.compareTo(EXTRACT_FEE) <= 0) {
				return Backend.fail("提现金额需大于" + EXTRACT_FEE.toPlainString() + "元");
			} else if (amount.compareTo(balance(u)) > 0) {
				return Backend.fail("余额不足");
			} else if (!req.p("extractCardNo").matches("\\d{16,19}")) {
				return Backend.fail("银行卡号有误");
			} else if (!bankHeld(req.p("bankId"))) {
				return Backend.fail("请选择开户银行");
			} else if (!cityHeld(req.p("proName"), req.p("proCode"), req.p("cityName"), req.p("cityCode"))) {
				return Backend.fail("开户省市有误");
			} else if (req.p("bankBranch").trim().isEmpty()) {
				return Backend.fail("请输入银行卡的开户支行");
			} else if (!b.checkSms(u.getString("phone"), req.session, req.p("captcha"))) {
				return Backend.fail("验证码错误");
			}
			change(u, amount.negate(), "提现");
			return Backend.ok();
		});
		b.route("payAction/buyUseBalance", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			JSONObject r = b.reqs.get(req.p("reqId"));
			if (u == null || r == null) {
				return Backend.fail(u == null ? "用户不存在" : "需求不存在");
			} else if (paid(r)) {
				return Backend.fail("订单已支付");
			}
			BigDecimal intent = new BigDecimal(intentText(r));
			if (balance(u).compareTo(intent) < 0) {
				return Backend.fail("余额不足");
			}
			change(u, intent.negate(), "支付订单");
			r.putIfAbsent("agentId", req.p("userId"));
			r.putIfAbsent("receiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			r.put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			r.put("orderStatus", "inService");
			return Backend.ok();
		});
		// an order with nothing to pay goes into service as it is
		b.route("requirementManage/updateOrderStatus", req -> {
			for (JSONObject r : b.reqs.values()) {
				if (req.p("orderId").length() > 0 && req.p("orderId").equals(r.getString("orderId"))) {
					// a demand friends sent goes to the first of them who takes it
					r.putIfAbsent("agentId", req.p("userId"));
					r.putIfAbsent("receiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
					r.put("orderStatus", "inService");
					return Backend.ok();
				}
			}
			return Backend.fail("订单不存在");
		});
		b.route("payAction/getBankUsed", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			JSONObject o;
			if (u != null && u.getString("agreeNo") != null) {
				o = Backend.ok();
				o.put("rescode", "00000");
				o.put("cardNo", u.getString("cardNo"));
				o.put("agreeNo", u.getString("agreeNo"));
			} else {
				o = Backend.fail("未绑定银行卡");
				o.put("rescode", "00003");
			}
			return o;
		});
		// the card order the payment SDK is handed: what is left of the order after the balance, plus the card fee
		b.route("payAction/rechargeSignature", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			JSONObject r = b.reqs.get(req.p("reqId"));
			if (u == null || r == null) {
				return Backend.fail(u == null ? "用户不存在" : "需求不存在");
			} else if (paid(r)) {
				return Backend.fail("订单已支付");
			} else if (!req.p("cardNo").matches("\\d{16,19}")) {
				return Backend.fail("银行卡号有误");
			}
			BigDecimal intent = new BigDecimal(intentText(r));
			BigDecimal byCard = "Y".equals(req.p("isUseBalance")) ? intent.subtract(balance(u)).max(BigDecimal.ZERO) : intent;
			JSONObject order = new JSONObject(true);
			order.put("user_id", u.getString("userId"));
			order.put("no_order", req.p("reqId"));
			order.put("money_order", byCard.add(new BigDecimal(cardFee(byCard))).setScale(2, RoundingMode.HALF_UP).toPlainString());
			order.put("card_no", req.p("cardNo"));
			order.put("no_agree", req.p("agreeNo"));
			order.put("use_balance", req.p("isUseBalance"));
			order.put("pay_type", req.p("whichPay"));
			JSONObject o = Backend.ok();
			o.put("signature", order.toJSONString());
			return o;
		});
	}

	// ---- for tests and a person at the console (Strings only: callers may live in another class loader) ----

	/** Registers a user whose real name is checked (as id5Validate keeps it: realName, idCardNo); returns the userId. */
	public static String addCheckedUser(Backend b, String phone, String status, String realName, String idCardNo) {
		synchronized (b) {
			String userId = b.addUser(phone, "secret1", status);
			b.users.get(userId).put("realName", realName);
			b.users.get(userId).put("idCardNo", idCardNo);
			return userId;
		}
	}

	/** Credits the user's balance as a recharge would (a flow row "充值"); returns the new balance. */
	public static String recharge(Backend b, String userId, String amount) {
		synchronized (b) {
			return change(b.users.get(userId), new BigDecimal(amount), "充值");
		}
	}

	public static String balance(Backend b, String userId) {
		synchronized (b) {
			return balance(b.users.get(userId)).toPlainString();
		}
	}

	/** Holds a requirement the agent grabbed (as SquarePaths' buyOrder leaves it), waiting on him ("noPayment"); returns its reqId. */
	public static String addGrabbedOrder(Backend b, String agentUserId, String intentAmount) {
		synchronized (b) {
			JSONObject r = new JSONObject(true);
			r.put("reqId", b.newId());
			r.put("orderId", b.newId());
			r.put("agentId", agentUserId);
			r.put("receiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			r.put("intentAmount", intentAmount);
			r.put("orderStatus", "noPayment");
			b.reqs.put(r.getString("reqId"), r);
			return r.getString("reqId");
		}
	}

	public static String orderId(Backend b, String reqId) {
		synchronized (b) {
			return b.reqs.get(reqId).getString("orderId");
		}
	}

	/** The requirement's orderStatus ("noPayment", "inService" ...). */
	public static String orderStatus(Backend b, String reqId) {
		synchronized (b) {
			return b.reqs.get(reqId).getString("orderStatus");
		}
	}

	// ---- helpers ----

	static String change(JSONObject u, BigDecimal amount, String type) {
		BigDecimal after = balance(u).add(amount).setScale(2, RoundingMode.HALF_UP);
		u.put("balance", after.toPlainString());
		JSONObject row = new JSONObject(true);
		row.put("flowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		row.put("flowType", type);
		row.put("flowMoney", (amount.signum() > 0 ? "+" : "") + amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
		row.put("balance", after.toPlainString());
		if (u.getJSONArray("flows") == null) {
			u.put("flows", new JSONArray());
		}
		u.getJSONArray("flows").add(0, row);
		return after.toPlainString();
	}

	private static BigDecimal balance(JSONObject u) {
		return new BigDecimal(u.getString("balance") == null ? "0" : u.getString("balance")).setScale(2, RoundingMode.HALF_UP);
	}

	private static boolean paid(JSONObject r) {
		return "inService".equals(r.getString("orderStatus"));
	}

	private static String intentText(JSONObject r) {
		return r.getString("intentAmount") == null || r.getString("intentAmount").isEmpty() ? "0" : r.getString("intentAmount");
	}

	private static String cardFee(BigDecimal amount) {
		return amount.multiply(CARD_FEE_RATE).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String text(JSONObject u, String key) {
		return u.getString(key) == null ? "" : u.getString(key);
	}

	private static BigDecimal amount(String s) {
		try {
			return new BigDecimal(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static boolean bankHeld(String bankId) {
		for (String[] bank : BANKS) {
			if (bank[0].equals(bankId)) {
				return true;
			}
		}
		return false;
	}

	private static boolean cityHeld(String proName, String proCode, String cityName, String cityCode) {
		for (String[][] pro : PROVINCES) {
			if (pro[0][0].equals(proName) && pro[0][1].equals(proCode)) {
				for (int i = 1; i < pro.length; i++) {
					if (pro[i][0].equals(cityName) && pro[i][1].equals(cityCode)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
