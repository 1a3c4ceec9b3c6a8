package com.solrenor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.server.Backend;
import com.solrenor.server.PayPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class MyAccountTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** A logged-in agent, as the app keeps it after log-in. */
	public static String logIn(AppDriver app, String phone) {
		String userId = PayPaths.addCheckedUser(AppDriver.backend(), phone, "2", "张三", "110101199001011234");
		app.prefs().edit().putString("userId", userId).putString("userStatus", "2").commit();
		return userId;
	}

	/** Drags a finger up the list, as a person does to reach its end and pull up for more, until more comes. */
	static void pullUp(AppDriver app, PullToRefreshListView list) {
		int[] at = new int[2];
		list.getLocationInWindow(at);
		float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() * 0.9f, step = list.getHeight() * 0.08f;
		View root = list.getRootView();
		int count = list.getRefreshableView().getCount();
		for (int drag = 0; drag < 3 && list.getRefreshableView().getCount() == count; drag++) {
			long t = SystemClock.uptimeMillis();
			root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			for (int i = 1; i <= 10; i++) {
				root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y - step * i, 0));
			}
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_UP, x, y - step * 10, 0));
			app.until(() -> list.getRefreshableView().getCount() != count, 1000);
		}
	}

	@Test
	public void showsTheBalanceAndTheHistoryPageByPageOrItsEmptyView() {
		String userId = logIn(app, "13710010001");
		for (int i = 1; i <= 12; i++) {
			PayPaths.recharge(backend, userId, i + ".00");
		}
		app.launch(MyAccount.class, new Intent());
		assertTrue(app.until(() -> "78.00".equals(((TextView) app.find("submoney")).getText().toString()), 3000));

		app.tap("rel2");
		assertTrue(app.follow(2000) instanceof FinancailDetailActivity);
		PullToRefreshListView list = (PullToRefreshListView) app.find("financialListView");
		ListView inner = list.getRefreshableView();
		assertTrue(app.until(() -> inner.getAdapter().getCount() > 0, 3000));
		int extras = inner.getHeaderViewsCount() + inner.getFooterViewsCount();
		assertEquals(10, inner.getAdapter().getCount() - extras);
		View newest = inner.getChildAt(inner.getHeaderViewsCount());
		assertEquals("+12.00", ((TextView) newest.findViewById(com.solrenor.R.id.financial_detail_item_money_tv)).getText().toString());
		assertEquals("余额 78.00", ((TextView) newest.findViewById(com.solrenor.R.id.financial_detail_item_balance_tv)).getText().toString());
		pullUp(app, list);
		assertTrue(app.until(() -> inner.getAdapter().getCount() - extras == 12, 4000));

		logIn(app, "13710010002");
		app.launch(FinancailDetailActivity.class, new Intent());
		assertTrue(app.until(() -> app.find("cashdetailEmptylinear").getVisibility() == View.VISIBLE, 3000));
		assertEquals(View.GONE, app.find("financialListView").getVisibility());
	}
}
