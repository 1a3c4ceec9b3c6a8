package com.solrenor.uploadmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.borrower.BorrowerActivityTest;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AddUpLoadMessageTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	@Before
	public void freshProcess() {
		UploadUserInfoActivityTest.freshPictureState();
	}

	private String rowNames(String id) {
		return JSON.parseObject(BorrowerPaths.user(backend, id)).getJSONArray("matList").stream()
				.map(m -> ((com.alibaba.fastjson.JSONObject) m).getString("matName")).reduce("", (a, b) -> a + b + ",");
	}

	/** Opens the add screen from the material list, as its "添加" does. */
	private ViewGroup openFromTheList(int rows) {
		app.launch(UploadUserInfoActivity.class, new Intent().putExtra("Tagg", "1"));
		UploadUserInfoActivityTest.rows(app, "include1", rows);
		app.tap("textView_upload_addmessage");
		assertTrue(app.follow(2000) instanceof AddUpLoadMessage);
		return (ViewGroup) app.find("ll_user_customer_upload");
	}

	private String add(String name) {
		app.tap("rr_view_or_not");
		app.type("edittext_input_name_message", name);
		ShadowToast.reset();
		app.tap("button_upload_input_ok");
		app.idle(300);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aRowOfOnesOwnIsAddedThenDeleted() {
		String id = BorrowerActivityTest.borrower(app, backend, "13800090201");
		ViewGroup names = openFromTheList(4);
		assertEquals(4, names.getChildCount());
		assertEquals(null, add("房产证"));
		assertEquals(5, names.getChildCount());
		assertTrue(app.until(() -> rowNames(id).equals("身份证,工作证明,收入证明,信用报告,房产证,"), 3000));
		// the list shows it on return
		app.tap("imageView_uploadadd_back");
		UploadUserInfoActivity page = (UploadUserInfoActivity) app.back();
		assertEquals("房产证", ((TextView) UploadUserInfoActivityTest.rows(app, "include1", 5).getChildAt(4)
				.findViewById(R.id.textView_uploadmsg_choice)).getText().toString());
		// the four rows everyone has cannot be deleted; one's own can
		page.finish();
		app.back();
		UploadUserInfoActivityTest.freshPictureState();
		names = openFromTheList(5);
		assertEquals(View.GONE, names.getChildAt(0).findViewById(R.id.isdelete_imageView2).getVisibility());
		View delete = names.getChildAt(4).findViewById(R.id.isdelete_imageView2);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		ViewGroup shown = names;
		assertTrue(app.until(() -> shown.getChildCount() == 4, 3000));
		assertEquals("身份证,工作证明,收入证明,信用报告,", rowNames(id));
	}

	@Test
	public void aNameIsRefusedWhenTakenEmptyOrTooLong() {
		String id = BorrowerActivityTest.borrower(app, backend, "13800090202");
		ViewGroup names = openFromTheList(4);
		assertEquals("资料项已存在", add("工作证明"));
		assertEquals("填写项 不能为空", add(""));
		assertEquals("资料项名称超长请重新输入", add("个人银行流水单"));
		assertEquals(null, add("银行流水单"));
		assertEquals(5, names.getChildCount());
		assertTrue(app.until(() -> rowNames(id).endsWith("信用报告,银行流水单,"), 3000));
	}
}
