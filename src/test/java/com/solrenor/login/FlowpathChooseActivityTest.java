package com.solrenor.login;

import static com.solrenor.login.LoginActivityTest.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.agent.AgentHome;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.server.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class FlowpathChooseActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** As after registering: the new user's id and phone in the prefs, no status yet. */
	private void choose(String phone, String box) {
		app.prefs().edit().putString("userId", backend.addUser(phone, "secret1", "")).putString("phoneNum", phone).commit();
		app.launch(FlowpathChooseActivity.class, new Intent());
		((CheckBox) app.find(box)).setChecked(true);
		app.tap("chose_status_next_btn");
	}

	@Test
	public void theChosenIdentityIsStoredAndOpensItsHome() {
		choose("13700072001", "borrower_cb");
		Intent home = started(app);
		assertEquals(BorrowerActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("0", home.getStringExtra("firstIn"));
		assertEquals("1", JSON.parseObject(backend.userText("13700072001")).getString("userStatus"));
		assertEquals("1", app.prefs().getString("userStatus", null));
		choose("13700072002", "agent_cb");
		assertEquals(AgentHome.class.getName(), started(app).getComponent().getClassName());
		assertEquals("2", JSON.parseObject(backend.userText("13700072002")).getString("userStatus"));
		assertEquals("2", app.prefs().getString("userStatus", null));
	}

	@Test
	public void withNoBoxCheckedItAsksForOne() {
		app.launch(FlowpathChooseActivity.class, new Intent());
		assertEquals("请选择身份", app.toastAfter("chose_status_next_btn"));
	}
}
