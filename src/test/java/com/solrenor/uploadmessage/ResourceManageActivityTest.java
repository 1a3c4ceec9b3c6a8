package com.solrenor.uploadmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.agent.SendToEmailActivity;
import com.solrenor.borrower.BorrowerActivityTest;
import com.solrenor.server.Backend;
import com.solrenor.server.MaterialPaths;

import java.io.ByteArrayOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ResourceManageActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	@Test
	public void aPictureIsMailedAndThePicturesAreDeletedTogether() {
		String id = BorrowerActivityTest.borrower(app, backend, "13800090401");
		for (int i = 0; i < 3; i++) {
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			Bitmap.createBitmap(30 + i, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
			MaterialPaths.addPicture(backend, id, "身份证", jpeg.toByteArray());
		}
		String newest = JSON.parseArray(MaterialPaths.library(backend, id)).getJSONObject(2).getString("orgUrl");
		app.launch(ResourceManageActivity.class, new Intent().putExtra("matName", "身份证"));
		GridView grid = (GridView) app.find("gridView_resource_modify_bro");
		assertTrue(app.until(() -> grid.getChildCount() == 3, 3000));
		// a long press on the first (the newest) offers to mail it
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_send_mail).performClick();
		assertTrue(app.follow(2000) instanceof SendToEmailActivity);
		int sent = JSON.parseArray(MaterialPaths.mails(backend)).size();
		assertEquals("请输入邮箱地址", app.toastAfter("email_sure"));
		app.type("email_et", "li@");
		assertEquals("邮箱格式不正确", app.toastAfter("email_sure"));
		app.type("email_et", "li@example.com");
		assertEquals("发送成功", app.toastAfter("email_sure"));
		JSONArray mails = JSON.parseArray(MaterialPaths.mails(backend));
		assertEquals(sent + 1, mails.size());
		JSONObject mail = mails.getJSONObject(sent);
		assertEquals("li@example.com", mail.getString("to"));
		assertEquals("身份证", mail.getString("subject"));
		assertEquals("[\"" + newest + "\"]", mail.getJSONArray("attachments").toJSONString());
		app.tap("emailback");
		app.back();
		// delete wants a choice; all chosen go at once
		app.tap("tv_managerresource_modify");
		assertEquals("请选择删除项", app.toastAfter("textView_manager_src_delete"));
		app.tap("textView_manager_src_selectAll");
		assertEquals("已删除", app.toastAfter("textView_manager_src_delete"));
		assertTrue(app.until(() -> grid.getChildCount() == 0, 3000));
		assertEquals("[]", MaterialPaths.library(backend, id));
	}
}
