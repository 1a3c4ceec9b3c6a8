package com.solrenor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.server.Backend;
import com.solrenor.server.FriendPaths;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The address book: the device's contacts matched against the users. */
@RunWith(AppTestRunner.class)
public class PeepingMailActivityTest {

	/** The device's contacts provider, holding the rows a test puts in (name, number). */
	public static class Contacts extends ContentProvider {
		static final List<String[]> rows = new ArrayList<String[]>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] row : rows) {
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static Backend backend;
	private static FriendPaths friends;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
		friends = FriendPaths.of(backend);
	}

	@Before
	public void contacts() {
		Contacts.rows.clear();
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
	}

	private ListView list() {
		return (ListView) app.find("peepingmail_lv");
	}

	private View row(int position, int id) {
		return list().getChildAt(position).findViewById(id);
	}

	private String text(int position, int id) {
		return ((TextView) row(position, id)).getText().toString();
	}

	private void open(String userId, int rows) {
		app.prefs().edit().putString("userId", userId).putString("userStatus", "2").commit();
		app.launch(PeepingMailActivity.class, new Intent());
		app.until(() -> list().getAdapter() != null && list().getChildCount() == rows, 5000);
	}

	@Test
	public void contactsShowWhoIsAUserAndAreAddedAsFriendOrCustomer() {
		String me = backend.addUser("13913000031", "secret1", "2");
		String agent = backend.addUser("13913000032", "secret1", "2");
		friends.befriend(me, backend.addUser("13913000033", "secret1", "1"));
		Contacts.rows.add(new String[] { "王五", "139 1300 0032" });
		Contacts.rows.add(new String[] { "赵六", "+86 13913000033" });
		Contacts.rows.add(new String[] { "钱七", "13913000039" });
		open(me, 3);
		assertEquals("经纪人", text(0, R.id.identity));
		assertEquals("添加", text(0, R.id.btn_peepingher_secretarea));
		assertEquals("借款人", text(1, R.id.identity));
		assertEquals("偷窥他的个人主页", text(1, R.id.btn_peepingher_secretarea));
		assertEquals("通讯录", text(2, R.id.identity));
		assertEquals(View.VISIBLE, row(2, R.id.ll_three_btn).getVisibility());

		row(2, R.id.llthree_custom).performClick();
		assertTrue(app.until(() -> "已添加到客户".equals(text(2, R.id.what_two_tv)), 5000));
		assertEquals("1:未分组[13913000033,钱七];2:未分组[]", friends.groupsText(me));

		row(0, R.id.btn_peepingher_secretarea).performClick();
		app.idle(800);
		assertEquals("已添加", text(0, R.id.btn_peepingher_secretarea));
		assertEquals("", friends.answer(agent, me, true));
		assertNotNull(friends.friendId(me, agent));
	}

	@Test
	public void aSearchKeepsWhatWasDoneAndAnEmptyBookSaysSo() {
		String me = backend.addUser("13913000041", "secret1", "2");
		open(me, 0);
		assertEquals(View.VISIBLE, app.find("peepingmail_empty_tv").getVisibility());

		Contacts.rows.add(new String[] { "孙八", "13913000048" });
		Contacts.rows.add(new String[] { "周九", "13913000049" });
		open(me, 2);
		row(1, R.id.llthree_interbank).performClick();
		assertTrue(app.until(() -> "已添加到同业".equals(text(1, R.id.what_two_tv)), 5000));
		row(1, R.id.llthree_invitation1).performClick();
		app.idle(800);
		assertEquals("已邀请", text(1, R.id.llthree_invitation1));

		app.type("peepingmail_search_et", "周");
		((EditText) app.find("peepingmail_search_et")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(app.until(() -> list().getChildCount() == 1, 5000));
		assertEquals("周九", text(0, R.id.align_head_name));
		assertEquals("已添加到同业", text(0, R.id.what_two_tv));
	}
}
