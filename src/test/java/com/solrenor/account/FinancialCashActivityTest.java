package com.solrenor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.server.Backend;
import com.solrenor.server.PayPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class FinancialCashActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** My account of an agent holding 100 yuan, then the cash screen opened from it, its lists loaded. */
	private String openCash(String phone) {
		String userId = MyAccountTest.logIn(app, phone);
		PayPaths.recharge(backend, userId, "100");
		app.launch(MyAccount.class, new Intent());
		app.until(() -> "100.00".equals(((TextView) app.find("submoney")).getText().toString()), 3000);
		app.tap("my_acount_cash");
		assertTrue(app.follow(2000) instanceof FinancialCashActivity);
		app.until(() -> ((Spinner) app.find("city_et")).getCount() > 0 && ((Spinner) app.find("num_spinner")).getCount() > 0, 3000);
		return userId;
	}

	/** Fills the form: 广东省 深圳市 at 招商银行, the code sent to the phone unless one is given. */
	private void fill(String phone, String amount, String code) {
		app.type("input_money_et", amount);
		app.type("cardNumEt", "6225880112233445");
		((Spinner) app.find("num_spinner")).setSelection(4);
		((Spinner) app.find("provice_et")).setSelection(1);
		app.idle(300);
		((Spinner) app.find("city_et")).setSelection(1);
		app.idle(300);
		app.type("branch_et", "深圳科技园支行");
		if (code == null) {
			app.tap("cash_codeBtn");
			app.until(() -> backend.lastSmsCode(phone) != null, 3000);
			code = backend.lastSmsCode(phone);
		}
		app.type("code_num_et", code);
	}

	@Test
	public void withdrawsToACardAndTheBalanceAndHistoryShowIt() {
		String userId = openCash("13710020001");
		assertEquals("张三", ((TextView) app.find("name_et")).getText().toString());
		fill("13710020001", "30", null);
		app.tap("cash_btn");
		assertTrue(app.until(() -> app.find("apply_suc") != null && app.find("apply_suc").isShown(), 3000));
		app.tap("apply_suc");
		assertTrue(app.current().isFinishing());
		assertEquals("70.00", PayPaths.balance(backend, userId));

		app.launch(FinancailDetailActivity.class, new Intent());
		ListView list = ((PullToRefreshListView) app.find("financialListView")).getRefreshableView();
		assertTrue(app.until(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2, 3000));
		View newest = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("提现", ((TextView) newest.findViewById(R.id.financial_detail_item_type_tv)).getText().toString());
		assertEquals("-30.00", ((TextView) newest.findViewById(R.id.financial_detail_item_money_tv)).getText().toString());
	}

	@Test
	public void refusesAnAmountNotAboveTheFeeOrAboveTheBalanceAndAWrongCode() {
		String userId = openCash("13710020002");
		fill("13710020002", "2", "000000");
		assertEquals("提现金额需大于2.00元", app.toastAfter("cash_btn"));
		app.type("input_money_et", "100.01");
		assertEquals("余额不足", app.toastAfter("cash_btn"));
		app.type("input_money_et", "50");
		assertEquals("验证码错误", app.toastAfter("cash_btn"));
		assertEquals("100.00", PayPaths.balance(backend, userId));
	}
}
