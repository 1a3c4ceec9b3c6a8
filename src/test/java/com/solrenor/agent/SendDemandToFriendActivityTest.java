package com.solrenor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.server.Backend;
import com.solrenor.server.FriendPaths;
import com.solrenor.server.SquarePaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** A published demand sent to chosen peer friends. */
@RunWith(AppTestRunner.class)
public class SendDemandToFriendActivityTest {

	private static Backend backend;
	private static FriendPaths friends;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
		friends = FriendPaths.of(backend);
	}

	private ListView list() {
		return (ListView) app.find("sendtofriend_lv");
	}

	/** The screen as the publish dialog opens it, its friends loaded. */
	private void open(String userId, String reqId) {
		app.prefs().edit().putString("userId", userId).putString("userStatus", "2").commit();
		ShadowToast.reset();
		app.launch(SendDemandToFriendActivity.class, new Intent().putExtra("reqId", reqId).putExtra("intentAmount", "20"));
		app.until(() -> list().getAdapter() != null || ShadowToast.getTextOfLatestToast() != null, 5000);
		app.idle(300);
	}

	@Test
	public void theChosenFriendsThenHaveTheDemand() {
		String me = backend.addUser("13913000051", "secret1", "2");
		String chosen = backend.addUser("13913000052", "secret1", "2");
		String other = backend.addUser("13913000053", "secret1", "2");
		friends.befriend(me, chosen);
		friends.befriend(me, other);
		friends.befriend(me, backend.addUser("13913000054", "secret1", "1"));
		String reqId = SquarePaths.publishToSquare(backend, me, "50000", "12个月", "7天", "0", null);
		open(me, reqId);
		assertEquals(2, list().getCount());
		list().performItemClick(list().getChildAt(0), 0, 0);
		assertTrue(((android.widget.CheckBox) list().getChildAt(0).findViewById(R.id.checkBox1_send_to_friend)).isChecked());
		assertEquals("发送成功", app.toastAfter("sendtofriend_sure"));
		assertTrue(app.current().isFinishing());
		assertEquals(reqId, friends.received(chosen));
		assertEquals("", friends.received(other));
		assertEquals("20", SquarePaths.reqValue(backend, reqId, "intentAmount"));

		open(me, reqId);
		assertEquals(1, list().getCount());
	}

	@Test
	public void nothingChosenOrNoSuchDemandIsSaid() {
		String me = backend.addUser("13913000061", "secret1", "2");
		friends.befriend(me, backend.addUser("13913000062", "secret1", "2"));
		open(me, SquarePaths.publishToSquare(backend, me, "30000", "12个月", "7天", "0", null));
		list().performItemClick(list().getChildAt(0), 0, 0);
		list().performItemClick(list().getChildAt(0), 0, 0);
		assertEquals("请选择好友", app.toastAfter("sendtofriend_sure"));
		open(me, "0");
		assertEquals("需求不存在", ShadowToast.getTextOfLatestToast());
	}
}
