package com.solrenor.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class AboutActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	@Test
	public void feedbackNeedsATypeAndTextThenThanks() {
		String id = backend.addUser("13900170401", "secret1", "1");
		app.prefs().edit().putString("userId", id).commit();
		app.launch(AboutActivity.class, new Intent());
		assertEquals("请选择反馈类型", app.toastAfter("Btn1"));
		app.tap("Spinner001");
		assertEquals(View.VISIBLE, app.find("about_lv").getVisibility());
		app.idle(600);
		app.tap("about_list_item_tv");
		assertEquals("操作咨询", ((TextView) app.find("about_tv_title")).getText().toString());
		app.idle(600);
		assertEquals("请填写留言，谢谢", app.toastAfter("Btn1"));
		app.type("e_t", "充值后余额没有变化");
		assertEquals("提交成功，谢谢", app.toastAfter("Btn1"));
		assertTrue(app.follow(2000) instanceof ThankyouActivity);
		assertEquals("[{\"type\":\"1\",\"message\":\"充值后余额没有变化\"}]",
				JSON.parseObject(BorrowerPaths.user(backend, id)).getJSONArray("backMsgs").toJSONString());
	}
}
