package com.solrenor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.bean.OrderSquareListBean;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;
import com.solrenor.server.SquarePaths;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AgentAcceptSquareTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** A user of that status in that city; a logged-in one when app is given, as the app keeps it after log-in. */
	static String user(AppDriver app, String phone, String status, String city) {
		String userId = backend.addUser(phone, "secret1", status);
		BorrowerPaths.putUser(backend, userId, "cityName", city);
		if (app != null) {
			app.prefs().edit().putString("userId", userId).putString("userStatus", status).commit();
		}
		return userId;
	}

	static List<String> reqIds(ListView inner) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < inner.getAdapter().getCount(); i++) {
			if (inner.getAdapter().getItem(i) instanceof OrderSquareListBean) {
				ids.add(((OrderSquareListBean) inner.getAdapter().getItem(i)).getReqId());
			}
		}
		return ids;
	}

	/** The row's view, scrolled to. */
	static View row(AppDriver app, ListView inner, int row) {
		inner.setSelection(inner.getHeaderViewsCount() + row);
		app.idle(100);
		return inner.getChildAt(inner.getHeaderViewsCount() + row - inner.getFirstVisiblePosition());
	}

	String text(ListView inner, int row, int id) {
		return ((TextView) row(app, inner, row).findViewById(id)).getText().toString();
	}

	/** Drags a finger along the list, down from its top or up from its end, as a person pulls. */
	static void pull(AppDriver app, PullToRefreshListView list, boolean up) {
		ListView inner = list.getRefreshableView();
		inner.setSelection(up ? inner.getCount() - inner.getFooterViewsCount() - 1 : 0);
		app.idle(300);
		int[] at = new int[2];
		list.getLocationInWindow(at);
		float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() * (up ? 0.8f : 0.2f), dy = up ? -60 : 60;
		long t = SystemClock.uptimeMillis();
		View root = list.getRootView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dy * 10, 0));
	}

	/** The screen comes back to the front, with the result of the one it started for a result, if any. */
	static void back(Activity screen, int requestCode, Activity from) {
		Instrumentation in = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		in.callActivityOnPause(screen);
		in.callActivityOnStop(screen);
		in.callActivityOnRestart(screen);
		in.callActivityOnStart(screen);
		if (from != null) {
			shadowOf(screen).callOnActivityResult(requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		}
		in.callActivityOnResume(screen);
	}

	/** Picks the city on the region screen as located there, and brings the square back with it. */
	static void pickCity(AppDriver app, AgentAcceptSquare square, String city) {
		square.findViewById(R.id.square_title_pub).performClick();
		Activity region = app.follow(2000);
		assertTrue(region instanceof AgentFlowpathRegionActivity);
		System.setProperty(LocationClient.CITY_PROPERTY, city);
		app.tap("image_renovate");
		assertTrue(app.until(() -> city.equals(((TextView) app.find("text_beijing_beijing")).getText().toString()), 3000));
		System.clearProperty(LocationClient.CITY_PROPERTY);
		app.tap("regionNextBtn");
		assertTrue(region.isFinishing());
		back(square, 3, region);
	}

	@Test
	public void listsWhatBorrowersAndAgentsSentPagesReloadsAndFiltersByCity() {
		String borrower = user(null, "13812000001", "1", "拉萨市");
		String peer = user(null, "13812000002", "2", "成都市");
		List<String> sent = new ArrayList<String>();
		for (int i = 1; i <= 10; i++) {
			sent.add(0, SquarePaths.publishToSquare(backend, borrower, String.valueOf(1000 * i), "12个月", "7天", null, null));
		}
		sent.add(0, SquarePaths.publishToSquare(backend, peer, "8000", "6个月", "7天", "300", "拉萨市"));
		user(app, "13812000003", "2", "拉萨市");
		AgentAcceptSquare square = app.launch(AgentAcceptSquare.class, new Intent());
		PullToRefreshListView list = (PullToRefreshListView) app.find("order_square_listView");
		ListView inner = list.getRefreshableView();
		assertTrue(app.until(() -> reqIds(inner).size() == 10, 3000));
		assertEquals(sent.get(0), reqIds(inner).get(0));
		assertEquals("经纪人", text(inner, 0, R.id.agent_square_status_tv));
		assertEquals("300", text(inner, 0, R.id.agent_square_intentAmount_tv));
		assertEquals("8000元/6个月", text(inner, 0, R.id.agent_square_amount_period_tv));
		assertEquals("地域:拉萨市", text(inner, 0, R.id.square_area_tv));
		assertEquals("借款人", text(inner, 1, R.id.agent_square_status_tv));
		assertEquals("借款人直发", text(inner, 1, R.id.agent_square_intentAmount_tv));
		assertEquals("10000元/12个月", text(inner, 1, R.id.agent_square_amount_period_tv));

		pickCity(app, square, "拉萨市");
		assertTrue(app.until(() -> sent.subList(0, 10).equals(reqIds(inner)), 3000));
		back(square, 0, null); // back from a card: the list reloads and its loading dialog goes
		assertTrue(app.until(() -> !ShadowDialog.getLatestDialog().isShowing() && reqIds(inner).size() == 10, 3000));
		pull(app, list, true);
		assertTrue(app.until(() -> sent.equals(reqIds(inner)), 3000));
		String newest = SquarePaths.publishToSquare(backend, borrower, "20000", "3个月", "7天", null, null);
		pull(app, list, false);
		assertTrue(app.until(() -> reqIds(inner).size() == 10 && newest.equals(reqIds(inner).get(0)), 3000));

		pickCity(app, square, "三沙市");
		assertTrue(app.until(() -> square.findViewById(R.id.empty_linear).getVisibility() == View.VISIBLE, 3000));
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void grabbingGoesToPayOrToTheOrderHubAndATakenOrderIsRefused() {
		String borrower = user(null, "13812000011", "1", "林芝市");
		String peer = user(null, "13812000012", "2", "林芝市");
		String taken = SquarePaths.publishToSquare(backend, borrower, "3000", "6个月", "7天", null, null);
		String direct = SquarePaths.publishToSquare(backend, borrower, "4000", "6个月", "7天", null, null);
		String priced = SquarePaths.publishToSquare(backend, peer, "5000", "6个月", "7天", "300", null);
		String agent = user(app, "13812000013", "2", "林芝市");
		AgentAcceptSquare square = app.launch(AgentAcceptSquare.class, new Intent());
		ListView inner = ((PullToRefreshListView) app.find("order_square_listView")).getRefreshableView();
		assertTrue(app.until(() -> reqIds(inner).size() >= 3 && priced.equals(reqIds(inner).get(0)), 3000));

		app.tap("square_grab_btn");
		app.tap("grabSurebtn");
		assertTrue(app.until(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
		Intent pay = shadowOf(square).getNextStartedActivity();
		assertEquals(AgentAcceptSquarePay.class.getName(), pay.getComponent().getClassName());
		assertEquals(priced, pay.getStringExtra("reqId"));
		assertEquals(agent, SquarePaths.reqValue(backend, priced, "agentId"));
		assertEquals("noPayment", SquarePaths.reqValue(backend, priced, "orderStatus"));
		assertTrue(app.until(() -> "已抢单".equals(text(inner, 0, R.id.square_grab_btn)), 3000));
		assertFalse(row(app, inner, 0).findViewById(R.id.square_grab_btn).isEnabled());

		row(app, inner, 1).findViewById(R.id.square_grab_btn).performClick();
		app.tap("grabSurebtn");
		Activity hub = app.follow(3000);
		assertTrue(hub instanceof OrgAndPerManageActivity);
		assertEquals("person", hub.getIntent().getStringExtra("tabchoice"));
		assertEquals("inService", SquarePaths.reqValue(backend, direct, "orderStatus"));

		// another agent takes the third while this list still offers it
		SquarePaths.grab(backend, user(null, "13812000014", "2", "林芝市"), taken);
		row(app, inner, 2).findViewById(R.id.square_grab_btn).performClick();
		app.tap("grabSurebtn");
		assertTrue(app.until(() -> "该需求已被抢".equals(ShadowToast.getTextOfLatestToast()), 3000));
		assertEquals(1, reqIds(inner).stream().filter(taken::equals).count());
	}

	@Test
	public void theCardShowsTheRequirementFromTheSquareAndFromThePendingOrders() {
		String borrower = user(null, "13812000021", "1", "日喀则市");
		for (String[] kv : new String[][] { { "realName", "李四" }, { "work", "员工" }, { "hasEstate", "1" }, { "hasCar", "0" }, { "isMarriage", "1" } }) {
			BorrowerPaths.putUser(backend, borrower, kv[0], kv[1]);
		}
		String reqId = SquarePaths.publishToSquare(backend, borrower, "6000", "24个月", "15天", null, null);
		user(app, "13812000022", "2", "日喀则市");
		app.launch(AgentAcceptSquare.class, new Intent());
		ListView inner = ((PullToRefreshListView) app.find("order_square_listView")).getRefreshableView();
		assertTrue(app.until(() -> reqIds(inner).size() > 0 && reqId.equals(reqIds(inner).get(0)), 3000));
		app.tap("agent_square_nick_tv");
		Activity card = app.follow(2000);
		assertTrue(card instanceof AgentDemandCard);
		assertTrue(app.until(() -> "6000元".equals(((TextView) app.find("card_amount_tv")).getText().toString()), 3000));
		assertEquals("24个月", ((TextView) app.find("card_period_tv")).getText().toString());
		assertEquals("15天", ((TextView) app.find("card_deadline_tv")).getText().toString());
		assertEquals("借款人直发", ((TextView) app.find("card_intent_tv")).getText().toString());
		assertEquals("李四", ((TextView) app.find("card_name_tv")).getText().toString());
		assertEquals("日喀则市", ((TextView) app.find("card_area_tv")).getText().toString());
		assertEquals("有房 无车", ((TextView) app.find("card_ch_tv")).getText().toString());
		assertEquals("已婚", ((TextView) app.find("card_marriage_tv")).getText().toString());
		assertEquals("抢单", ((Button) app.find("card_operate_btn")).getText().toString());

		// from the pending orders: a grabbed order still to pay
		String peer = user(null, "13812000023", "2", "日喀则市");
		String priced = SquarePaths.publishToSquare(backend, peer, "7000", "6个月", "7天", "500", null);
		SquarePaths.grab(backend, app.prefs().getString("userId", null), priced);
		String orderId = SquarePaths.reqValue(backend, priced, "orderId");
		card = app.launch(AgentDemandCard.class, new Intent().putExtra("reqcardFlag", "3").putExtra("reqId", priced).putExtra("orderId", orderId));
		assertTrue(app.until(() -> "7000元".equals(((TextView) app.find("card_amount_tv")).getText().toString()), 3000));
		assertEquals("500", ((TextView) app.find("card_intent_tv")).getText().toString());
		assertEquals("经纪人", ((TextView) app.find("card_role_tv")).getText().toString());
		app.tap("card_operate_btn");
		popupButton(R.id.pop_btn_paynow).performClick();
		Intent pay = shadowOf(card).getNextStartedActivity();
		assertEquals(AgentAcceptSquarePay.class.getName(), pay.getComponent().getClassName());
		assertEquals(priced, pay.getStringExtra("reqId"));
		assertEquals(orderId, pay.getStringExtra("orderId"));
	}

	static Button popupButton(int id) {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		return (Button) pop.getContentView().findViewById(id);
	}

	@Test
	public void ownEndedAndIgnoredRequirementsCannotBeGrabbed() {
		String borrower = user(null, "13812000031", "1", "山南市");
		String agent = user(app, "13812000032", "2", "山南市");
		String ignoredOnCard = SquarePaths.publishToSquare(backend, borrower, "1100", "6个月", "7天", null, null);
		String ended = SquarePaths.publishToSquare(backend, borrower, "1200", "6个月", "0天", null, null);
		String own = SquarePaths.publishToSquare(backend, agent, "1300", "6个月", "7天", "200", null);
		app.launch(AgentAcceptSquare.class, new Intent());
		ListView inner = ((PullToRefreshListView) app.find("order_square_listView")).getRefreshableView();
		assertTrue(app.until(() -> reqIds(inner).size() >= 3 && own.equals(reqIds(inner).get(0)), 3000));
		assertEquals("抢单进行中", text(inner, 0, R.id.square_grab_time_tv));
		assertEquals("抢单已结束", text(inner, 1, R.id.square_grab_time_tv));
		assertFalse(row(app, inner, 0).findViewById(R.id.square_grab_btn).isEnabled());
		assertFalse(row(app, inner, 1).findViewById(R.id.square_grab_btn).isEnabled());

		// a card of an ended one offers nothing; ignoring one from its card takes it off this agent's square
		app.launch(AgentDemandCard.class, new Intent().putExtra("reqcardFlag", "8").putExtra("reqId", ended).putExtra("square", "0"));
		assertTrue(app.until(() -> "1200元".equals(((TextView) app.find("card_amount_tv")).getText().toString()), 3000));
		assertEquals(View.GONE, app.find("card_operate_btn").getVisibility());
		Activity card = app.launch(AgentDemandCard.class, new Intent().putExtra("reqcardFlag", "8").putExtra("reqId", ignoredOnCard).putExtra("square", "0"));
		assertTrue(app.until(() -> app.find("card_operate_btn").getVisibility() == View.VISIBLE, 3000));
		app.tap("card_operate_btn");
		popupButton(R.id.pop_btn_ignoredemanger).performClick();
		assertTrue(app.until(() -> "已忽略".equals(ShadowToast.getTextOfLatestToast()) && card.isFinishing(), 3000));
		app.launch(AgentAcceptSquare.class, new Intent());
		ListView again = ((PullToRefreshListView) app.find("order_square_listView")).getRefreshableView();
		assertTrue(app.until(() -> reqIds(again).contains(ended), 3000));
		assertFalse(reqIds(again).contains(ignoredOnCard));

		// ignoring a grabbed order still to pay drops it: the requirement is open again
		String pending = SquarePaths.publishToSquare(backend, user(null, "13812000033", "2", "山南市"), "1400", "6个月", "7天", "100", null);
		SquarePaths.grab(backend, agent, pending);
		Activity pendingCard = app.launch(AgentDemandCard.class, new Intent().putExtra("reqcardFlag", "3").putExtra("reqId", pending)
				.putExtra("orderId", SquarePaths.reqValue(backend, pending, "orderId")));
		assertTrue(app.until(() -> app.find("card_operate_btn").getVisibility() == View.VISIBLE, 3000));
		app.tap("card_operate_btn");
		popupButton(R.id.pop_btn_ignoredemanger).performClick();
		assertTrue(app.until(pendingCard::isFinishing, 3000));
		assertNull(SquarePaths.reqValue(backend, pending, "agentId"));
		assertNull(SquarePaths.reqValue(backend, pending, "orderStatus"));
	}
}
