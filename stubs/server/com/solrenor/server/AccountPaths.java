/*
 * Part of the backend stand-in (see Backend): the paths of register, log in, SMS codes, password reset, identity, agreement text.
 */
package com.solrenor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountPaths {

	private AccountPaths() {
	}

	static void install(Backend b) {
		// sendCaptchaByPhone: type "1" register, "2" forgotten password (a registered phone), "5" new phone (a free one)
		b.route("user/sendCaptchaByPhone", req -> {
			String phone = req.p("phone");
			JSONObject user = b.userByPhone(phone);
			if (phone.length() != 11) {
				return Backend.fail("请输入正确的手机号");
			} else if ("2".equals(req.p("type")) && user == null) {
				return Backend.fail("该手机号未注册!");
			} else if ("5".equals(req.p("type")) && user != null) {
				return Backend.fail("该手机号已注册!");
			}
			b.sendSms(phone, req.session);
			return Backend.ok();
		});
		b.route("registrUserAction/registrUserNew", req -> {
			String phone = req.p("phone");
			String invite = req.p("inviteCodeOthers");
			if (b.userByPhone(phone) != null) {
				return Backend.fail("该手机号已注册!");
			} else if (!req.p("captcha").equals(b.smsCode(phone, req.session))) {
				return Backend.fail("验证码错误");
			} else if (!invite.isEmpty() && b.users.values().stream().noneMatch(u -> invite.equalsIgnoreCase(u.getString("inviteCode")))) {
				return Backend.fail("goOrNot");
			}
			b.checkSms(phone, req.session, req.p("captcha"));
			JSONObject o = Backend.ok();
			o.put("userId", b.addUser(phone, req.p("password"), ""));
			return o;
		});
		b.route("loginUserAction/loginUser", req -> {
			JSONObject user = b.userByPhone(req.p("phone"));
			if (user == null) {
				return Backend.fail("该手机号未注册!");
			} else if (!user.getString("password").equals(req.p("password"))) {
				return Backend.fail("密码错误");
			}
			JSONObject o = Backend.ok();
			o.put("userId", user.getString("userId"));
			o.put("userStatus", user.getString("userStatus"));
			return o;
		});
		b.route("personSettingAction/forgetPwd", req -> {
			JSONObject user = b.userByPhone(req.p("phone"));
			if (user == null) {
				return Backend.fail("该手机号未注册!");
			} else if (!b.checkSms(req.p("phone"), req.session, req.p("captcha"))) {
				return Backend.fail("验证码错误");
			}
			user.put("password", req.p("password"));
			JSONObject o = Backend.ok();
			o.put("userId", user.getString("userId"));
			return o;
		});
		b.route("registrUserAction/chooseIdentity", req -> {
			JSONObject user = b.users.get(req.p("userId"));
			if (user == null) {
				return Backend.fail("用户不存在");
			} else if (!"1".equals(req.p("status")) && !"2".equals(req.p("status"))) {
				return Backend.fail("请选择身份");
			}
			user.put("userStatus", req.p("status"));
			return Backend.ok();
		});
		// agreement texts held by type code; "JGJKXY" is followed by the bid's agent id
		Map<String, String> agreements = new LinkedHashMap<String, String>();
		agreements.put("FWXY", "服务协议");
		agreements.put("WTXYEMP", "委托协议");
		agreements.put("WTXYEMPBE", "委托协议");
		agreements.put("FDFWXY", "房贷服务协议");
		agreements.put("JGJKXY", "机构借款协议");
		b.route("agreement/getAgreementTemplete", req -> {
			String type = req.p("type");
			String key = type.startsWith("JGJKXY") ? "JGJKXY" : type;
			if (!agreements.containsKey(key)) {
				return Backend.fail("协议不存在");
			}
			JSONObject req2 = b.reqs.get(req.p("reqId"));
			JSONObject o = Backend.ok();
			o.put("context", "<h3>" + agreements.get(key) + "</h3><p>协议编号：" + type
					+ (req2 == null ? "" : "，需求编号：" + req.p("reqId")) + "</p>");
			return o;
		});
	}
}
