package com.solrenor.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.login.LoginActivity;
import com.solrenor.server.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SettingActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** Taps the view and returns the toast that follows. */

	/** Logs in on the login screen as a person would (the home it opens is left unbuilt); returns the toast. */
	static String logIn(AppDriver app, String phone, String password, boolean remember) {
		if (!(app.current() instanceof LoginActivity)) {
			app.launch(LoginActivity.class, new Intent());
		}
		app.type("number_et", phone);
		app.type("pswd_et", password);
		((CheckBox) app.find("remberLogin_chbox")).setChecked(remember);
		String toast = app.toastAfter("loginBtn");
		app.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null, 1000);
		return toast;
	}

	@Test
	public void settingsShowTheVersionOfferTheUpdateOpenHelpAndAboutUsAndLogOut() {
		backend.addUser("13900170101", "secret1", "1");
		assertEquals("登录成功", logIn(app, "13900170101", "secret1", true));
		app.prefs().edit().putBoolean("isFirstRun", false).commit();
		app.launch(SettingActivity.class, new Intent());
		app.idle(1000);
		app.tap("update_rel");
		assertEquals("当前已是最新版本", app.text("message_new"));
		app.tap("positiveButton_new");
		backend.publishVersion("2.0", "2", "http://download.example/app.apk", "修复了一些问题");
		SettingActivity settings = app.launch(SettingActivity.class, new Intent());
		assertEquals("V1.0", app.text("bro_textview_version_number"));
		boolean offered = app.until(() -> app.find("seting__new").getVisibility() == View.VISIBLE, 3000);
		backend.setCurrentVersion("1.0");
		assertTrue(offered);
		app.tap("update_rel");
		assertEquals("修复了一些问题", app.text("message_new"));
		app.tap("negativeButton_new");
		app.tap("help_rel");
		assertTrue(app.follow(2000) instanceof HelpActivity);
		settings.findViewById(R.id.help_rel_aboutus).performClick();
		assertTrue(app.follow(2000) instanceof AboutUsActivity);
		assertEquals("V1.0", app.text("aboutus_version"));
		settings.findViewById(R.id.logout_btn).performClick();
		app.tap("positiveButton_new");
		assertTrue(app.follow(2000) instanceof LoginActivity);
		assertEquals("0", app.prefs().getString("logout", null));
		app.idle(1000);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void theAgentsSettingsShowTheVersionAndTheirExitLeavesNoAutoLogin() {
		backend.addUser("13900170102", "secret1", "2");
		assertEquals("登录成功", logIn(app, "13900170102", "secret1", true));
		app.prefs().edit().putBoolean("isFirstRun", false).commit();
		app.launch(SettingAgentActivity.class, new Intent());
		assertEquals("V1.0", app.text("textview_version_number"));
		app.find("agent_out").performClick();
		app.tap("positiveButton_new");
		assertTrue(app.follow(2000) instanceof LoginActivity);
		app.idle(1000);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
