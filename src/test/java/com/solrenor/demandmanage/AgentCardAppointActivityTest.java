package com.solrenor.demandmanage;

import static com.solrenor.agencypubshare.OrgAndPerManageActivityTest.agent;
import static com.solrenor.agencypubshare.OrgAndPerManageActivityTest.req;
import static com.solrenor.agencypubshare.OrgAndPerManageActivityTest.rows;
import static com.solrenor.agencypubshare.OrgAndPerManageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AgentCardAppointActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	private String shown(String id) {
		return ((TextView) app.find(id)).getText().toString();
	}

	@Test
	public void theBorrowerFindsAnAgentReadsHisCardAndEntrustsHimWithTheMaterials() {
		String me = BorrowerActivityTest.borrower(app, backend, "13815000021");
		// as the send screen leaves a demand meant for an agent
		String reqId = req(me, "\"borrowAmount\":\"12000\",\"reqStatus\":\"1\",\"relFlag\":\"2\"");
		String zhou = agent("13815000022", "周经纪");
		BorrowerPaths.putUser(backend, zhou, "sucOrderNum", "3");
		BorrowerPaths.putUser(backend, zhou, "products", "[{\"productId\":\"1\",\"borrowAmount\":\"5-10万\",\"borrowPeriod\":\"1-3年\",\"monthCost\":\"1.5%\"}]");

		app.launch(AgentCardAppointActivity.class, new Intent().putExtra("reqId", reqId));
		ListView inner = ((PullToRefreshListView) app.find("agentcard_appoint_refreshlistView")).getRefreshableView();
		app.type("search_et", "没有这个人");
		app.tap("search_iv");
		assertTrue(app.until(() -> "没有找到符合条件的经纪人".equals(ShadowToast.getTextOfLatestToast()), 3000));
		app.type("search_et", "周经纪");
		app.tap("search_iv");
		assertTrue(app.until(() -> inner.getCount() - inner.getHeaderViewsCount() - inner.getFooterViewsCount() == 1, 3000));
		app.idle(200);
		int first = inner.getHeaderViewsCount();
		assertEquals("周经纪", text(inner.getChildAt(first), R.id.textView_appointagent_name));
		inner.performItemClick(inner.getChildAt(first), first, 0);

		assertTrue(app.follow(3000) instanceof AgentCardActivity);
		assertTrue(app.until(() -> "周经纪".equals(shown("agentcard_name_tv")), 3000));
		assertEquals("3", shown("textView_agentcard_successdeal_num"));
		assertEquals("5-10万", shown("textView_loan_quota_much"));
		assertEquals("75", shown("textView_agentcard_creditgoal"));
		app.tap("button_agentcard_quota");

		assertTrue(app.follow(3000) instanceof UploadEntrustActivity);
		GridView materials = (GridView) app.find("entrust_gv");
		assertTrue(app.until(() -> materials.getAdapter() != null && materials.getAdapter().getCount() == 4, 3000));
		app.tap("rr_view_entrust_ornot");
		app.type("edittext_inputname_entrust_add", "银行流水");
		app.tap("button_upload_entrust_add_ok");
		assertTrue(app.until(() -> materials.getAdapter().getCount() == 5, 3000));
		app.tap("upload_button_entrust");
		assertEquals("请同意委托服务协议", ShadowToast.getTextOfLatestToast());
		((CheckBox) app.find("entrustCheckBox")).setChecked(true);
		app.tap("upload_button_entrust");
		assertTrue(app.follow(3000) instanceof AppointSuccessActivity);
		assertEquals("委托成功", ShadowToast.getTextOfLatestToast());
		assertEquals(zhou, SquarePaths.reqValue(backend, reqId, "entrustAgentId"));

		// the agent finds it among his new entrusts
		app.prefs().edit().putString("userId", zhou).putString("userStatus", "2").commit();
		app.launch(OrgAndPerManageActivity.class, new Intent().putExtra("tabchoice", "person"));
		((ViewPager) app.find("viewpager_organdper_twobottom")).setCurrentItem(1);
		assertEquals("借款12000元", text(rows(app, "sendcase_newentrust_lv", 1).getChildAt(0), R.id.sendcase_brrowermoney_textView2));
	}

	@Test
	public void anUntickedMaterialIsLeftOutOfTheEntrust() {
		String me = BorrowerActivityTest.borrower(app, backend, "13815000023");
		String reqId = req(me, "\"borrowAmount\":\"12000\",\"reqStatus\":\"1\",\"relFlag\":\"2\"");
		String wu = agent("13815000024", "吴经纪");

		app.launch(UploadEntrustActivity.class, new Intent().putExtra("reqId", reqId).putExtra("agentId", wu));
		GridView materials = (GridView) app.find("entrust_gv");
		assertTrue(app.until(() -> materials.getChildCount() == 4, 3000));
		String name = text(materials.getChildAt(0), R.id.entrust_tip_tv);
		materials.getChildAt(0).findViewById(R.id.entrust_checkBox).performClick();
		((CheckBox) app.find("entrustCheckBox")).setChecked(true);
		app.tap("upload_button_entrust");
		assertTrue(app.follow(3000) instanceof AppointSuccessActivity);
		String sent = SquarePaths.reqValue(backend, reqId, "entrustMats");
		assertFalse(sent, sent.contains("\"" + name + "\""));
	}
}
