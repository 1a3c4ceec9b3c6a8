package com.solrenor.borrower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.flow.path.CityList;
import com.solrenor.message.MessageManageBasicInfoActivity;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FlowpathStatusActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	@Test
	public void realNameCityJobHouseCarAndMarriageShowOnTheBasicInfoPage() {
		String id = BorrowerActivityTest.borrower(app, backend, "13800080011");
		app.launch(MessageManageBasicInfoActivity.class, new Intent());
		app.until(() -> "13800080011".equals(app.text("textView_message_manager_name")), 3000);
		app.tap("textView_messagemanager_modify");
		assertTrue(app.follow(2000) instanceof FlowpathStatusActivity);
		app.type("ed_name", "张三");
		app.type("chosestatus_identfynum_et", "11010519491231002X");
		app.tap("nextBut");
		assertTrue(app.follow(3000) instanceof FlowpathRegionActivity);
		app.tap("text_city");
		assertTrue(app.follow(2000) instanceof CityList);
		ListView cities = (ListView) app.find("city_list_lv");
		cities.performItemClick(cities.getChildAt(1), 1, 1);
		assertTrue(app.follow(2000) instanceof FlowpathRegionActivity);
		assertEquals("上海市", app.text("text_beijing_beijing"));
		app.tap("regionNextBtn");
		assertTrue(app.follow(2000) instanceof FlowpathJobActivity);
		app.tap("image_clerk");
		assertTrue(app.follow(2000) instanceof FlowpathHouseActivity);
		app.tap("house_iv");
		assertTrue(app.follow(2000) instanceof FlowpathCarActivity);
		app.tap("car_image_no");
		assertTrue(app.follow(2000) instanceof FlowpathMarryActivtiy);
		app.tap("marry_no");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(app.follow(2000) instanceof MessageManageBasicInfoActivity);
		assertTrue(app.until(() -> "未婚".equals(app.text("textView_messagemanager_ismarried")), 3000));
		assertEquals("张三", app.text("textView_messagemanager_name_title"));
		assertEquals("11010519491231002X", app.text("textView_messagemanager_id"));
		assertEquals("上海市", app.text("textView_messagemanager_area"));
		assertEquals("员工", app.text("textView_messagemanager_job"));
		assertEquals("有房 无车", app.text("textView_messagemanager_carhouse"));
		assertTrue(BorrowerPaths.user(backend, id).contains("\"hasEstate\":\"1\""));
	}

	@Test
	public void theNameIdAndCityAreCheckedBeforeGoingOn() {
		BorrowerActivityTest.borrower(app, backend, "13800080012");
		app.launch(FlowpathStatusActivity.class, new Intent());
		assertEquals("请输入姓名", app.toastAfter("nextBut"));
		app.type("ed_name", "李四");
		assertEquals("请输入身份证号码", app.toastAfter("nextBut"));
		app.type("chosestatus_identfynum_et", "1101051949123100");
		assertEquals("请输入正确身份证号", app.toastAfter("nextBut"));
		app.type("chosestatus_identfynum_et", "110105194912310021");
		assertEquals("身份证号码有误，认证失败", app.toastAfter("nextBut"));
		app.type("chosestatus_identfynum_et", "110105491231002");
		app.tap("nextBut");
		assertTrue(app.follow(3000) instanceof FlowpathRegionActivity);
		assertEquals("请选择您所在的城市", app.toastAfter("regionNextBtn"));
		System.setProperty(LocationClient.CITY_PROPERTY, "杭州市");
		try {
			app.tap("image_renovate");
			assertTrue(app.until(() -> "杭州市".equals(app.text("text_beijing_beijing")), 3000));
			assertEquals("你所在的当前城市杭州市", ShadowToast.getTextOfLatestToast());
		} finally {
			System.clearProperty(LocationClient.CITY_PROPERTY);
		}
		app.tap("regionNextBtn");
		assertEquals("杭州市", app.follow(2000).getIntent().getStringExtra("cityId"));
	}
}
