package com.solrenor.borrower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.message.MessageManageBasicInfoActivity;
import com.solrenor.server.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class BorrwerCententNameTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	private String toastAfterSubmit(String name) {
		app.type("agent_centent_name", name);
		return app.toastAfter("nameCenBut");
	}

	@Test
	public void theNewNicknameShowsOnBasicInfoAndHome() {
		BorrowerActivityTest.borrower(app, backend, "13800080031");
		app.launch(MessageManageBasicInfoActivity.class, new Intent());
		app.until(() -> "13800080031".equals(app.text("textView_message_manager_name")), 3000);
		app.tap("textView_message_manager_name");
		assertTrue(app.follow(2000) instanceof BorrwerCententName);
		assertEquals("修改成功", toastAfterSubmit("小白兔ab"));
		assertTrue(app.follow(2000) instanceof MessageManageBasicInfoActivity);
		assertTrue(app.until(() -> "小白兔ab".equals(app.text("textView_message_manager_name")), 3000));
		app.launch(BorrowerActivity.class, new Intent().putExtra("firstIn", "1"));
		assertTrue(app.until(() -> "小白兔ab".equals(app.text("borrow_readname")), 3000));
		assertEquals("小白兔ab", app.text("slipping_tv"));
	}

	@Test
	public void aNicknameMustBeLettersDigitsOrChineseUpToEightUnits() {
		BorrowerActivityTest.borrower(app, backend, "13800080032");
		app.launch(BorrwerCententName.class, new Intent());
		assertEquals("请输入昵称", toastAfterSubmit(""));
		assertEquals("昵称格式不正确，请重新输入", toastAfterSubmit("ab_c"));
		assertEquals("昵称超长，请重新输入", toastAfterSubmit("一二三四5"));
		assertEquals("昵称超长，请重新输入", toastAfterSubmit("abcde12345"));
	}
}
