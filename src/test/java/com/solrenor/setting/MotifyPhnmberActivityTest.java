package com.solrenor.setting;

import static com.solrenor.setting.SettingActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.login.LoginActivity;
import com.solrenor.server.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class MotifyPhnmberActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** Asks codes for the old and the new phone and types them in, with the password and the new phone. */
	private void fill(String oldPhone, String newPhone) {
		app.prefs().edit().putString("userId", backend.addUser(oldPhone, "secret1", "2")).commit();
		app.launch(MotifyPhnmberActivity.class, new Intent());
		app.tap("phone_button_01");
		assertTrue(app.until(() -> backend.lastSmsCode(oldPhone) != null, 3000));
		app.idle(300);
		app.type("phone_et_01", backend.lastSmsCode(oldPhone));
		app.type("phone_et_02", "secret1");
		app.type("phone_et_03", newPhone);
		assertEquals("验证码已发送，请注意查收", app.toastAfter("phone_button_04"));
		app.type("phone_et_04", backend.lastSmsCode(newPhone));
	}

	@Test
	public void thePhoneChangesWithCodesToBothPhonesAndTheNewOneLogsIn() {
		fill("13900170301", "13900170302");
		app.tap("phone_modify_btn_finish");
		assertTrue(app.until(() -> app.find("positiveButton_new") != null && app.find("positiveButton_new").isShown(), 3000));
		app.tap("positiveButton_new");
		assertTrue(app.follow(2000) instanceof LoginActivity);
		assertEquals("该手机号未注册!", logIn(app, "13900170301", "secret1", true));
		assertEquals("登录成功", logIn(app, "13900170302", "secret1", true));
	}

	@Test
	public void missingAndWrongCodesAreRefused() {
		app.launch(MotifyPhnmberActivity.class, new Intent());
		assertEquals("请输入原手机验证码 ", app.toastAfter("phone_modify_btn_finish"));
		fill("13900170303", "13900170304");
		app.tap("phone_button_02");
		assertTrue(((EditText) app.find("phone_et_02")).getTransformationMethod() instanceof HideReturnsTransformationMethod);
		app.type("phone_et_01", "000000".equals(backend.lastSmsCode("13900170303")) ? "111111" : "000000");
		assertEquals("原手机验证码错误", app.toastAfter("phone_modify_btn_finish"));
	}

	@Test
	public void emptyCodesAreAskedForAndNotSent() {
		app.prefs().edit().putString("userId", backend.addUser("13900170305", "secret1", "2")).commit();
		app.launch(MotifyPhnmberActivity.class, new Intent());
		app.type("phone_et_02", "secret1");
		app.type("phone_et_03", "13900170306");
		assertEquals("请输入原手机验证码 ", app.toastAfter("phone_modify_btn_finish"));
	}
}
