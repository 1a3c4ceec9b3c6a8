package com.solrenor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.agent.AgentHome;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.server.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** The next screen the app started (not built), within 5 s; null if none. */
	public static Intent started(AppDriver app) {
		Intent[] next = new Intent[1];
		app.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
		return next[0];
	}

	private String logIn(String phone, String password, boolean remember) {
		app.type("number_et", phone);
		app.type("pswd_et", password);
		((CheckBox) app.find("remberLogin_chbox")).setChecked(remember);
		return app.toastAfter("loginBtn");
	}

	@Test
	public void aRememberedLoginOpensTheHomeAndLogsInAgainAtTheNextStart() {
		String userId = backend.addUser("13700071001", "secret1", "1");
		app.launch(LoginActivity.class, new Intent());
		assertEquals("登录成功", logIn("13700071001", "secret1", true));
		Intent home = started(app);
		assertEquals(BorrowerActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("1", home.getStringExtra("firstIn"));
		assertEquals(userId, app.prefs().getString("userId", null));
		assertEquals("1", app.prefs().getString("userStatus", null));
		app.prefs().edit().putBoolean("isFirstRun", false).commit();
		app.prefs().edit().putString("userId", "").commit();
		app.launch(LoginActivity.class, new Intent());
		assertEquals(BorrowerActivity.class.getName(), started(app).getComponent().getClassName());
		assertEquals(userId, app.prefs().getString("userId", null));
	}

	@Test
	public void anUnrememberedLoginGoesByTheStoredStatusAndKeepsNoPassword() {
		backend.addUser("13700071002", "secret1", "2");
		backend.addUser("13700071003", "secret1", "");
		app.launch(LoginActivity.class, new Intent());
		logIn("13700071002", "secret1", false);
		assertEquals(AgentHome.class.getName(), started(app).getComponent().getClassName());
		assertEquals("2", app.prefs().getString("userStatus", null));
		assertNull(app.prefs().getString("pswd", null));
		assertEquals("1", app.prefs().getString("rember", null));
		logIn("13700071003", "secret1", false);
		assertEquals(FlowpathChooseActivity.class.getName(), started(app).getComponent().getClassName());
	}

	@Test
	public void wrongInputIsRefusedWithItsReason() {
		backend.addUser("13700071004", "secret1", "1");
		app.launch(LoginActivity.class, new Intent());
		assertEquals("请输入正确的手机号", logIn("1370007", "secret1", true));
		assertEquals("请输入正确的密码", logIn("13700071004", "12345", true));
		assertEquals("密码错误", logIn("13700071004", "secret2", true));
		assertEquals("该手机号未注册!", logIn("13700071099", "secret1", true));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertNull(app.prefs().getString("userId", null));
	}

	@Test
	public void whatIsTypedStaysWhenTheScreenComesBack() {
		backend.addUser("13700071005", "secret1", "1");
		app.prefs().edit().putString("rember", "0").putString("phoneNum", "13700071005").putString("pswd", "secret1")
				.putString("logout", "0").commit();
		app.launch(LoginActivity.class, new Intent());
		assertEquals("13700071005", app.text("number_et"));
		app.type("number_et", "13700071006");
		app.tap("forget_pswd");
		assertTrue(app.follow(2000) instanceof FindPasswordActivity);
		app.current().finish();
		app.back();
		assertEquals("13700071006", app.text("number_et"));
	}
}
