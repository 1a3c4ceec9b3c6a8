package com.solrenor.demandmanage;

import static com.solrenor.agencypubshare.OrgAndPerManageActivityTest.agent;
import static com.solrenor.agencypubshare.OrgAndPerManageActivityTest.req;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.borrower.BorrowerActivityTest;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;
import com.solrenor.server.SquarePaths;
import com.solrenor.uploadmessage.UploadReceiptSuccessActivtiy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FireAgentActivtiyTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	@Test
	public void theBorrowerFiresHisAgentWithAReasonThenSavesTheDemandOrPutsItBackOnTheSquare() {
		String me = BorrowerActivityTest.borrower(app, backend, "13815000031");
		String agent = agent("13815000032", "郑经纪");
		String reqId = req(me, "\"borrowAmount\":\"9000\",\"reqStatus\":\"1\",\"relFlag\":\"2\",\"entrustAgentId\":\"" + agent
				+ "\",\"entrustStatus\":\"2\",\"entrustMats\":[\"身份证\"]");

		app.launch(OrgAndPerManageActivity.class, new Intent().putExtra("tabchoice", "person"));
		ListView inner = ((PullToRefreshListView) app.find("plistView_activity_agentcard_manager")).getRefreshableView();
		assertTrue(app.until(() -> inner.getCount() - inner.getHeaderViewsCount() - inner.getFooterViewsCount() == 1, 3000));
		app.idle(200);
		View fire = inner.getChildAt(inner.getHeaderViewsCount()).findViewById(R.id.button1_demand_upload);
		assertEquals("解  约", ((TextView) fire).getText().toString());
		fire.performClick();

		assertTrue(app.follow(3000) instanceof FireAgentActivtiy);
		((Spinner) app.find("Spinner01")).setSelection(2);
		app.idle(200);
		app.tap("sureBtn");
		assertTrue(app.until(() -> "请填写解约原因".equals(ShadowToast.getTextOfLatestToast()), 3000));
		app.type("e_t", "办理太慢");
		app.tap("sureBtn");
		assertTrue(app.follow(3000) instanceof FireSuccessActivity);
		assertEquals(null, SquarePaths.reqValue(backend, reqId, "entrustAgentId"));
		assertTrue(BorrowerPaths.user(backend, agent).contains("\"removeEntCnt\":\"1\""));

		app.tap("l_text_2");
		assertTrue(app.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
		assertEquals("0", SquarePaths.reqValue(backend, reqId, "reqStatus"));
		app.tap("squareBtn");
		Intent[] next = new Intent[1];
		assertTrue(app.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 3000));
		assertEquals(UploadReceiptSuccessActivtiy.class.getName(), next[0].getComponent().getClassName());
		assertEquals("1", SquarePaths.reqValue(backend, reqId, "reqStatus"));
		assertEquals("0", SquarePaths.reqValue(backend, reqId, "relFlag"));
	}
}
