package com.solrenor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;
import com.solrenor.server.PayPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AgentHomeTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** An agent who has logged in, with the figures given as user-record keys and values. */
	static String agent(AppDriver app, String phone, String... keys) {
		String id = AppDriver.backend().addUser(phone, "secret1", "2");
		for (int i = 0; i < keys.length; i += 2) {
			BorrowerPaths.putUser(AppDriver.backend(), id, keys[i], keys[i + 1]);
		}
		app.prefs().edit().putString("userId", id).putString("userStatus", "2").commit();
		return id;
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private Intent startedBy(String idName) {
		app.tap(idName);
		Intent[] next = new Intent[1];
		app.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 3000);
		return next[0];
	}

	@Test
	public void dashboardShowsTheFiguresAndAnEntrySendsToTheMissingStepFirst() {
		String id = agent(app, "13711000001", "nickName", "小王");
		PayPaths.recharge(backend, id, "88.5");
		app.launch(AgentHome.class, new Intent());
		assertTrue(app.until(() -> "小王".equals(text(app.find("agenthome_nickname"))), 3000));
		assertEquals("余额  ￥88.50", text(app.find("agenthome_balance_tv")));
		assertEquals("0", text(app.find("exponent_tv")));
		assertEquals(View.GONE, app.find("agenthome_location").getVisibility());

		Intent auth = startedBy("agenthome_list_9_single_square_linear");
		assertEquals(AgentFlowPathAuth.class.getName(), auth.getComponent().getClassName());
		assertEquals("1", auth.getStringExtra("flowFlag"));
		BorrowerPaths.putUser(backend, id, "idCardNo", "11010519491231002X");
		assertEquals(AgentFlowpathRegionActivity.class.getName(), startedBy("agenthome_list_9_single_square_linear").getComponent().getClassName());
		BorrowerPaths.putUser(backend, id, "cityName", "杭州市");
		assertEquals(AgentAcceptSquare.class.getName(), startedBy("agenthome_list_9_single_square_linear").getComponent().getClassName());
		Intent card = startedBy("agenthome_top_agentcircleimg");
		assertEquals(PersonalCenterActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(id, card.getStringExtra("angentUserId"));
	}

	@Test
	public void theServiceCityChosenOnTheWayShowsOnTheDashboard() {
		String id = agent(app, "13711000002", "idCardNo", "11010519491231002X");
		System.setProperty("solrenor.location.city", "杭州市");
		try {
			AgentHome home = app.launch(AgentHome.class, new Intent());
			app.until(() -> "13711000002".equals(text(app.find("agenthome_nickname"))), 3000);
			app.tap("agenthome_top_agentcircleimg");
			assertTrue(app.follow(3000) instanceof AgentFlowpathRegionActivity);
			app.tap("regionNextBtn");
			assertEquals("请选择您所在的城市", ShadowToast.getTextOfLatestToast());
			app.tap("image_renovate");
			assertTrue(app.until(() -> "杭州市".equals(text(app.find("text_beijing_beijing"))), 3000));
			app.tap("regionNextBtn");
			assertTrue(app.follow(3000) instanceof PersonalCenterActivity);
			assertEquals("杭州市", JSON.parseObject(BorrowerPaths.user(backend, id)).getString("cityName"));

			home.onResume();
			View location = home.findViewById(R.id.agenthome_location);
			assertTrue(app.until(() -> location.getVisibility() == View.VISIBLE && "杭州市".equals(text(location)), 3000));
		} finally {
			System.clearProperty("solrenor.location.city");
		}
	}
}
