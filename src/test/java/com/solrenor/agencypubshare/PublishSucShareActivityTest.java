package com.solrenor.agencypubshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.contances.Constance;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;
import com.solrenor.server.SquarePaths;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class PublishSucShareActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	private String text(String idName) {
		return ((TextView) app.find(idName)).getText().toString();
	}

	/** Opens the share screen as its caller does, waits for the order shown and taps share; returns what was printed. */
	private String share(String reqId, String flag, String name) {
		app.launch(PublishSucShareActivity.class, new Intent().putExtra(Constance.STR_REQID, reqId).putExtra("inshareflag", flag));
		assertTrue(app.until(() -> name.equals(text("pubsuc_realname_tv")), 3000));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			app.tap("pubsucShareBtn");
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void aPublishedOrderIsSharedThroughTheShareStandIn() {
		String reqId = OrderDetailActivityTest.sentOrder(app, "13716000031");
		String printed = share(reqId, "0", "王五");
		assertEquals("订单金额:\t\t80000元", text("pubsuc_orderamount_tv"));
		assertEquals("借款类型:\t\t信用贷款", text("pubsuc_bortype_tv"));
		assertTrue(printed, printed.contains("title=工薪贷借款需求 titleUrl=" + backend.url() + "/?reqId=" + reqId
				+ " text=工薪贷借款需求,绵阳市借款80000元，信用贷款，已交单给绵阳小贷" + backend.url() + "/?reqId=" + reqId));
		app.tap("pubsucBack");
		Intent hub = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(OrgAndPerManageActivity.class.getName(), hub.getComponent().getClassName());
		assertEquals(Constance.STR_AGENCY, hub.getStringExtra("tabchoice"));
	}

	@Test
	public void aSquareDemandIsSharedAsTheSelfShare() {
		String id = backend.addUser("13716000032", "secret1", "1");
		BorrowerPaths.putUser(backend, id, "realName", "赵六");
		BorrowerPaths.putUser(backend, id, "cityName", "南充市");
		app.prefs().edit().putString("userId", id).putString("userStatus", "1").commit();
		String reqId = SquarePaths.publishToSquare(backend, id, "30000", "12个月", "7天", null, null);
		String printed = share(reqId, "1", "赵六");
		assertEquals("所在城市:南充市", text("pubsuc_city_tv"));
		assertTrue(printed, printed.contains("text=13716000032的借款需求,南充市借款30000元，期限12个月"));
		// a quick order names no period
		printed = share(SquarePaths.publishToSquare(backend, id, "20000", null, "7天", null, null), "1", "赵六");
		assertTrue(printed, printed.contains("text=13716000032的借款需求,南充市借款20000元" + backend.url()));
	}

	@Test
	public void theHomeMenusShareEntryWithoutAnOrderIsTold() {
		app.launch(PublishSucShareActivity.class, new Intent());
		assertTrue(app.until(() -> "需求不存在".equals(ShadowToast.getTextOfLatestToast()), 3000));
	}
}
