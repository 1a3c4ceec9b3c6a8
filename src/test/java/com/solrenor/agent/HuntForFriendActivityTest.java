package com.solrenor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.server.Backend;
import com.solrenor.server.FriendPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Finding users and asking them to be friends; the other user answers in the new-friends list. */
@RunWith(AppTestRunner.class)
public class HuntForFriendActivityTest {

	private static Backend backend;
	private static FriendPaths friends;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
		friends = FriendPaths.of(backend);
	}

	private void login(String userId) {
		app.prefs().edit().putString("userId", userId).putString("userStatus", "2").commit();
	}

	private ListView list(String id) {
		return (ListView) app.find(id);
	}

	/** Searches for the keyword as the keyboard's search key does and waits for the answer. */
	private void search(String keyword) {
		app.launch(HuntForFriendActivity.class, new Intent());
		app.until(() -> list("huntfor_friend_lv").getAdapter() != null, 5000);
		app.type("edittext_huntfor_friend_searching", keyword);
		((EditText) app.find("edittext_huntfor_friend_searching")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		app.idle(800);
	}

	private String rowText(String listId, int position, int viewId) {
		return ((TextView) list(listId).getChildAt(position).findViewById(viewId)).getText().toString();
	}

	/** The new-friends list of the user, loaded. */
	private void newFriends(String userId, int rows) {
		login(userId);
		app.launch(SerchFreshManActivity.class, new Intent());
		app.until(() -> list("listView_swipemenu_freshman").getChildCount() == rows, 5000);
	}

	@Test
	public void aRequestIsAcceptedOrRefusedAndSwipedAway() {
		String asker = backend.addUser("13913000011", "secret1", "2");
		String other = backend.addUser("13913000012", "secret1", "2");
		String third = backend.addUser("13913000013", "secret1", "1");
		login(asker);
		search("13913000012");
		assertEquals(1, list("huntfor_friend_lv").getCount());
		assertEquals("13913000012", rowText("huntfor_friend_lv", 0, R.id.huntfor_friend_align_head_name));
		list("huntfor_friend_lv").getChildAt(0).findViewById(R.id.huntfor_friend_append).performClick();
		app.idle(800);
		assertEquals("已添加", rowText("huntfor_friend_lv", 0, R.id.huntfor_friend_append));
		assertNull(friends.friendId(asker, other));

		newFriends(other, 1);
		list("listView_swipemenu_freshman").getChildAt(0).findViewById(R.id.freshman_ido).performClick();
		assertTrue(app.until(() -> friends.friendId(asker, other) != null, 5000));
		assertNotNull(friends.friendId(other, asker));

		assertEquals("", friends.request(third, other));
		newFriends(other, 2);
		assertEquals("已接受", rowText("listView_swipemenu_freshman", 0, R.id.tv_freshman_wait_verification));
		list("listView_swipemenu_freshman").getChildAt(1).findViewById(R.id.fresh_refuse).performClick();
		app.idle(800);
		newFriends(other, 2);
		assertEquals("已拒绝", rowText("listView_swipemenu_freshman", 1, R.id.tv_freshman_wait_verification));
		assertNull(friends.friendId(other, third));

		ViewGroup row = (ViewGroup) list("listView_swipemenu_freshman").getChildAt(0);
		app.swipe(row);
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		assertTrue(app.until(() -> list("listView_swipemenu_freshman").getChildCount() == 1, 5000));
		newFriends(other, 1);
		assertEquals("13913000013", rowText("listView_swipemenu_freshman", 0, R.id.newfriend_align_head_name));
	}

	@Test
	public void swipingAwayTheLastRequestShowsTheEmptyBackground() {
		String asker = backend.addUser("13913000031", "secret1", "2");
		String other = backend.addUser("13913000032", "secret1", "2");
		assertEquals("", friends.request(asker, other));
		newFriends(other, 1);
		assertEquals(View.GONE, app.find("background_newfriendbg_rr").getVisibility());
		ViewGroup row = (ViewGroup) list("listView_swipemenu_freshman").getChildAt(0);
		app.swipe(row);
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		assertTrue(app.until(() -> list("listView_swipemenu_freshman").getAdapter().getCount() == 0, 5000));
		assertEquals(View.VISIBLE, app.find("background_newfriendbg_rr").getVisibility());
	}

	@Test
	public void theSwitchSearchesAndStaleAnswersFollowTheServer() {
		String asker = backend.addUser("13913000021", "secret1", "2");
		String open = backend.addUser("13913000022", "secret1", "2");
		String closed = backend.addUser("13913000023", "secret1", "2");
		friends.setVerify(open, false);
		login(asker);
		search("1391300002");
		assertEquals(2, list("huntfor_friend_lv").getCount());
		list("huntfor_friend_lv").getChildAt(0).findViewById(R.id.huntfor_friend_append).performClick();
		assertTrue(app.until(() -> friends.friendId(asker, open) != null, 5000));
		list("huntfor_friend_lv").getChildAt(1).findViewById(R.id.huntfor_friend_append).performClick();
		app.idle(800);
		search("13913000023");
		assertEquals("已发送好友申请，请等待对方验证",
				app.toastAfter(list("huntfor_friend_lv").getChildAt(0).findViewById(R.id.huntfor_friend_append)::performClick));
		search("13913000022");
		assertEquals(View.VISIBLE, app.find("background_huntfor_friend_rr").getVisibility());
		assertEquals("没有找到符合要求的好友，请您更改搜索关键字", ((TextView) app.find("textView_hunfor_back")).getText().toString());

		// answered on another phone meanwhile: the server's reason shows and the list reloads with what came since
		newFriends(closed, 1);
		assertEquals("", friends.answer(closed, asker, true));
		assertEquals("", friends.request(open, closed));
		assertEquals("该申请已处理",
				app.toastAfter(list("listView_swipemenu_freshman").getChildAt(0).findViewById(R.id.fresh_refuse)::performClick));
		assertTrue(app.until(() -> list("listView_swipemenu_freshman").getChildCount() == 2, 5000));
		assertEquals("已接受", rowText("listView_swipemenu_freshman", 0, R.id.tv_freshman_wait_verification));
	}
}
