package com.solrenor.borrower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class BorrowerActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** A registered borrower, logged in as LoginActivity leaves the prefs. */
	public static String borrower(AppDriver app, Backend backend, String phone) {
		String id = backend.addUser(phone, "secret1", "1");
		app.prefs().edit().putString("userId", id).putString("userStatus", "1").commit();
		return id;
	}

	/** Opens home as log-in does, taps the entry and names the screen the app starts. */
	private String routeOf(String entry) {
		app.launch(BorrowerActivity.class, new Intent().putExtra("firstIn", "1"));
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		app.tap(entry);
		Intent[] next = new Intent[1];
		app.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 3000);
		return next[0] == null ? null : next[0].getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void homeShowsTheFiguresAndEachEntryGoesWhereTheStageLeadsTo() {
		String id = borrower(app, backend, "13800080001");
		BorrowerPaths.putUser(backend, id, "nickName", "小林");
		// stage by stage, as the borrower gets on: [go, avatar, to agency]
		String[][] expected = {
				{ "BorrowerSendDemand", "FlowGuidePageActivity", "FlowGuidePageActivity" },
				{ "BorrowerSendDemand", "FlowpathRegionActivity", "FlowpathRegionActivity" },
				{ "BorrowerSendDemand", "UploadUserInfoActivity", "UploadUserInfoActivity" },
				{ "BorrowerSendDemand", "MessageManageBasicInfoActivity", "GuideExplainActivity" },
				{ "OrgAndPerManageActivity", "MessageManageBasicInfoActivity", "GuideExplainActivity" } };
		String[] grades = { "暂无", "较低", "一般", "良好", "优秀" };
		for (int stage = 0; stage < expected.length; stage++) {
			if (stage == 1) {
				BorrowerPaths.putUser(backend, id, "realName", "林一");
				BorrowerPaths.putUser(backend, id, "idCardNo", "11010519491231002X");
			} else if (stage == 2) {
				BorrowerPaths.putUser(backend, id, "cityName", "上海市");
				BorrowerPaths.putUser(backend, id, "work", "员工");
			} else if (stage == 3) {
				BorrowerPaths.putUser(backend, id, "matList", "[{\"matName\":\"身份证\",\"uploadFlag\":\"1\"}]");
			} else if (stage == 4) {
				BorrowerPaths.addRequirement(backend, "{\"userId\":\"" + id + "\",\"borrowAmount\":\"5\",\"agentId\":\"77\"}");
				BorrowerPaths.addRequirement(backend, "{\"userId\":\"" + id + "\",\"borrowAmount\":\"6\"}");
			}
			assertEquals(expected[stage][0], routeOf("go_iv"));
			assertEquals("小林", app.text("borrow_readname"));
			assertEquals(String.valueOf(stage), app.text("borrower_creditGrade"));
			assertEquals(grades[stage], app.text("borrower_creditGradeName"));
			assertEquals(expected[stage][1], routeOf("borrow_icon_iv"));
			assertEquals(expected[stage][2], routeOf("bro_to_agency_ll"));
		}
		assertEquals("50%", app.text("borrower_mateFinishedRate"));
		assertEquals("1", app.text("borrower_agentNum"));
		assertEquals("林一", app.prefs().getString("realName", null));
		assertTrue(app.find("msg_red_dot").getVisibility() != View.VISIBLE);
		backend.addMessage(id, "", "通知", "有经纪人查看了您的需求");
		app.launch(BorrowerActivity.class, new Intent().putExtra("firstIn", "1"));
		assertTrue(app.until(() -> app.find("msg_red_dot").getVisibility() == View.VISIBLE, 3000));
	}
}
