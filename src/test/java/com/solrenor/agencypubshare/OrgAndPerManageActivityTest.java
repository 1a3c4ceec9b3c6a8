package com.solrenor.agencypubshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.account.MyAccountTest;
import com.solrenor.borrower.BorrowerActivityTest;
import com.solrenor.demandmanage.DemandDetailActivity;
import com.solrenor.fragment.AgentAcceptFragment;
import com.solrenor.fragment.AgentSendMessageFragment;
import com.solrenor.fragment.BroPersonDocManagerFragement;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;
import com.solrenor.server.MaterialPaths;
import com.solrenor.server.OrderPaths;
import com.solrenor.server.PayPaths;
import com.solrenor.server.SquarePaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class OrgAndPerManageActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** An agent whose name is checked, with a nickname, not logged in. */
	public static String agent(String phone, String nickName) {
		String id = PayPaths.addCheckedUser(AppDriver.backend(), phone, "2", "李四", "110101199001011234");
		BorrowerPaths.putUser(AppDriver.backend(), id, "nickName", nickName);
		return id;
	}

	/** Keeps a requirement of the user, given as the JSON keys beside Backend.reqs after userId. */
	public static String req(String userId, String keys) {
		return BorrowerPaths.addRequirement(AppDriver.backend(), "{\"userId\":\"" + userId + "\",\"releaseTime\":\"2024-05-01 10:00:00\"," + keys + "}");
	}

	public static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	/** A list of the screen once it shows n rows (all rows of the lists in a scroll view are laid out). */
	public static ListView rows(AppDriver app, String id, int n) {
		ListView lv = (ListView) app.find(id);
		assertTrue(id, app.until(() -> lv.getAdapter() != null && lv.getChildCount() == n, 4000));
		return lv;
	}

	@Test
	public void theBorrowerSeesHisDemandsAndInADetailTheAgentMaterialsAndHistoryAndRecallsOne() {
		String me = BorrowerActivityTest.borrower(app, backend, "13815000001");
		BorrowerPaths.putUser(backend, me, "realName", "王芳");
		MaterialPaths.addPicture(backend, me, "身份证", new byte[] { 1, 2, 3 });
		String agent = agent("13815000002", "李经纪");
		String onSquare = SquarePaths.publishToSquare(backend, me, "5000", "12个月", "7天", null, "杭州市");
		String taken = req(me, "\"borrowAmount\":\"8000\",\"reqStatus\":\"1\",\"relFlag\":\"0\",\"intentAmount\":\"100\",\"agentId\":\"" + agent
				+ "\",\"orderId\":\"77\",\"orderStatus\":\"inService\",\"receiveTime\":\"2024-05-02 09:00:00\"");
		req(me, "\"borrowAmount\":\"20000\",\"reqStatus\":\"1\",\"relFlag\":\"2\",\"entrustAgentId\":\"" + agent
				+ "\",\"entrustStatus\":\"2\",\"entrustMats\":[\"身份证\"]");
		assertEquals("", OrderPaths.applyRefund(backend, agent, taken));

		app.launch(OrgAndPerManageActivity.class, new Intent().putExtra("tabchoice", "person"));
		ListView inner = ((PullToRefreshListView) app.find("plistView_activity_agentcard_manager")).getRefreshableView();
		assertTrue(app.until(() -> inner.getCount() - inner.getHeaderViewsCount() - inner.getFooterViewsCount() == 3, 4000));
		assertEquals("接单中", text(row(inner, 2), R.id.textView_demand_successcase));
		assertEquals("收单人：李经纪", text(row(inner, 1), R.id.textView_demand_collection));
		View entrustedRow = row(inner, 0);
		assertEquals("已接受委托", text(entrustedRow, R.id.textView_demand_successcase));
		assertEquals("经纪人：李经纪", text(entrustedRow, R.id.textView_demand_agentman));

		// the entrusted one: its agent, what was handed to him, the materials and how complete they are
		entrustedRow.findViewById(R.id.rr_llto).performClick();
		assertTrue(app.follow(3000) instanceof DemandDetailActivity);
		rows(app, "materialListView", 4);
		assertEquals("李经纪", ((TextView) app.find("textView_agent_message_agentman")).getText().toString());
		assertEquals("1个", ((TextView) app.find("textView_agent_message_acceptagent")).getText().toString());
		assertEquals("25%", ((TextView) app.find("textView_needmessage_downloadpercent")).getText().toString());

		// the taken one: its history, and the refund the agent asked for agreed here
		app.launch(DemandDetailActivity.class, detail(taken));
		View order = rows(app, "recListView", 1).getChildAt(0);
		assertEquals("申请退款", text(order, R.id.orderstatus_tv));
		assertEquals("2024-05-02 09:00:00", text(order, R.id.recp_time_tv_data));
		assertFalse(app.find("bor_recall_btn").isShown());
		order.findViewById(R.id.agreeBtn).performClick();
		assertTrue(app.until(() -> "同意退款成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
		assertTrue(app.until(() -> "退款完成".equals(text(((ViewGroup) app.find("recListView")).getChildAt(0), R.id.orderstatus_tv)), 3000));
		assertEquals("100.00", PayPaths.balance(backend, agent));

		// the one on the square is recalled
		app.launch(DemandDetailActivity.class, detail(onSquare));
		assertTrue(app.until(() -> app.find("bor_recall_btn").isShown(), 3000));
		app.tap("bor_recall_btn");
		app.tap("recall_sure");
		assertTrue(app.until(() -> "撤回成功，需求已结束".equals(ShadowToast.getTextOfLatestToast()), 3000));
		assertTrue(app.current().isFinishing());
		assertEquals("2", SquarePaths.reqValue(backend, onSquare, "reqStatus"));
		// the screens below redraw after the recall; let them, so no frame is left for the next test's start-up
		app.idle(500);
	}

	/** The row of a pull-to-refresh list, scrolled to. */
	private View row(ListView inner, int row) {
		inner.setSelection(inner.getHeaderViewsCount() + row);
		app.idle(100);
		return inner.getChildAt(inner.getHeaderViewsCount() + row - inner.getFirstVisiblePosition());
	}

	private static Intent detail(String reqId) {
		Bundle bb = new Bundle();
		bb.putString("reqId", reqId);
		return new Intent().putExtras(bb);
	}

	@Test
	public void theAgentsHubListsInstitutionReceivedAndSentOrdersAndTheRedDotShowsWorkWaiting() {
		String me = MyAccountTest.logIn(app, "13815000011");
		String borrower = backend.addUser("13815000012", "secret1", "1");
		String friend = agent("13815000013", "赵经纪");
		req(me, "\"insId\":\"9\",\"proName\":\"房易贷\",\"insStage\":\"1\",\"borrowAmount\":\"30000\",\"cityName\":\"杭州市\"");
		req(me, "\"insId\":\"9\",\"proName\":\"车贷\",\"insStage\":\"3\",\"borrowAmount\":\"40000\"");
		PayPaths.addGrabbedOrder(backend, me, "200");
		String sent = req(friend, "\"borrowAmount\":\"6000\",\"reqStatus\":\"1\",\"intentAmount\":\"0\",\"sentTo\":[\"" + me + "\"]");
		req(borrower, "\"borrowAmount\":\"9000\",\"reqStatus\":\"1\",\"relFlag\":\"2\",\"entrustAgentId\":\"" + me
				+ "\",\"entrustStatus\":\"1\",\"entrustMats\":[\"身份证\"]");

		app.launch(OrgAndPerManageActivity.class, new Intent().putExtra("tabchoice", "agency"));
		View insRow = rows(app, "listview_fragment_agency_left", 1).getChildAt(0);
		assertEquals("房易贷", text(insRow, R.id.textview_top_title));
		assertEquals("待处理", text(insRow, R.id.textview_listleft_fragment_laststate));
		TextView person = (TextView) app.find("tab_fragmentperson_press");
		assertTrue(app.until(() -> shadowOf(person.getCompoundDrawables()[1]).getCreatedFromResId() == R.drawable.tab_personal_new_n, 3000));

		// received: the order to pay and the demand a friend sent, which is taken at once (nothing to pay)
		app.tap("tab_fragmentperson_press");
		ListView waiting = (ListView) app.find("demandmanager_waitpay_recListView");
		assertTrue(app.until(() -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 2, 4000));
		assertEquals("共2个单", ((TextView) app.find("textView_broker_totalcase")).getText().toString());
		app.tap("broker_acceptcase_top");
		View friendRow = waiting.getChildAt(0);
		assertEquals("待处理", text(friendRow, R.id.broker_button_down_pay));
		assertTrue(friendRow.findViewById(R.id.imageView_isfriendno).isShown());
		friendRow.findViewById(R.id.broker_button_down_pay).performClick();
		assertTrue(app.until(() -> "共1个单".equals(((TextView) app.find("broker_servering_totalcase")).getText().toString()), 4000));
		assertEquals(me, SquarePaths.reqValue(backend, sent, "agentId"));

		// sent: the new entrust waits, with its dot
		((ViewPager) app.find("viewpager_organdper_twobottom")).setCurrentItem(1);
		assertTrue(app.until(() -> "共1个单".equals(((TextView) app.find("sendcase_newentrust_total")).getText().toString()), 3000));
		assertTrue(app.find("sendcase_newentrust_isred").isShown());
		assertEquals(1, rows(app, "sendcase_newentrust_lv", 1).getCount());

		// an agent with nothing yet sees the empty pages and no dot
		MyAccountTest.logIn(app, "13815000014");
		app.launch(OrgAndPerManageActivity.class, new Intent().putExtra("tabchoice", "person"));
		assertTrue(app.until(() -> app.find("acceptcase_empty_rr").isShown() && ((ViewGroup) app.find("acceptcase_empty_rr")).getChildCount() > 0, 4000));
		assertEquals("您还没有接到任何单子，快去接单广场接单吧", text(app.find("acceptcase_empty_rr"), R.id.textView_mes_aent_mes));
		assertTrue(app.until(() -> ((ViewGroup) app.find("sendcase_empty_rr")).getChildCount() > 0, 3000));
		assertEquals("您还没有收到借款人的委托，活跃起来引起他们的注意吧", text(app.find("sendcase_empty_rr"), R.id.textView_mes_aent_mes));
		TextView person2 = (TextView) app.find("tab_fragmentperson_press");
		assertTrue(app.until(() -> shadowOf(person2.getCompoundDrawables()[1]).getCreatedFromResId() == R.drawable.tab_personal_s, 3000));
	}

	@Test
	public void aReceivedSectionClosedByAnotherOpensAgainAtOneTap() {
		String me = MyAccountTest.logIn(app, "13815000021");
		PayPaths.addGrabbedOrder(backend, me, "200");
		app.launch(OrgAndPerManageActivity.class, new Intent().putExtra("tabchoice", "person"));
		ListView waiting = (ListView) app.find("demandmanager_waitpay_recListView");
		assertTrue(app.until(() -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 1
				&& "共1个单".equals(((TextView) app.find("textView_broker_totalcase")).getText().toString()), 4000));
		app.tap("broker_acceptcase_top");
		assertTrue(waiting.isShown());
		app.tap("rr_doit_part");
		assertFalse(waiting.isShown());
		app.tap("broker_acceptcase_top");
		assertTrue(waiting.isShown());
	}

	@Test
	public void closingTheScreenLetsGoOfItsLists() {
		MyAccountTest.logIn(app, "13815000031");
		app.launch(OrgAndPerManageActivity.class, new Intent().putExtra("tabchoice", "person"));
		assertTrue(app.until(() -> AgentAcceptFragment.updateAcceptHandler != null && AgentSendMessageFragment.updateHandler != null, 2000));
		app.current().finish();
		app.back();
		assertNull(AgentAcceptFragment.updateAcceptHandler);
		assertNull(AgentSendMessageFragment.updateHandler);
		BorrowerActivityTest.borrower(app, backend, "13815000032");
		app.launch(OrgAndPerManageActivity.class, new Intent().putExtra("tabchoice", "person"));
		assertTrue(app.until(() -> BroPersonDocManagerFragement.udemandHandler != null, 2000));
		app.current().finish();
		app.back();
		assertNull(BroPersonDocManagerFragement.udemandHandler);
	}
}
