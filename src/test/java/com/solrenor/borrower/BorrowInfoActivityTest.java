package com.solrenor.borrower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class BorrowInfoActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	private Spinner spinner(String id) {
		return (Spinner) app.find(id);
	}

	/** Opens the form as BorrowerActivity.go() does (reqId for an edit) and waits for the three lists. */
	private void open(String borInfoType, String reqId) {
		app.launch(BorrowInfoActivity.class, new Intent().putExtra("borInfoType", borInfoType).putExtra("reqId", reqId));
		app.until(() -> spinner("repaySpinner").getCount() > 0 && spinner("deadline_spinner").getCount() > 0
				&& spinner("serveNum_spinner").getCount() > 0, 3000);
	}

	/** Picks the item; the screen hears of it after the spinner's next layout. */
	private void choose(String id, int position) {
		spinner(id).setSelection(position);
		app.until(() -> spinner(id).getSelectedItemPosition() == position && !spinner(id).isLayoutRequested(), 3000);
		app.idle(100);
	}

	@Test
	public void aNewRequirementIsSavedThenEdited() {
		String id = BorrowerActivityTest.borrower(app, backend, "13800080021");
		open("0", null);
		app.type("input_borrow_et", "50000");
		app.type("input_cost_et", "800");
		choose("repaySpinner", 3);
		choose("deadline_spinner", 1);
		choose("serveNum_spinner", 2);
		assertEquals("保存完成", app.toastAfter("save_linear"));
		String reqId = BorrowerPaths.lastRequirement(backend, id);
		JSONObject saved = JSON.parseObject(BorrowerPaths.requirement(backend, reqId));
		assertEquals("50000", saved.getString("borrowAmount"));
		assertEquals("12个月", saved.getString("borrowPeriod"));
		assertEquals("7天", saved.getString("deadLine"));
		assertEquals("3", saved.getString("orderNum"));
		assertEquals("0", saved.getString("reqStatus"));
		// saved once, the same screen now edits that requirement
		app.type("input_borrow_et", "60000");
		assertEquals("保存完成", app.toastAfter("save_linear"));
		assertEquals(reqId, BorrowerPaths.lastRequirement(backend, id));
		assertTrue(BorrowerPaths.requirement(backend, reqId).contains("\"borrowAmount\":\"60000\""));
		// opened again to edit, it shows what was kept
		open("1", reqId);
		app.until(() -> "60000".equals(((android.widget.TextView) app.find("input_borrow_et")).getText().toString()), 3000);
		assertTrue(app.until(() -> "12个月".equals(spinner("repaySpinner").getSelectedItem())
				&& "7天".equals(spinner("deadline_spinner").getSelectedItem()) && "3".equals(spinner("serveNum_spinner").getSelectedItem()), 3000));
		assertEquals("800", ((android.widget.TextView) app.find("input_cost_et")).getText().toString());
		app.type("input_borrow_et", "70000");
		assertEquals("保存完成", app.toastAfter("save_linear"));
		assertTrue(BorrowerPaths.requirement(backend, reqId).matches(".*\"borrowAmount\":\"70000\".*\"orderNum\":\"3\".*\"deadLine\":\"7天\".*"));
	}

	@Test
	public void anEmptyOrZeroAmountIsRefused() {
		String id = BorrowerActivityTest.borrower(app, backend, "13800080022");
		open("0", null);
		assertEquals("请输入借款金额", app.toastAfter("save_linear"));
		app.type("input_borrow_et", "0");
		assertEquals("请输入月综合成本", app.toastAfter("send_square_btn"));
		app.type("input_cost_et", "500");
		assertEquals("借款金额或负担的月综合成本不能为0", app.toastAfter("send_square_btn"));
		assertEquals("借款金额或负担的月综合成本不能为0", app.toastAfter("commissin_broker_btn"));
		assertEquals("借款金额须大于0", app.toastAfter("save_linear"));
		assertEquals(null, BorrowerPaths.lastRequirement(backend, id));
	}
}
