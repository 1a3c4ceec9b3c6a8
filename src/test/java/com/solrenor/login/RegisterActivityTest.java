package com.solrenor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.demandmanage.AgreementTempleteActivity;
import com.solrenor.server.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class RegisterActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** Asks for a code on the screen shown and waits for the screen to say it was sent. */
	static void askCode(AppDriver app, String phoneId, String buttonId, String phone) {
		ShadowToast.reset();
		app.type(phoneId, phone);
		app.tap(buttonId);
		app.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
	}

	/** Fills the form as a person would, with the code the stand-in sent to the phone. */
	private void fill(String phone, String invite) {
		app.launch(RegisterActivity.class, new Intent());
		askCode(app, "phoneNumber_et", "identifyCodeBtn", phone);
		app.type("identifyCode_et", backend.lastSmsCode(phone));
		app.type("pswd_et", "secret1");
		app.type("invitecode_et", invite);
		((CheckBox) app.find("autoLogin")).setChecked(true);
	}

	@Test
	public void registersWithTheSentCodeAndGoesOnToChooseTheIdentity() {
		fill("13700070001", "");
		assertEquals("注册成功", app.toastAfter("nextBtn"));
		assertTrue(app.follow(3000) instanceof FlowpathChooseActivity);
		String userId = JSON.parseObject(backend.userText("13700070001")).getString("userId");
		assertEquals(userId, app.prefs().getString("userId", null));
		assertEquals("13700070001", app.prefs().getString("phoneNum", null));
	}

	@Test
	public void anUnknownInviteCodeAsksAndGoesOnWithoutIt() {
		fill("13700070002", "NOSUCH");
		app.tap("nextBtn");
		app.until(() -> app.find("register_sure") != null, 5000);
		app.tap("register_sure");
		assertTrue(app.follow(3000) instanceof FlowpathChooseActivity);
		assertNotNull(backend.userText("13700070002"));
	}

	@Test
	public void refusalsShowTheirReason() {
		app.launch(RegisterActivity.class, new Intent());
		assertEquals("请输入手机号", app.toastAfter("identifyCodeBtn"));
		backend.addUser("13700070003", "secret1", "1");
		fill("13700070003", "");
		assertEquals("该手机号已注册!", app.toastAfter("nextBtn"));
		fill("13700070004", "");
		app.type("identifyCode_et", "000000".equals(backend.lastSmsCode("13700070004")) ? "111111" : "000000");
		assertEquals("验证码错误", app.toastAfter("nextBtn"));
		((CheckBox) app.find("autoLogin")).setChecked(false);
		assertEquals("请选择同意《服务协议》", app.toastAfter("nextBtn"));
		assertNull(shadowOf(app.current()).getNextStartedActivity());
		assertNull(backend.userText("13700070004"));
	}

	@Test
	public void theServiceAgreementOpensFromTheForm() {
		app.launch(RegisterActivity.class, new Intent());
		app.tap("server_protocal");
		AgreementTempleteActivity agreement = (AgreementTempleteActivity) app.follow(2000);
		WebView web = agreement.findViewById(R.id.templete_webview);
		assertTrue(app.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000));
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("服务协议"));
	}

	@Test
	public void anEmptyAnswerLeavesTheAgreementPageBlank() {
		Backend.Route agreements = backend.route("agreement/getAgreementTemplete", req -> "");
		try {
			app.launch(RegisterActivity.class, new Intent());
			app.tap("server_protocal");
			AgreementTempleteActivity agreement = (AgreementTempleteActivity) app.follow(2000);
			app.idle(1000);
			assertNull(shadowOf((WebView) agreement.findViewById(R.id.templete_webview)).getLastLoadDataWithBaseURL());
		} finally {
			backend.route("agreement/getAgreementTemplete", agreements);
		}
	}
}
