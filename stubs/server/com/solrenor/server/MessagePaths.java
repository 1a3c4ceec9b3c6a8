/*
 * Part of the backend stand-in (see Backend): the paths of messages and settings.
 */
package com.solrenor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class MessagePaths {

	private MessagePaths() {
	}

	static void install(Backend b) {
		// the user's messages, newest first
		b.route("messageAction/getMsgList", req -> {
			if (b.users.get(req.p("userId")) == null) {
				return Backend.fail("用户不存在");
			}
			JSONArray list = new JSONArray();
			for (int i = b.messages.size() - 1; i >= 0; i--) {
				JSONObject m = b.messages.get(i);
				if (req.p("userId").equals(m.getString("toUserId"))) {
					list.add(m);
				}
			}
			JSONObject o = Backend.ok();
			o.put("list", list);
			return o;
		});
		b.route("messageAction/getMsgDetail", req -> {
			JSONObject m = message(b, req);
			if (m == null) {
				return Backend.fail("消息不存在");
			}
			JSONObject o = Backend.ok();
			o.putAll(m);
			return o;
		});
		b.route("messageAction/updateMsgRead", req -> {
			JSONObject m = message(b, req);
			if (m == null) {
				return Backend.fail("消息不存在");
			}
			m.put("readFlag", "1".equals(req.p("ifRead")) ? "1" : "0");
			return Backend.ok();
		});
		b.route("messageAction/deleteMsgDetail", req -> {
			JSONObject m = message(b, req);
			if (m == null) {
				return Backend.fail("消息不存在");
			}
			b.messages.remove(m);
			return Backend.ok();
		});
		// a private message; titleName, borrowAmount, borrowPeriod name the loan it is about (may be empty)
		b.route("messageAction/sendMsg", req -> {
			JSONObject from = b.users.get(req.p("userId"));
			if (from == null) {
				return Backend.fail("用户不存在");
			} else if (b.users.get(req.p("accepterId")) == null) {
				return Backend.fail("接收人不存在");
			} else if (req.p("content").trim().isEmpty()) {
				return Backend.fail("请输入私信内容");
			}
			String about = req.p("titleName") + (req.p("borrowAmount").isEmpty() ? "" : " 借款" + req.p("borrowAmount") + "元");
			String msgId = b.addMessage(req.p("accepterId"), req.p("userId"), about.trim().isEmpty() ? "私信" : "私信：" + about.trim(),
					req.p("content").trim());
			JSONObject m = message(b, req.p("accepterId"), msgId);
			m.put("titleName", req.p("titleName"));
			m.put("borrowAmount", req.p("borrowAmount"));
			m.put("borrowPeriod", req.p("borrowPeriod"));
			return Backend.ok();
		});
		// the password: the user by phone, the old password and a code sent by sendCaptchaByUserId type "3"
		b.route("personSettingAction/modifyPwd", req -> {
			JSONObject u = b.userByPhone(req.p("phone"));
			if (u == null) {
				return Backend.fail("用户不存在");
			} else if (!u.getString("password").equals(req.p("pwOld"))) {
				return Backend.fail("原密码错误");
			} else if (req.p("pwNew").length() < 6 || req.p("pwNew").length() > 20) {
				return Backend.fail("新密码格式不正确");
			} else if (!b.checkSms(req.p("phone"), req.session, req.p("captcha"))) {
				return Backend.fail("验证码错误");
			}
			u.put("password", req.p("pwNew"));
			return Backend.ok();
		});
		// the phone: password, a code to the old phone (type "4") and one to the new (sendCaptchaByPhone type "5")
		b.route("personSettingAction/changePhone", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			String phone = req.p("phone");
			if (u == null) {
				return Backend.fail("用户不存在");
			} else if (!u.getString("password").equals(req.p("password"))) {
				return Backend.fail("密码错误");
			} else if (!phone.matches("1\\d{10}")) {
				return Backend.fail("请输入正确的手机号");
			} else if (b.userByPhone(phone) != null) {
				return Backend.fail("该手机号已注册!");
			} else if (!req.p("captchaOld").equals(b.smsCode(u.getString("phone"), req.session))) {
				return Backend.fail("原手机验证码错误");
			} else if (!b.checkSms(phone, req.session, req.p("captchaNew"))) {
				return Backend.fail("新手机验证码错误");
			}
			b.checkSms(u.getString("phone"), req.session, req.p("captchaOld"));
			u.put("phone", phone);
			return Backend.ok();
		});
		// feedback of type "1".."4", kept in the user's backMsgs
		b.route("backmsg/createBackMsg", req -> {
			JSONObject u = b.users.get(req.p("userId"));
			if (u == null) {
				return Backend.fail("用户不存在");
			} else if (!req.p("type").matches("[1-4]")) {
				return Backend.fail("请选择反馈类型");
			} else if (req.p("message").trim().isEmpty()) {
				return Backend.fail("请填写留言，谢谢");
			}
			JSONObject back = new JSONObject(true);
			back.put("type", req.p("type"));
			back.put("message", req.p("message").trim());
			if (u.getJSONArray("backMsgs") == null) {
				u.put("backMsgs", new JSONArray());
			}
			u.getJSONArray("backMsgs").add(back);
			return Backend.ok();
		});
	}

	private static JSONObject message(Backend b, Backend.Req req) {
		return message(b, req.p("userId"), req.p("msgId"));
	}

	private static JSONObject message(Backend b, String userId, String msgId) {
		for (JSONObject m : b.messages) {
			if (msgId.equals(m.getString("msgId")) && userId.equals(m.getString("toUserId"))) {
				return m;
			}
		}
		return null;
	}

	// ---- for tests and a person at the console (Strings only: callers may live in another class loader) ----

	/** The user's messages as JSON text, oldest first (keys as beside Backend.messages). */
	public static String messagesOf(Backend b, String userId) {
		synchronized (b) {
			JSONArray list = new JSONArray();
			for (JSONObject m : b.messages) {
				if (userId.equals(m.getString("toUserId"))) {
					list.add(m);
				}
			}
			return list.toJSONString();
		}
	}
}
