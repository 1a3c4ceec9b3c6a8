package com.solrenor.login;

import static com.solrenor.login.RegisterActivityTest.askCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.server.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FindPasswordActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	private String reset(String phone, String code, String password) {
		app.type("numberEt", phone);
		app.type("codeEt", code);
		app.type("pswdEt", password);
		return app.toastAfter("nextBtn_paW");
	}

	private String logIn(String phone, String password) {
		app.type("number_et", phone);
		app.type("pswd_et", password);
		return app.toastAfter("loginBtn");
	}

	@Test
	public void aResetPasswordLogsInAndTheOldOneNoLonger() {
		backend.addUser("13700073001", "secret1", "1");
		app.launch(LoginActivity.class, new Intent());
		app.tap("forget_pswd");
		FindPasswordActivity find = (FindPasswordActivity) app.follow(2000);
		askCode(app, "numberEt", "codeBtn", "13700073001");
		assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
		assertEquals("找回密码成功", reset("13700073001", backend.lastSmsCode("13700073001"), "secret2"));
		assertTrue(find.isFinishing());
		app.launch(LoginActivity.class, new Intent());
		assertEquals("密码错误", logIn("13700073001", "secret1"));
		assertEquals("登录成功", logIn("13700073001", "secret2"));
	}

	@Test
	public void refusalsShowTheirReason() {
		backend.addUser("13700073002", "secret1", "1");
		FindPasswordActivity find = app.launch(FindPasswordActivity.class, new Intent());
		askCode(app, "numberEt", "codeBtn", "13700073099");
		assertEquals("该手机号未注册!", ShadowToast.getTextOfLatestToast());
		assertEquals("密码格式不正确", reset("13700073002", "123456", "12345"));
		assertEquals("请输入验证码", reset("13700073002", "", "secret2"));
		askCode(app, "numberEt", "codeBtn", "13700073002");
		String wrong = "000000".equals(backend.lastSmsCode("13700073002")) ? "111111" : "000000";
		assertEquals("验证码错误", reset("13700073002", wrong, "secret2"));
		assertFalse(find.isFinishing());
	}
}
