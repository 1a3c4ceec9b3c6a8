package com.solrenor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.contances.Constance;
import com.solrenor.server.Backend;
import com.solrenor.server.MessagePaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class MessageActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	private void as(String userId) {
		app.prefs().edit().putString("userId", userId).commit();
	}

	/** 密聊 on a demand, as DemandDetailActivity starts it. */
	private void openPrivateMessage(String accepterId) {
		app.launch(SendMessageActivity.class, new Intent().putExtra("titleName", "张三")
				.putExtra(Constance.STR_BORROWAMOUNT, "50000").putExtra(Constance.STR_BORROWPERIOD, "12个月")
				.putExtra("nickName", "李经纪").putExtra("accepterId", accepterId));
	}

	private int rows() {
		return ((ListView) app.find("message_lv")).getCount();
	}

	@Test
	public void aPrivateMessageReachesTheAgentWhoOpensItAndTheBorrowerDeletesANotice() {
		String borrower = backend.addUser("13900170001", "secret1", "1");
		String agent = backend.addUser("13900170002", "secret1", "2");
		backend.addMessage(borrower, "", "委托通知", "您的需求已委托给经纪人");
		as(borrower);
		openPrivateMessage(agent);
		assertEquals("张三  借款50000元  12个月", ((TextView) app.find("sendmsg_demand_tv")).getText().toString());
		app.type("sendmsg_content_et", "明天方便见面吗？");
		assertEquals("发送成功", app.toastAfter("sendmsg_btn"));
		assertTrue(app.current().isFinishing());

		as(agent);
		app.launch(MessageAgentActivity.class, new Intent());
		assertTrue(app.until(() -> rows() == 1, 3000));
		assertEquals("私信：张三 借款50000元", ((TextView) app.find("message_item_title")).getText().toString());
		assertEquals(View.VISIBLE, app.find("message_item_dot").getVisibility());
		app.tap("message_item_title");
		assertTrue(app.until(() -> app.find("message_item_dot").getVisibility() == View.INVISIBLE, 3000));
		assertTrue(((TextView) app.find("message_new")).getText().toString().contains("明天方便见面吗？"));
		assertEquals("1", JSON.parseArray(MessagePaths.messagesOf(backend, agent)).getJSONObject(0).getString("readFlag"));
		app.tap("positiveButton_new");
		SendMessageActivity reply = (SendMessageActivity) app.follow(2000);
		assertEquals(borrower, reply.getIntent().getStringExtra("accepterId"));
		assertEquals("发给：13900170001", ((TextView) app.find("sendmsg_nickname_tv")).getText().toString());

		as(borrower);
		app.launch(MessageActivity.class, new Intent());
		assertTrue(app.until(() -> rows() == 1, 3000));
		assertEquals("委托通知", ((TextView) app.find("message_item_title")).getText().toString());
		app.tap("message_item_del");
		assertEquals("删除成功", app.toastAfter("positiveButton_new"));
		assertEquals(0, rows());
		assertEquals("[]", MessagePaths.messagesOf(backend, borrower));
	}

	@Test
	public void aMessageWithoutTextOrReceiverIsNotSent() {
		String borrower = backend.addUser("13900170003", "secret1", "1");
		as(borrower);
		openPrivateMessage(null);
		assertEquals("请输入私信内容", app.toastAfter("sendmsg_btn"));
		app.type("sendmsg_content_et", "你好");
		assertEquals("接收人不存在", app.toastAfter("sendmsg_btn"));
		assertFalse(app.current().isFinishing());
	}
}
