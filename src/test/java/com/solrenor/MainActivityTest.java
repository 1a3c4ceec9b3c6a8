package com.solrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrenor.agency.cooperative.AdvertisingActivity;
import com.solrenor.contances.Constance;
import com.solrenor.guide.NavigationActivity;
import com.solrenor.login.LoginActivity;
import com.solrenor.login.RegisterActivity;
import com.solrenor.server.Backend;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	@After
	public void currentVersionAndNoAd() {
		backend.setCurrentVersion("1.0");
		backend.setLanding(null, null);
	}

	private void start() {
		app.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	@Test
	public void firstRunShowsTheGuideWhoseLastPageOpensRegistration() {
		start();
		assertEquals(PushAgent.getInstance(RuntimeEnvironment.getApplication()).getRegistrationId(),
				app.prefs().getString("token", null));
		assertTrue(app.follow(4000) instanceof NavigationActivity);
		app.swipe();
		app.swipe();
		app.tap("viewPager");
		assertTrue(app.follow(2000) instanceof RegisterActivity);
	}

	@Test
	public void laterRunWithNoAdOpensLogin() {
		app.prefs().edit().putBoolean(Constance.FIRSTRUN, false).commit();
		start();
		assertTrue(app.follow(4000) instanceof LoginActivity);
	}

	@Test
	public void laterRunShowsTheAdUntilSkippedOrTimedOut() {
		app.prefs().edit().putBoolean(Constance.FIRSTRUN, false).commit();
		backend.setLanding(new byte[] {1, 2, 3}, "http://ads.example/landing");
		start();
		AdvertisingActivity ad = (AdvertisingActivity) app.follow(4000);
		assertTrue(ad.getIntent().getStringExtra("adUrl").startsWith(backend.url() + "/files/"));
		assertEquals("http://ads.example/landing", ad.getIntent().getStringExtra("adToUrl"));
		app.tap("textView_advertising_skep");
		assertTrue(app.follow(1000) instanceof LoginActivity);

		app.launch(AdvertisingActivity.class, ad.getIntent());
		assertTrue(app.until(() -> "4".equals(((TextView) app.find("textView_advertising_time")).getText().toString()), 2000));
		assertTrue(app.follow(6000) instanceof LoginActivity);
	}

	@Test
	public void optionalUpdateCanBeCancelledAndForcedUpdateOnlyDownloads() {
		backend.publishVersion("2.0", "2", "http://download.example/app.apk", "新版本");
		start();
		assertTrue(app.until(() -> app.find("negativeButton_new") != null && app.find("negativeButton_new").isShown(), 3000));
		app.tap("negativeButton_new");
		assertTrue(app.follow(4000) instanceof NavigationActivity);

		backend.publishVersion("2.0", "3", "http://download.example/app.apk", "必须更新");
		start();
		assertTrue(app.until(() -> app.find("positiveButton_new") != null && app.find("positiveButton_new").isShown(), 3000));
		assertEquals(View.GONE, app.find("negativeButton_new").getVisibility());
		app.tap("positiveButton_new");
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://download.example/app.apk", download.getDataString());
		assertFalse(app.follow(3000) instanceof NavigationActivity);
	}

	@Test
	public void startGoesOnWhenTheBackendIsDown() {
		Constance.UrlHead = "http://127.0.0.1:1";
		start();
		assertTrue(app.follow(4000) instanceof NavigationActivity);
	}
}
