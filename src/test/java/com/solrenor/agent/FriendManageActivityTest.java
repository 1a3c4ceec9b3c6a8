package com.solrenor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.server.Backend;
import com.solrenor.server.FriendPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class FriendManageActivityTest {

	private static Backend backend;
	private static FriendPaths friends;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
		friends = FriendPaths.of(backend);
	}

	/** The agent logged in, and the screen opened from the agent home. */
	private void open(String me) {
		app.prefs().edit().putString("userId", me).putString("userStatus", "2").commit();
		app.launch(FriendManageActivity.class, new Intent());
		app.until(() -> app.text("customer_title_count_tv").length() > 0, 5000);
	}

	/** The row of the list at the given flat position, as laid out in the screen's scroll view. */
	private View row(String list, int position) {
		return ((ExpandableListView) app.find(list)).getChildAt(position);
	}

	@Test
	public void groupsAreAddedRenamedFilledAndDeletedAndAFriendIsDeleted() {
		String owner = backend.addUser("13913000001", "secret1", "2");
		friends.befriend(owner, backend.addUser("13913000002", "secret1", "1"));
		String peer = backend.addUser("13913000003", "secret1", "2");
		friends.befriend(owner, peer);
		open(owner);
		assertEquals("1", app.text("customer_title_count_tv"));
		assertEquals("1", app.text("peer_title_count_tv"));

		app.tap("customer_add_grp");
		app.type("add_grp_et1", "大客户");
		assertEquals("添加成功", app.toastAfter("add_grp_sure"));
		assertEquals("1:未分组[13913000002];2:未分组[13913000003];1:大客户[]", friends.groupsText(owner));

		app.tap("motify_frd_tv");
		row("customerListview", 1).findViewById(R.id.customer_group_name_tv).performClick();
		app.type("add_grp_et1", "VIP客户");
		assertEquals("修改成功", app.toastAfter("add_grp_sure"));

		app.tap("motify_frd_tv");
		assertEquals(View.VISIBLE, app.find("frd_mng_buttom_include").getVisibility());
		((ExpandableListView) app.find("customerListview")).expandGroup(0);
		app.idle(300);
		row("customerListview", 1).findViewById(R.id.customer_child_item_cbox).performClick();
		((Spinner) app.find("childSp")).setSelection(1);
		app.idle(300);
		assertEquals("移动好友成功", app.toastAfter("move_sure"));
		assertEquals("1:未分组[];2:未分组[13913000003];1:VIP客户[13913000002]", friends.groupsText(owner));

		app.tap("motify_frd_tv");
		row("customerListview", 1).findViewById(R.id.customer_group_del_tv).performClick();
		assertEquals("删除成功", app.toastAfter("del_grp_sure"));
		assertEquals("1:未分组[13913000002];2:未分组[13913000003]", friends.groupsText(owner));

		((ExpandableListView) app.find("peerfriendsListview")).expandGroup(0);
		app.idle(300);
		row("peerfriendsListview", 1).findViewById(R.id.peer_child_item_cbox).performClick();
		app.tap("move_del");
		assertEquals("删除成功", app.toastAfter("delfrd_Surebtn"));
		assertTrue(app.until(() -> "0".equals(app.text("peer_title_count_tv")), 5000));
		assertNull(friends.friendId(peer, owner));
		// out of edit mode after the delete, and one tap brings it back
		assertEquals(View.GONE, app.find("frd_mng_buttom_include").getVisibility());
		app.tap("motify_frd_tv");
		assertEquals(View.VISIBLE, app.find("frd_mng_buttom_include").getVisibility());
	}

	@Test
	public void groupNamesAndChoicesAreChecked() {
		open(backend.addUser("13913000004", "secret1", "2"));
		app.tap("peerfriends_add_grp");
		assertEquals("分组名不能为空", app.toastAfter("add_grp_sure"));
		app.tap("peerfriends_add_grp");
		app.type("add_grp_et1", "未分组");
		assertEquals("分组名已存在", app.toastAfter("add_grp_sure"));
		app.tap("motify_frd_tv");
		assertEquals("请选择移动的好友", app.toastAfter("move_sure"));
		assertEquals("请选择删除的好友", app.toastAfter("move_del"));
	}
}
