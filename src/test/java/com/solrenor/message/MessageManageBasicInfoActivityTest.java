package com.solrenor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.borrower.BorrowerActivityTest;
import com.solrenor.contances.Constance;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MessageManageBasicInfoActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	@Test
	public void anAvatarPickedFromTheGalleryIsUploadedAndShown() throws Exception {
		String id = BorrowerActivityTest.borrower(app, backend, "13800080041");
		MessageManageBasicInfoActivity page = app.launch(MessageManageBasicInfoActivity.class, new Intent());
		app.until(() -> "13800080041".equals(((TextView) app.find("textView_message_manager_name")).getText().toString()), 3000);
		app.tap("imageView_message_manager_icon");
		page.menuWindow.getContentView().findViewById(R.id.ll_pic_home1).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		File photo = new File(page.getCacheDir(), "photo.jpg");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ShadowToast.reset();
		shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(app.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		String imageUrl = JSON.parseObject(BorrowerPaths.user(backend, id)).getString("imageUrl");
		assertTrue(backend.file(imageUrl).length > 0);
		MessageManageBasicInfoActivity again = (MessageManageBasicInfoActivity) app.follow(2000);
		Field shown = MessageManageBasicInfoActivity.class.getDeclaredField("oldUrl");
		shown.setAccessible(true);
		assertTrue(app.until(() -> {
			try {
				return imageUrl.equals(shown.get(again));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}, 3000));
	}

	@Test
	public void anotherUsersProfileLeavesTheOwnRealNameStored() {
		String other = BorrowerActivityTest.borrower(app, backend, "13800080043");
		BorrowerPaths.putUser(backend, other, "realName", "李四");
		BorrowerActivityTest.borrower(app, backend, "13800080042");
		app.prefs().edit().putString(Constance.STR_REALNAME, "张三").commit();
		app.launch(MessageManageBasicInfoActivity.class, new Intent().putExtra(Constance.STR_COMPARAUSERID, other));
		assertTrue(app.until(() -> "李四".equals(app.text("textView_messagemanager_name_title")), 3000));
		assertEquals("张三", app.prefs().getString(Constance.STR_REALNAME, null));
	}
}
