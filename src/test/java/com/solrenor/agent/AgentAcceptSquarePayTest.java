package com.solrenor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.account.MyAccountTest;
import com.solrenor.account.PayWriteInfoActivity;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.server.Backend;
import com.solrenor.server.PayPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AgentAcceptSquarePayTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();
	private String userId;

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** The pay screen for an order grabbed by an agent holding the balance, opened with the extras its caller gives. */
	private String open(String phone, String balance, String intent, boolean withOrderId) {
		userId = MyAccountTest.logIn(app, phone);
		if (!"0".equals(balance)) {
			PayPaths.recharge(backend, userId, balance);
		}
		String reqId = PayPaths.addGrabbedOrder(backend, userId, intent);
		Intent intentToPay = new Intent().putExtra("reqId", reqId);
		if (withOrderId) {
			intentToPay.putExtra("orderId", PayPaths.orderId(backend, reqId));
		}
		app.launch(AgentAcceptSquarePay.class, intentToPay);
		app.until(() -> app.find("PayBut").isEnabled(), 3000);
		return reqId;
	}

	@Test
	public void aBalanceThatCoversTheOrderPaysItAndTheOrderGoesIntoService() {
		String reqId = open("13710030001", "500", "200", false);
		assertEquals("还需支付:0.0元", app.text("pay_text3_2"));
		app.tap("PayBut");
		assertTrue(app.until(() -> app.find("paysuc_Btn") != null && app.find("paysuc_Btn").isShown(), 3000));
		app.tap("paysuc_Btn");
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(OrgAndPerManageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("person", next.getStringExtra("tabchoice"));
		assertEquals("300.00", PayPaths.balance(backend, userId));
		assertEquals("inService", PayPaths.orderStatus(backend, reqId));

		app.launch(AgentAcceptSquarePay.class, new Intent().putExtra("reqId", reqId));
		assertTrue(app.until(() -> app.find("showpay_tv1") != null && "订单已支付!".equals(app.text("showpay_tv1")), 3000));
		assertFalse(app.find("PayBut").isEnabled());
	}

	@Test
	public void aBalanceShortOfItGoesToTheCardWhichTheBillingStandInLeavesUnpaid() {
		String reqId = open("13710030002", "50", "200", false);
		assertEquals("还需支付:150.75元", app.text("pay_text3_2"));
		app.tap("PayBut");
		assertTrue(app.follow(2000) instanceof PayWriteInfoActivity);
		assertEquals("150.0", app.text("bankmoney_et"));
		assertEquals("150.75", app.text("banksum_et"));
		assertEquals("张三", app.text("name_et"));
		app.type("banknum_et", "6225880112233");
		app.tap("payBtn");
		assertEquals("银行卡号输入有误", ShadowToast.getTextOfLatestToast());
		app.type("banknum_et", "6225880112233445");
		app.tap("payBtn");
		assertTrue(app.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("支付未完成"));
		assertEquals("50.00", PayPaths.balance(backend, userId));
		assertEquals("noPayment", PayPaths.orderStatus(backend, reqId));
	}

	@Test
	public void anOrderWithNothingToPayGoesIntoServiceWithoutPayment() {
		String reqId = open("13710030003", "0", "0", true);
		assertEquals("待处理", app.text("PayBut"));
		app.tap("PayBut");
		assertTrue(app.until(() -> ShadowToast.getTextOfLatestToast() != null, 3000));
		assertEquals("您已接单完成，请进入服务中完成服务或联系发单人吧", ShadowToast.getTextOfLatestToast());
		assertTrue(app.until(() -> app.current().isFinishing(), 2000));
		assertEquals("inService", PayPaths.orderStatus(backend, reqId));
	}
}
