package com.solrenor.agent;

import static com.solrenor.agent.AgentHomeTest.agent;
import static com.solrenor.agent.AgentHomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AgentCententCenTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	private String user(String id, String key) {
		return JSON.parseObject(BorrowerPaths.user(backend, id)).getString(key);
	}

	@Test
	public void centreShowsTheAgentAndChangesNicknameAndAvatar() throws Exception {
		String id = agent(app, "13711000020", "idCardNo", "11010519491231002X", "orgName", "城东信贷公司", "cityName", "杭州市");
		AgentCententCen cen = app.launch(AgentCententCen.class, new Intent());
		assertTrue(app.until(() -> "城东信贷...".equals(text(app.find("Rl_02_tv_2"))), 3000));
		assertEquals("杭州市", text(app.find("Rl_03_tv_2")));
		assertEquals("60", text(app.find("con_tv2")));
		assertEquals("一般", text(app.find("con_tv1")));

		cen.performOnClick(cen.findViewById(R.id.log));
		cen.menuWindow.getContentView().findViewById(R.id.ll_pic_home1).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(cen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File pic = File.createTempFile("head", ".jpg");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(cen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
		assertTrue(app.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(app.follow(3000) instanceof AgentCententCen);
		assertNotNull(backend.file(user(id, "imageUrl")));

		app.tap("con_tv1_cen");
		assertTrue(app.follow(3000) instanceof AgentCententName);
		app.type("agent_centent_name", "王经纪人甲");
		assertEquals("昵称超长，请重新输入", app.toastAfter("nameCenBut"));
		app.type("agent_centent_name", "王经纪!");
		assertEquals("昵称格式不正确，请重新输入", app.toastAfter("nameCenBut"));
		app.type("agent_centent_name", "王经纪7");
		assertEquals("修改成功", app.toastAfter("nameCenBut"));
		assertTrue(app.until(() -> "王经纪7".equals(user(id, "nickName")), 3000));
	}

	@Test
	public void productsAreAddedEditedAndDeleted() {
		String id = agent(app, "13711000021");
		app.launch(AgentCentenCenGoods.class, new Intent().putExtra("totalNum", "0"));
		assertTrue(app.until(() -> ((ListView) app.find("goods_r_02")).getChildCount() == 2, 3000));
		app.tap("goods_agent_add");
		assertEquals("请完整填写产品信息", app.toastAfter("goods_commissin_broker_btn"));
		((Spinner) app.find("repaySpinner_yuan")).setSelection(1);
		((Spinner) app.find("repaySpinner_year")).setSelection(2);
		app.type("repayet", "1.2");
		assertEquals("提交成功", app.toastAfter("goods_commissin_broker_btn"));
		assertTrue(app.until(() -> app.find("goods_03_tv_2") != null && "1.2%".equals(text(app.find("goods_03_tv_2"))), 3000));
		assertEquals("5-10万", text(app.find("goods_01_tv_2")));
		assertEquals("1-3年", text(app.find("goods_02_tv_2")));

		app.tap("goods_update_broker_btn");
		app.type("repayet", "2.5");
		assertEquals("提交成功", app.toastAfter("goods_commissin_broker_btn"));
		assertTrue(app.until(() -> app.find("goods_03_tv_2") != null && "2.5%".equals(text(app.find("goods_03_tv_2"))), 3000));
		assertEquals("5-10万", text(app.find("goods_01_tv_2")));

		assertEquals("删除成功", app.toastAfter("goods_det_btn"));
		assertTrue(app.until(() -> app.find("goods_03_tv_2") == null, 3000));
		assertEquals("[]", user(id, "products"));
	}

	@Test
	public void addingAProductWhileEditingOneOpensAnEmptyForm() {
		agent(app, "13711000022");
		app.launch(AgentCentenCenGoods.class, new Intent().putExtra("totalNum", "0"));
		assertTrue(app.until(() -> ((ListView) app.find("goods_r_02")).getChildCount() == 2, 3000));
		app.tap("goods_agent_add");
		app.type("repayet", "1.2");
		assertEquals("提交成功", app.toastAfter("goods_commissin_broker_btn"));
		assertTrue(app.until(() -> app.find("goods_03_tv_2") != null && "1.2%".equals(text(app.find("goods_03_tv_2"))), 3000));

		app.tap("goods_update_broker_btn");
		app.tap("goods_agent_add");
		ListView list = (ListView) app.find("goods_r_02");
		assertEquals("", text(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.repayet)));
	}
}
