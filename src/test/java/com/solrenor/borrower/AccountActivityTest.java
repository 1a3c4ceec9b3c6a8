package com.solrenor.borrower;

import static com.solrenor.login.LoginActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.login.LoginActivity;
import com.solrenor.server.Backend;
import com.solrenor.util.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AccountActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();
	private String first;
	private String second;

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** Two borrowers and an agent have logged in on this phone (as LoginActivity stores them); the first is logged in. */
	private ListView open(String a, String b, String c) {
		first = backend.addUser(a, "secret1", "1");
		second = backend.addUser(b, "secret2", "1");
		Utils.saveUesrInfo2DB(RuntimeEnvironment.getApplication(), second, b, "secret2", "1", true);
		Utils.saveUesrInfo2DB(RuntimeEnvironment.getApplication(), first, a, "secret1", "1", true);
		Utils.saveUesrInfo2DB(RuntimeEnvironment.getApplication(), backend.addUser(c, "secret3", "2"), c, "", "2", false);
		app.prefs().edit().putBoolean("isFirstRun", false).putString("userId", first).putString("userStatus", "1").commit();
		app.launch(AccountActivity.class, new Intent());
		return app.current().findViewById(R.id.account_borrower_list);
	}

	private static String phoneOf(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.account_phone)).getText().toString();
	}

	/** A finger on the middle of the view, lifted where it went down. */
	private void tap(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
		app.idle(300);
	}

	@Test
	public void theStoredAccountsAreListedAndTappingOneLogsInAsIt() {
		ListView list = open("13700074001", "13700074002", "13700074003");
		assertEquals(2, list.getCount());
		assertEquals("13700074001", phoneOf(list, 0));
		assertEquals(1, ((ListView) app.current().findViewById(R.id.account_agent_list)).getCount());
		tap(list.getChildAt(1));
		assertTrue(app.follow(2000) instanceof LoginActivity);
		assertEquals(BorrowerActivity.class.getName(), started(app).getComponent().getClassName());
		assertEquals(second, app.prefs().getString("userId", null));
	}

	@Test
	public void aSwipeDeletesAnAccount() {
		ListView list = open("13700074011", "13700074012", "13700074013");
		app.swipe(list.getChildAt(1));
		View delete = ((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(1)).getChildAt(0);
		assertTrue(delete.isShown());
		tap(delete);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getCount());
		app.launch(AccountActivity.class, new Intent());
		list = app.current().findViewById(R.id.account_borrower_list);
		assertEquals(1, list.getCount());
		assertEquals("13700074011", phoneOf(list, 0));
	}
}
