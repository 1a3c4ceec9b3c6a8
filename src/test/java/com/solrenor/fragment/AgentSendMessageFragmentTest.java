package com.solrenor.fragment;

import static com.solrenor.agencypubshare.OrgAndPerManageActivityTest.agent;
import static com.solrenor.agencypubshare.OrgAndPerManageActivityTest.req;
import static com.solrenor.agencypubshare.OrgAndPerManageActivityTest.rows;
import static com.solrenor.agencypubshare.OrgAndPerManageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.account.MyAccountTest;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.server.Backend;
import com.solrenor.server.OrderPaths;
import com.solrenor.server.PayPaths;
import com.solrenor.server.SquarePaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AgentSendMessageFragmentTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	private boolean toast(String text) {
		return app.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 3000);
	}

	private String shown(String id) {
		return ((TextView) app.find(id)).getText().toString();
	}

	@Test
	public void theAgentAcceptsAnEntrustAndAgreesToARefundOnAnOrderHeSent() {
		String me = MyAccountTest.logIn(app, "13815000041");
		String borrower = backend.addUser("13815000042", "secret1", "1");
		String taker = agent("13815000043", "冯经纪");
		String entrusted = req(borrower, "\"borrowAmount\":\"9000\",\"reqStatus\":\"1\",\"relFlag\":\"2\",\"entrustAgentId\":\"" + me
				+ "\",\"entrustStatus\":\"1\",\"entrustMats\":[\"身份证\"]");
		// sent to friends (still reqStatus "0"), the first who took it asked for his 300 back
		String mine = req(me, "\"borrowAmount\":\"15000\",\"reqStatus\":\"0\",\"relFlag\":\"1\",\"sentTo\":[\"" + taker + "\"],\"intentAmount\":\"300\",\"realName\":\"钱七\",\"agentId\":\""
				+ taker + "\",\"orderId\":\"h15-o1\",\"orderStatus\":\"inService\",\"receiveTime\":\"2024-05-02 09:00:00\"");
		assertEquals("", OrderPaths.applyRefund(backend, taker, mine));

		app.launch(OrgAndPerManageActivity.class, new Intent().putExtra("tabchoice", "person"));
		((ViewPager) app.find("viewpager_organdper_twobottom")).setCurrentItem(1);
		View entrust = rows(app, "sendcase_newentrust_lv", 1).getChildAt(0);
		entrust.findViewById(R.id.entrust_btn).performClick();
		app.tap("buttom_agree_entrust11");
		assertEquals("请选择同意《委托协议》", ShadowToast.getTextOfLatestToast());
		app.tap("buttom_check11");
		app.tap("buttom_agree_entrust11");
		assertTrue(toast("接受委托成功"));
		assertTrue(app.until(() -> "共1个单".equals(shown("sendcase_acceptentrust_total")), 3000));
		assertEquals("2", SquarePaths.reqValue(backend, entrusted, "entrustStatus"));

		// the order he sent: the taker asked for his 300 back
		View myCase = rows(app, "sendcase_mycase_lv", 1).getChildAt(0);
		assertTrue(myCase.findViewById(R.id.sendcase_mycase_shengtui_textView1).isShown());
		assertEquals("已接单", text(myCase, R.id.sendcase_mycase_state_textView2));
		myCase.findViewById(R.id.touch_open_more).performClick();
		ViewGroup takers = (ViewGroup) myCase.findViewById(R.id.it_has_or_not);
		assertTrue(app.until(() -> takers.getChildCount() == 1, 3000));
		assertEquals("冯经纪", text(takers.getChildAt(0), R.id.sendcase_more_name_));
		takers.getChildAt(0).findViewById(R.id.sendcase_more_accept).performClick();
		app.tap("besure_pub_finish_btn_dialog");
		assertTrue(toast("已同意退款"));
		assertEquals("300.00", PayPaths.balance(backend, taker));
	}

	/** An order the agent grabbed, finished from the in-service list and now shown under done. */
	private String aFinishedOrder(String myPhone, String publisherPhone, String publisherName, String amount) {
		String me = MyAccountTest.logIn(app, myPhone);
		String publisher = agent(publisherPhone, publisherName);
		String reqId = SquarePaths.publishToSquare(backend, publisher, amount, "12个月", "7天", null, "杭州市");
		SquarePaths.grab(backend, me, reqId);

		app.launch(OrgAndPerManageActivity.class, new Intent().putExtra("tabchoice", "person"));
		assertTrue(app.until(() -> "共1个单".equals(shown("broker_servering_totalcase")), 3000));
		app.tap("rr_isservering");
		rows(app, "demandmanager_servering_recListView", 1).getChildAt(0).findViewById(R.id.broker_button_downFinish).performClick();
		app.tap("buttom_agree_entrust11");
		assertTrue(toast("已完成"));
		assertTrue(app.until(() -> "共1个单".equals(shown("broker_diit_textView2")), 3000));
		app.tap("rr_doit_part");
		return reqId;
	}

	@Test
	public void theAgentFinishesAnOrderAndRatesItWhereABadRatingNeedsAReason() {
		String reqId = aFinishedOrder("13815000051", "13815000052", "陈经纪", "7000");
		View done = rows(app, "demandmanager_over_recListView", 1).getChildAt(0);
		done.findViewById(R.id.broker_doit_say_name).performClick();
		app.tap("checkBox5");
		app.tap("comment_submit_iput_conmet");
		assertTrue(toast("请输入差评原因"));
		app.tap("comment_cancel_input_conmet");
		done.findViewById(R.id.broker_doit_say_name).performClick();
		app.tap("checkBox1");
		app.tap("button222");
		assertTrue(toast("评价成功"));
		assertTrue(app.until(() -> "已评价".equals(text(((ViewGroup) app.find("demandmanager_over_recListView")).getChildAt(0), R.id.broker_doit_say_name)), 3000));
		assertEquals("1", SquarePaths.reqValue(backend, reqId, "evaluation"));
	}

	@Test
	public void aRatingDialogClosedWithBackStillRatesWhenOpenedAgain() {
		String reqId = aFinishedOrder("13815000054", "13815000055", "褚经纪", "8000");
		View done = rows(app, "demandmanager_over_recListView", 1).getChildAt(0);
		done.findViewById(R.id.broker_doit_say_name).performClick();
		ShadowDialog.getLatestDialog().onBackPressed();
		done.findViewById(R.id.broker_doit_say_name).performClick();
		app.tap("button222");
		assertTrue(toast("评价成功"));
		assertEquals("1", SquarePaths.reqValue(backend, reqId, "evaluation"));
	}
}
