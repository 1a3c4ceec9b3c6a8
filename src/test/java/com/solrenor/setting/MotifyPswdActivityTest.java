package com.solrenor.setting;

import static com.solrenor.setting.SettingActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.login.LoginActivity;
import com.solrenor.server.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MotifyPswdActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** Fills in old and new password and the code the stand-in sent to the user's phone. */
	private void fill(String phone, String oldPwd, String newPwd) {
		app.launch(MotifyPswdActivity.class, new Intent());
		app.type("modify_et_old", oldPwd);
		app.type("modify_et_new", newPwd);
		app.tap("modify_btn_checkcode");
		assertTrue(app.until(() -> backend.lastSmsCode(phone) != null, 3000));
		app.type("modify_et_checkcode", backend.lastSmsCode(phone));
	}

	@Test
	public void theNewPasswordIsSetWithTheSmsCodeAndLogsInWithoutTheOldOne() {
		backend.addUser("13900170201", "secret1", "1");
		assertEquals("登录成功", logIn(app, "13900170201", "secret1", true));
		app.prefs().edit().putBoolean("isFirstRun", false).commit();
		fill("13900170201", "secret1", "secret2");
		app.tap("modify_btn_finish_pass");
		assertTrue(app.until(() -> app.find("message_new") != null
				&& "您的操作已成功完成".equals(((TextView) app.find("message_new")).getText().toString()), 3000));
		ShadowToast.reset();
		app.tap("positiveButton_new");
		assertTrue(app.follow(2000) instanceof LoginActivity);
		app.idle(1000);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("密码错误", logIn(app, "13900170201", "secret1", true));
		assertEquals("登录成功", logIn(app, "13900170201", "secret2", true));
	}

	@Test
	public void aWrongOldPasswordGetsTheServersWordsEvenWithoutARememberedPassword() {
		backend.addUser("13900170202", "secret1", "1");
		logIn(app, "13900170202", "secret1", false);
		app.launch(MotifyPswdActivity.class, new Intent());
		assertEquals("请输入原密码", app.toastAfter("modify_btn_checkcode"));
		fill("13900170202", "secret9", "secret2");
		assertEquals("原密码错误", app.toastAfter("modify_btn_finish_pass"));
	}

	@Test
	public void aNewPasswordLikeTheOldOneIsRefusedEvenWithoutARememberedPassword() {
		backend.addUser("13900170203", "secret1", "1");
		logIn(app, "13900170203", "secret1", false);
		app.launch(MotifyPswdActivity.class, new Intent());
		app.type("modify_et_old", "secret1");
		app.type("modify_et_new", "secret1");
		assertEquals("不能与原密码相同", app.toastAfter("modify_btn_checkcode"));
	}
}
